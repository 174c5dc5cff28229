/*
 * Describes one server of the list: read-only strings filled from JSON, plus a ping that can be
 * overwritten. compareTo orders by ping alone, so sorting a list of servers puts the lowest ping
 * first.
 */
package com.app.superspeedy.entity;

import java.io.Serializable;

/**
 * One VPN server of the list. Servers are ordered by ping, so that sorting puts the fastest
 * first.
 */
public class ServerArrays implements Serializable, Comparable<ServerArrays> {
    private String serverAddress;
    private String serverArea;
    private String serverCouAbbr;
    private String alissServer;
    private String icon;
    private String otports;
    private String privatePort;
    private String ownerName;
    private String password;
    private int ping;

    public String getServerAddress() {
        return serverAddress;
    }

    public String getServerArea() {
        return serverArea;
    }

    public String getServerCouAbbr() {
        return serverCouAbbr;
    }

    public String getAlissServer() {
        return alissServer;
    }

    public String getIcon() {
        return icon;
    }

    public String getOtports() {
        return otports;
    }

    public String getPrivatePort() {
        return privatePort;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPassword() {
        return password;
    }

    public int getPing() {
        return ping;
    }

    /**
     * The only setter, so a newly measured ping can replace the listed one and move the server in
     * a later sort.
     */
    public void setPing(int ping) {
        this.ping = ping;
    }

    @Override
    public int compareTo(ServerArrays other) {
        // Integer.compare cannot overflow, as subtracting two pings could. Two different servers
        // with equal pings compare as 0 while equals still tells them apart, so this ordering is
        // not consistent with equals.
        return Integer.compare(ping, other.ping);
    }
}
