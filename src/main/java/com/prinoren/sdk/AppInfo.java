/*
 * Process-wide static session state shared by the API layer, the login pages and the init code.
 * onCleanData resets only the login fields, while appId and config stay.
 */
package com.prinoren.sdk;

import com.prinoren.sdk.beans.Config;
import com.prinoren.sdk.beans.SmallAccountBean;

/**
 * 运行时信息
 */

public class AppInfo {
    public static String appId;//接入游戏appid
    public static String token;//小号token
    public static String memberId;//小号ID
    public static SmallAccountBean user;//选中的小号
    public static String sdkToken;//账号登录token
    public static String channelId;
    public static Boolean floatShow = false;
    public static Config.Data config;
    public static Config.Data configData;
}
