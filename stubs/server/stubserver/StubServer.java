// Stands in for the app's content server: serves settings, lists and pictures from a data folder.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * HTTPS server on 127.0.0.1:443 for the names api-one.example and api-two.example (the test JVM
 * maps them here with a hosts file and trusts the certificate made by build/resources.sh).
 * Every answer is a file of the data folder; only the 4K counters are kept in memory.
 */
public final class StubServer {
    private static final String[] ACTIONS = {"view", "download", "set", "share"};
    private static StubServer running;

    private final Path dataDir;
    private final HttpsServer server;
    private final ExecutorService executor;
    private final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();
    private final Set<String> downHosts = ConcurrentHashMap.newKeySet();

    private StubServer(Path dataDir) throws Exception {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        Path keystore = Paths.get(System.getProperty("stubserver.keystore", "target/stub-server/server.jks"));
        char[] password = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = Files.newInputStream(keystore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on dataDir, or returns the one this JVM already runs. */
    public static synchronized StubServer start(Path dataDir) {
        if (running == null) {
            try {
                running = new StubServer(dataDir);
            } catch (Exception e) {
                throw new IllegalStateException("stub server did not start: " + e, e);
            }
        }
        return running;
    }

    public void stop() {
        synchronized (StubServer.class) {
            if (running == this) {
                running = null;
            }
        }
        server.stop(0);
        executor.shutdownNow();
    }

    /** How many count_<action> requests the server has taken for the id. */
    public int count(String id, String action) {
        AtomicInteger n = counts.get(id + "/" + action);
        return n == null ? 0 : n.get();
    }

    /** While a host is down every request for it answers 503. */
    public void down(String host) {
        downHosts.add(host.toLowerCase(Locale.ROOT));
    }

    public void up(String host) {
        downHosts.remove(host.toLowerCase(Locale.ROOT));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (downHosts.contains(host(exchange))) {
                send(exchange, 503, "text/plain", "down".getBytes(StandardCharsets.UTF_8));
            } else {
                route(exchange);
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (path.startsWith("/api/settings.") && path.length() > "/api/settings.".length()) {
            sendFile(exchange, dataDir.resolve("settings.json"), "application/json");
        } else if (path.equals("/api.php") && query.containsKey("app")) {
            api(exchange, query);
        } else if (path.startsWith("/images/")) {
            Path file = dataDir.resolve(path.substring(1)).normalize();
            if (file.startsWith(dataDir.resolve("images"))) {
                sendFile(exchange, file, imageType(file.getFileName().toString()));
            } else {
                notFound(exchange);
            }
        } else {
            notFound(exchange);
        }
    }

    private void api(HttpExchange exchange, Map<String, String> query) throws Exception {
        String act = query.getOrDefault("act", "");
        boolean is4k = query.containsKey("4k");
        String type = query.getOrDefault("type", "");
        String cid = query.getOrDefault("cid", "");
        String id = query.getOrDefault("id", "");
        if (!is4k && act.equals("category") && type.matches("[0-9]+")) {
            sendFile(exchange, dataDir.resolve("categories-" + type + ".json"), "application/json");
        } else if (!is4k && act.equals("items") && cid.matches("[A-Za-z0-9_-]+")) {
            sendFile(exchange, dataDir.resolve("items-" + cid + ".json"), "application/json");
        } else if (!is4k && act.equals("latest")) {
            sendFile(exchange, dataDir.resolve("latest.json"), "application/json");
        } else if (is4k && act.equals("list")) {
            sendFile(exchange, dataDir.resolve("4k.json"), "application/json");
        } else if (is4k && act.startsWith("count_") && List.of(ACTIONS).contains(act.substring(6)) && !id.isEmpty()) {
            counts.computeIfAbsent(id + "/" + act.substring(6), k -> new AtomicInteger()).incrementAndGet();
            countAnswer(exchange, id);
        } else {
            notFound(exchange);
        }
    }

    // The item's counts from 4k.json plus the requests taken since the server started.
    private void countAnswer(HttpExchange exchange, String id) throws Exception {
        JSONArray list = new JSONObject(Files.readString(dataDir.resolve("4k.json"))).getJSONArray("4K_WALLPAPER");
        for (int k = 0; k < list.length(); k++) {
            JSONObject item = list.getJSONObject(k);
            if (id.equals(item.getString("image_id"))) {
                JSONObject answer = new JSONObject().put("id", id);
                for (String action : ACTIONS) {
                    answer.put(action + "_count", item.getInt(action + "_count") + count(id, action));
                }
                send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        notFound(exchange);
    }

    private static String host(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            return "";
        }
        int colon = host.lastIndexOf(':');
        if (colon > 0 && !host.endsWith("]")) {
            host = host.substring(0, colon);
        }
        return host.toLowerCase(Locale.ROOT);
    }

    // "a=1&4k&b=x%20y" -> {a=1, 4k="", b="x y"}
    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String part : raw.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String key = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? "" : part.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String imageType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        return "application/octet-stream";
    }

    private static void sendFile(HttpExchange exchange, Path file, String contentType) throws IOException {
        if (Files.isRegularFile(file)) {
            send(exchange, 200, contentType, Files.readAllBytes(file));
        } else {
            notFound(exchange);
        }
    }

    private static void notFound(HttpExchange exchange) throws IOException {
        send(exchange, 404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
