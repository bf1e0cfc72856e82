/*
 * Holds one String value, fixed at construction and returned by getValue.
 */
package com.telnonia.tmsservice.event;

public class UrlHolder {
    private String value;

    public UrlHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
