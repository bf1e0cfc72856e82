// Stand-in for the Baidu Map SDK search (host SDK, not served): finds a city's centre point in
// CityCentres and answers on the main thread.
package com.baidu.mapapi.search.district;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.CityCentres;
import com.baidu.mapapi.search.core.SearchResult;

public class DistrictSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetDistricSearchResultListener listener;

    private DistrictSearch() {
    }

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchDistrict(final DistrictSearchOption option) {
        if (option == null || option.mCityName == null) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                DistrictResult result = new DistrictResult();
                result.cityName = option.mCityName;
                // Looks the name up in the fixed CityCentres table, where the Baidu SDK asks its
                // online service; cities outside the table give RESULT_NOT_FOUND.
                result.centerPt = CityCentres.centreOf(option.mCityName);
                result.error = result.centerPt != null ? SearchResult.ERRORNO.NO_ERROR : SearchResult.ERRORNO.RESULT_NOT_FOUND;
                if (listener != null) {
                    listener.onGetDistrictResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
