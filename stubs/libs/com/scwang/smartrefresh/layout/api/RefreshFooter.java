// Stand-in for SmartRefreshLayout 1.0.5 (com.scwang.smartrefresh.layout), not served by Maven Central: only what this app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /** The finger pulls the content up by offset; percent = offset / height. */
    void onPulling(float percent, int offset, int height, int extendHeight);

    /** The content goes back down after the finger let go, without loading. */
    void onReleasing(float percent, int offset, int height, int extendHeight);

    /** Let go far enough: loading starts. */
    void onReleased(RefreshLayout refreshLayout, int height, int extendHeight);
}
