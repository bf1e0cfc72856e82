// Stand-in for the Baidu Map SDK search (host SDK, not served): a driving route; each step runs
// straight from one planned node to the next.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
    public static class DrivingStep extends RouteStep {
        DrivingStep(LatLng from, LatLng to) {
            mWayPoints = Arrays.asList(from, to);
        }
    }

    DrivingRouteLine(List<LatLng> nodes) {
        mSteps = new ArrayList<>();
        for (int i = 0; i + 1 < nodes.size(); i++) {
            mSteps.add(new DrivingStep(nodes.get(i), nodes.get(i + 1)));
        }
    }
}
