package com.taltalia.eye.publico.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.taltalia.eye.R;

/**
 * A settings row: its name, and on the right its value (nameEnd) or, with app:ovSwitch, a switch
 * that shows a state (the row takes the clicks). The name comes with app:ovName.
 */
public class MyOptionView extends LinearLayout {

    private final TextView tvName;
    private final TextView tvNameEnd;
    private final CheckBox cbSwitch;

    public MyOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(3 * pad);
        setPadding(pad, 0, pad, 0);
        tvName = new TextView(context);
        tvNameEnd = new TextView(context);
        cbSwitch = new CheckBox(context);
        cbSwitch.setClickable(false);
        cbSwitch.setFocusable(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyOptionView);
        tvName.setText(a.getString(R.styleable.MyOptionView_ovName));
        boolean isSwitch = a.getBoolean(R.styleable.MyOptionView_ovSwitch, false);
        a.recycle();
        tvNameEnd.setVisibility(isSwitch ? GONE : VISIBLE);
        cbSwitch.setVisibility(isSwitch ? VISIBLE : GONE);
        addView(tvName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(tvNameEnd);
        addView(cbSwitch);
        setNameColor(R.color.black);
    }

    public String getName() {
        return tvName.getText().toString();
    }

    public String getNameEnd() {
        return tvNameEnd.getText().toString();
    }

    public void setNameEnd(String nameEnd) {
        tvNameEnd.setText(nameEnd);
    }

    public void setNameColor(@ColorRes int colorRes) {
        tvName.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public boolean getSwitchStatus() {
        return cbSwitch.isChecked();
    }

    /** Shows the state, as one that can change. */
    public void setSwitchStatus(boolean status) {
        cbSwitch.setChecked(status);
        cbSwitch.setEnabled(true);
    }

    /** Shows the switch greyed: its state cannot change here. */
    public void setNoClickStatus() {
        cbSwitch.setEnabled(false);
    }
}
