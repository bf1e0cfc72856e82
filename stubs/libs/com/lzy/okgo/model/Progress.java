// Stand-in for OkGo 3.x (com.lzy.okgo), not served by Maven Central: only what this app calls.
package com.lzy.okgo.model;

public class Progress {

    /** Part done, 0 to 1. */
    public float fraction;
    public long currentSize;
    /** -1 while the length is unknown. */
    public long totalSize;
}
