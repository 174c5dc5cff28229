package app.ads;

import java.util.List;

import d3.PurchasesUpdatedListener;
import d3.y;

/**
 * Takes the purchases that billing reports: a successful answer with a purchase makes the user
 * subscribed.
 */
public final class PurchasesListener implements PurchasesUpdatedListener {

    public final BillingManager billingManager;

    public PurchasesListener(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void a(y result, List<String> purchases) {
        if (result.a == y.i.a && purchases != null && !purchases.isEmpty()) {
            AppState.AppStateHolder.instance.subscribed = true;
        }
    }
}
