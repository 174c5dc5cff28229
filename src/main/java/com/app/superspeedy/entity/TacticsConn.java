package com.app.superspeedy.entity;

/**
 * One connect attempt: type 1 TCP or 2 UDP, and its timeout in seconds (0 means 15).
 */
public class TacticsConn {
    private int typeStrategy;
    private int timeouts;

    public int getTypeStrategy() {
        return typeStrategy;
    }

    public int getTimeouts() {
        return timeouts;
    }
}
