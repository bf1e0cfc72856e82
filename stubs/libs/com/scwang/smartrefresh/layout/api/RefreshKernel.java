// Stand-in for SmartRefreshLayout 1.0.5 (com.scwang.smartrefresh.layout), not served by Maven Central: only what this app calls.
package com.scwang.smartrefresh.layout.api;

/** What a header or footer may ask of its layout. */
public interface RefreshKernel {

    /** Whether the content moves down with the header, unless the app chose it explicitly. */
    RefreshKernel requestDefaultHeaderTranslationContent(boolean translation);
}
