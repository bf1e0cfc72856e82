// Stand-in for the Baidu Map SDK search (host SDK, not served): a route made of steps.
package com.baidu.mapapi.search.core;

import java.util.List;

public class RouteLine<T extends RouteStep> {
    protected List<T> mSteps;

    public List<T> getAllStep() {
        return mSteps;
    }
}
