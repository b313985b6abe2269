/*
 * Fetches announcements from the server: getNoticeList asks for one page of the list and
 * getNoticeInfo for one entry by id. Each call builds a fresh HttpTask whose callback posts a form
 * of parameters plus AppInfo.appId and AppInfo.token to ApiPaths.baseUrl joined with an endpoint
 * path. onPostExecute then parses the returned text with Gson. A response code of 1 goes to
 * listener.onSuccess, 100 is passed to KyzhManager's logout handling, and anything else, including
 * a parse failure, goes to listener.error.
 */
package com.prinoren.sdk;

import com.prinoren.sdk.beans.NoticeBean;
import com.prinoren.sdk.beans.NoticeInfoBean;
import com.prinoren.sdk.init.KyzhManager;
import com.prinoren.sdk.listener.RequestListener;
import com.google.gson.Gson;
import com.prinoren.sdk.utils.log.LogU;

import java.util.HashMap;

/**
 * 公告
 */

public class NoticeApi {
    /**
     * 获取公告列表
     */
    public static void getNoticeList(int page, final RequestListener<NoticeBean> listener) {
        // Each call gets its own task and anonymous callback, so requests share no state except
        // the static AppInfo values read while the form is built.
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
                // Starting from an empty string means a failed post returns "" rather than null,
                // and onPostExecute then finds no JSON to read.
                String msg = "";
                try {
                    HashMap<String, Object> paramap = new HashMap<>();
                    // The page number is sent under key p exactly as passed; no range check is
                    // made here, so 0 or negative values reach the server.
                    paramap.put("p",page);//页数
                    paramap.put("appid", AppInfo.appId);
                    paramap.put("token", AppInfo.token);
                    msg = HttpClient.post(ApiPaths.baseUrl+ ApiPaths.noticeListPath, paramap);
                } catch (Exception e) {
                    // 请求失败
                    e.printStackTrace();
                }
                return msg;
            }

            @Override
            public void onPostExecute(int taskId, Object result) {
                try {
                    // For an empty body Gson returns null and getCode throws, and for a malformed
                    // body fromJson throws; either way the catch below turns it into
                    // listener.error.
                    NoticeBean bean = new Gson().fromJson(result.toString(), NoticeBean.class);
                    if (bean.getCode() == 1) {
                        listener.onSuccess(bean);
                    } else if (bean.getCode() == 100) {
                        // On code 100 a registered logoutListener is told instead, and the
                        // listener passed to this method receives no callback at all.
                        if (KyzhManager.getInstance().logoutListener != null) {
                            KyzhManager.getInstance().logoutListener.success();
                        } else {
                            KyzhManager.getInstance().onCleanData();
                            // With no logout listener, KyzhManager's data is cleared first and
                            // then the whole process exits, so nothing after this line runs.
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
        // setCallback must come before execute, since the callback supplies both the request and
        // the reply handling.
        task.execute();
    }

    /**
     * 获取公告详情
     */
    public static void getNoticeInfo(final String id, final RequestListener<NoticeInfoBean.Data> listener) {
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
                    paramap.put("id",id);//公告ID
                    paramap.put("appid", AppInfo.appId);
                    paramap.put("token", AppInfo.token);
                    msg = HttpClient.post(ApiPaths.baseUrl+ ApiPaths.noticeInfoPath, paramap);
                } catch (Exception e) {
                    // 请求失败
                    e.printStackTrace();
                }
                return msg;
            }

            @Override
            public void onPostExecute(int taskId, Object result) {
                try {
                    NoticeInfoBean bean = new Gson().fromJson(result.toString(), NoticeInfoBean.class);
                    if (bean.getCode() == 1) {
                        // Unlike getNoticeList, only the data section is handed on; if the
                        // response has no data key the listener receives null.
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
}
