/*
 * Makes a guide view in code instead of from a layout. It is a white TextView holding the text,
 * with an optional drawable above the text and a vertical shift set by setYOffset.
 */
package com.gallelia.xt.widget;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

// Guide bubble: a text tip, optionally with an arrow drawable.
public class GuideBubble extends GuideComponent {
    private final String text;
    private final int arrowRes;
    private int anchor, yOffset;

    public GuideBubble(String text) {
        this(text, 0);
    }

    public GuideBubble(String text, int arrowRes) {
        // The layout id is 0 because getView is overridden, so the inherited inflate path is never
        // taken.
        super(0);
        this.text = text;
        this.arrowRes = arrowRes;
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        TextView tv = new TextView(inflater.getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        // An arrowRes of 0 means no drawable; any other value is drawn above the text.
        if (arrowRes != 0) tv.setCompoundDrawablesWithIntrinsicBounds(0, arrowRes, 0, 0);
        // yOffset is read when the view is made, so setYOffset only affects views created after it
        // is called.
        tv.setTranslationY(yOffset);
        return tv;
    }
}
