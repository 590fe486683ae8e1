/*
 * Holds one season record decoded from JSON, with Gson binding each field through the snake_case
 * key in its SerializedName annotation. Start and end dates stay as raw strings and are never
 * parsed here. If the "is_now_season" key is missing, the int flag is left at 0.
 */
package com.prisano.biz.bean.cover;

import com.google.gson.annotations.SerializedName;

public class CoverSeasonBean {

    @SerializedName("end_date")
    private String endDate;
    @SerializedName("is_now_season")
    private int isNowSeason;
    @SerializedName("season_id")
    private String seasonId;
    @SerializedName("start_date")
    private String startDate;

    public String getEndDate() {
        return endDate;
    }

    public int getIsNowSeason() {
        return isNowSeason;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIsNowSeason(int isNowSeason) {
        this.isNowSeason = isNowSeason;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
