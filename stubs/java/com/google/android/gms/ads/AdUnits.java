// Stands in for Google Mobile Ads' request path: a load answers on a later turn of the main loop,
// and, as the real SDK does, fails for an ad unit id that is not "ca-app-pub-<digits>/<digits>".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.function.Consumer;
import java.util.regex.Pattern;

public final class AdUnits {
    public static final String DOMAIN = "com.google.android.gms.ads";
    /** The adapter that serves every ad here: the network's own. */
    public static final String ADAPTER = "com.google.ads.mediation.admob.AdMobAdapter";
    /** Paid per impression, in micros of USD (an eCPM of one dollar). */
    public static final long IMPRESSION_MICROS = 1000L;

    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+");
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void load(String adUnitId, Runnable onLoaded, Consumer<LoadAdError> onFailed) {
        MAIN.post(() -> {
            if (adUnitId != null && AD_UNIT_ID.matcher(adUnitId).matches()) {
                onLoaded.run();
            } else {
                onFailed.accept(new LoadAdError(1, "Invalid ad unit ID: " + adUnitId, DOMAIN));
            }
        });
    }

    /** What a banner or native ad shows: the word "Ad". */
    public static TextView label(Context context) {
        TextView text = new TextView(context);
        text.setText("Ad");
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(Color.LTGRAY);
        text.setTextColor(Color.BLACK);
        return text;
    }
}
