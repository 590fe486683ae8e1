package com.gallelia.xt.music;

// Entry of a MusicActionDialog (icon and title; callers tell entries apart by icon).
public class DialogItem {
    private final int iconRes;
    private final String title;

    public DialogItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
