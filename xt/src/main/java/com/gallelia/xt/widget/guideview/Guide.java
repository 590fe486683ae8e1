/*
 * Builds a full-screen FrameLayout dimmed in black at the builder's alpha, stacks each component's
 * view vertically in a centred box, and adds it over the activity's content view. show creates the
 * overlay and calls the listener. dismiss detaches the overlay and calls the listener again. The
 * overlay field is the only state the two calls share, so dismiss acts only after show. Apart from
 * the cancel flag, every setting is read from the builder when show runs.
 */
package com.gallelia.xt.widget.guideview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

// Guide overlay: a dimmed layer over the activity with its components; a tap dismisses it.
public class Guide {
    private final GuideBuilder builder;
    private boolean cancelable;
    private FrameLayout overlay;

    Guide(GuideBuilder builder) {
        this.builder = builder;
        // Copied at construction, so a later change to the builder's flag doesn't reach this
        // guide; the two setters below overwrite this copy.
        this.cancelable = builder.cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setEverywhereCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setShouldCheckLocInWindow(boolean check) {
    }

    public void show(Activity activity) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        overlay = new FrameLayout(activity);
        // The builder's alpha runs from 0 to 255 and defaults to 150.
        overlay.setBackgroundColor(Color.argb(builder.alpha, 0, 0, 0));
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (GuideComponent component : builder.components) box.addView(component.getView(inflater));
        overlay.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        overlay.setOnClickListener(v -> {
            // A tap on the overlay closes it when either this guide's cancel flag or the builder's
            // autoDismiss flag is set.
            if (cancelable || builder.autoDismiss) dismiss();
        });
        root.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
            builder.listener.onShow();
        }
    }

    public void dismiss() {
        // A second call, or a call made before show, finds no attached overlay and skips
        // onDismiss.
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            if (builder.listener != null) builder.listener.onDismiss();
        }
        overlay = null;
    }
}
