/*
 * On click, abandons a connection attempt: closes the dialog, cancels the connect timer if one
 * exists, stops the VPN, then rewinds the strategy index and clears the recorded nodes before
 * resetting the activity's state.
 */
package app.activity.listener;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

import com.app.superspeedy.activity.ConnectActivity;

import app.vpn.VpnController;

public final class ResetConnectionListener implements View.OnClickListener {

    public final Object activity;
    public final Object dialog;

    public ResetConnectionListener(Object activity, Object dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ConnectActivity activity = (ConnectActivity) this.activity;
        Dialog dialog1 = (Dialog) this.dialog;
        dialog1.dismiss();
        CountDownTimer connectTimer = activity.connectTimer;
        // connectTimer may be null; cancel is skipped in that case.
        if (connectTimer != null) {
            connectTimer.cancel();
        }
        VpnController.StatsReporter.instance.stopVpn(activity);
        // Zeroing the index and emptying recordedNodes happen before resetConnectionState, so that
        // call sees the cleared values.
        activity.strategyIndex = 0;
        activity.recordedNodes.clear();
        activity.resetConnectionState();
    }
}
