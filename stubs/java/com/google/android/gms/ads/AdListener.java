// Stands in for Google Mobile Ads' AdListener: the events of a banner or a native ad; each does
// nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Clicked. */
    public void onAdClicked() {
    }

    /** Closed. */
    public void onAdClosed() {
    }

    /** Failed to load. */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** Impression. */
    public void onAdImpression() {
    }

    /** Loaded. */
    public void onAdLoaded() {
    }

    /** Opened. */
    public void onAdOpened() {
    }
}
