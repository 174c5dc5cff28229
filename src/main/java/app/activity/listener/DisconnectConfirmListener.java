/*
 * On click, tears down a connection: closes the dialog, stops the VPN through the shared
 * StatsReporter instance, resets the activity's connection state and reports a false ad result.
 */
package app.activity.listener;

import android.app.Dialog;
import android.view.View;

import com.app.superspeedy.activity.ConnectActivity;

import app.vpn.VpnController;

public final class DisconnectConfirmListener implements View.OnClickListener {

    public final ConnectActivity activity;
    public final Dialog dialog;

    public DisconnectConfirmListener(ConnectActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ConnectActivity activity = this.activity;
        Dialog dialog1 = this.dialog;
        dialog1.dismiss();
        // stopVpn runs before resetConnectionState, so the state is cleared only after the tunnel
        // has been told to stop.
        VpnController.StatsReporter.instance.stopVpn(activity);
        activity.resetConnectionState();
        activity.handleAdResult(false);
    }
}
