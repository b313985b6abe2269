// Stand-in for the attribution SDK (not served by Maven Central): only what ThredSdk calls; no network, it logs and keeps what it is asked.
package cn.gravity.android;

import org.json.JSONObject;

public interface InitializeCallback {
    void onFailed(String msg, JSONObject body);

    void onSuccess(JSONObject sdkProperties, JSONObject initializeBody);
}
