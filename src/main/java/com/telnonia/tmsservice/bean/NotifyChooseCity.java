/*
 * Holds a city name plus a boolean fixed at construction. The city can be replaced later through
 * setCity, but the flag has no setter and keeps its constructor value.
 */
package com.telnonia.tmsservice.bean;

/**
 * 从搜索结果返回时 isFromSearchResult 为 true
 */
public class NotifyChooseCity {
    private boolean isFromSearchResult;
    private String city;

    public NotifyChooseCity(boolean isFromSearchResult, String city) {
        this.isFromSearchResult = isFromSearchResult;
        this.city = city;
    }

    public boolean isFromSearchResult() {
        return isFromSearchResult;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
