/*
 * Wraps each SDK account endpoint as a static method that builds a form-parameter map and passes
 * it to one generic request routine. request runs the POST off the main thread through HttpTask
 * and adds the game's appId from AppInfo. It then parses the JSON envelope on the main thread and
 * reports to the caller's RequestListener. Calls that need the signed-in account read
 * AppInfo.sdkToken at call time, so they only work after a login has stored it. AppInfo.appId and
 * ApiPaths.baseUrl must already be set before the first call.
 */
package com.prinoren.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.prinoren.sdk.beans.Config;
import com.prinoren.sdk.beans.LoginBean;
import com.prinoren.sdk.beans.SmallAccountBean;
import com.prinoren.sdk.init.KyzhManager;
import com.prinoren.sdk.listener.RequestListener;
import com.prinoren.sdk.utils.SPUtils;
import com.prinoren.sdk.utils.log.LogU;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * 账号API
 */

public class AccountApi {

    /**
     * 获取游戏配置
     */
    public static void getConfig(final RequestListener<Config.Data> listener) {
        // An empty map is enough here, because request always adds appid before sending, so this
        // call carries only that one field.
        request(ApiPaths.configPath, new HashMap<String, Object>(), Config.Data.class, listener);
    }

    /**
     * token自动登录
     */
    public static void loginByToken(String token, final RequestListener<LoginBean.Data> listener) {
        HashMap<String, Object> paramap = new HashMap<>();
        paramap.put("token", token);
        request(ApiPaths.loginByTokenPath, paramap, LoginBean.Data.class, listener);
    }

    /**
     * 账号密码登录
     */
    public static void login(String account, String password, final RequestListener<LoginBean.Data> listener) {
        HashMap<String, Object> paramap = new HashMap<>();
        paramap.put("username", account);
        paramap.put("password", password);
        request(ApiPaths.loginPath, paramap, LoginBean.Data.class, listener);
    }

    /**
     * 手机验证码登录
     */
    public static void phoneLogin(String phone, String code, String verifyCode, final RequestListener<LoginBean.Data> listener) {
        HashMap<String, Object> paramap = new HashMap<>();
        paramap.put("mobile", phone);
        paramap.put("code", code);
        paramap.put("verify", verifyCode);
        // verify is the token that sendCode returned for this phone, and it is sent together with
        // the code the user typed.
        request(ApiPaths.phoneLoginPath, paramap, LoginBean.Data.class, listener);
    }

    /**
     * 平台APP授权登录
     */
    public static void appLogin(String uid, String token, final RequestListener<LoginBean.Data> listener) {
        HashMap<String, Object> paramap = new HashMap<>();
        paramap.put("uid", uid);
        paramap.put("token", token);
        request(ApiPaths.appLoginPath, paramap, LoginBean.Data.class, listener);
    }

    /**
     * 注册
     */
    public static void register(String account, String password, final RequestListener<LoginBean.Data> listener) {
        HashMap<String, Object> paramap = new HashMap<>();
        paramap.put("username", account);
        paramap.put("password", password);
        request(ApiPaths.registerPath, paramap, LoginBean.Data.class, listener);
    }

    /**
     * 发送验证码, 返回验证标识
     */
    public static void sendCode(String phone, String type, final RequestListener<String> listener) {
        HashMap<String, Object> paramap = new HashMap<>();
        paramap.put("mobile", phone);
        paramap.put("type", type);
        request(ApiPaths.sendCodePath, paramap, String.class, listener);
    }

    /**
     * 绑定手机
     */
    public static void bindPhone(String password, String phone, String code, String verifyCode, final RequestListener<String> listener) {
        HashMap<String, Object> paramap = new HashMap<>();
        paramap.put("password", password);
        paramap.put("mobile", phone);
        paramap.put("code", code);
        paramap.put("verify", verifyCode);
        // The account token is read now, when the method is called, not later when the background
        // task runs.
        paramap.put("token", AppInfo.sdkToken);
        request(ApiPaths.bindPhonePath, paramap, String.class, listener);
    }

