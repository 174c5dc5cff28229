// Stands in for the ping library's ping (obfuscated x9.b_2): it asks the host d times whether
// it answers within a timeout (InetAddress.isReachable) and gives the result to the listener,
// on the calling thread.
package x9;

import java.io.IOException;
import java.net.InetAddress;

public final class b_2 {

    private static final int TIMEOUT_MILLIS = 2000;

    private final String host;
    private InetAddress address;
    /** How many times the host is asked. */
    public int d = 1;

    private b_2(String host) {
        this.host = host;
    }

    public static b_2 b(String host) {
        return new b_2(host);
    }

    /** Resolves the host; a host that does not resolve never answers. */
    public void c() {
        try {
            address = InetAddress.getByName(host);
        } catch (IOException e) {
            address = null;
        }
    }

    public void a(b_3 listener) {
        if (address == null) {
            c();
        }
        y9.c_2 result = new y9.c_2();
        for (int i = 0; i < d && address != null; i++) {
            long start = System.currentTimeMillis();
            try {
                if (address.isReachable(TIMEOUT_MILLIS)) {
                    long time = System.currentTimeMillis() - start;
                    result.timeMillis = result.g ? Math.min(result.timeMillis, time) : time;
                    result.g = true;
                }
            } catch (IOException ignored) {
            }
        }
        listener.c(result);
    }

    public interface b_3 {
        void a();

        void b();

        void c(y9.c_2 result);
    }
}
