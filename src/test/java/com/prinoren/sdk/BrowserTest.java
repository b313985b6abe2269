/*
 * Robolectric tests for BrowserActivity. Each test opens the browser from the game activity after
 * init against the stub server, then drives its WebView clients through the shadows. Together they
 * check title handling, link routing, JavaScript alerts, which analytics SDKs h5pay reports to
 * under different server configs, and back navigation.
 */
package com.prinoren.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.WebResourceRequest;

import com.bytedance.ads.convert.event.ConvertReportHelper;
import com.kwai.monitor.log.TurboAgent;
import com.prinoren.sdk.init.KyzhManager;
import com.prinoren.sdk.pager.browser.BrowserActivity;
import com.prinoren.sdk.server.StubServer;
import com.prinoren.sdk.utils.SPUtils;
import com.prinoren.sdk.weight.TitleView;

import cn.gravity.android.GravityEngineSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;

public class BrowserTest extends SdkHarness {

    /**
     * Starts the browser the same way SDK code does and returns the activity that this start
     * produced.
     */
    private BrowserActivity open(String url) {
        init(StubServer.APP_ID);
        BrowserActivity.startBrowser(game, "用户协议", url);
        return next(BrowserActivity.class);
    }

    private static String title(BrowserActivity browser) {
        return ((TitleView) view(browser, "titleView")).titleView.getText().toString();
    }

    /**
     * Every method of the proxied request returns the parsed Uri, so only getUrl may be called on
     * it; the result tells whether the client took over the load.
     */
    private static boolean link(BrowserActivity browser, String url) {
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(BrowserTest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
        return shadowOf(browser.webView).getWebViewClient().shouldOverrideUrlLoading(browser.webView, request);
    }

    private static void alert(BrowserActivity browser, String message) {
        // The JsResult's receiver ignores both confirm and cancel.
        shadowOf(browser.webView).getWebChromeClient().onJsAlert(browser.webView, browser.url, message, new JsResult(result -> { }));
    }

    /**
     * The title passed to startBrowser shows first, and the page's own title then replaces it.
     */
    @Test
    public void showsTheTitleLoadsTheUrlAndTakesThePagesTitle() {
        BrowserActivity browser = open("http://127.0.0.1:1/xieyi");
        assertEquals("用户协议", title(browser));
        assertEquals("http://127.0.0.1:1/xieyi", shadowOf(browser.webView).getLastLoadedUrl());
        shadowOf(browser.webView).getWebChromeClient().onReceivedTitle(browser.webView, "协议全文");
        assertEquals("协议全文", title(browser));
    }

    /**
     * ApiPaths.REFERER is set before opening so the browser can attach it. The client takes over
     * both links: the https one is reloaded in the WebView with that Referer, and the weixin one
     * goes to the system as ACTION_VIEW.
     */
    @Test
    public void httpLinksLoadWithTheRefererAndOtherSchemesGoToTheSystem() {
        ApiPaths.REFERER = server.baseUrl;
        BrowserActivity browser = open("http://127.0.0.1:1/pay");
        assertTrue(link(browser, "https://example.org/a"));
        ShadowWebView web = shadowOf(browser.webView);
        assertEquals("https://example.org/a", web.getLastLoadedUrl());
        assertEquals(server.baseUrl, web.getLastAdditionalHttpHeaders().get("Referer"));
        assertTrue(link(browser, "weixin://pay?x=1"));
        Intent intent = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("weixin://pay?x=1", intent.getDataString());
    }

    /**
     * An ordinary alert becomes a toast. "注销成功" instead calls the logout listener, clears the
     * saved token to "" and finishes the browser; the listener is reset at the end so later tests
     * start without it.
     */
    @Test
    public void logoutAlertClearsTheLoginAndClosesTheScreensOtherAlertsAreToasts() {
        BrowserActivity browser = open("http://127.0.0.1:1/user");
        alert(browser, "密码已修改");
        assertEquals("密码已修改", ShadowToast.getTextOfLatestToast());
        SPUtils.setSPAccountToken("saved");
        boolean[] loggedOut = {false};
        KyzhManager.getInstance().setLogoutListener(() -> loggedOut[0] = true);
        alert(browser, "注销成功");
        assertTrue(loggedOut[0]);
        assertEquals("", SPUtils.getSPAccountToken());
        assertTrue(browser.isFinishing());
        KyzhManager.getInstance().setLogoutListener(null);
    }

    @Test
    public void h5payReportsThePaymentToTheSdksTheConfigTurnsOn() {
        // Every report below uses money 6 and order id o1.
        String json = "{\"money\":6,\"oid\":\"o1\"}";
        BrowserActivity browser = open(server.baseUrl + "/pay");
        ShadowWebView web = shadowOf(browser.webView);
        BrowserActivity.PayJsInterface page = (BrowserActivity.PayJsInterface) web.getJavascriptInterface("android");
        // A page from a host other than the server gets no report, while the same call after a
        // page on the server's base URL reports "pay 6.0" to TurboAgent.
        web.getWebViewClient().onPageStarted(browser.webView, "https://example.org/pay", null);
        TurboAgent.reported.clear();
        page.h5pay(json);
        assertTrue(TurboAgent.reported.isEmpty());
        web.getWebViewClient().onPageStarted(browser.webView, server.baseUrl + "/pay", null);
        page.h5pay(json);
        assertEquals("pay 6.0", TurboAgent.reported.get(TurboAgent.reported.size() - 1));

        // With is_yl on and init run again, GravityEngineSDK gets the amount times 100: 6 becomes
        // 600, followed by CNY and the order id.
        server.config.addProperty("is_yl", true);
        init(StubServer.APP_ID);
        page.h5pay(json);
        assertEquals("pay 600 CNY o1", GravityEngineSDK.reported.get(GravityEngineSDK.reported.size() - 1));

        // With is_yl off, is_juliang on and ks.is_ks off, ConvertReportHelper gets "purchase 6"
        // and TurboAgent's cleared list stays empty.
        server.config.addProperty("is_yl", false);
        server.config.addProperty("is_juliang", true);
        server.config.getAsJsonObject("ks").addProperty("is_ks", false);
        init(StubServer.APP_ID);
        TurboAgent.reported.clear();
        page.h5pay(json);
        assertEquals("purchase 6", ConvertReportHelper.reported.get(ConvertReportHelper.reported.size() - 1));
        assertTrue(TurboAgent.reported.isEmpty());
    }

    /**
     * Back steps the WebView back while it can, and finishes the activity once it can't.
     */
    @Test
    public void backGoesBackInThePageWhileItCan() {
        BrowserActivity browser = open("http://127.0.0.1:1/a");
        link(browser, "http://127.0.0.1:1/b");
        shadowOf(browser.webView).setCanGoBack(true);
        browser.onBackPressed();
        assertEquals(1, shadowOf(browser.webView).getGoBackInvocations());
        assertFalse(browser.isFinishing());
        shadowOf(browser.webView).setCanGoBack(false);
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }
}
