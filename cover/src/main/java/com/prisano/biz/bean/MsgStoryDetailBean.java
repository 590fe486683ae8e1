/*
 * Holds the data for one story detail message: a music track record and a story detail record,
 * each stored and returned as-is through plain getters and setters. No method checks or transforms
 * a value, so every field stays null, or 0 for the int fields, until a caller sets it.
 */
package com.prisano.biz.bean;

public class MsgStoryDetailBean {

    private MusicDataBean musi_data;
    /**
     * Typed as StoryDetailBean despite its bookmark_data name, so the story detail is read through
     * getBookmark_data.
     */
    private StoryDetailBean bookmark_data;

    public MusicDataBean getMusi_data() {
        return musi_data;
    }

    public void setMusi_data(MusicDataBean musi_data) {
        this.musi_data = musi_data;
    }

    public StoryDetailBean getBookmark_data() {
        return bookmark_data;
    }

    public void setBookmark_data(StoryDetailBean bookmark_data) {
        this.bookmark_data = bookmark_data;
    }

    /**
     * Static nested class, so an instance needs no enclosing MsgStoryDetailBean and can be created
     * and filled on its own.
     */
    public static class MusicDataBean {

        private String musi_id;
        private String musi_name;
        private String musi_url;
        /**
         * Stays 0 when never set, the same as for musi_collect_num below.
         */
        private int musi_channel_id;
        private String musi_cover;
        private String singer;
        private String lyrics_url;
        private int musi_collect_num;

        public String getMusi_id() {
            return musi_id;
        }

        public void setMusi_id(String musi_id) {
            this.musi_id = musi_id;
        }

        public String getMusi_name() {
            return musi_name;
        }

        public void setMusi_name(String musi_name) {
            this.musi_name = musi_name;
        }

        public String getMusi_url() {
            return musi_url;
        }

        public void setMusi_url(String musi_url) {
            this.musi_url = musi_url;
        }

        public int getMusi_channel_id() {
            return musi_channel_id;
        }

        public void setMusi_channel_id(int musi_channel_id) {
            this.musi_channel_id = musi_channel_id;
        }

        public String getMusi_cover() {
            return musi_cover;
        }

        public void setMusi_cover(String musi_cover) {
            this.musi_cover = musi_cover;
        }

        public String getSinger() {
            return singer;
        }

        public void setSinger(String singer) {
            this.singer = singer;
        }

        public String getLyrics_url() {
            return lyrics_url;
        }

        public void setLyrics_url(String lyrics_url) {
            this.lyrics_url = lyrics_url;
        }

        public int getMusi_collect_num() {
            return musi_collect_num;
        }

        public void setMusi_collect_num(int musi_collect_num) {
            this.musi_collect_num = musi_collect_num;
        }
    }
}
