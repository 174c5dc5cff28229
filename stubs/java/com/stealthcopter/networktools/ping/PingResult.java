// Stands in for the ping library's result.
package com.stealthcopter.networktools.ping;

public final class PingResult {
    /** Whether the host answered. */
    public boolean isReachable;
    /** The time of the fastest answer in ms; 0 when none came. */
    public long timeMillis;
}
