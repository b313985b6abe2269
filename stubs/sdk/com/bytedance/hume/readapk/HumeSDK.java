// Stand-in for the attribution SDK (not served by Maven Central): only what ThredSdk calls; no network, it logs and keeps what it is asked.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    /**
     * The channel written into the APK: this build carries none.
     */
    public static String getChannel(Context context) {
        return "";
    }
}
