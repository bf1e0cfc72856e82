// Stand-in for the Baidu Map SDK search (host SDK, not served): one step of a route and the points
// it passes.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class RouteStep {
    protected List<LatLng> mWayPoints;

    public List<LatLng> getWayPoints() {
        return mWayPoints;
    }
}
