package app.ads;

import android.os.Handler;
import android.os.Looper;

import com.app.superspeedy.entity.Message;
import com.app.superspeedy.entity.ServerArrays;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Pings the server at index of the list, then on the main thread writes the ping (ms) into it
 * and posts message 1. A server that does not answer gets UNREACHABLE_PING, so that sorting by
 * ping puts it last.
 */
public final class ServerPingTask implements Runnable, x9.b_2.b_3 {

    public static final int UNREACHABLE_PING = 9999;

    public final String address;
    public final int index;

    public ServerPingTask(String address, int index) {
        this.address = address;
        this.index = index;
    }

    @Override
    public void run() {
        x9.b_2 ping = x9.b_2.b(address);
        ping.c();
        ping.a(this);
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c(y9.c_2 result) {
        int time = result.g ? (int) result.timeMillis : UNREACHABLE_PING;
        new Handler(Looper.getMainLooper()).post(() -> {
            List<ServerArrays> servers = AppState.AppStateHolder.instance.dataResp.getServerArrays();
            // a list fetched again meanwhile may hold other servers
            if (index < servers.size() && address.equals(servers.get(index).getServerAddress())) {
                servers.get(index).setPing(time);
            }
            Message message = new Message();
            message.setMessage(1);
            EventBus.getDefault().post(message);
        });
    }
}
