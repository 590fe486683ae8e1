/*
 * Builds styled text by appending runs. Each run spans only its own characters, with a pixel size
 * from a dimension resource and a colour from a colour resource. create starts an empty builder,
 * append calls can be chained, and build hands back the accumulated text.
 */
package com.gallelia.xt.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

// Builder of text runs, each with a text size (dimen res) and colour (color res).
public class SpannableBuilderUtils {
    private final Context context;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    private SpannableBuilderUtils(Context context) {
        this.context = context;
    }

    public static SpannableBuilderUtils create(Context context) {
        return new SpannableBuilderUtils(context);
    }

    public SpannableBuilderUtils append(CharSequence text, int sizeRes, int colorRes) {
        // The run covers start to end, measured before and after the append: appending abc to 5
        // existing characters spans 5 to 8.
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        // getDimensionPixelSize converts the dimension to whole pixels. EXCLUSIVE_EXCLUSIVE stops
        // text appended later at the run's edge from taking on this style.
        builder.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(sizeRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder build() {
        // Returns the builder itself, so appends made after build also change the returned text.
        return builder;
    }
}
