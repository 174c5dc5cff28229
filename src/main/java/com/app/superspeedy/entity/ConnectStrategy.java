package com.app.superspeedy.entity;

import java.util.List;

/**
 * A group of connect attempts; only groups with tactics 1 are used.
 */
public class ConnectStrategy {
    private int tactics;
    private List<TacticsConn> tacticsConn;

    public int getTactics() {
        return tactics;
    }

    public List<TacticsConn> getTacticsConn() {
        return tacticsConn;
    }
}
