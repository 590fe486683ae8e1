/*
 * One run of text, turned into a SpannableString on demand and coloured across its whole length
 * once a colour is set; a null text becomes empty.
 */
package com.gallelia.xt.textstyleplus;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

// Styled run of text (text + optional colour).
public class TextStyleItem implements ISpannable {
    private final String text;
    /**
     * Null until setTextColor is called, so the default is no colour span rather than colour 0.
     */
    private Integer textColor;

    public TextStyleItem(String text) {
        this.text = text == null ? "" : text;
    }

    public TextStyleItem setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    @Override
    public SpannableString makeSpannableString(Context context) {
        SpannableString s = new SpannableString(text);
        if (textColor != null) s.setSpan(new ForegroundColorSpan(textColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Logs.i("item %s", text);
        return s;
    }
}
