// Stands in for Google Mobile Ads' NativeAd (obfuscated t5.b_2) and its loaded listener (c_2):
// loaded through load(), shown by NativeAdView, destroyed by a().
package t5;

import h5.AdUnits;
import h5.ResponseInfo;

public final class b_2 {

    public interface c_2 {
        void a(b_2 nativeAd);
    }

    private final ResponseInfo responseInfo = new ResponseInfo(AdUnits.ADAPTER);
    final h5.c_2 adListener;
    boolean destroyed;

    private b_2(h5.c_2 adListener) {
        this.adListener = adListener;
    }

    public static void load(String adUnitId, c_2 onLoaded, h5.c_2 adListener) {
        b_2 nativeAd = new b_2(adListener);
        AdUnits.load(adUnitId, () -> {
            onLoaded.a(nativeAd);
            adListener.e();
        }, adListener::c);
    }

    /** Destroys the ad: it reports nothing more. */
    public void a() {
        destroyed = true;
    }

    public ResponseInfo g() {
        return responseInfo;
    }
}
