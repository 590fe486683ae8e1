package com.prisano.biz.bean.cover;

import com.google.gson.a.c_2;

import java.util.List;

/**
 * Season page payload: the season summary plus two lists under separate keys. Each is null until
 * set.
 */
public class CoverSeasonPageBean {
    @c_2("season_data")
    private CoverSeasonDetailBean seasonData;
    @c_2("pk_recording_list")
    private List<CoverPkBean> pkList;
    @c_2("pk_data")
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
