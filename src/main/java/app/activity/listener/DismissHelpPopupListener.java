/*
 * Click handler that dismisses the ConnectActivity's updateDialog, reading that dialog from the
 * activity at click time instead of storing it here.
 */
package app.activity.listener;

import android.view.View;

import com.app.superspeedy.activity.ConnectActivity;

public final class DismissHelpPopupListener implements View.OnClickListener {

    public final ConnectActivity activity;

    public DismissHelpPopupListener(ConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.updateDialog.dismiss();
    }
}
