/*
 * An immutable value read through getters. Nothing here checks the id for null or the position for
 * range, so the receiver must handle both.
 */
package com.telnonia.tmsservice.event;

/**
 * Asks to delete an order: its id, its list position and a selected flag that tells which list
 * sent it; all are fixed at construction.
 */
public class DeleteOrderEvent {
    private String orderId;
    private int position;
    /**
     * The false initialiser is always overwritten, because the only constructor assigns this
     * field.
     */
    private boolean selected = false;

    public DeleteOrderEvent(String orderId, int position, boolean selected) {
        this.orderId = orderId;
        this.position = position;
        this.selected = selected;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPosition() {
        return position;
    }

    public boolean getSelected() {
        return selected;
    }
}
