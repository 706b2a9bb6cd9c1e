// Stand-in for the earbuds vendor's app-authorization server (the one that the Fenbeno hearable SDK,
// ai.fenbeno.hearable_duo_sdk.FenbenoHearableImpl, asks for a device's server-derived pairing key; its address
// is the SDK's setting SecurityLib "fenbeno" key2): a small HTTP/1.1 server on loopback with the one endpoint,
// POST device/authorize, taking an EnhancedVendorDeviceAuthRequest as JSON. The vendor authorizes apps by
// hand (AuthorizationRequestInfo: "please contact ... for app authorization"), and no app is authorized with
// this stand-in: it checks the request (400 when a required field is missing) and refuses every app (403,
// naming the package and certificate it refused). It never hands out a nonce. It keeps the requests it got.
package example.acme;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AppAuthorizationServer implements AutoCloseable {
    private static final String[] REQUIRED = {"vendor_id", "device_id", "package_name", "signing_cert_sha256",
            "challenge_response", "phone_mac", "earbuds_mac"};
    private final ServerSocket socket;
    private final List<JsonObject> received = new ArrayList<>();
    private final Gson gson = new Gson();

    /** Starts on a free loopback port. */
    public AppAuthorizationServer() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "app-authorization-server");
        thread.setDaemon(true);
        thread.start();
    }

    /** Base URL, the value of the SDK's server setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    /** The authorization requests received, oldest first. */
    public synchronized List<JsonObject> received() {
        return new ArrayList<>(received);
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                client.setSoTimeout(5000);
                handle(client);
            } catch (IOException ignored) {
                // closed, or a broken client: keep serving until close()
            }
        }
    }

    private void handle(Socket client) throws IOException {
        InputStream in = new BufferedInputStream(client.getInputStream());
        String requestLine = readLine(in);
        if (requestLine == null) return;
        Map<String, String> headers = new HashMap<>();
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
        }
        byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
        String[] parts = requestLine.split(" ");
        JsonObject answer = new JsonObject();
        int status;
        JsonObject request = null;
        try {
            request = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        } catch (RuntimeException ignored) {
            // not JSON: answered as a bad request below
        }
        if (!"POST".equals(parts[0]) || parts.length < 2 || !parts[1].equals("/device/authorize")) {
            status = 404;
            answer.addProperty("error", "not_found");
        } else if (request == null || missingField(request) != null) {
            status = 400;
            answer.addProperty("error", "missing " + (request == null ? "body" : missingField(request)));
        } else {
            synchronized (this) {
                received.add(request);
            }
            status = 403;
            answer.addProperty("error", "app_not_authorized");
            answer.add("package_name", request.get("package_name"));
            answer.add("signing_cert_sha256", request.get("signing_cert_sha256"));
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 " + status + " " + (status == 403 ? "Forbidden" : "Error") + "\r\nContent-Type: application/json\r\nContent-Length: "
                + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    private static String missingField(JsonObject request) {
        for (String field : REQUIRED) {
            if (!request.has(field) || request.get(field).isJsonNull()) return field;
        }
        return null;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') break;
            if (c != '\r') line.write(c);
        }
        if (c == -1 && line.size() == 0) return null;
        return line.toString(StandardCharsets.US_ASCII);
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
