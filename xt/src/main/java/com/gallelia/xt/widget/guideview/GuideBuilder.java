/*
 * Collects what a Guide reads, namely the dim alpha, the dismiss flags, the listener and the
 * components, through chained setters that each return this builder. createGuide and build both
 * hand the builder itself to a new Guide. The fields are package-private so Guide reads them
 * directly. Guide copies only the cancel flag and reads the rest in show, so components added
 * after createGuide but before show still appear.
 */
package com.gallelia.xt.widget.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

// Builder of a guide overlay that highlights a target view.
public class GuideBuilder {
    /**
     * Every callback has an empty body, so a subclass overrides only the ones it needs; Guide.show
     * calls onShown and then onShow, and dismiss calls onDismiss.
     */
    public abstract static class GuideListener {
        public void onShown() {
        }

        public void onShow() {
        }

        public void onDismiss() {
        }
    }

    View targetView;
    /**
     * Used as the alpha channel of Color.argb, so the range is 0 to 255.
     */
    int alpha = 150;
    boolean cancelable = true;
    boolean autoDismiss;
    GuideListener listener;
    final List<GuideComponent> components = new ArrayList<>();

    public GuideBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setFullingViewId(int id) {
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        return this;
    }

    public GuideBuilder setShape(int shape) {
        return this;
    }

    public GuideBuilder setOverlayTarget(boolean overlay) {
        return this;
    }

    public GuideBuilder setOverlayEnabled(boolean enabled) {
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean touchable) {
        return this;
    }

    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public GuideBuilder setDismissOnTouch(boolean dismissOnTouch) {
        // Writes the same field as setOutsideCancelable, so whichever is called last wins.
        cancelable = dismissOnTouch;
        return this;
    }

    public GuideBuilder setOutsideCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public GuideBuilder setGuideListener(GuideListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(GuideComponent component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }

    /**
     * Same result as createGuide.
     */
    public Guide build() {
        return createGuide();
    }
}
