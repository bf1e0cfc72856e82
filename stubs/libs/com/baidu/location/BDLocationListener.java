// Stand-in for the Baidu Location SDK (host SDK, not served): receives location fixes.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
