/*
 * Checks that init stores the fetched config and starts only the attribution SDKs that the config
 * turns on, and that a config error reaches the caller.
 */
package com.prinoren.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.kwai.monitor.log.TurboAgent;
import com.prinoren.sdk.beans.Config;
import com.prinoren.sdk.server.StubServer;

import cn.gravity.android.GravityEngineSDK;

import org.junit.Test;

public class StartTest extends SdkHarness {

    @Test
    public void initFetchesConfigAndStartsTheAttributionSdksItTurnsOn() {
        Config.Data data = init(StubServer.APP_ID).value;
        assertSame(data, AppInfo.config);
        assertSame(data, AppInfo.configData);
        assertEquals(server.baseUrl + "/icon.png", AppInfo.config.getAppicon());
        assertTrue(AppInfo.config.getLogin().getUsername());
        // The server's config has is_ks true and ks_appid "ks" + "1001", so TurboAgent's first
        // event is "init ks1001"; is_yl is false, so Gravity records nothing.
        assertEquals("init ks1001", TurboAgent.reported.get(0));
        assertTrue(GravityEngineSDK.reported.isEmpty());
    }

    @Test
    public void configErrorReachesTheCaller() {
        // "unknown" is not APP_ID, so the server answers code 0 with this message.
        SdkHarness.Result<Config.Data> result = init("unknown");
        assertEquals("游戏不存在", result.error);
        assertTrue(TurboAgent.reported.isEmpty());
    }
}
