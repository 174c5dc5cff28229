// Stands in for the app's backend (the calls of api.ApiService) and for its VPN servers, all on
// this machine. JDK only; run: java stubs/server/ApiServer.java [port]   (default 8080)
// VPN endpoints: port+1 TCP and UDP; port+2 UDP only (its TCP is left closed, so the TCP
// strategy fails over to UDP); port+3 TCP and UDP, the private port of one server.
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
        listenTcp(new ServerSocket(open, 50, loopback));
        listenTcp(new ServerSocket(secret, 50, loopback));
        for (int udp : new int[]{open, udpOnly, secret}) {
            echoUdp(new DatagramSocket(udp, loopback));
        }

        String config = "{\"connectStrategy\":[{\"tactics\":1,\"tacticsConn\":["
                + "{\"typeStrategy\":1,\"timeouts\":3},{\"typeStrategy\":2,\"timeouts\":3}]}],"
                + "\"updateMsg\":{\"startApp\":1,\"isForce\":false},"
                + "\"adCfgs\":[" + ads("start", "open") + "," + ads("connect", "int") + ","
                + ads("home", "nav") + "," + ads("report", "ban") + "],"
                + "\"preferentialLand\":\"US,DE\",\"overAd\":true,\"isDarkList\":false,"
                + "\"supremeTime\":60,\"overDeploy\":30}";
        String servers = "{\"serverArrays\":["
                + server("localhost", "United States", "US", "New York", "us", "tcp:" + open + ",udp:" + open, "") + ","
                + server("127.0.0.1", "Germany", "DE", "Frankfurt", "de", "tcp:" + udpOnly + ",udp:" + udpOnly, "") + ","
                + server("localhost", "Japan", "JP", "Tokyo", "jp", "tcp:" + open + ",udp:" + open, "tcp:" + secret + ",udp:" + secret)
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
        System.out.println("ApiServer on http://localhost:" + port + "/, VPN endpoints TCP " + open + ", " + secret
                + ", UDP " + open + ", " + udpOnly + ", " + secret);
    }

    static String bean(String resp) {
        return "{\"code\":0,\"resp\":" + resp + "}";
    }

    static String ads(String location, String format) {
        return "{\"advLocation\":\"" + location + "\",\"closeSwitch\":true,\"typeInfo\":["
                // the heavier unit's id is not an ad unit id, so its load fails and the lighter one is loaded
                + "{\"advPlace\":\"" + location + "-" + format + "\",\"adFormat\":\"" + format + "\",\"weight\":2},"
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
