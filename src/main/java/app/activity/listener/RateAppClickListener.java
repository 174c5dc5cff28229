/*
 * On click, closes the update dialog and opens this app's store page through a market URI built
 * from the application's package name.
 */
package app.activity.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.superspeedy.MyApplication;
import com.app.superspeedy.activity.ConnectActivity;

public final class RateAppClickListener implements View.OnClickListener {

    public final ConnectActivity activity;

    public RateAppClickListener(ConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ConnectActivity activity = this.activity;
        activity.updateDialog.dismiss();
        try {
            Uri uri  = Uri.parse("market://details?id=" + MyApplication.getInstance().getApplicationContext().getPackageName());
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // Restricting the intent to one package means the launch fails, instead of offering
            // other handlers, when that app is absent; the catch then prints the error and the
            // click ends quietly.
            intent.setPackage("com.android.vending");
            // 268435456 is the value of Intent.FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(268435456);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
