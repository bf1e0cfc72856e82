// Stand-in for the Baidu Map SDK search (host SDK, not served): finds a city's centre point with
// android.location.Geocoder and answers on the main thread.
package com.baidu.mapapi.search.district;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;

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
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                if (Geocoder.isPresent() && SDKInitializer.getContext() != null) {
                    try {
                        List<Address> found = new Geocoder(SDKInitializer.getContext()).getFromLocationName(option.mCityName, 1);
                        if (found != null && !found.isEmpty() && found.get(0).hasLatitude() && found.get(0).hasLongitude()) {
                            result.centerPt = new LatLng(found.get(0).getLatitude(), found.get(0).getLongitude());
                            result.error = SearchResult.ERRORNO.NO_ERROR;
                        }
                    } catch (IOException e) {
                        // no answer from the geocoder: the city stays not found
                    }
                }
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
