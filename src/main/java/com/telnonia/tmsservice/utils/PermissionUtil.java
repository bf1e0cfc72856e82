/*
 * Asks the user at runtime for those of the given permissions that are not yet granted, batching
 * them into one system request.
 */
package com.telnonia.tmsservice.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**权限管理工具类*/
public class PermissionUtil {

    /**
     * 请求权限
     * @param activity 发起请求的Activity
     * @param permissions 要请求的权限
     */
    public static void requestPermissions(Activity activity,String... permissions) {
        // Below API 23 permissions are granted at install time, so nothing happens.
        if (Build.VERSION.SDK_INT >= 23){
            List<String> permissionList = new ArrayList<>();
            int permissionCode = 0x00;//请求码
            for (String permission :permissions ) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    //没授权，进行授权申请
                    permissionCode |= 0x01;
                    permissionList.add(permission);
                }
            }
            if(permissionCode > 0x00){
                activity.requestPermissions(permissionList.toArray(new String[permissionList.size()]), permissionCode);
            }
        }
    }
}
