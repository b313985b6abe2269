/*
 * Title bar built in code: a back label that calls the hosting Activity's onBackPressed, followed
 * by a title; NavUtils sets both through setTitle.
 */
package com.prinoren.sdk.weight;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏: 返回与标题
 */

public class TitleView extends LinearLayout {
    public final TextView backView;
    public final TextView titleView;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        backView = new TextView(context);
        backView.setText("< 返回");
        // Padding is given in pixels, not dp.
        backView.setPadding(24, 24, 24, 24);
        // The view's context must be an Activity, or the cast in this click throws
        // ClassCastException.
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        titleView = new TextView(context);
        titleView.setTextSize(18);
        addView(backView);
        addView(titleView);
    }

    /**
     * 标题, 标题颜色, 是否显示返回; 右侧按钮暂不使用
     */
    public void setTitle(String title, int colorId, boolean showBack, boolean showRight) {
        titleView.setText(title);
        // colorId must name a real color resource, because 0 from a failed name lookup throws
        // Resources.NotFoundException.
        titleView.setTextColor(getResources().getColor(colorId, null));
        backView.setVisibility(showBack ? VISIBLE : GONE);
    }
}
