/*
 * Wraps the third-party attribution and analytics SDKs the game reports to: Kuaishou TurboAgent,
 * GravityEngineSDK (the Yinli methods), ByteDance BDConvert with HumeSDK, and a device-identifier
 * library for the OAID. Most entry points first check AppUtils.getAppClass with a SdkFlags
 * constant and only write a log line when the check fails. Init methods read ids and channel from
 * AppInfo.configData and AppInfo.channelId and must run before the matching register or pay calls.
 * Yinliinit in particular sets the static gravityEngineSDKInstance that YinliRegister and Yinlipay
 * dereference. Device identifiers are cached through SPUtils so that later calls skip the system
 * lookup.
 */
package com.prinoren.sdk.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.gravity.android.DryRunEventCallback;
import cn.gravity.android.GEConfig;
import cn.gravity.android.GravityEngineSDK;
import cn.gravity.android.InitializeCallback;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;
import com.bytedance.ads.convert.config.BDConvertConfig;
import com.bytedance.ads.convert.event.ConvertReportHelper;
import com.bytedance.hume.readapk.HumeSDK;
import com.prinoren.sdk.AppInfo;
import com.prinoren.sdk.SdkFlags;
import com.prinoren.sdk.init.KyzhSdk;
import com.prinoren.sdk.utils.log.LogU;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.kwai.monitor.payload.TurboHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class ThredSdk {
    /**
     * Null until Yinliinit runs, so YinliRegister or Yinlipay called earlier throw a
     * NullPointerException.
     */
    private static GravityEngineSDK gravityEngineSDKInstance;
    public static String TAG="ThredSdk";

    public static void KuaiShouChannel(Activity activity){
        // The channel is read only when the Kuaishou channel flag passes, and it is handed to
        // AppUtils.thredChannelUtil with 3, where JuLiangChannel passes 2.
        if (AppUtils.getAppClass(SdkFlags.kuaishouChannel)){
            String ks = TurboHelper.getChannel(activity);
            LogU.getInstance(TAG).e("KuaiShou Channel config success!!"+ks);
            AppUtils.thredChannelUtil(activity,ks,3);
        }else {
            LogU.getInstance(TAG).e("KuaiShou Channel config err!!");
        }
    }
    public static void Kuaishouinit(Activity activity){
        // Unlike the channel and report methods, this has no SdkFlags check and calls
        // configData.getKs() without a null test, so it requires the Kuaishou config block to be
        // present.
        TurboConfig config = TurboConfig.TurboConfigBuilder.create(activity)
                .setAppId(AppInfo.configData.getKs().getKs_appid())
                .setAppName(AppInfo.configData.getKs().getKs_appname())
                .setAppChannel(AppInfo.channelId)
                .setEnableDebug(true)
                .build();
        TurboAgent.init(config);
        LogU.getInstance(TAG).e("Kuaishou init success");
    }
    public static void KuaishouPay(double money){
        TurboAgent.onPay(money);
        LogU.getInstance(TAG).e("Kuaishou Pay success");

    }
    public static void KuaishouRegister(){
        TurboAgent.onRegister();
        LogU.getInstance(TAG).e("Kuaishou Register success");

    }
    public static void test(){
        JuLiangRegister("test");
        pay(1.0f);
    }

    public static void Yinliinit(Activity activity){
        // The same yl_token is given both to GEConfig and to initialize. The config enables
        // Android ID, OAID, IMEI and MAC collection and ranks OAID ahead of Android ID as the
        // client id.
        GEConfig mGEConfig = GEConfig.getInstance(activity, AppInfo.configData.getYl().getYl_token());
        mGEConfig.enableAndroidId(true);
        mGEConfig.enableOAID(true);
        mGEConfig.enableIMEI(true);
        mGEConfig.enableMAC(true);
        ArrayList<GEConfig.ClientIdType> allowPriorityList = new ArrayList<>(Arrays.asList(
                GEConfig.ClientIdType.CLIENTID_OAID,
                GEConfig.ClientIdType.CLIENTID_ANDROID_ID));
        mGEConfig.setClientIdPriorityOrder(allowPriorityList);
        // setupAndStart returns the instance kept in the static field. initialize reports its
        // outcome only through the callback, which only logs, so this method gives callers no
        // success signal.
        gravityEngineSDKInstance = GravityEngineSDK.setupAndStart(mGEConfig);
        gravityEngineSDKInstance.initialize(AppInfo.configData.getYl().getYl_token(), "", "", AppInfo.channelId, new InitializeCallback() {
            @Override
            public void onFailed(String s, JSONObject jsonObject) {

                LogU.getInstance(TAG).e("Yinliinitialize failed "+s);
            }

            @Override
            public void onSuccess(JSONObject sdkProperties, JSONObject initializeBody) {
                LogU.getInstance(TAG).e("initialize success");

                Log.d(TAG, "initialize success with initialize body " + initializeBody);
                Log.d(TAG, sdkProperties.toString());
                LogU.getInstance(TAG).e("Yinli appid "+AppInfo.configData.getYl().getYl_appid());
                LogU.getInstance(TAG).e("Yinli COID "+AppInfo.channelId);
            }
        }, false);

    }

    public static void YinliRegister() {
        gravityEngineSDKInstance.trackRegisterEvent();
        LogU.getInstance(TAG).e("Yinli Register success");

    }

    public static void Yinlipay(int money,String orderid) {
        // Each callback branch only logs, except onTrackPay, which also forwards a purchase to
        // ConvertReportHelper when the platform is bytedance.
        DryRunEventCallback dryRunEventCallback = new DryRunEventCallback() {
            @Override
            public void onEmpty(GravityEngineSDK.GEDryRunEventEmptyType emptyType) {

                // The three empty types are tested independently, and the final log line is
                // written for every empty result, whatever its type.
                if (emptyType == GravityEngineSDK.GEDryRunEventEmptyType.EMPTY_TYPE_SKIP) {
                    Log.d(TAG, "扣量不回传");
                }

                if (emptyType == GravityEngineSDK.GEDryRunEventEmptyType.EMPTY_TYPE_NOT_ENABLE) {
                    Log.d(TAG, "未开启演练模式");
                }

                if (emptyType == GravityEngineSDK.GEDryRunEventEmptyType.EMPTY_TYPE_NO_IN_POSTBACK_WINDOW) {
                    Log.d(TAG, "不在回传窗口期");
                }

                Log.d(TAG, "not need to postback anyone");
            }

            @Override
            public void onFailed(String s) {

                Log.d(TAG, "errorMsg " + s);

            }

            @Override
            public void onTrackPay(String platform, int price, String currencyType, JSONObject jsonObject) throws JSONException {
                Log.d(TAG, "p " + platform+" "+price+" "+currencyType);
                if (platform.equals("bytedance")){
                try {
                    jsonObject.getInt("money");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                    LogU.getInstance(TAG).e("Yinli Pay success + shangbaojuliang");
                    // price / 100 is integer division, so a price of 650 reports 6.
                    ConvertReportHelper.onEventPurchase("", "", "", 1, "sdk", "¥", true,price/100);
                }
            }

            @Override
            public void onTrackKeyActive(String s, String s1, JSONObject jsonObject) {

            }

        };
        // money is multiplied by 100 before trackPayEvent, so a call with 6 reports 600 in CNY.
        // The returned event id ties the dry run below to this pay event.
        String eventId = gravityEngineSDKInstance.trackPayEvent(money*100, "CNY", orderid, "", "sdk");
        JSONObject body = new JSONObject();
        try {
            body.put("money",money);

        } catch (JSONException e) {
            // A JSONException here is rethrown unchecked, unlike the failures elsewhere in this
            // class, which are only logged.
            throw new RuntimeException(e);
        }

        // Must follow trackPayEvent because it needs that event id. Its result arrives only
        // through dryRunEventCallback.
        gravityEngineSDKInstance.dryRunEventWithCallback(eventId, body, dryRunEventCallback);
        LogU.getInstance(TAG).e("Yinli Pay success"+orderid);

    }
    public static void initOaid() {
        // Registers the identifier library with the application object from AppUtils.invokeApp
        // rather than with an Activity.
        DeviceIdentifier.register(AppUtils.invokeApp());
        LogU.getInstance(TAG).e("initOaid  register");
    }

    public static String getOaid() {
        try {
            // No lookup happens until SPUtils.getSPOaidOK is true. Before that, and on any
            // exception, the result is an empty string.
            if (SPUtils.getSPOaidOK()) {
                LogU.getInstance(TAG).e("getOaid");
                String oaid = SPUtils.getSPOAID();
                // A cached value skips the lookup. Otherwise the OAID is tried when the device
                // supports it, and the Android ID is used when the OAID is unsupported or blank,
                // so the value cached under the OAID key may be an Android ID.
                if (TextUtils.isEmpty(oaid)) {
                    if (DeviceID.supportedOAID(ActivityUitls.getTopActivity())) {
                        oaid = DeviceIdentifier.getOAID(ActivityUitls.getTopActivity());
                        if (TextUtils.isEmpty(oaid)) {
                            oaid = DeviceIdentifier.getAndroidID(ActivityUitls.getTopActivity());
                        }
                    } else {
                        oaid = DeviceIdentifier.getAndroidID(ActivityUitls.getTopActivity());
                    }
                    // Only a non-empty result is cached, so a failed lookup is tried again on the
                    // next call.
                    if (!TextUtils.isEmpty(oaid)) {
                        SPUtils.setSPOAID(oaid);
                    }
                }
                LogU.getInstance(TAG).e("Oaid：" + oaid);
                return oaid;
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }


    }

    public static void JuLianginit(Activity activity) {

        try {
            if (AppUtils.getAppClass(SdkFlags.juliangInit)) {
                LogU.getInstance(TAG).e("juliang star");
                String appid = AppInfo.configData.getJuliang_appid();
                // Falls back to "0" when AppInfo.channelId is null or empty, and is used for the
                // log line below.
                String channelid = "0";
                if(!TextUtils.isEmpty(AppInfo.channelId)) {
                    channelid = AppInfo.channelId;
                }
                LogU.getInstance(TAG).e("juliangchannel"+channelid);
                // An empty juliang appid ends setup after a log line, before any BDConvert
                // configuration.
                if (TextUtils.isEmpty(appid)) {
                    LogU.getInstance(TAG).e("juliang appid null");
                    return;
                }
                // A "cskyzh&" prefix is stripped, so "cskyzh&123" becomes "123" in appid.
                if (AppInfo.configData.getJuliang_appid().startsWith("cskyzh&")) {
                    appid = AppInfo.configData.getJuliang_appid().replace("cskyzh&", "");
                }
                BDConvertConfig config = new BDConvertConfig();
                config.setEnableLog(true);
                // Every lifecycle callback only logs, so BDConvert init and send failures show up
                // nowhere but the log.
                config.setLifecycleCallback(new BDConvertLifecycleCallback() {

                    @Override
                    public void onEventSendFailure(String s, int i, String s1, Throwable throwable) {
                        LogU.getInstance(TAG).e("juliang onEventSendFailure " + " i=" + i
                                + " throwable=" + throwable.getMessage()
                                + " s=" + s
                                + " s1=" + s1);
                    }

                    @Override
                    public void onEventSendSuccess(String s, String s1) {
                        LogU.getInstance(TAG).e("juliang onEventSendSuccess " + " s=" + s
                                + " s1=" + s1);
                    }

                    @Override
                    public void onInitFailure(int i, Throwable throwable) {
                        LogU.getInstance(TAG).e("juliang onInitFailure " + " i=" + i
                                + " throwable=" + throwable.getMessage());
                    }

                    @Override
                    public void onInitSuccess() {
                        LogU.getInstance(TAG).e("juliang onInitSuccess");

                    }

                    @Override
                    public void onOtherError(int i, Throwable throwable) {
                        LogU.getInstance(TAG).e("juliang onOtherError " + " i=" + i
                                + " throwable=" + throwable.getMessage());

                    }
                });
                LogU.getInstance(TAG).e("juliang appid" + AppInfo.configData.getJuliang_appid());
                LogU.getInstance(TAG).e("juliang appid1 " +
                        "" + appid);
                // 设置绑定Activity页面
                BDConvert.INSTANCE.init(KyzhSdk.Kyzhcontext, config,
                        ActivityUitls.getTopActivity());
                LogU.getInstance(TAG).e("juliang init success");
            } else {
                LogU.getInstance(TAG).e("JuLiang init config err");
            }
        } catch (Exception e) {
            // Any exception during setup, including one from a null configData, is caught and
            // logged instead of reaching the caller.
            LogU.getInstance(TAG).e("juliang init err  :"+e);
        }

    }

    public static void JuLiangChannel(Activity activity) {
        if (AppUtils.getAppClass(SdkFlags.juliangChannel)) {
            // The HumeSDK channel is passed on with 2, where KuaiShouChannel passes 3.
            String jl = HumeSDK.getChannel(activity);
            LogU.getInstance(TAG).e("JuLiang Channel config success!!"+jl);
            AppUtils.thredChannelUtil(activity, jl,2);

        } else {
            LogU.getInstance(TAG).e("JuLiang Channel config err!!");
        }
    }

    public static void pay(Float payamount) {

        if (AppUtils.getAppClass(SdkFlags.juliangReport)) {
            // When configData reports Yinli as enabled, no purchase is sent here. In that mode
            // Yinlipay's dry-run callback forwards bytedance purchases instead.
            if (AppInfo.configData.getIs_yl()){
                Log.d(TAG, "引力开启，不上报巨量");
                return;
            }
            try {
                // intValue truncates toward zero, so an amount of 9.99 is reported as 9.
                ConvertReportHelper.onEventPurchase("", "", "", 1, "sdk", "¥", true, payamount.intValue());
                LogU.getInstance(TAG).e("JuLiang pay success "+payamount.intValue());

            } catch (Exception e) {
                LogU.getInstance(TAG).e("JuLiang pay err:  "+e.getMessage());

            }


        } else {
            LogU.getInstance(TAG).e("JuLiang :pay config err");
        }

    }

    public static void JuLiangRegister(String winfo) {
        if (AppUtils.getAppClass(SdkFlags.juliangReport)) {
            try {
                // winfo is passed through unchanged, with the success flag always set to true.
                ConvertReportHelper.onEventRegister(winfo,true);
                LogU.getInstance(TAG).e("JuLiang Register success: ");
            } catch (Exception e) {
                LogU.getInstance(TAG).e("JuLiang Register err: "+e.getMessage());
            }
        } else {
            LogU.getInstance(TAG).e("JuLiang Register config err");
        }
    }

    public static void juliangSJ(String amount, String change) {
        // Guarded by juliangInit rather than juliangReport, unlike pay and JuLiangRegister.
        if (AppUtils.getAppClass(SdkFlags.juliangInit)) {

            try {
                JSONObject params = new JSONObject();
                params.put("coin",amount);
                params.put("bind",change);
                params.put("origin_event","getCoin");
                // Sends a custom game_addiction event carrying amount and change as the strings
                // given, plus a fixed origin_event of getCoin.
                ConvertReportHelper.onEventV3("game_addiction",params);
                LogU.getInstance(TAG).e("juliangSJ  juliangSJ  success  ");

            } catch (Exception e) {
                e.printStackTrace();
                LogU.getInstance(TAG).e("juliang  juliangSJ error !!!" + e.getMessage());


            }
        }else {
            LogU.getInstance(TAG).e("juliangSJ  juliangSJ  config  error");

        }

    }


}
