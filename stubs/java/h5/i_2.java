// Stands in for Google Mobile Ads' AdView (obfuscated h5.i_2): a banner of the given size that,
// once loaded, is a plain view with the word "Ad"; p.i is the loaded ad, which pauses, resumes
// and is destroyed.
package h5;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.adsize.AdSize;

public final class i_2 extends FrameLayout {
    public final m6.lq p = new m6.lq();
    private AdSize adSize = AdSize.BANNER;
    private String adUnitId;
    private c_2 adListener;

    public i_2(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        AdUnits.load(adUnitId, () -> {
            p.i = new m6.wo(this, adListener);
            addView(AdUnits.label(getContext()), new LayoutParams(px(adSize.adSize.width), px(adSize.adSize.height)));
            adListener.e();
            AdUnits.MAIN.post(p.i::impression);
        }, adListener::c);
    }

    /** dp to pixels; -1 fills the width and -2 wraps the height. */
    private int px(int dp) {
        if (dp == -1) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (dp == -2) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
