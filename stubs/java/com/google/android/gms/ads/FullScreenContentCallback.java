// Stands in for Google Mobile Ads' FullScreenContentCallback: the events of a shown app-open or
// interstitial ad; each does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    /** Clicked. */
    public void onAdClicked() {
    }

    /** Dismissed. */
    public void onAdDismissedFullScreenContent() {
    }

    /** Failed to show. */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /** Shown. */
    public void onAdShowedFullScreenContent() {
    }
}
