// Stands in for Google Mobile Ads' internal loaded banner: reports its impression while not
// paused, resumes, is destroyed and pauses.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;

public final class LoadedBanner {
    private final ViewGroup adView;
    private final AdListener adListener;
    private boolean paused;
    private boolean destroyed;
    private boolean impressionDue = true;

    public LoadedBanner(ViewGroup adView, AdListener adListener) {
        this.adView = adView;
        this.adListener = adListener;
    }

    /**
     * Fires at most once, from a main-loop post or resume, not when the SDK finds the banner
     * visible.
     */
    public void impression() {
        if (impressionDue && !paused && !destroyed) {
            impressionDue = false;
            adListener.onAdImpression();
        }
    }

    public void resume() throws RemoteException {
        paused = false;
        impression();
    }

    public void destroy() throws RemoteException {
        destroyed = true;
        adView.removeAllViews();
    }

    public void pause() throws RemoteException {
        paused = true;
    }
}
