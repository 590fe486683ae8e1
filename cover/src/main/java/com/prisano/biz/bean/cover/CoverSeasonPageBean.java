/*
 * Gson fills the three fields from their annotated keys, and the accessors only read or replace
 * the stored references, with no copying or checks.
 */
package com.prisano.biz.bean.cover;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Season page payload: the season summary plus two lists under separate keys. Each is null until
 * set.
 */
public class CoverSeasonPageBean {
    @SerializedName("season_data")
    private CoverSeasonDetailBean seasonData;
    /**
     * The field name differs from its key pk_recording_list; renaming the field is harmless, but
     * changing the string stops parsing.
     */
    @SerializedName("pk_recording_list")
    private List<CoverPkBean> pkList;
    @SerializedName("pk_data")
    private List<CoverPkGroupBean> pkData;


    public List<CoverPkGroupBean> getPkData() {
        return pkData;
    }

    public List<CoverPkBean> getPkList() {
        return pkList;
    }

    public CoverSeasonDetailBean getSeasonData() {
        return seasonData;
    }

    public void setPkData(List<CoverPkGroupBean> pkData) {
        this.pkData = pkData;
    }

    public void setPkList(List<CoverPkBean> pkList) {
        this.pkList = pkList;
    }

    public void setSeasonData(CoverSeasonDetailBean seasonData) {
        this.seasonData = seasonData;
    }
}
