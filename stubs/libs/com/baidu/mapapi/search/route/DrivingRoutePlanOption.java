// Stand-in for the Baidu Map SDK search (host SDK, not served): the nodes and policy of a driving search.
package com.baidu.mapapi.search.route;

import java.util.List;

public class DrivingRoutePlanOption {
    public enum DrivingPolicy {
        ECAR_DIS_FIRST
    }

    PlanNode mFrom;
    PlanNode mTo;
    List<PlanNode> mWayPoints;
    DrivingPolicy mPolicy;

    public DrivingRoutePlanOption from(PlanNode from) {
        mFrom = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        mTo = to;
        return this;
    }

    public DrivingRoutePlanOption passBy(List<PlanNode> wayPoints) {
        mWayPoints = wayPoints;
        return this;
    }

    public DrivingRoutePlanOption policy(DrivingPolicy policy) {
        mPolicy = policy;
        return this;
    }
}
