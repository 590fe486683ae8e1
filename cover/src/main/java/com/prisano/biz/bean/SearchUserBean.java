/*
 * Pairs two lists of PersonalBean profiles, recommend_data and search_data, which pass by
 * reference through plain getters and setters; either list stays null until it is set.
 */
package com.prisano.biz.bean;

import java.util.List;

public class SearchUserBean {

    private List<PersonalBean> recommend_data;
    private List<PersonalBean> search_data;

    public List<PersonalBean> getRecommend_data() {
        return recommend_data;
    }

    public List<PersonalBean> getSearch_data() {
        return search_data;
    }

    public void setRecommend_data(List<PersonalBean> recommend_data) {
        this.recommend_data = recommend_data;
    }

    public void setSearch_data(List<PersonalBean> search_data) {
        this.search_data = search_data;
    }


}
