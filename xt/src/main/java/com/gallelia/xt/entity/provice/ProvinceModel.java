package com.gallelia.xt.entity.provice;

import java.io.Serializable;
import java.util.*;

// Stands in for xt's missing bean ProvinceModel, with the members its callers use.
public class ProvinceModel implements Serializable {
    private String name;
    private List<CityModel> cityList;

    public String getName() {
        return name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }
}
