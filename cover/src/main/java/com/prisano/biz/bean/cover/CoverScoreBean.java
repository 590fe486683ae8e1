/*
 * Gson maps a score response into the caller's own row and four lists of rows, all of the nested
 * row type. The row type implements the adapter library's MultiItemEntity, so one list can mix
 * header rows and score rows. Its getItemType turns the rankingType field into a view type: 0
 * becomes SCORE_TYPE_TITLE and any other value is returned as it is. Header rows are built in code
 * with the three-argument constructor, while parsed rows get their values from the annotated keys.
 */
package com.prisano.biz.bean.cover;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.prisano.biz.bean.PersonalBean;

import java.util.List;

/**
 * Holds the caller's own entry plus four ranking lists under separate keys, all with the same
 * element type. Each list is null until set, so check before iterating.
 */
public class CoverScoreBean {
    /**
     * These values are meant to match a row's rankingType, so a row with rankingType 1 reports
     * SCORE_TYPE_GAME as its item type.
     */
    public static final int SCORE_TYPE_GAME = 1;
    public static final int SCORE_TYPE_MUSIC = 2;
    public static final int SCORE_TYPE_STAR = 3;
    /**
     * Item type for header rows. It lies far outside the 1 to 3 range of the other SCORE_TYPE
     * values, so the two kinds never collide in getItemType.
     */
    public static final int SCORE_TYPE_TITLE = 10010;
    public static final int SCORE_TOP_NUM = 3;

    /**
     * A single row object rather than a list; Gson leaves it null when the my_data key is missing
     * from the response.
     */
    @SerializedName("my_data")
    private CoverScoreDataBean myData;
    /**
     * The field and key names differ (rankingData against ranking_data); only the annotation
     * string matters for parsing.
     */
    @SerializedName("ranking_data")
    private List<CoverScoreDataBean> rankingData;
    @SerializedName("star_ranking")
    private List<CoverScoreDataBean> starRankingList;
    @SerializedName("scout_ranking")
    private List<CoverScoreDataBean> scoutRankingList;
    @SerializedName("cover_music_ranking")
    private List<CoverScoreDataBean> coverMusicRankingList;

    public List<CoverScoreDataBean> getCoverMusicRankingList() {
        return coverMusicRankingList;
    }

    public CoverScoreDataBean getMyData() {
        return myData;
    }

    public List<CoverScoreDataBean> getRankingData() {
        return rankingData;
    }

    public List<CoverScoreDataBean> getScoutRankingList() {
        return scoutRankingList;
    }

    public List<CoverScoreDataBean> getStarRankingList() {
        return starRankingList;
    }

    public void setCoverMusicRankingList(List<CoverScoreDataBean> coverMusicRankingList) {
        this.coverMusicRankingList = coverMusicRankingList;
    }

    public void setMyData(CoverScoreDataBean myData) {
        this.myData = myData;
    }

    public void setRankingData(List<CoverScoreDataBean> rankingData) {
        this.rankingData = rankingData;
    }

    public void setScoutRankingList(List<CoverScoreDataBean> scoutRankingList) {
        this.scoutRankingList = scoutRankingList;
    }

    public void setStarRankingList(List<CoverScoreDataBean> starRankingList) {
        this.starRankingList = starRankingList;
    }

    /**
     * One ranking row. Built with the three-argument constructor it also serves as a header row;
     * its view type comes from getItemType.
     */
    public static class CoverScoreDataBean implements MultiItemEntity {
        /**
         * ranking, number, integral and content have no SerializedName, so Gson reads them under
         * JSON keys spelled exactly like the fields.
         */
        private int ranking;
        private int number;
        @SerializedName("user_id")
        private String userId;
        private int integral;
        @SerializedName("hit_vote_count")
        private int hitVoteCount;
        @SerializedName("cover_recording_id")
        private String coverRecordId;
        @SerializedName("user_info")
        private PersonalBean userInfo;
        /**
         * An int flag rather than a boolean, so callers compare its numeric value.
         */
        @SerializedName("is_can_pk")
        private int isCanPk;
        @SerializedName("vote_count")
        private int voteCount;
        @SerializedName("vote_rate")
        private int voteRate;
        @SerializedName("cover_count")
        private int coverCount;
        @SerializedName("music_data")
        private CoverMusicBean musicData;
        @SerializedName("cover_music_id")
        private String coverMusicId;
        @SerializedName("like_count")
        private int likeCount;
        @SerializedName("win_cover_count")
        private int winCoverCount;
        @SerializedName("integral_count")
        private int integralCount;
        /**
         * Unlike the header rows built in code, parsed rows take this value from the ranking_type
         * key; a missing key leaves 0, which getItemType turns into a header row.
         */
        @SerializedName("ranking_type")
        private int rankingType;
        private String content;

