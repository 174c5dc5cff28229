// Stands in for Play Billing's client (obfuscated as d3.d_2): the state and the parts that
// MyApplication's setup reads. It binds only to a billing service that the package manager
// finds, and here there is none, so purchases stay unpaid.
package d3;

import android.content.Context;
import android.os.IBinder;

public final class d_2 {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** The library version sent to the billing service. */
    public final String b = "stand-in-1.0";
    public final BroadcastManager d;
    public final Context e;
    public x_2 g;
    public IBinder service;

    /** No purchase is ever pending here, so enablePendingPurchases changes nothing. */
    public d_2(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.e = context.getApplicationContext();
        this.d = new BroadcastManager(e, listener);
    }

    /** True while a billing service is bound. */
    public boolean h() {
        return a == 2 && service != null;
    }
}
