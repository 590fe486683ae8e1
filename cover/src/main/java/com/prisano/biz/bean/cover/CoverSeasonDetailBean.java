/*
 * Carries one season's statistics, decoded by Gson from snake_case JSON keys, and can be passed
 * between Android components as a Parcelable. writeToParcel flattens the fields in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order. Counts,
 * ranking and integral are ints, while the rates and vote counts are kept as strings exactly as
 * received.
 */
package com.prisano.biz.bean.cover;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CoverSeasonDetailBean implements Parcelable {

    @SerializedName("pk_count")
    private int pkCount;
    @SerializedName("win_count")
    private int winCount;
    @SerializedName("win_rate")
    private String winRate;
    @SerializedName("vote_count")
    private String voteCount;
    @SerializedName("integral_count")
    private int integralCount;
    @SerializedName("hit_rate")
    private String hitRate;
    /**
     * With no SerializedName annotation, Gson matches this field to the JSON key "ranking" by its
     * own name.
     */
    private int ranking;
    @SerializedName("hit_vote_count")
    private String hitVoteCount;
    @SerializedName("season_id")
    private String seasonId;
    @SerializedName("support_rate")
    private String supportRate;

    public String getHitRate() {
        return hitRate;
    }

    public String getHitVoteCount() {
        return hitVoteCount;
    }

    public int getIntegralCount() {
        return integralCount;
    }

    public int getPkCount() {
        return pkCount;
    }

    public int getRanking() {
        return ranking;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public String getSupportRate() {
        return supportRate;
    }

    public String getVoteCount() {
        return voteCount;
    }

    public int getWinCount() {
        return winCount;
    }

    public String getWinRate() {
        return winRate;
    }

    public void setHitRate(String hitRate) {
        this.hitRate = hitRate;
    }

    public void setHitVoteCount(String hitVoteCount) {
        this.hitVoteCount = hitVoteCount;
    }

    public void setIntegralCount(int integralCount) {
        this.integralCount = integralCount;
    }

    public void setPkCount(int pkCount) {
        this.pkCount = pkCount;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public void setSupportRate(String supportRate) {
        this.supportRate = supportRate;
    }

    public void setVoteCount(String voteCount) {
        this.voteCount = voteCount;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ints and strings in declaration order, and this sequence must stay in step with the
     * Parcel constructor. Inserting, removing or reordering a field in only one of the two shifts
     * every later read onto the wrong value. For example, swapping winRate and voteCount here
     * alone would load each into the other's field. Null strings are written as null and read back
     * as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pkCount);
        dest.writeInt(this.winCount);
        dest.writeString(this.winRate);
        dest.writeString(this.voteCount);
        dest.writeInt(this.integralCount);
        dest.writeString(this.hitRate);
        dest.writeInt(this.ranking);
        dest.writeString(this.hitVoteCount);
        dest.writeString(this.seasonId);
        dest.writeString(this.supportRate);
    }

    /**
     * Creates an empty bean for Gson, which uses a no-argument constructor when one exists, and
     * for code that fills fields through the setters.
     */
    public CoverSeasonDetailBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, since a Parcel has no field
     * names, only a position.
     */
    protected CoverSeasonDetailBean(Parcel in) {
        this.pkCount = in.readInt();
        this.winCount = in.readInt();
        this.winRate = in.readString();
        this.voteCount = in.readString();
        this.integralCount = in.readInt();
        this.hitRate = in.readString();
        this.ranking = in.readInt();
        this.hitVoteCount = in.readString();
        this.seasonId = in.readString();
        this.supportRate = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel, and to size typed arrays through
     * newArray.
     */
    public static final Parcelable.Creator<CoverSeasonDetailBean> CREATOR = new Parcelable.Creator<CoverSeasonDetailBean>() {
        @Override
        public CoverSeasonDetailBean createFromParcel(Parcel source) {
            return new CoverSeasonDetailBean(source);
        }

        @Override
        public CoverSeasonDetailBean[] newArray(int size) {
            return new CoverSeasonDetailBean[size];
        }
    };
}
