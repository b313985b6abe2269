/*
 * Result callback for AccountApi calls, invoked on the main thread with either the parsed data or
 * an error message.
 */
package com.prinoren.sdk.listener;

/**
 * 请求回调
 */

public interface RequestListener<T> {
    void onSuccess(T t);

    void error(String msg);
}
