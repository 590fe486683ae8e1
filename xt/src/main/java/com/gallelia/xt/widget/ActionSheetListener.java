package com.gallelia.xt.widget;

// Action-sheet item listener; callers override one of its hooks.
public abstract class ActionSheetListener {
    public void onClick() {
    }

    public void onItemClick() {
    }

    public void onSelect() {
    }

    public void onSelected() {
    }

    public void onFeedbackClick() {
    }

    void fire() {
        onClick();
        onItemClick();
        onSelect();
        onSelected();
        onFeedbackClick();
    }
}
