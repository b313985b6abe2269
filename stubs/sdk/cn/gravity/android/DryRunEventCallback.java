// Stand-in for the attribution SDK (not served by Maven Central): only what ThredSdk calls; no network, it logs and keeps what it is asked.
package cn.gravity.android;

import org.json.JSONException;
import org.json.JSONObject;

public interface DryRunEventCallback {
    void onEmpty(GravityEngineSDK.GEDryRunEventEmptyType emptyType);

    void onFailed(String msg);

    void onTrackPay(String platform, int price, String currencyType, JSONObject body) throws JSONException;

    void onTrackKeyActive(String platform, String event, JSONObject body);
}
