// Stands in for Google Mobile Ads' AdSize: a banner's width and height.
package com.google.android.gms.ads;

import androidx.annotation.RecentlyNonNull;

/**
 * The whole class is marked deprecated in this stub. In the Google Mobile Ads SDK only
 * SMART_BANNER carries that mark.
 */
@Deprecated
public final class AdSize {
    @RecentlyNonNull
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);
    @RecentlyNonNull
    public static final AdSize BANNER = new AdSize(320, 50);
    @RecentlyNonNull
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    @RecentlyNonNull
    public static final AdSize FULL_BANNER = new AdSize(468, 60);
    @RecentlyNonNull
    public static final AdSize LEADERBOARD = new AdSize(728, 90);
    @RecentlyNonNull
    public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600);

    public final NativeAdSize adSize;

    public AdSize(int width, int height) {
        NativeAdSize nativeAdSize = new NativeAdSize(width, height);
        adSize = nativeAdSize;
    }

    public AdSize(@RecentlyNonNull NativeAdSize adSize) {
        this.adSize = adSize;
    }

    @Override
    public final boolean equals(@RecentlyNonNull Object o) {
        if (!(o instanceof AdSize)) {
            return false;
        }

        AdSize other = (AdSize) o;
        return adSize.equals(other.adSize);
    }

    @Override
    public final int hashCode() {
        return adSize.hashCode();
    }

    @Override
    @RecentlyNonNull
    public final String toString() {
        return adSize.description;
    }
}
