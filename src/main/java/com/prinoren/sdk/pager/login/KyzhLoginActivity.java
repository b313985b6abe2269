/*
 * Acts as the container for the login flow. Pages are described by Nav objects and shown through
 * NavUtils.jumpTo, either directly or by posting a Nav as a JSON string on the EventBus, which
 * onMessage decodes. onCreate registers with the bus, then either shows the first login page or,
 * when auto login is on and a token is stored, tries a token login and routes by idcard_verify.
 * App-authorised login results arrive through onActivityResult, and permission results are
 * forwarded to every attached fragment.
 */
package com.prinoren.sdk.pager.login;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.prinoren.sdk.AccountApi;
import com.prinoren.sdk.AppInfo;
import com.prinoren.sdk.base.KyzhBaseActivity;
import com.prinoren.sdk.beans.LoginBean;
import com.prinoren.sdk.beans.Nav;
import com.prinoren.sdk.init.KyzhManager;
import com.prinoren.sdk.listener.RequestListener;
import com.prinoren.sdk.utils.CPResourceUtil;
import com.prinoren.sdk.utils.KyzhLoginUtils;
import com.prinoren.sdk.utils.NavUtils;
import com.prinoren.sdk.utils.SPUtils;
import com.prinoren.sdk.utils.ToastUtils;
import com.prinoren.sdk.utils.eventbus.EventBus;
import com.prinoren.sdk.utils.eventbus.KyzhSubscribe;
import com.google.gson.Gson;

import java.util.List;

public class KyzhLoginActivity extends KyzhBaseActivity {

    public static void startLogin(Context context) {
        Intent intent = new Intent(context, KyzhLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CPResourceUtil.getLayoutId("kyzh_activity_login"));
        // Registration comes before any post below, so the token-login callback's Nav messages
        // reach onMessage. onDestroy unregisters.
        EventBus.getInstance().register(this);
        // Token login needs both auto login on and a non-empty stored token; otherwise the first
        // login page opens with back disabled.
        if (!SPUtils.getSPAutoLogin() || TextUtils.isEmpty(SPUtils.getSPAccountToken())) {
            Nav nav = new Nav.NavBuilder("首选登录", "SDK0000").setBack(false).build();
            NavUtils.jumpTo(this, nav);
        } else {
            //进行快速登录
            AccountApi.loginByToken(SPUtils.getSPAccountToken(), new RequestListener<LoginBean.Data>() {
                @Override
                public void onSuccess(LoginBean.Data data) {
                    // The returned sdk token replaces the stored one, so the next auto login uses
                    // the newest value. An idcard_verify of 1 goes straight to SDK1006, and
                    // anything else goes to real-name verification first.
                    AppInfo.sdkToken = data.getSdk_token();
                    SPUtils.setSPAccountToken(AppInfo.sdkToken);
                    if (data.getIdcard_verify() == 1) {
                        EventBus.getInstance().post(new Gson().toJson(new Nav.NavBuilder("小号选择", "SDK1006").setBack(false).build()));
                    } else {
                        EventBus.getInstance().post(new Gson().toJson(new Nav.NavBuilder("实名认证", "3").setO("0").setBack(false).build()));
                    }
                }

                @Override
                public void error(String msg) {
                    // A failed token login clears the stored token, so the next start shows the
                    // login page instead of retrying the token.
                    SPUtils.setSPAccountToken("");
                    NavUtils.jumpTo(KyzhLoginActivity.this, new Nav.NavBuilder("首选登录", "SDK0000").setBack(false).build());
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    /**
     * Receives every String posted on the bus while registered, and each one must be a Nav in
     * JSON. Empty strings are ignored, and bad JSON only prints a stack trace.
     */
    @KyzhSubscribe
    public void onMessage(String msg) {
        Log.i("aruba", "onMessage:" + msg + "Thread:" + Thread.currentThread().getName());
        if (TextUtils.isEmpty(msg))
            return;
        try {
            Gson gson = new Gson();
            Nav nav = gson.fromJson(msg, Nav.class);
            NavUtils.jumpTo(this, nav);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //授权登录回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // KyzhLoginUtils decides from the request and result codes whether this result belongs to
        // app login. On success the token is kept only in AppInfo, not saved to SPUtils as in the
        // token-login path, and navigation is direct instead of through the bus.
        KyzhLoginUtils.getLoginByAppUid(this, requestCode, resultCode, data, new RequestListener<LoginBean.Data>() {
            @Override
            public void onSuccess(LoginBean.Data data) {
                AppInfo.sdkToken = data.getSdk_token();
                if (data.getIdcard_verify() == 1) {
                    NavUtils.jumpTo(KyzhLoginActivity.this, new Nav.NavBuilder("小号列表_login", "SDK1006").setBack(false).build());
                } else {
                    NavUtils.jumpTo(KyzhLoginActivity.this, new Nav.NavBuilder("实名认证_login", "3").setO("0").setBack(false).build());
                }
            }

            @Override
            public void error(String msg) {
                ToastUtils.showL(KyzhLoginActivity.this, msg);
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // getFragments exists only from API 26, so on older devices fragments stays null and
        // nothing is forwarded.
        List<Fragment> fragments = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            fragments = this.getFragmentManager().getFragments();
        }

        if (fragments == null) {
            return;
        } else {
            for (Fragment fragment : fragments) {
                if (fragment != null)
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
            return;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the activity starts finishing. accountListener must be set on KyzhManager, or
        // this line throws.
        KyzhManager.getInstance().accountListener.error("关闭登录");
    }
}
