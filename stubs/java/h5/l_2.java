// Stands in for Google Mobile Ads' FullScreenContentCallback (obfuscated l_2): the events of a
// shown app-open or interstitial ad; each does nothing unless overridden.
package h5;

public abstract class l_2 {
    /** Clicked. */
    public void a() {
    }

    /** Dismissed. */
    public void b() {
    }

    /** Failed to show. */
    public void c(a_2 adError) {
    }

    /** Shown. */
    public void d() {
    }
}
