/*
 * Click handler that only dismisses the Dialog given to its constructor; a null dialog would throw
 * on click.
 */
package app.activity.listener;

import android.app.Dialog;
import android.view.View;

public final class ConnectDialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public ConnectDialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
