/*
 * Holds one city's name, fixed at construction and exposed read-only.
 */
package com.gallelia.xt.entity.provice;

// City entry of province_data.xml.
public class CityModel {
    private String name;

    public CityModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
