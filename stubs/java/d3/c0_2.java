// Stands in for Play Billing's purchases-updated receiver (obfuscated as d3.c0_2): c says whether
// it is registered. Without a bound billing service no purchase can be read, so an update is
// passed on as "unavailable" with no purchases.
package d3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class c0_2 extends BroadcastReceiver {
    public boolean c;
    public final BroadcastManager d;
    private final PurchasesUpdatedListener listener;

    public c0_2(BroadcastManager d, PurchasesUpdatedListener listener) {
        this.d = d;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.a(y.c, null);
        }
    }
}
