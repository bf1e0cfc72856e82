/*
 * Wraps one list position, set once by the constructor and only read after that, with no range
 * check.
 */
package com.telnonia.tmsservice.bean;

/**
 * Carries the list position of the order whose return bill is to be viewed or uploaded.
 */
public class NotifyToUpDataReturnBill {
    private int position;

    public NotifyToUpDataReturnBill(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
