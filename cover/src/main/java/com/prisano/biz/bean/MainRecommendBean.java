/*
 * Holds a recommendation payload: a collect count plus two lists of MusiListBean entries,
 * musi_list and collect_list. The outer class is a plain holder and is not Parcelable; only the
 * nested MusiListBean is, so single entries can go into a Parcel or Bundle while the whole payload
 * cannot. Each entry carries its server fields together with four playback-display fields that are
 * parceled with it.
 */
package com.prisano.biz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MainRecommendBean {


    /**
     * Stored on its own, apart from collect_list; this class does not keep it equal to that list's
     * size.
     */
    private int collect_count;
    /**
     * Both lists stay null until set, so readers must handle null.
     */
    private List<MusiListBean> musi_list;
    private List<MusiListBean> collect_list;

    public List<MusiListBean> getMusi_list() {
        return musi_list;
    }

    public void setMusi_list(List<MusiListBean> musi_list) {
        this.musi_list = musi_list;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public List<MusiListBean> getCollect_list() {
        return collect_list;
    }

    public void setCollect_list(List<MusiListBean> collect_list) {
        this.collect_list = collect_list;
    }

    /**
     * Entry type for both lists. Apart from getters and setters, it only implements the Parcel
     * round trip below, where the read constructor and writeToParcel must list fields in exactly
     * the same order and types.
     */
    public static class MusiListBean implements Parcelable {

        private String musi_id;
        private String musi_name;
        private String musi_url;
        private String musi_channel_id;
        private String musi_cover;
        private String singer;
        private String lyrics_url;
        /**
         * Flags such as is_recommend and is_collect are ints, not booleans, and are passed through
         * unchanged.
         */
        private int is_recommend;
        private int listen_count;
        private int musi_collect_num;
        private int is_collect;
        private int bookmark_num;
        /**
         * A nested Parcelable, so StoryDetailBean must implement Parcelable for writeParcelable to
         * accept it.
         */
        private StoryDetailBean bookmark;
        private List<String> musi_channel_names;
        private int upload_type;
        private String nickname;

        /**
         * These four display fields are parceled too, so an entry handed to another component
         * keeps its lyric, play and progress state.
         */
        private String lrcContent;// 歌词播放内容
        private boolean isShowLrc;// 是否显示歌词
        private boolean isPlay;// 是否正在播放
        private int currentProgress;// 当前播放进度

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

        public String getMusi_channel_id() {
            return musi_channel_id;
        }

        public void setMusi_channel_id(String musi_channel_id) {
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

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public int getBookmark_num() {
            return bookmark_num;
        }

        public void setBookmark_num(int bookmark_num) {
            this.bookmark_num = bookmark_num;
        }

        public StoryDetailBean getBookmark() {
            return bookmark;
        }

        public void setBookmark(StoryDetailBean bookmark) {
            this.bookmark = bookmark;
        }

        public int getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(int is_recommend) {
            this.is_recommend = is_recommend;
        }

        public int getListen_count() {
            return listen_count;
        }

        public void setListen_count(int listen_count) {
            this.listen_count = listen_count;
        }

        public List<String> getMusi_channel_names() {
            return musi_channel_names;
        }

        public void setMusi_channel_names(List<String> musi_channel_names) {
            this.musi_channel_names = musi_channel_names;
        }

        public String getLrcContent() {
            return lrcContent;
        }

        public void setLrcContent(String lrcContent) {
            this.lrcContent = lrcContent;
        }

        public boolean isShowLrc() {
            return isShowLrc;
        }

        public void setShowLrc(boolean showLrc) {
            isShowLrc = showLrc;
        }

        public boolean isPlay() {
            return isPlay;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }

        public int getCurrentProgress() {
            return currentProgress;
        }

        public void setCurrentProgress(int currentProgress) {
            this.currentProgress = currentProgress;
        }


        public int getUpload_type() {
            return upload_type;
        }

        public void setUpload_type(int upload_type) {
            this.upload_type = upload_type;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Read order is the write order, which differs from declaration order: is_recommend and
         * listen_count come after bookmark. For example, moving dest.writeInt(is_recommend)
         * earlier without the matching readInt would shift every following int by one slot.
         */
        protected MusiListBean(Parcel in) {
            musi_id = in.readString();
            musi_name = in.readString();
            musi_url = in.readString();
            musi_channel_id = in.readString();
            musi_cover = in.readString();
            singer = in.readString();
            lyrics_url = in.readString();
            musi_collect_num = in.readInt();
            is_collect = in.readInt();
            bookmark_num = in.readInt();
            // Uses StoryDetailBean's class loader to rebuild the bookmark; a null bookmark written
            // by writeParcelable reads back as null.
            bookmark = in.readParcelable(StoryDetailBean.class.getClassLoader());
            is_recommend = in.readInt();
            listen_count = in.readInt();
            // Pairs with writeStringList; a null list is written as a marker and read back as
            // null, not as an empty list.
            musi_channel_names = in.createStringArrayList();
            upload_type = in.readInt();
            nickname = in.readString();
            lrcContent = in.readString();
            // Booleans travel as one byte: true is written as 1, and any nonzero byte reads back
            // as true.
            isShowLrc = in.readByte() != 0;
            isPlay = in.readByte() != 0;
            currentProgress = in.readInt();
        }

        /**
         * Used by Parcel readers to rebuild entries; newArray only sizes the array and leaves each
         * slot null.
         */
        public static final Creator<MusiListBean> CREATOR = new Creator<MusiListBean>() {
            @Override
            public MusiListBean createFromParcel(Parcel in) {
                return new MusiListBean(in);
            }

            @Override
            public MusiListBean[] newArray(int size) {
                return new MusiListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(musi_id);
            dest.writeString(musi_name);
            dest.writeString(musi_url);
            dest.writeString(musi_channel_id);
            dest.writeString(musi_cover);
            dest.writeString(singer);
            dest.writeString(lyrics_url);
            dest.writeInt(musi_collect_num);
            dest.writeInt(is_collect);
            dest.writeInt(bookmark_num);
            // flags are passed on so the bookmark is written with the same flags as this entry.
            dest.writeParcelable(bookmark, flags);
            dest.writeInt(is_recommend);
            dest.writeInt(listen_count);
            dest.writeStringList(musi_channel_names);
            dest.writeInt(upload_type);
            dest.writeString(nickname);
            dest.writeString(lrcContent);
            dest.writeByte((byte) (isShowLrc ? 1 : 0));
            dest.writeByte((byte) (isPlay ? 1 : 0));
            dest.writeInt(currentProgress);
        }


    }
}
