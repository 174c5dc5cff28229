// Stands in for Google Mobile Ads' internal loaded banner (obfuscated m6.wo): reports its
// impression while not paused, resumes (A), is destroyed (D) and pauses (G).
package m6;

import android.os.RemoteException;
import android.view.ViewGroup;

public final class wo {
    private final ViewGroup adView;
    private final h5.c_2 adListener;
    private boolean paused;
    private boolean destroyed;
    private boolean impressionDue = true;

    public wo(ViewGroup adView, h5.c_2 adListener) {
        this.adView = adView;
        this.adListener = adListener;
    }

    public void impression() {
        if (impressionDue && !paused && !destroyed) {
            impressionDue = false;
            adListener.d();
        }
    }

    public void A() throws RemoteException {
        paused = false;
        impression();
    }

    public void D() throws RemoteException {
        destroyed = true;
        adView.removeAllViews();
    }

    public void G() throws RemoteException {
        paused = true;
    }
}
