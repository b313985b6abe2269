// Stand-in for the attribution SDK (not served by Maven Central): only what ThredSdk calls; no network, it logs and keeps what it is asked.
package com.kwai.monitor.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TurboAgent {
    public static TurboConfig config;
    public static final List<String> reported = new ArrayList<>();

    public static void init(TurboConfig turboConfig) {
        config = turboConfig;
        report("init " + turboConfig.appId);
    }

    public static void onRegister() {
        report("register");
    }

    public static void onPay(double money) {
        report("pay " + money);
    }

    private static void report(String event) {
        Log.i("TurboAgent", event);
        reported.add(event);
    }
}
