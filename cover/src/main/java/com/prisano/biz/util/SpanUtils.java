/*
 * Keeps one SpannableStringBuilder and marks where the latest append began. Each style call covers
 * that mark to the current end, so several styles can stack on one piece without touching earlier
 * pieces.
 */
package com.prisano.biz.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.prisano.biz.app.BaseApplication;

/**
 * Builds styled text piece by piece: each setter styles the piece appended last.
 */
public class SpanUtils {
    public interface OnSpanClickListener {
        void onClick(String text);
    }

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Offset where the latest append began, updated before each append.
     */
    private int start;

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text == null ? "" : text);
        return this;
    }

    public SpanUtils appendLine() {
        return append("\n");
    }

    public SpanUtils appendLine(CharSequence text) {
        // The newline belongs to the piece, so a style set next covers it too.
        return append(text + "\n");
    }

    public SpanUtils appendImage(int resId) {
        // The space is the character the ImageSpan draws over, replacing it with the drawable.
        append(" ");
        return span(new ImageSpan(BaseApplication.getInstance().getApplicationContext(), resId));
    }

    private SpanUtils span(Object span) {
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended later.
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    /** Size in px. */
    public SpanUtils setFontSize(int size) {
        return span(new AbsoluteSizeSpan(size));
    }

    public SpanUtils setBold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    public SpanUtils setUnderline() {
        return span(new UnderlineSpan());
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        return span(clickSpan);
    }

    public SpanUtils setClickSpan(OnSpanClickListener listener) {
        // The piece's text is copied now, so the listener still gets exactly that piece after more
        // text is appended.
        final String text = builder.subSequence(start, builder.length()).toString();
        return span(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(text);
            }
        });
    }

    public SpannableStringBuilder create() {
        // The live builder itself is returned, so appends after create() change the text already
        // handed out.
        return builder;
    }
}
