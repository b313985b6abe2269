/*
 * Thin wrapper over android.util.Log with a fixed tag; getInstance builds a new object on every
 * call and caches nothing.
 */
package com.prinoren.sdk.utils.log;

import android.util.Log;

/**
 * 日志
 */

public class LogU {
    private final String tag;

    private LogU(String tag) {
        this.tag = tag;
    }

    public static LogU getInstance(String tag) {
        return new LogU(tag);
    }

    /**
     * Logs at error level.
     */
    public void e(String msg) {
        Log.e(tag, msg);
    }

    public void d(String msg) {
        Log.d(tag, msg);
    }
}
