/*
 * Collects ISpannable items and plain strings in call order, then appends them all into one
 * SpannableStringBuilder that show sets on the TextView. Items are turned into spans only at that
 * point, using the view's context.
 */
package com.gallelia.xt.textstyleplus;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

// Builder that joins styled items and plain text into one TextView text.
public class StyleBuilder {
    /**
     * Holds ISpannable items or strings; show treats anything that is not an ISpannable as a
     * CharSequence.
     */
    private final List<Object> parts = new ArrayList<>();

    public StyleBuilder addStyleItem(ISpannable item) {
        parts.add(item);
        return this;
    }

    public StyleBuilder text(String text) {
        parts.add(text);
        return this;
    }

    public StyleBuilder newLine() {
        parts.add("\n");
        return this;
    }

    public void show(TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Object part : parts) {
            builder.append(part instanceof ISpannable ? ((ISpannable) part).makeSpannableString(textView.getContext()) : (CharSequence) part);
        }
        textView.setText(builder);
    }
}
