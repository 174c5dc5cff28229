// Stands in for Google Mobile Ads' AppOpenAd (obfuscated j5.a_2) and its load callback (a_3).
package j5;

import h5.AdLoadCallback;
import h5.AdUnits;
import h5.FullScreenAd;

public final class a_2 extends FullScreenAd {

    public abstract static class a_3 extends AdLoadCallback {
    }

    public static void load(String adUnitId, a_3 callback) {
        a_2 ad = new a_2();
        AdUnits.load(adUnitId, () -> callback.b(ad), callback::a);
    }

    /** Sets the paid event listener. */
    public void c(h5.o listener) {
        paidListener = listener;
    }
}
