/*
 * Stand-in for com.wuhenzhizao:titlebar's CommonTitleBar, which no registry serves: a plain bar
 * with a back button on the left, a title in the middle and an image button on the right.
 */
package com.wuhenzhizao.titlebar.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontal bar, at least 48dp high, with a Back button that calls onBackPressed when hosted in
 * an Activity, a centred white title taking the spare width, and a hidden image button.
 */
public class CommonTitleBar extends LinearLayout {

    private final Button leftButton;
    private final TextView centerTextView;
    private final ImageButton rightImageButton;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#1E6FD9"));
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(height);
        leftButton = new Button(context);
        leftButton.setText("Back");
        leftButton.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        centerTextView = new TextView(context);
        centerTextView.setTextColor(Color.WHITE);
        centerTextView.setTextSize(18);
        centerTextView.setGravity(Gravity.CENTER);
        rightImageButton = new ImageButton(context);
        rightImageButton.setVisibility(View.GONE);
        addView(leftButton, new LayoutParams(LayoutParams.WRAP_CONTENT, height));
        addView(centerTextView, new LayoutParams(0, height, 1));
        addView(rightImageButton, new LayoutParams(height, height));
    }

    public Button getLeftButton() {
        return leftButton;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }
}
