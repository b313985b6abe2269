// Stand-in for the attribution SDK (not served by Maven Central): only what ThredSdk calls; no network, it logs and keeps what it is asked.
package cn.gravity.android;

import android.content.Context;

import java.util.List;

public class GEConfig {
    public enum ClientIdType { CLIENTID_OAID, CLIENTID_ANDROID_ID }

    public final String token;
    public List<ClientIdType> clientIdPriority;

    private GEConfig(String token) {
        this.token = token;
    }

    public static GEConfig getInstance(Context context, String token) {
        return new GEConfig(token);
    }

    /**
     * The enable switches are ignored in this stub, whereas the real config records them.
     */
    public void enableAndroidId(boolean enable) {
    }

    public void enableOAID(boolean enable) {
    }

    public void enableIMEI(boolean enable) {
    }

    public void enableMAC(boolean enable) {
    }

    public void setClientIdPriorityOrder(List<ClientIdType> order) {
        clientIdPriority = order;
    }
}
