// Stands in for the OpenVPN library's status hub (obfuscated i_2): the state listeners.
package de.blinkt.openvpn.core;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class i_2 {

    private static final List<c_2> listeners = new CopyOnWriteArrayList<>();

    public interface c_2 {
        void x(String state, String logMessage, int resId, ca.c_2 vpnStatus, Intent intent);

        void g0(String uuid);
    }

    public static void c(c_2 listener) {
        listeners.add(listener);
    }

    /** Tells every listener the new state; OpenVPNService calls it on the main thread. */
    static void update(String state, String logMessage, ca.c_2 vpnStatus) {
        for (c_2 listener : listeners) {
            listener.x(state, logMessage, 0, vpnStatus, null);
        }
    }
}
