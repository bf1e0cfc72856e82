// Stand-in for JCore (host SDK, not served): a registration id made once per install and kept in
// SharedPreferences.
package cn.jiguang.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JCoreInterface {
    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("cn.jiguang.api", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            // Made here from a random UUID, not issued by the JPush service.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
