// Stand-in for the attribution SDK (not served by Maven Central): only what ThredSdk calls; no network, it logs and keeps what it is asked.
package com.bytedance.ads.convert.event;

import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ConvertReportHelper {
    public static final List<String> reported = new ArrayList<>();

    /**
     * Only the amount is kept in this stub; the real helper reports every argument as part of the
     * purchase event.
     */
    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean success, int amount) {
        report("purchase " + amount);
    }

    public static void onEventRegister(String method, boolean success) {
        report("register " + method);
    }

    public static void onEventV3(String event, JSONObject params) {
        report(event + " " + params);
    }

    private static void report(String event) {
        Log.i("ConvertReportHelper", event);
        reported.add(event);
    }
}
