/*
 * VPN state listener that, when a CONNECTED state arrives while AppState is not already at 2,
 * marks the shared state as connected, records the activity's server address and posts a code-2
 * Message on the default EventBus.
 */
package app.activity.listener;

import android.content.Intent;

import com.app.superspeedy.activity.ConnectActivity;
import com.app.superspeedy.entity.Message;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

import org.greenrobot.eventbus.EventBus;

import app.ads.AppState;
import app.log.AppLogger;

public final class VpnStateListener implements VpnStatus.StateListener {
    public final ConnectActivity activity;

    public VpnStateListener(ConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void setConnectedVPN(String uuid) {
    }

    @Override
    public final void updateState(String state, String logMessage, int resId, ConnectionStatus vpnStatus, Intent intent) {
        AppLogger.info("updateState=======" + vpnStatus.toString());
        // The connectState check means repeated CONNECTED callbacks post only once until something
        // else changes connectState; every other state is only logged.
        if (state.equals("CONNECTED") && AppState.AppStateHolder.instance.connectState != 2) {
            AppState.AppStateHolder.instance.connectState = 2;
            AppState.AppStateHolder.instance.connectedServer = activity.serverInfo.getServerAddress();
            Message message = new Message();
            message.setMessage(2);
            EventBus.getDefault().post(message);
        }
    }
}
