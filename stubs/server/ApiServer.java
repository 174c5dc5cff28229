// Stands in for the app's backend (the calls of api.ApiService) and for its VPN servers, all on
// this machine. JDK only; run: java stubs/server/ApiServer.java [port]   (default 8080)
// VPN servers, each on its own loopback address: New York 127.0.0.1 (TCP and UDP on port+1),
// Frankfurt 127.0.0.2 (UDP only on port+2: its TCP is left closed, so the TCP strategy fails over
// to UDP), Tokyo 127.0.0.3 (TCP and UDP on port+1, and on port+3, its private port).
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class ApiServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        int open = port + 1, udpOnly = port + 2, secret = port + 3;
        endpoints("127.0.0.1", true, open);
        endpoints("127.0.0.2", false, udpOnly);
        endpoints("127.0.0.3", true, open, secret);

        String config = "{\"connectStrategy\":[{\"tactics\":1,\"tacticsConn\":["
                + "{\"typeStrategy\":1,\"timeouts\":3},{\"typeStrategy\":2,\"timeouts\":3}]}],"
                + "\"updateMsg\":{\"startApp\":1,\"isForce\":false},"
                + "\"adCfgs\":[" + ads("start", "open") + "," + ads("connect", "int") + ","
                + ads("home", "nav") + "," + ads("report", "ban") + "],"
                + "\"preferentialLand\":\"US,DE\",\"overAd\":true,\"isDarkList\":false,"
                + "\"supremeTime\":60,\"overDeploy\":30}";
        String servers = "{\"serverArrays\":["
                + server("127.0.0.1", "United States", "US", "New York", "us", "tcp:" + open + ",udp:" + open, "") + ","
                + server("127.0.0.2", "Germany", "DE", "Frankfurt", "de", "tcp:" + udpOnly + ",udp:" + udpOnly, "") + ","
                + server("127.0.0.3", "Japan", "JP", "Tokyo", "jp", "tcp:" + open + ",udp:" + open, "tcp:" + secret + ",udp:" + secret)
                + "]}";

        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        http.createContext("/api/config", ex -> answer(ex, bean(config)));
        http.createContext("/api/servers", ex -> answer(ex, bean(servers)));
        http.createContext("/api/location", ex -> answer(ex, "{\"ip\":\""
                + ex.getRemoteAddress().getAddress().getHostAddress()
                + "\",\"city\":\"San Francisco\",\"region\":\"California\",\"country\":\"US\",\"loc\":\"37.77,-122.42\"}"));
        http.createContext("/api/report", ex -> answer(ex, bean("null")));
        http.createContext("/api/revenue", ex -> answer(ex, bean("null")));
        http.start();
        System.out.println("ApiServer on http://localhost:" + port + "/, VPN endpoints 127.0.0.1 TCP/UDP " + open
                + ", 127.0.0.2 UDP " + udpOnly + ", 127.0.0.3 TCP/UDP " + open + " and " + secret);
    }

    static String bean(String resp) {
        return "{\"code\":0,\"resp\":" + resp + "}";
    }

    static String ads(String location, String format) {
        return "{\"advLocation\":\"" + location + "\",\"closeSwitch\":true,\"typeInfo\":["
                // the preloaded formats get a heavier unit whose id is not an ad unit id, so its load fails
                // and the lighter one is loaded; banners are loaded on demand from their heaviest unit only
                + (format.equals("ban") ? "" : "{\"advPlace\":\"" + location + "-" + format + "\",\"adFormat\":\"" + format + "\",\"weight\":2},")
                + "{\"advPlace\":\"ca-app-pub-1234567890123456/" + Math.abs(location.hashCode()) + "\",\"adFormat\":\"" + format + "\",\"weight\":1}]}";
    }

    static String server(String address, String area, String abbr, String alias, String icon, String ports, String privatePort) {
        return "{\"serverAddress\":\"" + address + "\",\"serverArea\":\"" + area + "\",\"serverCouAbbr\":\"" + abbr
                + "\",\"alissServer\":\"" + alias + "\",\"icon\":\"" + icon + "\",\"otports\":\"" + ports
                + "\",\"privatePort\":\"" + privatePort + "\""
                + (privatePort.isEmpty() ? "" : ",\"ownerName\":\"owner\",\"password\":\"secret\"") + "}";
    }

    /** Logs the request and its body, then answers with the JSON. */
    static void answer(HttpExchange ex, String json) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + (body.isEmpty() ? "" : " " + body));
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Opens one server's VPN endpoints on its own address: UDP echo on each port, and TCP when asked. */
    static void endpoints(String address, boolean tcp, int... ports) throws IOException {
        InetAddress host = InetAddress.getByName(address);
        for (int p : ports) {
            if (tcp) {
                listenTcp(new ServerSocket(p, 50, host));
            }
            echoUdp(new DatagramSocket(p, host));
        }
    }

    /** Accepts connections and holds each until the client closes it. */
    static void listenTcp(ServerSocket server) {
        new Thread(() -> {
            while (true) {
                try {
                    Socket client = server.accept();
                    new Thread(() -> {
                        try (client) {
                            client.getInputStream().transferTo(OutputStream.nullOutputStream());
                        } catch (IOException ignored) {
                        }
                    }).start();
                } catch (IOException e) {
                    return;
                }
            }
        }).start();
    }

    /** Sends every datagram back to its sender. */
    static void echoUdp(DatagramSocket socket) {
        new Thread(() -> {
            byte[] buffer = new byte[2048];
            while (true) {
                try {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    socket.receive(packet);
                    socket.send(new DatagramPacket(packet.getData(), packet.getLength(), packet.getSocketAddress()));
                } catch (IOException e) {
                    return;
                }
            }
        }).start();
    }
}
