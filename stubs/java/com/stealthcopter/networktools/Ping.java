// Stands in for the ping library's ping: it asks the host `times` times whether it answers
// within a timeout (InetAddress.isReachable) and gives the result to the listener, on the
// calling thread.
package com.stealthcopter.networktools;

import com.stealthcopter.networktools.ping.PingResult;

import java.io.IOException;
import java.net.InetAddress;

public final class Ping {

    private static final int TIMEOUT_MILLIS = 2000;

    private final String host;
    private InetAddress address;
    /** How many times the host is asked. */
    public int times = 1;

    private Ping(String host) {
        this.host = host;
    }

    public static Ping onAddress(String host) {
        return new Ping(host);
    }

    /** Resolves the host; a host that does not resolve never answers. */
    public void resolveAddress() {
        try {
            address = InetAddress.getByName(host);
        } catch (IOException e) {
            address = null;
        }
    }

    public void doPing(PingListener listener) {
        if (address == null) {
            resolveAddress();
        }
        PingResult result = new PingResult();
        for (int i = 0; i < times && address != null; i++) {
            long start = System.currentTimeMillis();
            try {
                if (address.isReachable(TIMEOUT_MILLIS)) {
                    long time = System.currentTimeMillis() - start;
                    result.timeMillis = result.isReachable ? Math.min(result.timeMillis, time) : time;
                    result.isReachable = true;
                }
            } catch (IOException ignored) {
            }
        }
        listener.onResult(result);
    }

    public interface PingListener {
        void onFinished();

        void onError();

        void onResult(PingResult result);
    }
}
