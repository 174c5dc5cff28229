// Stands in for the OpenVPN library's OpenVPNService: a plain engine, reached through its
// binder. It really tries the endpoint it is given (TCP: a connect; UDP: a datagram that the
// endpoint must send back) and reports CONNECTED when it answers, nothing when it does not;
// a stop closes the attempt and reports NOPROCESS. It carries no traffic.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class OpenVPNService extends Service {

    private final IBinder binder = new LocalBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The socket of the current attempt; set and cleared on the main thread. */
    private Closeable tunnel;

    public final class LocalBinder extends Binder {
        public OpenVPNService getService() {
            return OpenVPNService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Replaces the current attempt with one to host:port. The first message carries
     * "user:password" when a user is given, else "hello".
     */
    public void startVpn(String host, int port, boolean udp, String user, String password) {
        closeTunnel();
        Closeable socket;
        try {
            socket = udp ? new DatagramSocket() : new Socket();
        } catch (IOException e) {
            return;
        }
        tunnel = socket;
        byte[] hello = (user == null ? "hello" : user + ":" + password).getBytes(StandardCharsets.UTF_8);
        new Thread(() -> {
            try {
                InetSocketAddress endpoint = new InetSocketAddress(host, port);
                if (udp) {
                    DatagramSocket datagrams = (DatagramSocket) socket;
                    datagrams.connect(endpoint);
                    datagrams.send(new DatagramPacket(hello, hello.length));
                    // Blocks until the answer comes or a stop closes the socket.
                    datagrams.receive(new DatagramPacket(new byte[512], 512));
                } else {
                    ((Socket) socket).connect(endpoint);
                    ((Socket) socket).getOutputStream().write(hello);
                }
            } catch (IOException e) {
                // No answer: nothing is reported, so the app's own timeout moves on.
                return;
            }
            mainHandler.post(() -> {
                if (tunnel == socket) {
                    VpnStatus.updateStateString("CONNECTED", "Connected to " + host + ":" + port, ConnectionStatus.CONNECTED);
                }
            });
        }).start();
    }

    public void stopVpn() {
        closeTunnel();
        mainHandler.post(() -> VpnStatus.updateStateString("NOPROCESS", "Stopped", ConnectionStatus.NOT_CONNECTED));
    }

    private void closeTunnel() {
        if (tunnel != null) {
            try {
                tunnel.close();
            } catch (IOException ignored) {
            }
            tunnel = null;
        }
    }
}
