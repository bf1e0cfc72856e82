// Stand-in for SmartRefreshLayout 1.0.5 (com.scwang.smartrefresh.layout), not served by Maven Central: only what this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

/** What a header and a footer share. */
public interface RefreshInternal extends OnStateChangedListener {

    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Called once the view is in the layout; height is its size, extendHeight how much further it can be pulled. */
    void onInitialized(RefreshKernel kernel, int height, int extendHeight);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    /** The refresh or load has begun. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight);

    /** The refresh or load has ended; returns how many milliseconds to stay shown. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
