// Stands in for Google Mobile Ads' NativeAdView: shows a native ad as a plain view with the word
// "Ad", reports its impression on a later turn of the main loop and a click on it.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdUnits;

public final class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd nativeAd) {
        removeAllViews();
        TextView label = AdUnits.label(getContext());
        label.setOnClickListener(v -> {
            if (!nativeAd.destroyed) {
                nativeAd.adListener.onAdClicked();
            }
        });
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        AdUnits.MAIN.post(() -> {
            if (!nativeAd.destroyed) {
                nativeAd.adListener.onAdImpression();
            }
        });
    }
}
