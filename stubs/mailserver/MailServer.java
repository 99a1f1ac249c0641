/*
 * Stand-in for the vault's recovery mail server (the asset mailApi's mail_api), which can't be had
 * here; it runs on this machine only. It takes the app's form POST (pkg, version, maildata: the
 * JSON {useremail, lang, opt} AES/CBC/PKCS5-encrypted, Base64 and URL-encoded, key and IV the two
 * halves of the MD5 hex of the key text that app.keys.KeyProvider gives the app), makes a fresh
 * 4-digit code, "mails" it by writing the address and code to its output, and answers
 * {"code":200,"message":"","vcode":"<code>"} encrypted the same way; a request it can't read gets
 * code 400 with a message.
 * Start: java -cp target/classes mailserver.MailServer [port, 8025] [key text, empty]
 */
package mailserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class MailServer {
    private static final Pattern USER_EMAIL = Pattern.compile("\"useremail\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    private final HttpServer server;
    private final String keyHex;
    private final PrintStream out;
    private final SecureRandom random = new SecureRandom();

    /** Listens on 127.0.0.1:port (0 picks a free one); the mails go to out. */
    public MailServer(int port, String keyText, PrintStream out) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(keyText.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        this.keyHex = hex.toString();
        this.out = out;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private String crypt(int mode, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyHex.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(keyHex.substring(16).getBytes(StandardCharsets.UTF_8)));
        byte[] result = cipher.doFinal(input);
        return mode == Cipher.ENCRYPT_MODE ? Base64.getEncoder().encodeToString(result) : new String(result, StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer;
        try {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            String email = null;
            if ("POST".equals(exchange.getRequestMethod()) && form.containsKey("pkg") && form.containsKey("version")
                    && form.containsKey("maildata")) {
                // maildata is URL-encoded by the app and once more by the form.
                String json = crypt(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(URLDecoder.decode(form.get("maildata"), "UTF-8")));
                Matcher m = USER_EMAIL.matcher(json);
                if (m.find()) email = m.group(1).replace("\\/", "/");
            }
            if (email == null || email.isEmpty()) {
                answer = "{\"code\":400,\"message\":\"bad request: no useremail in maildata\"}";
            } else {
                String code = String.format("%04d", random.nextInt(10000));
                out.println("mail to " + email + ": code " + code);
                out.flush();
                answer = "{\"code\":200,\"message\":\"\",\"vcode\":\"" + code + "\"}";
            }
        } catch (Exception e) {
            answer = "{\"code\":400,\"message\":\"bad request: " + e.getClass().getSimpleName() + "\"}";
        }
        byte[] body;
        try {
            body = crypt(Cipher.ENCRYPT_MODE, answer.getBytes(StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        MailServer server = new MailServer(args.length > 0 ? Integer.parseInt(args[0]) : 8025,
                args.length > 1 ? args[1] : "", System.out);
        System.out.println("mail stand-in on http://127.0.0.1:" + server.port() + "/");
    }
}
