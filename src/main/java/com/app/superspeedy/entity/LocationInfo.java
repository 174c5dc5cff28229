/*
 * Holds five strings about the device's public address, with no setters, so they stay null unless
 * filled reflectively, as JSON parsing does; loc packs latitude and longitude into one
 * comma-separated string.
 */
package com.app.superspeedy.entity;

/**
 * Where the device's public address is; loc is "latitude,longitude".
 */
public class LocationInfo {
    private String ip;
    private String city;
    private String region;
    private String country;
    private String loc;

    public String getIp() {
        return ip;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getCountry() {
        return country;
    }

    public String getLoc() {
        return loc;
    }
}
