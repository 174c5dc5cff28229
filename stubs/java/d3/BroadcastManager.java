// Stands in for Play Billing's holder of the purchases-updated receiver: the context (p) and the
// receiver (q).
package d3;

import android.content.Context;

public final class BroadcastManager {
    public final Context p;
    public final c0_2 q;

    public BroadcastManager(Context p, PurchasesUpdatedListener listener) {
        this.p = p;
        this.q = new c0_2(this, listener);
    }
}
