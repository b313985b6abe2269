// Stand-in for the attribution SDK (not served by Maven Central): only what ThredSdk calls; no network, it logs and keeps what it is asked.
package cn.gravity.android;

import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GravityEngineSDK {
    public enum GEDryRunEventEmptyType { EMPTY_TYPE_SKIP, EMPTY_TYPE_NOT_ENABLE, EMPTY_TYPE_NO_IN_POSTBACK_WINDOW }

    public static final List<String> reported = new ArrayList<>();
    public final GEConfig config;

    private GravityEngineSDK(GEConfig config) {
        this.config = config;
    }

    public static GravityEngineSDK setupAndStart(GEConfig config) {
        return new GravityEngineSDK(config);
    }

    /**
     * In this stub the callback hears success at once, with empty objects, and never onFailed;
     * name, version and the debug flag are ignored.
     */
    public void initialize(String token, String name, String version, String channel, InitializeCallback callback, boolean debug) {
        report("initialize " + token + " " + channel);
        callback.onSuccess(new JSONObject(), new JSONObject());
    }

    public void trackRegisterEvent() {
        report("register");
    }

    public String trackPayEvent(int amount, String currency, String orderId, String itemName, String payMethod) {
        report("pay " + amount + " " + currency + " " + orderId);
        return UUID.randomUUID().toString();
    }

    /**
     * No dry-run mode here: the callback always hears that it is not enabled.
     */
    public void dryRunEventWithCallback(String eventId, JSONObject body, DryRunEventCallback callback) {
        callback.onEmpty(GEDryRunEventEmptyType.EMPTY_TYPE_NOT_ENABLE);
    }

    private static void report(String event) {
        Log.i("GravityEngineSDK", event);
        reported.add(event);
    }
}
