// Stands in for Google Mobile Ads' AdLoadCallback: the answer to the load of a full-screen ad.
package h5;

public abstract class AdLoadCallback {
    /** Failed to load. */
    public abstract void a(m loadAdError);

    /** Loaded; the ad is the one the load was for. */
    public abstract void b(Object loadedAd);
}
