/*
 * Bundles the filter choices in one serializable object: a provinces list, a String-keyed map of
 * FilterProvinceAndCity lists, and three FilterEntity lists for types, styles and gender. The
 * accessors store and return the given references as they are. Nothing here keeps the map's keys
 * or contents in step with the provinces list.
 */
package com.gallelia.xt.entity.filter;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class FilterAllData implements Serializable{


    /**
     * Fixed so serialized copies stay loadable after the set of fields changes.
     */
    private static final long serialVersionUID = -1388506536008362312L;
    private List<FilterProvinceAndCity> provinces;
    private Map<String,List<FilterProvinceAndCity>> provinceAndCitys;//省市级联
    private List<FilterEntity> types;//任务类型
    private List<FilterEntity> styles;//风格
    private List<FilterEntity> gender;//性别

    public List<FilterProvinceAndCity> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<FilterProvinceAndCity> provinces) {
        this.provinces = provinces;
    }

    public Map<String, List<FilterProvinceAndCity>> getProvinceAndCitys() {
        return provinceAndCitys;
    }

    public void setProvinceAndCitys(Map<String, List<FilterProvinceAndCity>> provinceAndCitys) {
        this.provinceAndCitys = provinceAndCitys;
    }

    public List<FilterEntity> getTypes() {
        return types;
    }

    public void setTypes(List<FilterEntity> types) {
        this.types = types;
    }

    public List<FilterEntity> getStyles() {
        return styles;
    }

    public void setStyles(List<FilterEntity> styles) {
        this.styles = styles;
    }

    public List<FilterEntity> getGender() {
        return gender;
    }

    public void setGender(List<FilterEntity> gender) {
        this.gender = gender;
    }


}
