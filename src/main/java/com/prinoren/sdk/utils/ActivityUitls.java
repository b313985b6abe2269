/*
 * Finds the Activity that SDK screens attach to: the newest entry in KyzhSdk.activitys, or else
 * the context the SDK was started with.
 */
package com.prinoren.sdk.utils;

import android.app.Activity;

import com.prinoren.sdk.init.KyzhSdk;

public class ActivityUitls {
    /**
     * 最上层的SDK页面, 没有则为初始化时的游戏页面
     */
    public static Activity getTopActivity() {
        if (!KyzhSdk.activitys.isEmpty()) {
            // The last entry added counts as topmost; with [login, browser], the browser is
            // returned.
            return KyzhSdk.activitys.get(KyzhSdk.activitys.size() - 1);
        }
        // Returns null when the saved context is not an Activity.
        return KyzhSdk.Kyzhcontext instanceof Activity ? (Activity) KyzhSdk.Kyzhcontext : null;
    }
}
