/*
 * Immutable holder built from a boolean and an int; getCount returns the int.
 */
package com.telnonia.tmsservice.event;

public class CountFlagHolder {
    private boolean flag;
    private int count;

    public CountFlagHolder(boolean flag, int count) {
        this.flag = flag;
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
