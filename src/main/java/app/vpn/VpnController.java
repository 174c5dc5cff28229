package app.vpn;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import de.blinkt.openvpn.core.OpenVPNService;

/**
 * Drives the VPN engine of OpenVPNService, which ConnectActivity binds with serviceConnection.
 * Until the service is bound, connect and stopVpn do nothing, so the connect timeout moves on.
 */
public final class VpnController {

    private OpenVPNService service;

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((OpenVPNService.LocalBinder) binder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    /**
     * Starts the engine on host:port over UDP or TCP. User and password are passed on only when
     * given (private ports). The engine carries no traffic, so the app-list mode isDarkList has
     * nothing to apply to.
     */
    public void connect(Context context, String host, String port, boolean udp, boolean isDarkList, String user, String password) {
        if (service != null) {
            boolean login = !TextUtils.isEmpty(user);
            service.startVpn(host, Integer.parseInt(port), udp, login ? user : null, login ? password : null);
        }
    }

    public void stopVpn(Context context) {
        if (service != null) {
            service.stopVpn();
        }
    }

    public static final class StatsReporter {
        public static final VpnController instance = new VpnController();
    }
}
