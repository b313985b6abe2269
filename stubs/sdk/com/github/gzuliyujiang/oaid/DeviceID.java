// Stand-in for the attribution SDK (not served by Maven Central): only what ThredSdk calls; no network, it logs and keeps what it is asked.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public class DeviceID {
    /**
     * No OAID provider on this device.
     */
    public static boolean supportedOAID(Context context) {
        return false;
    }
}
