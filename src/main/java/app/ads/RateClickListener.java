package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * The rate button of the rate dialog: remembers that the user rated, closes the dialog and
 * opens the app's store page.
 */
public final class RateClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final TextView tvRate;
    public final Activity activity;

    public RateClickListener(Dialog dialog, TextView tvRate, Activity activity) {
        this.dialog = dialog;
        this.tvRate = tvRate;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfigStore.putBoolean("is_click_rate", true);
        dialog.dismiss();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName()));
            intent.setPackage("com.android.vending");
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
