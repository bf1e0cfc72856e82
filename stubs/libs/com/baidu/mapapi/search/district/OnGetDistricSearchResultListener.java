// Stand-in for the Baidu Map SDK search (host SDK, not served): receives district search answers.
package com.baidu.mapapi.search.district;

public interface OnGetDistricSearchResultListener {
    void onGetDistrictResult(DistrictResult districtResult);
}
