/*
 * Pairs a province name with its cities; the list starts empty and getCityList returns it live, so
 * callers fill it directly.
 */
package com.gallelia.xt.entity.provice;

import java.util.ArrayList;
import java.util.List;

// Province entry of province_data.xml with its cities.
public class ProvinceModel {
    private String name;
    private final List<CityModel> cityList = new ArrayList<>();

    public ProvinceModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }
}
