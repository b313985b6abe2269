// Stand-in for the attribution SDK (not served by Maven Central): only what ThredSdk calls; no network, it logs and keeps what it is asked.
package com.bytedance.ads.convert.callback;

public interface BDConvertLifecycleCallback {
    void onEventSendFailure(String event, int code, String msg, Throwable throwable);

    void onEventSendSuccess(String event, String msg);

    void onInitFailure(int code, Throwable throwable);

    void onInitSuccess();

    void onOtherError(int code, Throwable throwable);
}
