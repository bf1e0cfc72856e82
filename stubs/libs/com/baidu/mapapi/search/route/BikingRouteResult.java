// Stand-in for the Baidu Map SDK search (host SDK, not served): named by the route listener; this
// stand-in plans driving routes only.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
