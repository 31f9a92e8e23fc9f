package com.taltalia.eye.account.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches a password field that shows the remembered password as a mask: any edit of the mask
 * clears the field, so the user types a new password instead of editing the mask.
 */
public class PwdEditChangedListener implements TextWatcher {

    public static final String MASK = "\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf";

    private final EditText editText;

    public PwdEditChangedListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.indexOf('\u25cf') >= 0 && !MASK.equals(text)) {
            editText.setText("");
        }
    }
}
