/*
 * Login steps shared by the login screens. It hands authorization to the platform app or offers
 * the app's download, turns the app's answer into an AccountApi.appLogin call, and finishes any
 * login by saving the token and posting a navigation event. loginByApp starts the app with
 * REQUEST_LOGIN_BY_APP, and getLoginByAppUid must then be given the matching onActivityResult
 * arguments. loginSuccess posts a Nav as JSON on EventBus, using codes that NavUtils.jumpTo
 * switches on.
 */
package com.prinoren.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.prinoren.sdk.AccountApi;
import com.prinoren.sdk.AppInfo;
import com.prinoren.sdk.beans.LoginBean;
import com.prinoren.sdk.beans.Nav;
import com.prinoren.sdk.listener.RequestListener;
import com.prinoren.sdk.utils.eventbus.EventBus;

/**
 * 登录相关
 */

public class KyzhLoginUtils {
    /**
     * 平台APP的授权登录页, 以uid与token返回结果
     */
    public static final String ACTION_LOGIN_BY_APP = "com.prinoren.sdk.action.LOGIN";
    /**
     * getLoginByAppUid uses this request code to recognize its own result.
     */
    public static final int REQUEST_LOGIN_BY_APP = 1000;

    /**
     * 平台APP授权登录, 未安装则提示下载
     */
    public static void loginByApp(final Activity activity) {
        Intent intent = new Intent(ACTION_LOGIN_BY_APP);
        // resolveActivity returns null when no installed app handles the action, and that is when
        // the download dialog appears.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQUEST_LOGIN_BY_APP);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("未安装平台APP, 是否下载?")
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The download link comes from the server config held in AppInfo.config.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppInfo.config.getAppdown())));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 授权结果: 用平台APP返回的uid与token登录
     */
    public static void getLoginByAppUid(Activity activity, int requestCode, int resultCode, Intent data, RequestListener<LoginBean.Data> listener) {
        // Results with other request codes are ignored without calling the listener, so an
        // activity can forward every result here.
        if (requestCode != REQUEST_LOGIN_BY_APP) {
            return;
        }
        // A cancelled authorization or a missing result Intent ends in the listener's error, never
        // in a login.
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.error("授权失败");
            return;
        }
        // Missing extras arrive as null and are passed on as they are.
        AccountApi.appLogin(data.getStringExtra("uid"), data.getStringExtra("token"), listener);
    }

    /**
     * 登录成功: 保存token, 已实名选择小号, 否则实名认证
     */
    public static void loginSuccess(LoginBean.Data data) {
        // The token is kept in memory and also persisted, so a later start can log in with it.
        AppInfo.sdkToken = data.getSdk_token();
        SPUtils.setSPAccountToken(AppInfo.sdkToken);
        // A verified player (idcard_verify 1) goes to the sub-account choice, and any other value
        // goes to real-name verification; both screens open with no back button and no back-stack
        // entry.
        if (data.getIdcard_verify() == 1) {
            EventBus.getInstance().post(new Gson().toJson(new Nav.NavBuilder("小号选择", "SDK1006").setBack(false).build()));
        } else {
            EventBus.getInstance().post(new Gson().toJson(new Nav.NavBuilder("实名认证", "3").setO("0").setBack(false).build()));
        }
    }
}
