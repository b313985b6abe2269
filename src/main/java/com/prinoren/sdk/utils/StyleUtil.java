/*
 * Supplies button colors from the server-provided AppInfo.configData, falling back to a fixed
 * orange background and white text when the config or a color string is missing. setTextStyle
 * applies both colors to a TextView.
 */
package com.prinoren.sdk.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.prinoren.sdk.AppInfo;

public class StyleUtil {
    public static int getBtnBgColor() {
        int color = 0;
        if (AppInfo.configData != null) {
            if (!TextUtils.isEmpty(AppInfo.configData.getButtonbgcolor())) {
                // Color.parseColor throws IllegalArgumentException for a non-empty string it
                // cannot parse, so a malformed config color fails here instead of falling back to
                // the default.
                color = Color.parseColor(AppInfo.configData.getButtonbgcolor());
            } else {
                color = Color.parseColor("#FA8C08");
            }
        } else {
            color = Color.parseColor("#FA8C08");
        }
        return color;
    }

    public static int getTextColor() {
        int color = 0;
        if (AppInfo.configData != null) {
            if (!TextUtils.isEmpty(AppInfo.configData.getButtonfontcolor())) {
                color = Color.parseColor(AppInfo.configData.getButtonfontcolor());
            } else {
                color = Color.parseColor("#ffffff");
            }
        } else {
            color = Color.parseColor("#ffffff");
        }
        return color;
    }

    public static void setTextStyle(TextView tv) {
        tv.setTextColor(getTextColor());
        // The background is applied as a tint, which colors the view's existing background
        // drawable.
        tv.setBackgroundTintList(ColorStateList.valueOf(getBtnBgColor()));
    }
}
