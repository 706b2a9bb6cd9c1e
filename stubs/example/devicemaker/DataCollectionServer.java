// Stand-in for the data-collection server (dc-api.devicemaker-link.example/device/, the host that
// NetWorkConstant maps to HOST_DATA_COLLECTION): a small HTTP/1.1 server on loopback serving the two
// endpoints that event/log/net/LogApiService calls, POST quality and POST behavior. It unwraps each
// upload the way the real server must: the dc_augment header is the AES key RSA-encrypted with this
// server's public key, the body is gzip(AES/CBC(JSON)); it checks the auth header
// (md5(appKey + timestamp)), keeps the JSON it received per endpoint, and answers "OK".
package example.devicemaker;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DataCollectionServer implements AutoCloseable {
    private final ServerSocket socket;
    private final KeyPair keyPair;
    private final String appKey;
    private final Map<String, List<String>> received = new HashMap<>();
    private final Thread thread;

    /** Starts on a free loopback port; uploads must be signed with this app key. */
    public DataCollectionServer(String appKey) throws Exception {
        this.appKey = appKey;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        thread = new Thread(this::serve, "data-collection-server");
        thread.setDaemon(true);
        thread.start();
    }

    /** Base URL for NetWorkConstant.URL_MAP[HOST_DATA_COLLECTION]. */
    public String baseUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/device/";
    }

    /** This server's RSA public key, X.509, Base64: what the app wraps the AES key with. */
    public String publicKeyBase64() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    /** The decrypted JSON bodies received on one endpoint ("quality" or "behavior"), oldest first. */
    public synchronized List<String> received(String endpoint) {
        return new ArrayList<>(received.getOrDefault(endpoint, new ArrayList<>()));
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
        int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
        byte[] body = in.readNBytes(length);
        String[] parts = requestLine.split(" ");
        String path = parts.length > 1 ? parts[1] : "";
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        int status;
        String answer;
        if (!"POST".equals(parts[0]) || !(path.equals("/device/quality") || path.equals("/device/behavior"))) {
            status = 404;
            answer = "Not Found";
        } else if (!md5(appKey + headers.getOrDefault("timestamp", "")).equals(headers.get("auth"))) {
            status = 401;
            answer = "Bad auth";
        } else {
            try {
                String json = unwrap(headers.get("dc_augment"), body);
                synchronized (this) {
                    received.computeIfAbsent(endpoint, k -> new ArrayList<>()).add(json);
                }
                status = 200;
                answer = "OK";
            } catch (Exception e) {
                status = 400;
                answer = "Bad payload";
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 " + status + " " + (status == 200 ? "OK" : "Error") + "\r\nContent-Type: text/plain\r\nContent-Length: "
                + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    private String unwrap(String dcAugment, byte[] body) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        byte[] aesKey = rsa.doFinal(Base64.getDecoder().decode(dcAugment));
        byte[] encrypted;
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(body))) {
            encrypted = gzip.readAllBytes();
        }
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(aesKey, 0, 16));
        return new String(aes.doFinal(encrypted), StandardCharsets.UTF_8);
    }

    private static String md5(String source) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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
