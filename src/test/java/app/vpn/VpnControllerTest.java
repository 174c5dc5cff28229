/*
 * Drives VpnController against real loopback sockets: a TCP listener and a UDP socket that echoes
 * one packet. bindEngine binds OpenVPNService through the controller's serviceConnection and
 * records each VpnStatus state name in order, so awaitState can take them one at a time.
 */
package app.vpn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

@RunWith(RobolectricTestRunner.class)
public class VpnControllerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final VpnController controller = VpnController.StatsReporter.instance;
    private final List<String> states = new CopyOnWriteArrayList<>();

    // Binds the engine as ConnectActivity does and listens as VpnStateListener does.
    @Before
    public void bindEngine() {
        // Tells Robolectric which binder to hand back when OpenVPNService is bound.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OpenVPNService.class),
                Robolectric.setupService(OpenVPNService.class).onBind(null));
        Intent intent = new Intent(app, OpenVPNService.class).setAction("de.blinkt.openvpn.START_SERVICE");
        app.bindService(intent, controller.serviceConnection, Context.BIND_AUTO_CREATE);
        // Idling delivers the connection callback before any test calls connect.
        shadowOf(getMainLooper()).idle();
        VpnStatus.addStateListener(new VpnStatus.StateListener() {
            @Override
            public void updateState(String state, String logMessage, int resId, ConnectionStatus vpnStatus, Intent intent) {
                states.add(state);
            }

            @Override
            public void setConnectedVPN(String uuid) {
            }
        });
    }

    @Test
    public void connectsToTcpAndUdpEndpointsThatAnswerUntilStopped() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Port 0 lets the system choose free loopback ports, read back with getLocalPort; both
        // sockets close when the block ends.
        try (ServerSocket tcp = new ServerSocket(0, 5, loopback); DatagramSocket udp = new DatagramSocket(0, loopback)) {
            // Echoes exactly one datagram back to its sender. The catch ends the thread quietly
            // once the socket closes.
            new Thread(() -> {
                try {
                    DatagramPacket packet = new DatagramPacket(new byte[512], 512);
                    udp.receive(packet);
                    udp.send(packet);
                } catch (Exception ignored) {
                }
            }).start();

            controller.connect(app, "localhost", String.valueOf(tcp.getLocalPort()), false, false, "", "");
            assertEquals("CONNECTED", awaitState());
            // The pending connection waits in the backlog of 5 until accept. The 5-second timeout
            // stops the later read from hanging.
            Socket peer = tcp.accept();
            peer.setSoTimeout(5000);
            controller.stopVpn(app);
            assertEquals("NOPROCESS", awaitState());
            // The tunnel is closed: the endpoint reads to its end.
            peer.getInputStream().readAllBytes();

            // This call passes the UDP port with the fourth argument true, where the TCP call
            // above passed false.
            controller.connect(app, "localhost", String.valueOf(udp.getLocalPort()), true, false, "owner", "secret");
            assertEquals("CONNECTED", awaitState());
            controller.stopVpn(app);
            assertEquals("NOPROCESS", awaitState());
        }
    }

    /**
     * Polls every 10 ms for up to 5 s, idling the looper so posted states arrive. It returns the
     * oldest recorded state, or null on timeout, and removes it so the next call sees the
     * following state.
     */
    private String awaitState() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (states.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return states.isEmpty() ? null : states.remove(0);
    }
}
