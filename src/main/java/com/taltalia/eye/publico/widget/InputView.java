/*
 * Wraps one EditText that fills its width; the constructor reads hint and inputType from the
 * layout, with plain text as the default type, and the other methods read or set its text.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * An input field: an EditText that takes android:hint and android:inputType from the layout.
 */
public class InputView extends LinearLayout {

    private final EditText etInput;

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        etInput = new EditText(context);
        // Indexes 0 and 1 of the TypedArray follow the order of this attribute array.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint, android.R.attr.inputType});
        etInput.setHint(a.getText(0));
        etInput.setInputType(a.getInt(1, InputType.TYPE_CLASS_TEXT));
        // The TypedArray is recycled after its last read.
        a.recycle();
        addView(etInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEtInput() {
        return etInput;
    }

    public String getInputText() {
        return etInput.getText().toString();
    }

    public void setEditText(String text) {
        etInput.setText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passed on to the EditText, which otherwise stays editable when the wrapper is disabled.
        super.setEnabled(enabled);
        etInput.setEnabled(enabled);
    }
}
