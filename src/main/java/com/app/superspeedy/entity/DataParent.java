/*
 * Pairs a country name with its list of servers, both set through setters. The setter stores the
 * list it is given by reference, so later changes to that list show through the getter.
 */
package com.app.superspeedy.entity;

import java.util.ArrayList;

/**
 * A group of the server list: one country and its servers.
 */
public class DataParent {
    private String country;
    private ArrayList<ServerArrays> serverArraysArrayList;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public ArrayList<ServerArrays> getServerArraysArrayList() {
        return serverArraysArrayList;
    }

    public void setServerArraysArrayList(ArrayList<ServerArrays> serverArraysArrayList) {
        this.serverArraysArrayList = serverArraysArrayList;
    }
}
