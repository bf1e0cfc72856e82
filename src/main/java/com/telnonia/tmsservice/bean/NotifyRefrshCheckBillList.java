/*
 * Immutable holder for a single int position, fixed at construction and read back through
 * getCurrentItemPosition.
 */
package com.telnonia.tmsservice.bean;

public class NotifyRefrshCheckBillList {
    private int currentItemPosition;

    public NotifyRefrshCheckBillList(int currentItemPosition) {
        this.currentItemPosition = currentItemPosition;
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }
}
