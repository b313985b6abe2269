/*
 * Turns the agreement line into text with two tappable links; each opens BrowserActivity with the
 * link's title and a URL from AppInfo.config.
 */
package com.prinoren.sdk.utils;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.prinoren.sdk.AppInfo;
import com.prinoren.sdk.pager.browser.BrowserActivity;

/**
 * 用户协议与隐私政策链接
 */

public class PactUtils {
    public static void setSpan(Activity activity, TextView textView) {
        String text = "我已阅读并同意《用户协议》和《隐私政策》";
        SpannableString span = new SpannableString(text);
        setLink(span, text, activity, "用户协议", AppInfo.config.getXieyi());
        setLink(span, text, activity, "隐私政策", AppInfo.config.getZhengce());
        textView.setText(span);
        // LinkMovementMethod is what lets taps on a ClickableSpan reach onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void setLink(SpannableString span, String text, final Activity activity, final String title, final String url) {
        // The span covers the title plus both brackets, hence the 2. For "用户协议", 《 is at index 7
        // and the span runs from 7 to 13; the second link runs from 14 to 20. The title must occur
        // in the text, because a missing one gives -1 and setSpan rejects it.
        int start = text.indexOf("《" + title);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BrowserActivity.startBrowser(activity, title, url);
            }
        }, start, start + title.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
