// Stands in for Google Mobile Ads' NativeAdView: shows a native ad as a plain view with the word
// "Ad", reports its impression on a later turn of the main loop and a click on it.
package t5;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import h5.AdUnits;

public final class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(b_2 nativeAd) {
        removeAllViews();
        TextView label = AdUnits.label(getContext());
        label.setOnClickListener(v -> {
            if (!nativeAd.destroyed) {
                nativeAd.adListener.A();
            }
        });
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        AdUnits.MAIN.post(() -> {
            if (!nativeAd.destroyed) {
                nativeAd.adListener.d();
            }
        });
    }
}
