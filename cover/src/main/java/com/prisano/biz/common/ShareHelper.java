/*
 * Builds a web share from ShareParams and sends it to the chosen platform. getLink derives the
 * page URL, and share wraps it with the title as both title and description.
 * ShareUtils.applyPlatform then sets the target on the ShareAction before share is called.
 */
package com.prisano.biz.common;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a song's page to the chosen platform.
 */
public final class ShareHelper {
    /**
     * A plain settable holder whose package-private fields share reads directly.
     */
    public static class ShareParams {
        String platform;
        String id;
        String title;
        String imageUrl;
        String url;
        String query;
        String musicUrl;

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public void setMusicUrl(String musicUrl) {
            this.musicUrl = musicUrl;
        }

        /** The song's share page: musicID from the query, else from the id. */
        public String getLink() {
            // Keeps the share URL only up to its "musicID=" marker, so that URL must contain the
            // marker; otherwise indexOf gives -1 and substring throws. With id "42" and no query,
            // the result is the base followed by "musicID=42". A non-null query replaces the whole
            // tail verbatim.
            String base = ShareUtils.PERFORMANCE_SHARE_URL.substring(0, ShareUtils.PERFORMANCE_SHARE_URL.indexOf("musicID="));
            return base + (query != null ? query : "musicID=" + id);
        }
    }

    public static void share(Activity activity, ShareParams params) {
        UMWeb web = new UMWeb(params.getLink());
        web.setTitle(params.title);
        web.setDescription(params.title);
        ShareAction action = new ShareAction(activity);
        // A null platform is passed on as an empty string.
        ShareUtils.applyPlatform(params.platform == null ? "" : params.platform, action);
        action.withMedia(web).share();
    }
}
