// Stands in for Google Mobile Ads' internal banner client: loadedAd is the loaded ad, null until
// a load succeeds.
package com.google.android.gms.ads.internal.client;

public final class BannerClient {
    public LoadedBanner loadedAd;
}
