/*
 * Stand-in for the PIN entry widget (com.goodiebag.pinview), which Maven Central does not serve.
 * Written from the app's OTP screens: a row holding one digit field limited to the PIN length
 * (android:maxLength in the layout, 4 when absent). getValue returns the digits typed, and the
 * PinViewEventListener is told once all the digits are in.
 */
package com.goodiebag.pinview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

public class Pinview extends LinearLayout {
    public interface PinViewEventListener {
        void onDataEntered(Pinview pinview, boolean fromUser);
    }

    private final EditText input;
    private final int pinLength;
    private PinViewEventListener listener;

    public Pinview(Context context) {
        this(context, null);
    }

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLength});
        pinLength = a.getInt(0, 4);
        a.recycle();
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
        input.setEms(pinLength);
        input.setGravity(Gravity.CENTER);
        input.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                if (s.length() == pinLength && listener != null) listener.onDataEntered(Pinview.this, true);
            }
        });
        addView(input);
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        this.listener = listener;
    }

    public String getValue() {
        return input.getText().toString();
    }

    public int getPinLength() {
        return pinLength;
    }
}
