// Stand-in for the Baidu Map SDK search (host SDK, not served): a found city and its centre point.
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class DistrictResult extends SearchResult {
    String cityName;
    LatLng centerPt;

    public String getCityName() {
        return cityName;
    }

    public LatLng getCenterPt() {
        return centerPt;
    }
}
