/*
 * Sets a phone input type after super has read the XML attributes, so it replaces any inputType
 * given in the layout.
 */
package com.prisano.biz.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText for a phone number.
 */
public class PhoneEditText extends AppCompatEditText {
    public PhoneEditText(Context context) {
        this(context, null);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
    }
}
