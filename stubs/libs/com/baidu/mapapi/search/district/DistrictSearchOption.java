// Stand-in for the Baidu Map SDK search (host SDK, not served): the city a district search looks for.
package com.baidu.mapapi.search.district;

public class DistrictSearchOption {
    String mCityName;

    public DistrictSearchOption cityName(String cityName) {
        mCityName = cityName;
        return this;
    }
}
