package app.ads;

import d3.d_2;

/**
 * Holds the app's one Play Billing client.
 */
public final class BillingManager {

    public d_2 billingClient;

    public static final class Holder {
        public static final BillingManager INSTANCE = new BillingManager();
    }
}
