/*
 * Collects provinces and their cities from SAX start-element events, reading each name attribute.
 * A province element starts a new entry, appended in document order. Each later city element is
 * added to the most recent province. getDataList returns the live list, so it should be read after
 * parsing ends.
 */
package com.gallelia.xt.util.xmlparser;

import com.gallelia.xt.entity.provice.CityModel;
import com.gallelia.xt.entity.provice.ProvinceModel;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

// SAX handler of province_data.xml (<province name><city name>).
public class XmlParserHandler extends DefaultHandler {
    private final List<ProvinceModel> provinceList = new ArrayList<>();
    /**
     * The most recent province, to which the following city elements are attached.
     */
    private ProvinceModel province;

    public List<ProvinceModel> getDataList() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("province".equals(qName)) {
            province = new ProvinceModel(attributes.getValue("name"));
            provinceList.add(province);
        } else if ("city".equals(qName) && province != null) {
            province.getCityList().add(new CityModel(attributes.getValue("name")));
        }
    }
}
