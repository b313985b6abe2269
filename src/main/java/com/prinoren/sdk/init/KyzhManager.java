/*
 * Singleton entry point the game uses to start login and receive its result. login stores the
 * game's listener before opening the login activity, and the sub-account page later reports the
 * chosen account to it. AccountApi reads the logout listener when the server ends the session.
 */
package com.prinoren.sdk.init;

import android.content.Context;

import com.prinoren.sdk.AppInfo;
import com.prinoren.sdk.beans.SmallAccountBean;
import com.prinoren.sdk.listener.LogoutListener;
import com.prinoren.sdk.listener.RequestListener;
import com.prinoren.sdk.pager.login.KyzhLoginActivity;
import com.prinoren.sdk.utils.SPUtils;

/**
 * 游戏调用的入口
 */

public class KyzhManager {
    private static final KyzhManager instance = new KyzhManager();
    /**
     * 登录结果: 选中的小号, 或关闭登录
     */
    public RequestListener<SmallAccountBean> accountListener;
    public LogoutListener logoutListener;

    public static KyzhManager getInstance() {
        return instance;
    }

    /**
     * 打开登录
     */
    public void login(Context context, RequestListener<SmallAccountBean> listener) {
        accountListener = listener;
        KyzhLoginActivity.startLogin(context);
    }

    public void setLogoutListener(LogoutListener listener) {
        logoutListener = listener;
    }

    /**
     * 清除登录数据
     */
    public void onCleanData() {
        SPUtils.clean();
        // Only the session fields are cleared, so appId and config remain and requests can
        // continue after a new login.
        AppInfo.token = null;
        AppInfo.memberId = null;
        AppInfo.user = null;
        AppInfo.sdkToken = null;
    }
}
