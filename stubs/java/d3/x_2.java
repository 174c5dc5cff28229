// Stands in for Play Billing's connection to the billing service (obfuscated as d3.x_2): marks
// the client connected or, when the service goes away, disconnected and tells the listener.
package d3;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class x_2 implements ServiceConnection {
    private final d_2 client;
    private final BillingClientStateListener listener;

    public x_2(d_2 client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        client.service = binder;
        client.a = 2;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.service = null;
        client.a = 0;
        listener.a();
    }
}
