/*
 * Initializes the SDK for a game: it prepares storage, records the context and appId, then fetches
 * the game config. After that it starts only the third-party SDKs the config enables, then reports
 * back. The config is stored in AppInfo first, so later pages such as registration can read its
 * flags.
 */
package com.prinoren.sdk.init;

import android.app.Activity;
import android.content.Context;

import com.prinoren.sdk.AccountApi;
import com.prinoren.sdk.AppInfo;
import com.prinoren.sdk.beans.Config;
import com.prinoren.sdk.listener.RequestListener;
import com.prinoren.sdk.utils.SPUtils;
import com.prinoren.sdk.utils.ThredSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK初始化
 */

public class KyzhSdk {
    public static Context Kyzhcontext;
    /**
     * SDK打开的页面
     */
    public static List<Activity> activitys = new ArrayList<>();

    /**
     * 初始化: 获取游戏配置, 按配置启动第三方SDK
     */
    public static void init(final Activity activity, String appId, final RequestListener<Config.Data> listener) {
        SPUtils.init(activity);
        Kyzhcontext = activity;
        // appId is set before getConfig, because request adds it to every form, including this
        // first one.
        AppInfo.appId = appId;
        AccountApi.getConfig(new RequestListener<Config.Data>() {
            @Override
            public void onSuccess(Config.Data data) {
                AppInfo.config = data;
                AppInfo.configData = data;
                if (isKuaishouOn(data)) {
                    ThredSdk.KuaiShouChannel(activity);
                    ThredSdk.Kuaishouinit(activity);
                }
                if (data.getIs_yl()) {
                    ThredSdk.Yinliinit(activity);
                }
                if (data.getIs_juliang()) {
                    ThredSdk.JuLiangChannel(activity);
                    ThredSdk.JuLianginit(activity);
                }
                // OAID setup runs whatever the flags are. The game's listener hears of success
                // only after every enabled SDK has been started.
                ThredSdk.initOaid();
                listener.onSuccess(data);
            }

            @Override
            public void error(String msg) {
                listener.error(msg);
            }
        });
    }

    /**
     * 配置是否开启快手
     */
    public static boolean isKuaishouOn(Config.Data data) {
        // A missing ks block or a null is_ks both count as off.
        return data.getKs() != null && Boolean.TRUE.equals(data.getKs().getIs_ks());
    }
}
