/*
 * Reads the province_data.xml asset once, during construction, and flattens it into two
 * collections: province names in document order, and a map from each province name to its city
 * names. XmlParserHandler does the SAX parsing and yields ProvinceModel objects whose names and
 * city lists are copied out. Any failure is printed and swallowed, so the collections may be
 * partly filled or empty. The getters hand out these live collections.
 */
package com.gallelia.xt.util.xmlparser;

import android.content.Context;
import android.content.res.AssetManager;

import com.gallelia.xt.entity.provice.CityModel;
import com.gallelia.xt.entity.provice.ProvinceModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/***
 * 解析省级地区--市级地区
 */
public class ParserRegion {

    private Context context;
    private String mCurrentProviceName;
    private String mCurrentCityName;
    /**
     * Filled only by initProvinceDatas; a province name appearing twice in the XML is added twice
     * here.
     */
    private List<String> mProvinceDatas = new ArrayList<String>();
    /**
     * Keyed by province name; for a duplicated name the later put replaces the earlier city list.
     */
    private Map<String, List<String>> mCitisDatasMap = new HashMap<String, List<String>>();

    public ParserRegion(Context context) {
        this.context = context;
        // Parsing runs synchronously here, so both getters return populated data as soon as the
        // constructor returns.
        initProvinceDatas();
    }

    //解析 province_data.xml，得到省名列表及每个省对应的城市名列表
    private void initProvinceDatas() {
        List<ProvinceModel> provinceList = null;
        AssetManager asset = context.getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            // Blocks until the whole document is handled; only then is the handler's list complete
            // and safe to read.
            parser.parse(input, handler);
            input.close();
            //get the data model
            provinceList = handler.getDataList();
            for (int i = 0; i < provinceList.size(); i++) {
                String province = provinceList.get(i).getName();
                mProvinceDatas.add(province);
                List<CityModel> cityList = provinceList.get(i).getCityList();
                List<String> cityNames = new ArrayList<String>();
                for (int j = 0; j < cityList.size(); j++) {
                    String cityname = cityList.get(j).getName();
                    cityNames.add(cityname);
                }
                // Example: provinces "A" then "A" again leave mProvinceDatas as [A, A] but the map
                // holding only the second A's cities.
                mCitisDatasMap.put(province, cityNames);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the internal list itself, so caller changes affect this instance.
     */
    public List<String> getmProvinceDatas() {
        return mProvinceDatas;
    }

    public Map<String, List<String>> getmCitisDatasMap() {
        return mCitisDatasMap;
    }
}
