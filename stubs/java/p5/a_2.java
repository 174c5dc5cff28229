// Stands in for Google Mobile Ads' InterstitialAd (obfuscated p5.a_2).
package p5;

import h5.AdUnits;
import h5.FullScreenAd;

public final class a_2 extends FullScreenAd {

    public static void load(String adUnitId, b_2 callback) {
        a_2 ad = new a_2();
        AdUnits.load(adUnitId, () -> callback.b(ad), callback::a);
    }

    /** Sets the paid event listener. */
    public void e(h5.o listener) {
        paidListener = listener;
    }
}
