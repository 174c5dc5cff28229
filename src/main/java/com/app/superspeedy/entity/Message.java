package com.app.superspeedy.entity;

/**
 * An event-bus message: a code, and for a server switch (4) the server.
 */
public class Message {
    private int message;
    private ServerArrays serverArrays;

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public ServerArrays getServerArrays() {
        return serverArrays;
    }

    public void setServerArrays(ServerArrays serverArrays) {
        this.serverArrays = serverArrays;
    }
}
