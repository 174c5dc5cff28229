package app.ads;

import android.os.Handler;
import android.os.Looper;

import com.app.superspeedy.entity.Message;
import com.app.superspeedy.entity.ServerArrays;
import com.stealthcopter.networktools.Ping;
import com.stealthcopter.networktools.ping.PingResult;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Pings the server at index of the list, then on the main thread writes the ping (ms) into it
 * and posts message 1. A server that does not answer gets UNREACHABLE_PING, so that sorting by
 * ping puts it last.
 */
public final class ServerPingTask implements Runnable, Ping.PingListener {

    public static final int UNREACHABLE_PING = 9999;

    public final String address;
    public final int index;

    public ServerPingTask(String address, int index) {
        this.address = address;
        this.index = index;
    }

    @Override
    public void run() {
        Ping ping = Ping.onAddress(address);
        ping.resolveAddress();
        ping.doPing(this);
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onResult(PingResult result) {
        int time = result.isReachable ? (int) result.timeMillis : UNREACHABLE_PING;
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
