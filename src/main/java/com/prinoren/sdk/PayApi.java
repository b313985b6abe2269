/*
 * Wraps the recharge endpoints: the record list by page, the available channels, creating an
 * order, and the user's info. Every method builds a fresh HttpTask whose callback posts appid,
 * AppInfo.memberId and the logged-in user's token to ApiPaths.baseUrl plus an endpoint path, then
 * parses the returned text with Gson in onPostExecute. All four handle replies the same way: code
 * 1 hands a result to listener.onSuccess, code 100 goes to KyzhManager's logout handling, and any
 * other code or any parse failure reaches listener.error. createPayOrder differs in sending its
 * order fields as one string produced by RequestUtils.aesEcb.
 */
package com.prinoren.sdk;

import com.prinoren.sdk.beans.Code;
import com.prinoren.sdk.beans.PayConfigBean;
import com.prinoren.sdk.beans.PayRecordBean;
import com.prinoren.sdk.beans.PayUserInfoBean;
import com.prinoren.sdk.init.KyzhManager;
import com.prinoren.sdk.listener.RequestListener;
import com.prinoren.sdk.utils.RequestUtils;
import com.google.gson.Gson;
import com.prinoren.sdk.utils.log.LogU;

import java.util.HashMap;

/**
 * 支付API
 */

public class PayApi {

