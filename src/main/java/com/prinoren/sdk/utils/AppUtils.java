/*
 * Small helpers for the host app: probing whether a class is on the classpath, overriding
 * AppInfo.channelId with a channel from another SDK, and fetching the Application.
 */
package com.prinoren.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.prinoren.sdk.AppInfo;
import com.prinoren.sdk.init.KyzhSdk;
import com.prinoren.sdk.utils.log.LogU;

public class AppUtils {
    /**
     * 是否接入了该类
     */
    public static boolean getAppClass(String className) {
        try {
            // When the class is found, Class.forName also runs its static initializer.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * 第三方SDK给出的渠道号作为渠道ID, type: 2 巨量, 3 快手
     */
    public static void thredChannelUtil(Activity activity, String channel, int type) {
        LogU.getInstance("AppUtils").e("channel " + type + ": " + channel);
        // A null or empty channel keeps the current channelId; type is only logged.
        if (!TextUtils.isEmpty(channel)) {
            AppInfo.channelId = channel;
        }
    }

    public static Application invokeApp() {
        // KyzhSdk.Kyzhcontext must be set before this is called.
        return (Application) KyzhSdk.Kyzhcontext.getApplicationContext();
    }
}
