package app.activity.listener;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler whose only effect is dismissing its dialog.
 */
public final class ServerDismissListenerB implements View.OnClickListener {

    public final Dialog dialog;

    public ServerDismissListenerB(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
