/*
 * On click, closes the dialog, posts a Message with code 7 on the default EventBus, then has
 * ServerActivity show either its loading view or its no-network view.
 */
package app.activity.listener;

import android.app.Dialog;
import android.view.View;

import com.app.superspeedy.activity.ServerActivity;
import com.app.superspeedy.entity.Message;

import org.greenrobot.eventbus.EventBus;

public final class ServerRestartListener implements View.OnClickListener {

    public final ServerActivity serverActivity;
    public final Dialog dialog;

    public ServerRestartListener(ServerActivity serverActivity, Dialog dialog) {
        this.serverActivity = serverActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ServerActivity activity = serverActivity;
        Dialog dialog1 = dialog;
        dialog1.dismiss();
        Message message = new Message();
        message.setMessage(7);
        // The post happens before the activity's view changes, so subscribers of the default bus
        // receive code 7 first.
        EventBus.getDefault().post(message);
        activity.showLoadingOrNoNetwork();
    }
}
