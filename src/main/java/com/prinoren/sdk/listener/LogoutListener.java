/*
 * Called by AccountApi when the server ends the session, so the game handles logout instead of the
 * process exiting.
 */
package com.prinoren.sdk.listener;

/**
 * 注销回调
 */

public interface LogoutListener {
    void success();
}
