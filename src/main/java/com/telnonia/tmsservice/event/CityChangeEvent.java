/*
 * Holds a city name and a coordinate pair behind getters only. The constructor takes longitude
 * before latitude, so callers must pass lng first.
 */
package com.telnonia.tmsservice.event;

/**
 * Carries a newly chosen city with the longitude and latitude of its centre, fixed at
 * construction.
 */
public class CityChangeEvent {
    private String city;
    private double lng;
    private double lat;

    public CityChangeEvent(String city, double lng, double lat) {
        this.city = city;
        this.lng = lng;
        this.lat = lat;
    }

    public String getCity() {
        return city;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }
}
