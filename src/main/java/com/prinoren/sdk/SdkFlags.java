/*
 * Fully qualified class names of third-party SDK entry classes, kept as strings so their presence
 * can be checked by name.
 */
package com.prinoren.sdk;

/**
 * 第三方SDK的类名, 用于判断是否接入
 */

public class SdkFlags {
    public static final String kuaishouChannel = "com.kwai.monitor.payload.TurboHelper";
    public static final String juliangInit = "com.bytedance.ads.convert.BDConvert";
    public static final String juliangChannel = "com.bytedance.hume.readapk.HumeSDK";
    public static final String juliangReport = "com.bytedance.ads.convert.event.ConvertReportHelper";
}
