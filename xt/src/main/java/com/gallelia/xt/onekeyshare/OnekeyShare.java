/*
 * Collects share content through setters and, on show, opens a dialog listing three ShareSDK
 * platform names. Picking one looks that platform up, builds ShareParams with the set text, lets
 * the optional callback adjust them, and starts the share. The dialog title comes from setTitle.
 */
package com.gallelia.xt.onekeyshare;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

// One-key-share panel over ShareSDK: lists the platforms and shares the set text through the chosen one.
public class OnekeyShare {
    /**
     * Each entry is both the label shown in the list and the name passed to ShareSDK.getPlatform;
     * the picked list index maps straight back to it.
     */
    private static final String[] PLATFORMS = {"Wechat", "QQ", "SinaWeibo"};
    private String title, titleUrl, text, imageUrl, url, musicUrl, videoUrl, comment, site;
    private ShareContentCustomizeCallback callback;

    public void setTheme(OnekeyShareTheme theme) {
    }

    public void setDialogMode() {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        new AlertDialog.Builder(context).setTitle(title).setItems(PLATFORMS, (dialog, which) -> {
            Platform platform = ShareSDK.getPlatform(context, PLATFORMS[which]);
            // When the lookup gives null, the pick does nothing and no share starts.
            if (platform == null) return;
            Platform.ShareParams params = new Platform.ShareParams();
            params.setText(text);
            // The callback runs after the text is set, so it can replace or add fields for the
            // chosen platform before sharing.
            if (callback != null) callback.onShare(platform, params);
            platform.share(params);
        }).show();
    }
}
