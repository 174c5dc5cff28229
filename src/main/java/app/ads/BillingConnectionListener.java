package app.ads;

import app.log.AppLogger;
import d3.BillingClientStateListener;

/**
 * Told when billing can't be set up: the user stays unpaid.
 */
public final class BillingConnectionListener implements BillingClientStateListener {

    public final BillingManager billingManager;

    public BillingConnectionListener(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void a() {
        AppState.AppStateHolder.instance.subscribed = false;
        AppLogger.info("billing unavailable: the user stays unpaid");
    }
}
