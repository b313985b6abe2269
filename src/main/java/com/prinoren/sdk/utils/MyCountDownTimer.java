/*
 * Countdown on a code-sending button. On each tick the view is disabled and shows the remaining
 * whole seconds; when time runs out it gets its original text back and is enabled again.
 */
package com.prinoren.sdk.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时
 */

public class MyCountDownTimer extends CountDownTimer {
    private final TextView view;
    private final CharSequence text;

    public MyCountDownTimer(Activity activity, TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        // The text captured here at construction is what onFinish restores.
        this.text = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        // Integer division truncates, so 59999 ms left shows "59s".
        view.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.setText(text);
    }
}
