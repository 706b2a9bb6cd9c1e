// Stand-in for the user API (api.vendor.example/api/, the host of com.taltato.user.network.Http): a
// small HTTP/1.1 server on loopback serving the account endpoints that the user centre's sign-in,
// sign-up, password-reset and profile-avatar steps call. It keeps accounts (email -> password), sent
// verification codes, issued tokens and uploaded avatars in memory. Passwords arrive as the app sends them: AES/CBC of the password with a key and IV
// that are RSA-encrypted with this server's public key (aes_key, aes_iv); the server unwraps and
// compares them. Answers use the app's envelope {status_code, message, data}.
package example.vendor;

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
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class UserApiServer implements AutoCloseable {
    private final ServerSocket socket;
    private final KeyPair keyPair;
    private final Map<String, String> accounts = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final Gson gson = new Gson();

    /** Starts on a free loopback port. */
    public UserApiServer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "user-api-server");
        thread.setDaemon(true);
        thread.start();
    }

    /** Base URL in the form of Http's url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/api/";
    }

    /** This server's RSA public key, X.509, Base64: what the app wraps the AES key and IV with. */
    public String publicKeyBase64() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    /** Registers an account, as a finished sign-up would. */
    public synchronized void addAccount(String email, String password) {
        accounts.put(email.toLowerCase(Locale.ROOT), password);
    }

    /** The last verification code sent to the email (what the user reads in the mail), or null. */
    public synchronized String sentCode(String email) {
        return codes.get(email.toLowerCase(Locale.ROOT));
    }

    /** Issues a token for the account, as a finished sign-in would. */
    public synchronized String signIn(String email) {
        return (String) user(email.toLowerCase(Locale.ROOT)).get("token");
    }

    /** The avatar picture last uploaded for the email, or null. */
    public synchronized byte[] avatar(String email) {
        return avatars.get(email.toLowerCase(Locale.ROOT));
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
        int length = 0;
        String authorization = "";
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            if (line.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                length = Integer.parseInt(line.substring(15).trim());
            } else if (line.toLowerCase(Locale.ROOT).startsWith("authorization:")) {
                authorization = line.substring(14).trim();
            }
        }
        byte[] body = in.readNBytes(length);
        String path = requestLine.split(" ")[1];
        String answer;
        synchronized (this) {
            answer = path.equals("/api/auth/avatar/upload") ? upload(authorization, body) : route(path, length > 0
                    ? gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class) : new JsonObject());
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    private String route(String path, JsonObject request) {
        String email = text(request, "email").toLowerCase(Locale.ROOT);
        switch (path) {
            case "/api/auth/register":
                if (request.has("is_check") && request.get("is_check").getAsBoolean()) {
                    return accounts.containsKey(email) ? fail(422, "The email has already been taken.") : ok(new Object[0]);
                }
                if (accounts.containsKey(email)) return fail(422, "The email has already been taken.");
                accounts.put(email, password(request));
                return ok(user(email));
            case "/api/auth/login":
                if (!accounts.containsKey(email)) return fail(404, "No account for this email.");
                return accounts.get(email).equals(password(request)) ? ok(user(email)) : fail(401, "Wrong password.");
            case "/api/auth/verification/email/send":
                codes.put(email, String.format(Locale.ROOT, "%04d", (int) (Math.random() * 10000)));
                return ok(new Object[0]);
            case "/api/auth/verification/email/verify":
                return text(request, "verification_code").equals(codes.get(email))
                        ? ok(new Object[0]) : fail(427, "Wrong verification code.");
            case "/api/auth/pwd/forget":
                return accounts.containsKey(email) ? ok(new Object[0]) : fail(404, "No account for this email.");
            default:
                return fail(404, "Not found.");
        }
    }

    /** Multipart upload of the "avatar" part, for the account whose token the Authorization header bears. */
    private String upload(String authorization, byte[] body) {
        String email = null;
        for (Map.Entry<String, String> token : tokens.entrySet()) {
            if (authorization.startsWith("Bearer " + token.getKey())) email = token.getValue();
        }
        if (email == null) return fail(401, "Unauthenticated.");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = text.substring(0, text.indexOf("\r\n"));
        int start = text.indexOf("\r\n\r\n", text.indexOf("name=\"avatar\"")) + 4;
        avatars.put(email, Arrays.copyOfRange(body, start, text.indexOf("\r\n" + boundary, start)));
        return ok(user(email));
    }

    private Map<String, Object> user(String email) {
        Map<String, Object> user = new HashMap<>();
        user.put("email", email);
        user.put("username", email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@')));
        String token = UUID.randomUUID().toString();
        tokens.put(token, email);
        user.put("token", token);
        return user;
    }

    /** The password in clear: unwraps aes_key and aes_iv with the private key, then decrypts. */
    private String password(JsonObject request) {
        try {
            byte[] key = rsaDecrypt(text(request, "aes_key"));
            byte[] iv = rsaDecrypt(text(request, "aes_iv"));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text(request, "password"))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private byte[] rsaDecrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        return cipher.doFinal(Base64.getMimeDecoder().decode(base64));
    }

    private static String text(JsonObject request, String name) {
        return request.has(name) && !request.get(name).isJsonNull() ? request.get(name).getAsString() : "";
    }

    private String ok(Object data) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("status_code", 200);
        answer.put("message", "OK");
        answer.put("data", data);
        return gson.toJson(answer);
    }

    private String fail(int code, String message) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("status_code", code);
        answer.put("message", message);
        return gson.toJson(answer);
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.US_ASCII);
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
