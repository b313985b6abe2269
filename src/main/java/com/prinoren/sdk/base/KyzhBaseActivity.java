/*
 * Keeps KyzhSdk.activitys in step with the SDK pages that are alive. Each page adds itself once
 * created and removes itself when destroyed.
 */
package com.prinoren.sdk.base;

import android.app.Activity;
import android.os.Bundle;

import com.prinoren.sdk.init.KyzhSdk;

/**
 * SDK页面基类: 记录打开的页面
 */

public class KyzhBaseActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KyzhSdk.activitys.add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KyzhSdk.activitys.remove(this);
    }
}
