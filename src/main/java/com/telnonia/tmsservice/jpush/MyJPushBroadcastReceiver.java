/*
 * Routes push-service broadcasts by their action string. Most actions only log a payload. A tapped
 * notification has its extra JSON parsed and then opens either the password login screen, when no
 * token is stored, or the waybill list, when the message code is 101. Every launch comes from the
 * receiver's context rather than an activity, so FLAG_ACTIVITY_NEW_TASK is added to each launch
 * intent.
 */
package com.telnonia.tmsservice.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.activity.LoginByPswActivity;
import com.telnonia.tmsservice.activity.MyWayBillActivity;
import com.telnonia.tmsservice.bean.JiGuangReceiveBean;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;

public class MyJPushBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras bundle is read once and shared by every branch that logs a payload string.
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Logger.debug("registrationID推送: " + bundle.getString("cn.jpush.android.MESSAGE"));
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Logger.debug("自定义消息：" + bundle.getString("cn.jpush.android.MESSAGE"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Logger.debug("收到了通知");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            //这里可以通过bundle解析json数据，主要是为了跳到指定页面
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Logger.debug("用户点击打开了通知: " + extras);
            // A missing or empty extra ends handling before JSON parsing, so such a tap opens no
            // screen.
            if (TextUtil.isEmpty(extras)) {
                return;
            }
            JiGuangReceiveBean jiGuangReceiveBean = App.getGson().fromJson(extras, JiGuangReceiveBean.class);
            int message = jiGuangReceiveBean.getMessage();
            // The token check comes before the message-code check, so with no saved token the
            // login screen opens whatever the code is.
            String token = SharedPrefsUtil.getString2(App.getInstance(), "token", null);
            if (TextUtil.isEmpty(token)) {
                Intent intent1 = new Intent(context, LoginByPswActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Passes isFromWayBill=true to LoginByPswActivity; what it does with the flag is
                // decided there.
                intent1.putExtra("isFromWayBill", true);
                context.startActivity(intent1);
                return;
            }
            //101:跳转到运单列表页
            if (message == 101) {
                // Any message code other than 101 opens nothing.
                Intent intent1 = new Intent(context, MyWayBillActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            }

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Logger.debug("收到极光推送富文本: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // The connection flag defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Logger.debug("极光推送ACTION_CONNECTION_CHANGE: " + connected);
        } else {
            // Any other action is only logged.
            Logger.debug("极光推送Unhandled intent: " + intent.getAction());
        }
    }
}
