// Stands in for the OpenVPN library's status hub: the state listeners.
package de.blinkt.openvpn.core;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VpnStatus {

    private static final List<StateListener> listeners = new CopyOnWriteArrayList<>();

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    public static void addStateListener(StateListener listener) {
        listeners.add(listener);
    }

    /** Tells every listener the new state; OpenVPNService calls it on the main thread. */
    static void updateStateString(String state, String logmessage, ConnectionStatus level) {
        for (StateListener listener : listeners) {
            listener.updateState(state, logmessage, 0, level, null);
        }
    }
}
