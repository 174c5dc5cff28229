/*
 * On click, closes the dialog, posts a code-4 Message carrying the activity's currentServer on the
 * default EventBus, and finishes ServerActivity.
 */
package app.activity.listener;

import android.app.Dialog;
import android.view.View;

import com.app.superspeedy.activity.ServerActivity;
import com.app.superspeedy.entity.Message;

import org.greenrobot.eventbus.EventBus;

public final class ServerStopConfirmListener implements View.OnClickListener {

    public final ServerActivity serverActivity;
    public final Dialog dialog;

    public ServerStopConfirmListener(ServerActivity serverActivity, Dialog dialog) {
        this.serverActivity = serverActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ServerActivity activity = serverActivity;
        Dialog dialog1 = dialog;
        dialog1.dismiss();
        Message message = new Message();
        message.setMessage(4);
        // This differs from ServerStopClickListener only in sending currentServer rather than
        // pendingServer.
        message.setServerArrays(activity.currentServer);
        EventBus.getDefault().post(message);
        // The post comes before finish, so the server choice is sent while the activity is still
        // alive.
        activity.finish();
    }
}
