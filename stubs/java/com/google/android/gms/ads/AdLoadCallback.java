// Stands in for Google Mobile Ads' AdLoadCallback: the answer to the load of a full-screen ad.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    /** Failed to load. */
    public abstract void onAdFailedToLoad(LoadAdError loadAdError);

    /** Loaded; the ad is the one the load was for. */
    public abstract void onAdLoaded(AdT loadedAd);
}
