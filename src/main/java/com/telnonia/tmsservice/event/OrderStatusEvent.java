/*
 * An immutable pair of ints, tab first and then position. The constructor's argument order matches
 * the getters, and nothing limits the range of either value.
 */
package com.telnonia.tmsservice.event;

/**
 * Asks for the order list: the home tab to show and the status page of the order list, both
 * fixed at construction.
 */
public class OrderStatusEvent {
    private int tab;
    private int position;

    public OrderStatusEvent(int tab, int position) {
        this.tab = tab;
        this.position = position;
    }

    public int getTab() {
        return tab;
    }

    public int getPosition() {
        return position;
    }
}
