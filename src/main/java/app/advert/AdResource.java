package app.advert;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.ViewGroup;

import com.app.superspeedy.entity.AdCfgs;
import com.app.superspeedy.entity.InnerConfig;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * One ad unit of a location and the ad loaded for it (adObject). state is an AdStates code; the
 * load and show listeners set it.
 */
public final class AdResource<T>
{
    /**
     * A loaded ad older than this is expired.
     */
    private static final long EXPIRE_TIME = 60 * 60 * 1000L;

    public final AdCfgs cfgs;
    public final InnerConfig config;
    public final AdHost host;
    /**
     * Loads run on the main thread, as the ad SDK wants.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public T adObject;
    public int state = 1;
    public long loadTime;
    /**
     * The connect state (2 connected) and the connected server when the ad loaded; a paid event
     * uploads its revenue for that server only when it was 2.
     */
    public int loadConnectState;
    public String loadConnectedServer;

    public AdResource(AdCfgs adCfgs, InnerConfig innerConfig, AdHost adHost)
    {
        cfgs = adCfgs;
        config = innerConfig;
        host = adHost;
    }

    public final boolean isLoadingOrLoaded()
    {
        return state == 2 || state == 3;
    }

    public final boolean isExpired()
    {
        return SystemClock.elapsedRealtime() - loadTime > EXPIRE_TIME;
    }

    /**
     * A banner is loaded into the container here; the other formats show what they loaded: an
     * app-open or interstitial ad over the activity, a native ad in the container. Mode 2 asks for
     * a medium rectangle banner, other modes for a plain banner.
     */
    @SuppressWarnings("unchecked")
    public final boolean show(Activity activity, ViewGroup container, int mode)
    {
        AdFormat adFormat = AdFormat.fromCode(config.getAdFormat());
        Log.e("AdResource", "--> show()  adResource=" + this + "  mode=" + mode);
        if(adFormat == AdFormat.BAN) {
            if(container == null)
                return false;
            AdView adView = new AdView(activity);
            adView.setAdSize(mode == 2 ? AdSize.MEDIUM_RECTANGLE : AdSize.BANNER);
            adView.setAdUnitId(config.getAdvPlace());
            adView.setAdListener(new BannerEventListener(this));
            adObject = (T) adView;
            state = 2;
            container.removeAllViews();
            container.addView(adView);
            adView.loadAd();
            return true;
        }
        if(state != 3 || adObject == null)
            return false;
        if(adFormat == AdFormat.START) {
            AppOpenAd appOpenAd = (AppOpenAd) adObject;
            appOpenAd.setFullScreenContentCallback(new AppOpenShowListener(this));
            appOpenAd.show(activity);
            return true;
        }
        if(adFormat == AdFormat.INT) {
            InterstitialAd interstitialAd = (InterstitialAd) adObject;
            interstitialAd.setFullScreenContentCallback(new InterstitialShowListener(this));
            interstitialAd.show(activity);
            return true;
        }
        if(adFormat == AdFormat.NAV && container != null) {
            NativeAdView nativeAdView = new NativeAdView(activity);
            nativeAdView.setNativeAd((NativeAd) adObject);
            container.removeAllViews();
            container.addView(nativeAdView);
            return true;
        }
        return false;
    }

    @Override
    public final String toString()
    {
        return "AdResource{" + cfgs.getAdvLocation() + " " + config + " state=" + AdStates.stateName(state) + "}";
    }
}
