/*
 * Shows a clamped count as text and hides itself at zero; setHighLightMode shows it as a dot
 * without changing the stored count.
 */
package com.prisano.biz.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Small count badge: hidden at 0, "99+" above 99.
 */
public class MaterialBadgeTextView extends AppCompatTextView {
    private int badgeCount;

    public MaterialBadgeTextView(Context context) {
        this(context, null);
    }

    public MaterialBadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBadgeCount(int count) {
        // A negative count becomes 0 and hides the badge; 150 shows as "99+" and 7 shows as "7".
        badgeCount = Math.max(count, 0);
        setText(badgeCount > 99 ? "99+" : String.valueOf(badgeCount));
        setVisibility(badgeCount > 0 ? VISIBLE : GONE);
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    /** Shows the badge as a plain dot. */
    public void setHighLightMode() {
        // badgeCount is left as it was, so getBadgeCount still reports the last count while the
        // dot is shown.
        setText("");
        setVisibility(VISIBLE);
    }

    /**
     * Goes through setBadgeCount, so the text becomes "0" and the view is hidden.
     */
    public void clearBadge() {
        setBadgeCount(0);
    }
}
