// Stand-in for the attribution SDK (not served by Maven Central): only what ThredSdk calls; no network, it logs and keeps what it is asked.
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.ads.convert.config.BDConvertConfig;

public class BDConvert {
    public static final BDConvert INSTANCE = new BDConvert();
    public BDConvertConfig config;

    public void init(Context context, BDConvertConfig convertConfig, Activity activity) {
        config = convertConfig;
        Log.i("BDConvert", "init");
        convertConfig.callback.onInitSuccess();
    }
}
