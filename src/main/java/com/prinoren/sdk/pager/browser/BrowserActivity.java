/*
 * Hosts a WebView page for the SDK. startBrowser passes a title and url as extras, and onCreate
 * configures the view, exposes PayJsInterface to page scripts as "android", and loads the url. The
 * chrome client turns page alerts into a toast or a logout through handleMessage, and copies each
 * page title into the TitleView. The view client records every page start in pageUrl, cancels
 * loads on certificate errors, and sends link targets either back into the WebView with a Referer
 * header or out to another app. pageUrl is the shared state that lets h5pay accept payment reports
 * only from the server's host.
 */
package com.prinoren.sdk.pager.browser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinoren.sdk.ApiPaths;
import com.prinoren.sdk.AppInfo;
import com.prinoren.sdk.base.KyzhBaseActivity;
import com.prinoren.sdk.beans.PayJuBean;
import com.prinoren.sdk.init.KyzhManager;
import com.prinoren.sdk.init.KyzhSdk;
import com.prinoren.sdk.utils.CPResourceUtil;
import com.prinoren.sdk.utils.ThredSdk;
import com.prinoren.sdk.utils.ToastUtils;
import com.google.gson.Gson;
import com.prinoren.sdk.utils.log.LogU;
import com.prinoren.sdk.weight.TitleView;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述: 公共浏览器,跳转网页等..
 */
public class BrowserActivity extends KyzhBaseActivity {


    /**
     * The extra keys "title" and "url" must match the getStringExtra calls in onCreate.
     */
    public static void startBrowser(Context context, String title, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Set in onCreate and shared by the anonymous clients, onBackPressed and onDestroy, so using
     * it before onCreate throws a NullPointerException.
     */
    public WebView webView;
    /**
     * Starts as the intent's address, but shouldOverrideUrlLoading overwrites it with each
     * navigation target, so after the first link it no longer holds the starting page.
     */
    public String url;
    // 当前加载的页面地址, 支付上报只接受服务器上的页面
    private String pageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CPResourceUtil.getLayoutId("kyzh_activity_browser"));

        TitleView titleView = findViewById(CPResourceUtil.getId("titleView"));
        String title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        //修改标题名
        titleView.setTitle(title, CPResourceUtil.getColorId("kyzh_font_33"), true, false);

        webView = findViewById(CPResourceUtil.getId("webview"));
        // Final so that the WebViewClient below can change the mixed-content mode from its SSL
        // callback.
        final WebSettings settings = webView.getSettings();
        //支持js脚本
        settings.setJavaScriptEnabled(true);
        //设置可以访问文件
        settings.setAllowFileAccess(true);
        //设置js接口类，供js调用
        webView.addJavascriptInterface(new PayJsInterface(), "android");

        //支持缩放
        settings.setBuiltInZoomControls(true);

        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许js自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //加载地址
        webView.loadUrl(url);

        //设置webView的客户端
        webView.setWebChromeClient(new WebChromeClient() {
            // Every alert is consumed: returning true together with result.cancel() means no
            // native dialog appears and the page's alert() call returns. A null message is only
            // dismissed. The fixed logout text is mapped to null so that handleMessage takes its
            // logout branch, and any other text becomes a long toast.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                if (message == null) {
                    result.cancel();
                } else {
                    if (TextUtils.equals(message, "注销成功")) {
                        handleMessage(null);
                    } else {
                        handleMessage(message);
                    }
                    result.cancel();
                }
                return true;
            }

            // Each loaded page's title replaces the title passed in the intent, using the same
            // color and flags as onCreate.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //把标题名替换成网页上的标题
                LogU.getInstance("Kyzh").d(title);
                titleView.setTitle(title, CPResourceUtil.getColorId("kyzh_font_33"), true, false);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            // Records the URL of every page that starts loading. h5pay compares its host with that
            // of ApiPaths.baseUrl, so payments are only reported while a server page is shown.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageUrl = url;
            }

            // Any certificate error stops the load through handler.cancel(), whatever the error
            // type.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                // 证书有误时不继续加载
                handler.cancel();
            }

            // Returning true means the WebView does not load the target itself, because this
            // method has already handled it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                //配置网址跳转
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    url = request.getUrl().toString();
                }
                try {
                    // http and https targets are reloaded in this WebView with the Referer header
                    // from ApiPaths.REFERER. Any other scheme, for example tel:, becomes an
                    // ACTION_VIEW intent. If no app handles it, startActivity throws and the catch
                    // returns false, handing the URL back to the WebView.
                    if (url.startsWith("http") || url.startsWith("https")) {
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        extraHeaders.put("Referer", ApiPaths.REFERER);
                        view.loadUrl(url, extraHeaders);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Back walks the WebView history first, and only when none is left is the view destroyed and
     * the activity finished.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack())
            webView.goBack();
        else {
            webView.destroy();
            BrowserActivity.this.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    public class PayJsInterface {
        @JavascriptInterface
        public void h5pay(String json) {

            try {
                // Drops the call unless the current page's host equals the host of
                // ApiPaths.baseUrl. If no page has started yet, pageUrl is null, Uri.parse throws,
                // and the empty catch swallows it.
                if (!TextUtils.equals(Uri.parse(pageUrl).getHost(), Uri.parse(ApiPaths.baseUrl).getHost())) {
                    return;
                }
                Gson gson = new Gson();
                // Malformed JSON throws here and the call is silently ignored.
                PayJuBean bean = gson.fromJson(json, PayJuBean.class);
                // Two config flags choose the report. With is_yl set, Yinlipay always runs with
                // the amount cast to int plus the order id. In either branch, is_juliang then
                // routes to ThredSdk.pay and skips KuaishouPay. Example: is_yl true and is_juliang
                // false calls Yinlipay then KuaishouPay, while both false calls only KuaishouPay.
                if (AppInfo.config.getIs_yl()) {
                    ThredSdk.Yinlipay((int) bean.getMoney(), bean.getOid());
                    if (AppInfo.config.getIs_juliang()) {
                        ThredSdk.pay(bean.getMoney());
                        return;
                    }
                } else {
                    if (AppInfo.config.getIs_juliang()) {
                        ThredSdk.pay(bean.getMoney());
                        return;
                    }
                }
                ThredSdk.KuaishouPay(bean.getMoney());
            } catch (Exception e) {

            }


        }
    }

    /**
     * 处理网页消息: 空消息表示注销, 否则提示消息
     */
    public final void handleMessage(String msg) {
        // Null or empty means logout. Session data is cleared, then the host's logoutListener is
        // notified, or, with no listener, the process exits at once. So the loop that finishes
        // every activity in KyzhSdk.activitys only runs in the listener case.
        if (TextUtils.isEmpty(msg)) {
            KyzhManager.getInstance().onCleanData();
            if (KyzhManager.getInstance().logoutListener != null) {
                KyzhManager.getInstance().logoutListener.success();
            } else {
                KyzhManager.getInstance().onCleanData();
                System.exit(0);
            }

            for (int i = 0; i < KyzhSdk.activitys.size(); i++) {
                KyzhSdk.activitys.get(i).finish();
            }
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showL(this, msg);
        }
    }

}
