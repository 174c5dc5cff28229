/*
 * Click handler that closes a dialog and then finishes the ConnectActivity it belongs to, casting
 * its two untyped fields only when a click arrives.
 */
package app.activity.listener;

import android.app.Dialog;
import android.view.View;

import com.app.superspeedy.activity.ConnectActivity;

public final class CloseActivityListener implements View.OnClickListener {

    public final Object activity;
    public final Object dialog;


    public CloseActivityListener(Object activity, Object dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // These casts throw ClassCastException if the constructor was given objects of other
        // types.
        ConnectActivity connectActivity = (ConnectActivity) activity;
        Dialog dialogInstance = (Dialog) dialog;
        dialogInstance.dismiss();
        connectActivity.finish();
    }
}
