/*
 * On click, closes the dialog, posts a code-4 Message carrying the activity's pendingServer on the
 * default EventBus, and finishes ServerActivity.
 */
package app.activity.listener;

import android.app.Dialog;
import android.view.View;

import com.app.superspeedy.activity.ServerActivity;
import com.app.superspeedy.entity.Message;

import org.greenrobot.eventbus.EventBus;

public final class ServerStopClickListener implements View.OnClickListener {
    public final ServerActivity serverActivity;
    public final Dialog dialog;

    public ServerStopClickListener(ServerActivity serverActivity, Dialog dialog) {
        this.serverActivity = serverActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ServerActivity activity = serverActivity;
        Dialog dialog1 = this.dialog;
        dialog1.dismiss();
        Message message = new Message();
        message.setMessage(4);
        // This differs from ServerStopConfirmListener only in sending pendingServer rather than
        // currentServer.
        message.setServerArrays(activity.pendingServer);
        EventBus.getDefault().post(message);
        // The post comes before finish, so the server choice is sent while the activity is still
        // alive.
        activity.finish();
    }
}
