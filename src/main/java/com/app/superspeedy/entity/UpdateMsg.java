package com.app.superspeedy.entity;

/**
 * The update notice: versions below startApp are asked to update; isForce hides "next time".
 */
public class UpdateMsg {
    private int startApp;
    private boolean isForce;

    public int getStartApp() {
        return startApp;
    }

    public boolean getIsForce() {
        return isForce;
    }
}
