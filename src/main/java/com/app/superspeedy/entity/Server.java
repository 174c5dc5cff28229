/*
 * Builds the connection report of one server: scalar fields are written through setters, and
 * attempts are appended to the list that getNoteList returns.
 */
package com.app.superspeedy.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The connection report of one server: its address and every attempt made on it.
 */
public class Server {
    private int connect;
    private int pingTime;
    private String vpIp;
    private String remote_cou;
    private String webAlias;
    /**
     * Created with the object and never replaced, so the list is never null and every getNoteList
     * call returns the same list.
     */
    private List<Node> noteList = new ArrayList<>();

    public void setConnect(int connect) {
        this.connect = connect;
    }

    public void setPingTime(int pingTime) {
        this.pingTime = pingTime;
    }

    public void setVpIp(String vpIp) {
        this.vpIp = vpIp;
    }

    public void setRemote_cou(String remote_cou) {
        this.remote_cou = remote_cou;
    }

    public void setWebAlias(String webAlias) {
        this.webAlias = webAlias;
    }

    public List<Node> getNoteList() {
        return noteList;
    }
}
