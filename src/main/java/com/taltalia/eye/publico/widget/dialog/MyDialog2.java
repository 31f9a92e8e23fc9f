/*
 * Builds a vertical dialog in code with a title, a message, an input field, a password show box
 * and a row of two buttons, each hidden until a setter gives it content. The input's filter,
 * password and trim settings are kept in fields so each setter can reapply them in any order, and
 * getEditText reads the typed value back. The nested Builder wires up the common confirm-or-cancel
 * question.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.taltalia.eye.R;
import com.taltalia.eye.publico.common.InputCheckHelper;

/**
 * A dialog with a title, a message, an optional input field and two buttons. The input field shows
 * once it is given a hint or a text.
 */
public class MyDialog2 extends Dialog {

    /** A button's action. */
    public interface OnClickListener {
        void onClick();
    }

    private final TextView tvTitle;
    private final TextView tvMessage;
    private final EditText etInput;
    private final CheckBox cbShowPwd;
    private final Button btPositive;
    private final Button btNegative;
    private boolean editTrim;
    private boolean editPwd;
    private String filterRegex;
    private int maxBytes;

    public MyDialog2(Context context) {
        super(context);
        // Converts 16 dp to pixels; for example, density 2.0 gives 32 px of padding on each side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(18);
        tvTitle.setVisibility(View.GONE);
        tvMessage = new TextView(context);
        tvMessage.setVisibility(View.GONE);
        etInput = new EditText(context);
        etInput.setVisibility(View.GONE);
        cbShowPwd = new CheckBox(context);
        cbShowPwd.setText("Show");
        cbShowPwd.setVisibility(View.GONE);
        // Ticking or clearing the box reapplies the input type, which only has an effect once
        // setEditPwd(true) has been called.
        cbShowPwd.setOnCheckedChangeListener((b, checked) -> applyInputType(checked));
        LinearLayout buttons = new LinearLayout(context);
        btNegative = new Button(context);
        btNegative.setVisibility(View.GONE);
        btPositive = new Button(context);
        btPositive.setVisibility(View.GONE);
        // Width 0 with weight 1 on each button splits the row evenly, with negative on the left
        // and positive on the right.
        buttons.addView(btNegative, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btPositive, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(tvTitle);
        root.addView(tvMessage);
        root.addView(etInput);
        root.addView(cbShowPwd);
        root.addView(buttons);
        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        // Routes through the CharSequence overload so the title also becomes visible.
        setTitle(getContext().getString(titleId));
    }

    public void setMessage(@StringRes int resId) {
        setMessage(getContext().getString(resId));
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
        tvMessage.setVisibility(View.VISIBLE);
    }

    public void setEditHintText(@StringRes int resId) {
        setEditHintText(getContext().getString(resId));
    }

    public void setEditHintText(String hint) {
        etInput.setHint(hint);
        etInput.setVisibility(View.VISIBLE);
    }

    public void setEtMessage(String text) {
        etInput.setText(text);
        // Puts the cursor after the last character so typing continues the given text.
        etInput.setSelection(etInput.getText().length());
        etInput.setVisibility(View.VISIBLE);
    }

    public void setEtInputMaxBytes(int maxBytes) {
        this.maxBytes = maxBytes;
        // InputCheckHelper gets both the regex and the byte limit on every change, so setting one
        // does not drop the other.
        applyFilter();
    }

    public void setEtInputFilterRegex(String regex) {
        this.filterRegex = regex;
        applyFilter();
    }

    private void applyFilter() {
        InputCheckHelper.setEditTextInputFilter(etInput, filterRegex, maxBytes);
    }

    /** The input is a password: masked, unless the "show" box (setShowOrHideEdit) is ticked. */
    public void setEditPwd(boolean pwd) {
        editPwd = pwd;
        // Applies at once with the current box state, so a box already ticked leaves the text
        // readable.
        applyInputType(cbShowPwd.isChecked());
    }

    public void setShowOrHideEdit(boolean show) {
        cbShowPwd.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setEditTrim(boolean trim) {
        editTrim = trim;
    }

    public void setEditNum(boolean num) {
        // Replaces the whole input type, so calling it after setEditPwd(true) drops the password
        // masking until the show box is toggled again.
        etInput.setInputType(num ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
    }

    private void applyInputType(boolean showPwd) {
        if (editPwd) {
            // Combines the text class with either the visible or the masked password variation;
            // when editPwd is false nothing changes.
            etInput.setInputType(InputType.TYPE_CLASS_TEXT | (showPwd ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        }
    }

    public String getEditText() {
        String text = etInput.getText().toString();
        // Trims leading and trailing whitespace only when setEditTrim(true) has been called.
        return editTrim ? text.trim() : text;
    }

    public void setPositiveClickListener(@StringRes int textId, OnClickListener listener) {
        setButton(btPositive, textId, listener);
    }

    public void setNegativeClickListener(@StringRes int textId, OnClickListener listener) {
        setButton(btNegative, textId, listener);
    }

    private void setButton(Button button, int textId, OnClickListener listener) {
        button.setText(textId);
        button.setVisibility(View.VISIBLE);
        // The button does not dismiss the dialog itself; the listener must do so when needed.
        button.setOnClickListener(v -> listener.onClick());
    }

    /** Dialogs that several pages show. */
    public static class Builder {

        /** A question with OK and Cancel; OK closes the dialog and runs onConfirm. */
        public static void ShowCommonDialog(Context context, @StringRes int messageId, OnClickListener onConfirm) {
            MyDialog2 dialog = new MyDialog2(context);
            dialog.setMessage(messageId);
            dialog.setPositiveClickListener(R.string.general_confirm, () -> {
                // Dismisses first, so onConfirm runs with the dialog already closed.
                dialog.dismiss();
                onConfirm.onClick();
            });
            // Cancel only dismisses.
            dialog.setNegativeClickListener(R.string.cancel, dialog::dismiss);
            dialog.show();
        }
    }
}
