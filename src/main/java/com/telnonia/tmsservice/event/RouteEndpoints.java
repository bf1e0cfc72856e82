/*
 * Immutable holder for a route's from and to beans from CustomRouteBean. Both are set in the
 * constructor and returned unchanged by getRouteFrom and getRouteTo, and the routeTo field being
 * declared after its getter has no effect in Java.
 */
package com.telnonia.tmsservice.event;

import com.telnonia.tmsservice.bean.CustomRouteBean;

public class RouteEndpoints {
    private CustomRouteBean.DataBeanX.DataBean.FromBean routeFrom;

    public CustomRouteBean.DataBeanX.DataBean.FromBean getRouteFrom() {
        return routeFrom;
    }

    public CustomRouteBean.DataBeanX.DataBean.ToBean getRouteTo() {
        return routeTo;
    }

    private CustomRouteBean.DataBeanX.DataBean.ToBean routeTo;
    public RouteEndpoints(CustomRouteBean.DataBeanX.DataBean.FromBean from, CustomRouteBean.DataBeanX.DataBean.ToBean to) {
        routeFrom = from;
        routeTo = to;
    }
}
