/*
 * On click, records an order event under a fixed key, dismisses the confirm dialog, then starts
 * the VPN connection on the held ConnectActivity.
 */
package app.activity.listener;

import android.app.Dialog;
import android.view.View;

import com.app.superspeedy.activity.ConnectActivity;

import app.ads.AdUtils;

public final class ConnectConfirmListener implements View.OnClickListener {

    public final ConnectActivity activity;
    public final Dialog dialog;

    public ConnectConfirmListener(ConnectActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ConnectActivity activity = this.activity;
        Dialog dialog1 = this.dialog;
        // The event is sent before the dialog closes and before the connection begins.
        AdUtils.trackOrderEvent("c6pe80", false);
        dialog1.dismiss();
        activity.startVpnConnection();
    }
}
