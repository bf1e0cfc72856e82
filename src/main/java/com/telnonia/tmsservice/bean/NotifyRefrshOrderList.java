/*
 * Carries one int position, set once by the constructor; getCurrentItemPosition returns it and
 * there is no setter.
 */
package com.telnonia.tmsservice.bean;

public class NotifyRefrshOrderList {
    private int currentItemPosition;

    public NotifyRefrshOrderList(int currentItemPosition) {
        this.currentItemPosition = currentItemPosition;
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }
}
