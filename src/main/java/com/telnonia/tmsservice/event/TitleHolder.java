/*
 * Immutable holder of one String, set once by the constructor.
 */
package com.telnonia.tmsservice.event;

public class TitleHolder {
    private String value;

    public TitleHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
