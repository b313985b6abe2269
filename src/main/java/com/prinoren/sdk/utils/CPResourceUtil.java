/*
 * Looks up resource IDs by name and type in the package of KyzhSdk.Kyzhcontext, so SDK code
 * reaches its layouts, views and colors by string name instead of R constants.
 */
package com.prinoren.sdk.utils;

import android.content.Context;

import com.prinoren.sdk.init.KyzhSdk;

/**
 * 按名称查找资源ID
 */

public class CPResourceUtil {
    public static int getLayoutId(String name) {
        return getIdByName(name, "layout");
    }

    public static int getId(String name) {
        return getIdByName(name, "id");
    }

    public static int getColorId(String name) {
        return getIdByName(name, "color");
    }

    private static int getIdByName(String name, String type) {
        Context context = KyzhSdk.Kyzhcontext;
        // getIdentifier returns 0 when no resource has that name, and callers pass that 0 on;
        // Kyzhcontext must be set before any lookup.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
