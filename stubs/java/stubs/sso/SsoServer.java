// Stand-in for the sign-in server that the sso SDK (ru/telvolin/sso) talks to, over HTTPS on
// 127.0.0.1 with a certificate and an RS256 signing key made when it starts. It holds accounts
// (number, name) and client ids, and answers what the SDK sends: the ID-token authorize with
// idt_token_hint (302 to the redirect URI with a new ID token in its fragment, or for
// response_type=code with a code and the new ID token in its query), ID-token validate (204 when the
// signature, expiry and audience hold), the web-from-app challenge (GET, POST), the avatar named
// by the token's profile:picture claim, and the authorization log. The SDK reaches it only through
// its host setting (SSOAccountDependencies.authHost = authority()) and TLS setting (sslContext(),
// trustManager()). Start: SsoServer.start(0) in a test.
package stubs.sso;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Signature;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SsoServer implements AutoCloseable {
    private static final long TOKEN_SECONDS = 3600;
    private static final Base64.Encoder B64 = Base64.getUrlEncoder().withoutPadding();

    private final HttpsServer server;
    private final SSLContext sslContext;
    private final X509TrustManager trustManager;
    private final KeyPair signingKey;
    private final Map<String, String> accounts = new ConcurrentHashMap<>(); // number -> name
    private final Set<String> clients = ConcurrentHashMap.newKeySet();
    private final Set<String> challenges = ConcurrentHashMap.newKeySet();

    private SsoServer(int port) throws Exception {
        File store = File.createTempFile("sso-server", ".p12");
        store.delete();
        store.deleteOnExit();
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "sso", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=127.0.0.1",
                "-ext", "SAN=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", "secret", "-keypass", "secret").redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool: " + out);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new java.io.FileInputStream(store)) { ks.load(in, "secret".toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "secret".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
        sslContext = SSLContext.getInstance("TLS");
        sslContext.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        signingKey = gen.generateKeyPair();

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.createContext("/amserver/oauth2/authorize", this::authorize);
        server.createContext("/amserver/oauth2/idt/validate", this::validate);
        server.createContext("/oauth2/idt/web/challenge/", this::challenge);
        server.createContext("/avatar/", this::avatar);
        server.createContext("/amserver/rest/authorizationlog", ex -> respond(ex, 204, null));
    }

    public static SsoServer start(int port) throws Exception {
        SsoServer s = new SsoServer(port);
        s.server.start();
        return s;
    }

    /** host:port, the value for the SDK's host setting. */
    public String authority() { return "127.0.0.1:" + server.getAddress().getPort(); }

    public SSLContext sslContext() { return sslContext; }

    public X509TrustManager trustManager() { return trustManager; }

    public void addAccount(String number, String name) { accounts.put(number, name); }

    public void addClient(String clientId) { clients.add(clientId); }

    /** A challenge that the web-from-app flow may then look up and answer. */
    public void addChallenge(String id) { challenges.add(id); }

    /** An ID token for [number], as this server signs them, valid from now for [seconds] (negative: expired). */
    public String issueIdToken(String number, String audience, long seconds) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", "https://" + authority());
        claims.addProperty("sub", number);
        claims.addProperty("aud", audience);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + seconds);
        claims.addProperty("tokenName", "IdentityToken");
        claims.addProperty("profile:description", accounts.getOrDefault(number, ""));
        claims.addProperty("profile:picture", "https://" + authority() + "/avatar/" + number + ".png");
        String signed = b64("{\"alg\":\"RS256\",\"typ\":\"JWT\"}") + "." + b64(claims.toString());
        try {
            Signature rsa = Signature.getInstance("SHA256withRSA");
            rsa.initSign(signingKey.getPrivate());
            rsa.update(signed.getBytes(StandardCharsets.US_ASCII));
            return signed + "." + B64.encodeToString(rsa.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The claims of a token this server signed for an account it holds; null when forged or unknown. */
    private JsonObject verified(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3) return null;
        try {
            Signature rsa = Signature.getInstance("SHA256withRSA");
            rsa.initVerify(signingKey.getPublic());
            rsa.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
            if (!rsa.verify(Base64.getUrlDecoder().decode(parts[2]))) return null;
            JsonObject claims = JsonParser.parseString(
                    new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            return accounts.containsKey(claims.get("sub").getAsString()) ? claims : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Valid: signed here, for a held account, not expired, issued to a client this server serves. */
    private boolean valid(String token) {
        JsonObject claims = verified(token);
        return claims != null && claims.get("exp").getAsLong() > System.currentTimeMillis() / 1000
                && clients.contains(claims.get("aud").getAsString());
    }

    /** A new ID token for the account of idt_token_hint (expired hints too), sent in the redirect URI's fragment. */
    private void authorize(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String clientId = q.get("client_id");
        String redirect = q.get("redirect_uri");
        if (clientId == null || !clients.contains(clientId) || redirect == null) {
            respond(ex, 400, null);
            return;
        }
        JsonObject hint = verified(q.get("idt_token_hint"));
        if (hint == null) {
            respond(ex, 401, null);
            return;
        }
        String token = issueIdToken(hint.get("sub").getAsString(), clientId, TOKEN_SECONDS);
        String state = q.containsKey("state") ? "&state=" + URLEncoder.encode(q.get("state"), StandardCharsets.UTF_8) : "";
        if ("code".equals(q.get("response_type"))) {
            // The sign-in's code flow: a one-time code and the new ID token in the redirect URI's query.
            ex.getResponseHeaders().add("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code="
                    + UUID.randomUUID() + "&idt_token=" + token + state);
        } else {
            ex.getResponseHeaders().add("Location", redirect + "#id_token=" + token + state);
        }
        respond(ex, 302, null);
    }

    private void validate(HttpExchange ex) throws IOException {
        JsonObject body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject();
        respond(ex, body.has("token") && valid(body.get("token").getAsString()) ? 204 : 400, null);
    }

    /** GET: 204 for a known challenge; POST {token, device_id}: 204 for a valid token, else 401. */
    private void challenge(HttpExchange ex) throws IOException {
        String id = ex.getRequestURI().getPath().substring("/oauth2/idt/web/challenge/".length());
        if (!challenges.contains(id)) {
            respond(ex, 404, null);
        } else if ("POST".equals(ex.getRequestMethod())) {
            JsonObject body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            respond(ex, body.has("token") && valid(body.get("token").getAsString()) ? 204 : 401, null);
        } else {
            respond(ex, 204, null);
        }
    }

    /** A 64x64 PNG in a colour of the account's number. */
    private void avatar(HttpExchange ex) throws IOException {
        String number = ex.getRequestURI().getPath().replaceAll("^/avatar/|\\.png$", "");
        if (!accounts.containsKey(number)) {
            respond(ex, 404, null);
            return;
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(number.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ex.getResponseHeaders().add("Content-Type", "image/png");
        respond(ex, 200, png.toByteArray());
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void respond(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) ex.getResponseBody().write(body);
        ex.close();
    }

    private static String b64(String s) { return B64.encodeToString(s.getBytes(StandardCharsets.UTF_8)); }

    @Override
    public void close() { server.stop(0); }
}
