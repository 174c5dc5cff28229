package com.app.superspeedy.entity;

import java.util.ArrayList;

/**
 * The server list answer of the backend.
 */
public class DataResp {
    private ArrayList<ServerArrays> serverArrays;

    public ArrayList<ServerArrays> getServerArrays() {
        return serverArrays;
    }
}
