// Stand-in for SmartRefreshLayout 1.0.5 (com.scwang.smartrefresh.layout), not served by Maven Central: only what this app calls.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
