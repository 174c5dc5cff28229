/*
 * Records one connect attempt in write-only fields, with value equality over all four of them, so
 * two attempts with the same port, state, duration and protocol code count as one in hash-based
 * collections.
 */
package com.app.superspeedy.entity;

import java.util.Objects;

/**
 * One connect attempt: port, state (0 success, 1 failure), duration and protocol code.
 */
public class Node {
    private int point;
    private int connectSta;
    private long times;
    private int connCoo;

    public void setPoint(int point) {
        this.point = point;
    }

    public void setConnectSta(int connectSta) {
        this.connectSta = connectSta;
    }

    public void setTimes(long times) {
        this.times = times;
    }

    public void setConnCoo(int connCoo) {
        this.connCoo = connCoo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Node)) return false;
        Node node = (Node) o;
        return point == node.point && connectSta == node.connectSta && times == node.times && connCoo == node.connCoo;
    }

    @Override
    public int hashCode() {
        // Hashing the same four fields that equals compares keeps the two consistent; changing one
        // without the other breaks lookups in sets and maps.
        return Objects.hash(point, connectSta, times, connCoo);
    }
}
