// Stand-in for com.ethanco.lib's PasswordInput (no registry serves it): a numeric password EditText limited to 6 digits that reports every text change.
package com.ethanco.lib;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class PasswordInput extends EditText {
    public interface TextLenChangeListener {
        void onTextLenChange(CharSequence s, int len);
    }

    private TextLenChangeListener listener;

    public PasswordInput(Context context) {
        this(context, null);
    }

    public PasswordInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        setSingleLine(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) listener.onTextLenChange(s, s.length());
            }
        });
    }

    public void setTextLenChangeListener(TextLenChangeListener l) {
        listener = l;
    }

    public void Clear() {
        setText("");
    }
}
