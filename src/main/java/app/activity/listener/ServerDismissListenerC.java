package app.activity.listener;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler whose only effect is dismissing its dialog.
 */
public final class ServerDismissListenerC implements View.OnClickListener {

    public final Dialog dialog;

    public ServerDismissListenerC(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
