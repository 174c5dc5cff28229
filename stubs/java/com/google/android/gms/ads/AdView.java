// Stands in for Google Mobile Ads' AdView: a banner of the given size that, once loaded, is a
// plain view with the word "Ad"; client.loadedAd is the loaded ad, which pauses, resumes and is
// destroyed.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.client.BannerClient;
import com.google.android.gms.ads.internal.client.LoadedBanner;

public final class AdView extends FrameLayout {
    public final BannerClient client = new BannerClient();
    private AdSize adSize = AdSize.BANNER;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        AdUnits.load(adUnitId, () -> {
            client.loadedAd = new LoadedBanner(this, adListener);
            addView(AdUnits.label(getContext()), new LayoutParams(px(adSize.adSize.width), px(adSize.adSize.height)));
            adListener.onAdLoaded();
            AdUnits.MAIN.post(client.loadedAd::impression);
        }, adListener::onAdFailedToLoad);
    }

    /** dp to pixels; -1 fills the width and -2 wraps the height. */
    private int px(int dp) {
        if (dp == -1) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (dp == -2) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