    /**
     * 实名认证
     */
    public static void realName(String name, String idCard, final RequestListener<String> listener) {
        HashMap<String, Object> paramap = new HashMap<>();
        paramap.put("name", name);
        paramap.put("idcard", idCard);
        paramap.put("token", AppInfo.sdkToken);
        request(ApiPaths.realNamePath, paramap, String.class, listener);
    }

    /**
     * 小号列表
     */
    public static void getSmallAccounts(final RequestListener<List<SmallAccountBean>> listener) {
        HashMap<String, Object> paramap = new HashMap<>();
        paramap.put("token", AppInfo.sdkToken);
        // A TypeToken is needed because List<SmallAccountBean>.class cannot be written. The
        // anonymous subclass keeps the element type, so Gson builds SmallAccountBean items.
        request(ApiPaths.smallAccountPath, paramap, new TypeToken<List<SmallAccountBean>>() {}.getType(), listener);
    }

    /**
     * type tells Gson what to build from the data field, and T is what the listener receives, so
     * the two must match. For example, LoginBean.Data.class goes with
     * RequestListener<LoginBean.Data>.
     */
    private static <T> void request(final String path, final HashMap<String, Object> paramap, final Type type, final RequestListener<T> listener) {
        HttpTask task = new HttpTask();
        task.setCallback(new HttpTask.TaskCallback() {
            @Override
            public void onTaskStart(int taskId) {

            }

            @Override
            public void onTaskPrepare(int taskId, Object data) {
                LogU.getInstance("NET").e("onTaskPrepare: "+data);
            }

            @Override
            public void onTaskProgress(int taskId, Object... values) {
                LogU.getInstance("NET").e("onTaskProgress: "+values);
            }

            @Override
            public Object doInBackground(int taskId, Object data) {
                String msg = "";
                try {
                    // This runs on the worker thread and changes the caller's map, so every
                    // request carries appid, even one built from an empty map.
                    paramap.put("appid", AppInfo.appId);//接入游戏appid
                    // Any network or HTTP failure is caught below and leaves msg empty. Parsing
                    // that empty body then fails in onPostExecute, so the caller gets
                    // listener.error with the parse message.
                    msg = HttpClient.post(ApiPaths.baseUrl+ path, paramap);
                } catch (Exception e) {
                    // 请求失败
                    e.printStackTrace();
                }
                return msg;
            }

            @Override
            public void onPostExecute(int taskId, Object result) {
                try {
                    Gson gson = new Gson();
                    // This runs on the main thread. The envelope is first read loosely as a
                    // JsonObject, so code can be checked before data is mapped to the target type.
                    JsonObject bean = gson.fromJson(result.toString(), JsonObject.class);
                    int code = bean.get("code").getAsInt();
                    // code 1 is success, code 100 ends the session, and any other value is an
                    // error carrying message. For example, {code:1,data:{...}} goes to onSuccess,
                    // while {code:0,message:...} goes to error.
                    if (code == 1) {
                        T data = gson.fromJson(bean.get("data"), type);
                        // Any login-shaped result updates the cached bind-phone flag before the
                        // listener runs, so listener code already sees the new value. A null
                        // getIs_mobile counts as false.
                        if (data instanceof LoginBean.Data) {
                            // 登录结果: 是否已绑定手机
                            SPUtils.isBindPhone = Boolean.TRUE.equals(((LoginBean.Data) data).getIs_mobile());
                        }
                        listener.onSuccess(data);
                    } else if (code == 100) {
                        // If the game has registered a logout listener, it handles this case;
                        // otherwise stored login data is cleared and the process exits. In both
                        // branches the caller's listener is never called.
                        if (KyzhManager.getInstance().logoutListener != null) {
                            KyzhManager.getInstance().logoutListener.success();
                        } else {
                            KyzhManager.getInstance().onCleanData();
                            System.exit(0);
                        }
                    } else {
                        listener.error(bean.get("message").getAsString());
                    }
                } catch (Exception e) {
                    // json解析出错
                    LogU.getInstance("NET").e("解析异常: "+e.getMessage());
                    // Any exception while parsing ends up here, such as a missing code or message
                    // field or a data shape that does not match type. It reaches the caller as an
                    // error string.
                    listener.error("解析异常: "+e.getMessage());
                }
            }
        });
        // execute is called with no params, so the callback's doInBackground always receives null
        // data.
        task.execute();
    }
}