        /**
         * Declaring the three-argument constructor removes the implicit default constructor, so
         * this one is written out; Gson uses a no-arg constructor when one exists.
         */
        public CoverScoreDataBean() {
        }

        public String getContent() {
            return content;
        }

        public int getCoverCount() {
            return coverCount;
        }

        public String getCoverMusicId() {
            return coverMusicId;
        }

        public String getCoverRecordId() {
            return coverRecordId;
        }

        public int getHitVoteCount() {
            return hitVoteCount;
        }

        public int getIntegral() {
            return integral;
        }

        public int getIntegralCount() {
            return integralCount;
        }

        public int getIsCanPk() {
            return isCanPk;
        }

        /**
         * A rankingType of 0, which is also the int default when it is never set, maps to
         * SCORE_TYPE_TITLE; any other value passes through unchanged. Example: 0 gives 10010, 2
         * gives 2 (SCORE_TYPE_MUSIC).
         */
        @Override
        public int getItemType() {
            // The getter is called rather than the field read directly, so a subclass that
            // overrides getRankingType changes both the test and the value returned.
            return getRankingType() == 0 ? SCORE_TYPE_TITLE : getRankingType();
        }

        public int getLikeCount() {
            return likeCount;
        }

        public CoverMusicBean getMusicData() {
            return musicData;
        }

        public int getNumber() {
            return number;
        }

        public int getRanking() {
            return ranking;
        }

        /**
         * Returns the raw stored value, including 0; use getItemType when the adapter's view type
         * is wanted.
         */
        public int getRankingType() {
            return rankingType;
        }

        public String getUserId() {
            return userId;
        }

        public PersonalBean getUserInfo() {
            return userInfo;
        }

        public int getVoteCount() {
            return voteCount;
        }

        public int getVoteRate() {
            return voteRate;
        }

        public int getWinCoverCount() {
            return winCoverCount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCoverCount(int coverCount) {
            this.coverCount = coverCount;
        }

        public void setCoverMusicId(String coverMusicId) {
            this.coverMusicId = coverMusicId;
        }

        public void setCoverRecordId(String coverRecordId) {
            this.coverRecordId = coverRecordId;
        }

        public void setHitVoteCount(int hitVoteCount) {
            this.hitVoteCount = hitVoteCount;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public void setIntegralCount(int integralCount) {
            this.integralCount = integralCount;
        }

        public void setIsCanPk(int isCanPk) {
            this.isCanPk = isCanPk;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setMusicData(CoverMusicBean musicData) {
            this.musicData = musicData;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        /**
         * Changes the row's view type as well, since getItemType reads this value; setting 0 turns
         * the row into a header.
         */
        public void setRankingType(int rankingType) {
            this.rankingType = rankingType;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserInfo(PersonalBean userInfo) {
            this.userInfo = userInfo;
        }

        public void setVoteCount(int voteCount) {
            this.voteCount = voteCount;
        }

        public void setVoteRate(int voteRate) {
            this.voteRate = voteRate;
        }

        public void setWinCoverCount(int winCoverCount) {
            this.winCoverCount = winCoverCount;
        }

        /**
         * Builds a row without user data. Pass rankingType 0 for a title row, or a SCORE_TYPE
         * value to render as that type; every other field keeps its default of 0 or null.
         */
        public CoverScoreDataBean(int ranking, int rankingType, String content) {
            // userInfo and musicData stay null for rows built here, so code that binds header rows
            // must not dereference them.
            this.ranking = ranking;
            this.rankingType = rankingType;
            this.content = content;
        }
    }
}
