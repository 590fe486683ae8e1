package com.prisano.biz.bean.cover;

import com.google.gson.a.c_2;

/**
 * One season entry. Dates stay as strings and are not parsed here; isNowSeason is an int flag, not
 * a boolean, so compare its value explicitly.
 */
public class CoverSeasonBean {

    @c_2("end_date")
    private String endDate;
    @c_2("is_now_season")
    private int isNowSeason;
    @c_2("season_id")
    private String seasonId;
    @c_2("start_date")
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
