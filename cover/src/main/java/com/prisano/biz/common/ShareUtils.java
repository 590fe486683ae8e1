/*
 * Shares a titled, described web link through the Umeng ShareAction on one of four platforms named
 * by string constants. shareWithoutImage shares at once; shareWithImage first loads the image with
 * Glide and lets ShareImageTarget share when the load ends, with or without a thumbnail. Both map
 * the ShareInfo platform string through applyPlatform.
 */
package com.prisano.biz.common;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public final class ShareUtils {

    public static final String PLATFORM_QQ = "QQ";
    public static final String PLATFORM_SINA = "SINA";
    public static final String PLATFORM_WEIXIN_CIRCLE = "WEIXIN_CIRCLE";
    public static final String PLATFORM_WEIXIN = "WEIXIN";

    /**
     * Base share URLs ending in musicID=, so callers append the id to form the link.
     */
    public static final String PERFORMANCE_SHARE_URL = "http://m.sharepage.example/apppage/performanceSharing/musicID=";
    public static final String PK_SHARE_URL = "http://m.sharepage.example/apppage/pkSharing/musicID=";
    public static final String PK_SHARE_LIST_URL = "http://m.sharepage.example/apppage/pkSharingList/musicID=";

    /**
     * Shares immediately, with no thumbnail and no image load.
     */
    public static void shareWithoutImage(Activity activity, ShareInfo shareInfo) {
        UMWeb web = new UMWeb(shareInfo.getLink());
        web.setTitle(shareInfo.getTitle());//标题
        web.setDescription(shareInfo.getDescription());//描述

        ShareAction action = new ShareAction(activity);
        applyPlatform(shareInfo.platform, action);
        action.withMedia(web)
                .share();
    }

    /**
     * Returns before sharing happens: the share runs in ShareImageTarget once Glide delivers the
     * image at 100 by 100 or fails.
     */
    public static void shareWithImage(Activity activity, ShareInfo shareInfo) {
        UMWeb web = new UMWeb(shareInfo.getLink());
        web.setTitle(shareInfo.getTitle());//标题
        web.setDescription(shareInfo.getDescription());//描述
        Glide.with(activity)
                .load(shareInfo.getImageUrl())
                .into(new ShareImageTarget(100, 100, activity, web, shareInfo));
    }

    /**
     * Unknown platform strings fall back to PLATFORM_WEIXIN; a null platform makes the String
     * switch throw NullPointerException, so ShareInfo must have one set.
     */
    static void applyPlatform(String platform, ShareAction action) {
        switch (platform) {
            case PLATFORM_QQ:
                action.setPlatform(SHARE_MEDIA.QQ);
                break;
            case PLATFORM_SINA:
                action.setPlatform(SHARE_MEDIA.SINA);
                break;
            case PLATFORM_WEIXIN:
                action.setPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case PLATFORM_WEIXIN_CIRCLE:
                action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            default:
                action.setPlatform(SHARE_MEDIA.WEIXIN);
                break;
        }
    }

    /**
     * Mutable holder filled by the caller through setters; platform is package-private so
     * ShareUtils and ShareImageTarget read it directly.
     */
    public static class ShareInfo {

        private String title;
        private String link;
        private String description;
        private String imageUrl;

        private String tag;
        private String thumbnail;

        String platform;

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public String getTag() {
            return tag;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getLink() {
            return link;
        }

        public String getPlatform() {
            return platform;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }
    }

}