    /**
     * 获取充值记录
     */
    public static void getPayRecords(int page, final RequestListener<PayRecordBean> listener) {
        // Each call creates its own task; nothing is cached between calls, so every read goes to
        // the server.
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
                    HashMap<String, Object> paramap = new HashMap<>();
                    // The page number goes under key p as given, with no range check.
                    paramap.put("p",page);
                    paramap.put("appid", AppInfo.appId);//接入游戏appid
                    // These lines read AppInfo.user, so a user must be logged in; if user is null
                    // the NullPointerException is caught below, msg stays empty, and onPostExecute
                    // reports a parse error. The token comes from AppInfo.user here, not from
                    // AppInfo.token as in NoticeApi.
                    paramap.put("member_id",AppInfo.memberId);
                    paramap.put("token",AppInfo.user.getToken());
                    msg = HttpClient.post(ApiPaths.baseUrl+ ApiPaths.payRecordsPath, paramap);
                } catch (Exception e) {
                    // 请求失败
                    e.printStackTrace();
                }
                // When the post throws, this returns ""; Gson parses that to null, bean.getCode()
                // then throws, and the catch in onPostExecute reports it.
                return msg;
            }

            @Override
            public void onPostExecute(int taskId, Object result) {
                try {
                    PayRecordBean bean = new Gson().fromJson(result.toString(), PayRecordBean.class);
                    if (bean.getCode() == 1) {
                        // The whole bean, paging data included, is passed on, unlike the other
                        // methods here, which pass only getData().
                        listener.onSuccess(bean);
                    } else if (bean.getCode() == 100) {
                        if (KyzhManager.getInstance().logoutListener != null) {
                            // A registered logoutListener takes over on code 100, and the caller's
                            // listener gets no callback.
                            KyzhManager.getInstance().logoutListener.success();
                        } else {
                            KyzhManager.getInstance().onCleanData();
                            // With no logout listener, KyzhManager's data is cleared and the
                            // process exits, so this branch never returns.
                            System.exit(0);
                        }
                    } else {
                        listener.error(bean.getMessage());
                    }
                } catch (Exception e) {
                    // json解析出错
                    LogU.getInstance("NET").e("解析异常: "+e.getMessage());
                    listener.error("解析异常: "+e.getMessage());
                }
            }
        });
        task.execute();
    }

    /**
     * 获取充值渠道
     */
    public static void getPayConfig(final RequestListener<PayConfigBean.Data> listener) {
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
                    HashMap<String, Object> paramap = new HashMap<>();
                    paramap.put("appid", AppInfo.appId);//接入游戏appid
                    paramap.put("member_id",AppInfo.memberId);
                    paramap.put("token",AppInfo.user.getToken());//用户token
                    msg = HttpClient.post(ApiPaths.baseUrl+ ApiPaths.payConfigPath, paramap);
                } catch (Exception e) {
                    // 请求失败
                    e.printStackTrace();
                }
                return msg;
            }

            @Override
            public void onPostExecute(int taskId, Object result) {
                try {
                    PayConfigBean bean = new Gson().fromJson(result.toString(), PayConfigBean.class);
                    if (bean.getCode() == 1) {
                        // Only the data part goes to the listener; if the response lacks it the
                        // listener receives null.
                        listener.onSuccess(bean.getData());
                    } else if (bean.getCode() == 100) {
                        if (KyzhManager.getInstance().logoutListener != null) {
                            KyzhManager.getInstance().logoutListener.success();
                        } else {
                            KyzhManager.getInstance().onCleanData();
                            System.exit(0);
                        }
                    } else {
                        listener.error(bean.getMessage());
                    }
                } catch (Exception e) {
                    // json解析出错
                    LogU.getInstance("NET").e("解析异常: "+e.getMessage());
                    listener.error("解析异常: "+e.getMessage());
                }
            }
        });
        task.execute();
    }

    /**
     * 充值下单
     */
    public static void createPayOrder(final String money,final String type, final RequestListener<String> listener) {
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
                    HashMap<String, Object> paramap = new HashMap<>();
                    // money and type are sent as given, as strings; no format or amount check is
                    // done before ordering.
                    paramap.put("money", money);
                    paramap.put("type", type);

                    // The two fields become one JSON object passed through RequestUtils.aesEcb,
                    // and only that result goes on the wire, as value; if this throws, the catch
                    // leaves msg empty and the call ends in listener.error.
                    String value = RequestUtils.aesEcb(new Gson().toJson(paramap));

                    // The outer form does not go through aesEcb; it carries appid, member_id and
                    // token next to value, the same fields the other methods send.
                    HashMap<String, Object> paramap2 = new HashMap<>();
                    paramap2.put("appid", AppInfo.appId);
                    paramap2.put("member_id", AppInfo.memberId);
                    paramap2.put("value", value);
                    paramap2.put("token",AppInfo.user.getToken());

                    msg = HttpClient.post(ApiPaths.baseUrl+ ApiPaths.payOrderPath, paramap2);
                } catch (Exception e) {
                    // 请求失败
                    e.printStackTrace();
                }
                return msg;
            }

            @Override
            public void onPostExecute(int taskId, Object result) {
                try {
                    Code code = new Gson().fromJson(result.toString(), Code.class);
                    if (code.getCode() == 1) {
                        // On code 1 the listener receives Code.getData(), which the listener's
                        // type makes a String.
                        listener.onSuccess(code.getData());
                    } else if (code.getCode() == 100) {
                        if (KyzhManager.getInstance().logoutListener != null) {
                            KyzhManager.getInstance().logoutListener.success();
                        } else {
                            KyzhManager.getInstance().onCleanData();
                            System.exit(0);
                        }
                    } else {
                        listener.error(code.getMessage());
                    }
                } catch (Exception e) {
                    // json解析出错
                    LogU.getInstance("NET").e("解析异常: "+e.getMessage());
                    listener.error("解析异常: "+e.getMessage());
                }
            }
        });
        // As with the other calls, setCallback precedes execute, since the callback supplies both
        // the request and the reply handling.
        task.execute();
    }

    /**
     * 获取可用余额
     */
    public static void getPayUserInfo(final RequestListener<PayUserInfoBean.Data> listener) {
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
                    HashMap<String, Object> paramap = new HashMap<>();
                    paramap.put("appid",AppInfo.appId);//接入游戏appid
                    paramap.put("member_id",AppInfo.memberId);
                    // Same fields as getPayConfig; with no logged-in user the NullPointerException
                    // from getToken is caught and the call ends in listener.error.
                    paramap.put("token",AppInfo.user.getToken());//用户token
                    msg = HttpClient.post(ApiPaths.baseUrl+ ApiPaths.payUserInfoPath, paramap);
                } catch (Exception e) {
                    // 请求失败
                    e.printStackTrace();
                }
                return msg;
            }

            @Override
            public void onPostExecute(int taskId, Object result) {
                try {
                    PayUserInfoBean bean = new Gson().fromJson(result.toString(), PayUserInfoBean.class);
                    if (bean.getCode() == 1) {
                        // Only the data section is delivered; a response without it gives the
                        // listener null.
                        listener.onSuccess(bean.getData());
                    } else if (bean.getCode() == 100) {
                        if (KyzhManager.getInstance().logoutListener != null) {
                            KyzhManager.getInstance().logoutListener.success();
                        } else {
                            KyzhManager.getInstance().onCleanData();
                            System.exit(0);
                        }
                    } else {
                        listener.error(bean.getMessage());
                    }
                } catch (Exception e) {
                    // json解析出错
                    LogU.getInstance("NET").e("解析异常: "+e.getMessage());
                    // Any exception in the branches above, including one thrown by the listener's
                    // own onSuccess, is caught here and also reported through listener.error.
                    listener.error("解析异常: "+e.getMessage());
                }
            }
        });
        task.execute();
    }
}
