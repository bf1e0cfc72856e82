/*
 * Immutable holder of one String, which may be null if constructed so.
 */
package com.telnonia.tmsservice.event;

public class MessageHolder {
    private String value;

    public MessageHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
