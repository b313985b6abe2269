/*
 * Holds the server base address, the Referer used for web pages, and the relative path of every
 * SDK endpoint.
 */
package com.prinoren.sdk;

/**
 * 接口地址
 */

public class ApiPaths {
    /**
     * 服务器地址, 由游戏设置
     */
    public static String baseUrl = "";
    /**
     * 网页跳转时带的Referer, 由游戏设置
     */
    public static String REFERER = "";

    public static final String configPath = "/sdk/config";
    public static final String loginByTokenPath = "/sdk/login/token";
    public static final String loginPath = "/sdk/login/account";
    public static final String phoneLoginPath = "/sdk/login/phone";
    public static final String appLoginPath = "/sdk/login/app";
    public static final String registerPath = "/sdk/register";
    public static final String sendCodePath = "/sdk/sms/send";
    public static final String bindPhonePath = "/sdk/user/bindphone";
    public static final String realNamePath = "/sdk/user/realname";
    public static final String smallAccountPath = "/sdk/user/small";
    public static final String noticeListPath = "/sdk/notice/list";
    public static final String noticeInfoPath = "/sdk/notice/info";
    public static final String payRecordsPath = "/sdk/pay/records";
    public static final String payConfigPath = "/sdk/pay/config";
    public static final String payOrderPath = "/sdk/pay/order";
    public static final String payUserInfoPath = "/sdk/pay/userinfo";
}
