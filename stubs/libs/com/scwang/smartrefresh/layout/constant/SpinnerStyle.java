// Stand-in for SmartRefreshLayout 1.0.5 (com.scwang.smartrefresh.layout), not served by Maven Central: only what this app calls.
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer is shown while the content is pulled. */
public enum SpinnerStyle {
    /** Moves in with the pulled edge, at its own height. */
    Translate,
    /** Grows with the pulled distance. */
    Scale,
    /** Covers the whole layout, drawn above the content. */
    MatchLayout
}
