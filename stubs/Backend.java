/*
 * Stand-in for the app's server at ApiClient.BASE_URL, which can't be had here. A JDK-only HTTPS
 * server for the ten endpoints of ApiInterface: products come from products.tsv beside this file,
 * users, wishlists, orders and feedback are kept in memory, and images/ holds the product images.
 * An unknown endpoint, product or user gets 404, a quantity that is not a number 400.
 * Run from the project's root: java stubs/Backend.java PORT (0 takes a free one). It makes a self-signed
 * key for backend.example and prints its port, then the key store's path (password "backend").
 * The app reaches it as a proxy (https.proxyHost=127.0.0.1, https.proxyPort=PORT), trusting that store
 * (javax.net.ssl.trustStore, javax.net.ssl.trustStorePassword): each CONNECT is tunnelled to the server.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.*;
import java.util.stream.Collectors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {
    static final Path DIR = Path.of("stubs");
    static final String PASSWORD = "backend";
    static final Map<String, Map<String, Object>> products = new LinkedHashMap<>();
    static final Map<String, Map<String, String>> users = new HashMap<>();
    static final Map<String, Set<String>> wishlists = new HashMap<>();
    static final List<String> orders = new ArrayList<>(), feedback = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        for (String line : Files.readAllLines(DIR.resolve("products.tsv"))) {
            if (line.startsWith("#")) continue;
            String[] f = line.split("\t");
            products.put(f[0], Map.of("product_id", f[0], "product_name", f[1], "product_price", f[2],
                    "product_img", f[3], "description", f[4], "contact_number", f[5], "product_rate", f[6],
                    "other_img", List.of(f[7].split(","))));
        }
        Path keys = Files.createTempDirectory("backend").resolve("backend.p12");
        new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
                "-alias", "backend", "-keyalg", "RSA", "-dname", "CN=backend.example", "-ext", "SAN=dns:backend.example",
                "-storetype", "PKCS12", "-keystore", keys.toString(), "-storepass", PASSWORD)
                .redirectError(ProcessBuilder.Redirect.INHERIT).start().waitFor();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(KeyStore.getInstance(keys.toFile(), PASSWORD.toCharArray()), PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", Backend::handle);
        server.start();
        ServerSocket proxy = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
        System.out.println(proxy.getLocalPort());
        System.out.println(keys);
        while (true) {
            Socket client = proxy.accept();
            new Thread(() -> tunnel(client, server.getAddress())).start();
        }
    }

    /** Answers a proxy's CONNECT, whatever its host, and then passes the bytes both ways to the server. */
    static void tunnel(Socket client, InetSocketAddress target) {
        try (client; Socket server = new Socket(target.getAddress(), target.getPort())) {
            InputStream in = client.getInputStream();
            for (int last = 0; last != 0x0d0a0d0a; ) {
                int c = in.read();
                if (c < 0) return;
                last = last << 8 | c;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            new Thread(() -> {
                try (client) {
                    server.getInputStream().transferTo(client.getOutputStream());
                } catch (IOException ignored) {
                }
            }).start();
            in.transferTo(server.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath(), type = "application/json";
        String name = path.substring(path.lastIndexOf('/') + 1);
        int status = 200;
        byte[] body;
        try {
            if (path.contains("/images/")) {
                body = Files.readAllBytes(DIR.resolve("images").resolve(name));
                type = "image/png";
            } else {
                body = json(Map.of("result", answer(name, query(exchange.getRequestURI().getRawQuery()))))
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (NoSuchElementException | IOException e) {
            status = 404;
            body = json(Map.of("error", "not found: " + e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (NumberFormatException e) {
            status = 400;
            body = json(Map.of("error", "not a number: " + e.getMessage())).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Object answer(String endpoint, Map<String, String> q) {
        switch (endpoint) {
            case "product_list.php":
                return products.values().stream().map(Backend::item).collect(Collectors.toList());
            case "product_particular_list.php": {
                Map<String, Object> detail = new HashMap<>(product(q));
                detail.put("wishlist_check", q.containsKey("user_id") && wishlist(q).contains(q.get("product_id")));
                return detail;
            }
            case "wishlist_set.php": {
                Object productName = product(q).get("product_name");
                wishlist(q).add(q.get("product_id"));
                return msg(productName + " added to your wishlist");
            }
            case "wishlist_get.php":
                return wishlist(q).stream().map(id -> item(products.get(id))).collect(Collectors.toList());
            case "removewishlist.php": {
                Object productName = product(q).get("product_name");
                wishlist(q).remove(q.get("product_id"));
                return msg(productName + " removed from your wishlist");
            }
            case "request_product.php": {
                Map<String, Object> p = product(q);
                user(q.get("user_id"));
                int qty = Integer.parseInt(q.get("product_qty"));
                orders.add(q.get("user_id") + " " + p.get("product_id") + " " + qty);
                return msg("Order " + orders.size() + " placed: " + qty + " x " + p.get("product_name") + " = \u20b9 "
                        + qty * Integer.parseInt((String) p.get("product_price")));
            }
            case "profile_insert.php": {
                String id = String.valueOf(users.size() + 1);
                users.put(id, profile(id, q));
                Map<String, Object> answer = new HashMap<>(msg("Profile saved"));
                answer.put("user_id", id);
                return answer;
            }
            case "profile_display.php":
                return user(q.get("user_id"));
            case "profile_update.php":
                user(q.get("id"));
                users.put(q.get("id"), profile(q.get("id"), q));
                return msg("Profile updated");
            case "feedback.php":
                user(q.get("user_id"));
                feedback.add(q.get("user_id") + " " + q.get("description"));
                return msg("Thank you for your feedback");
            default:
                throw new NoSuchElementException("endpoint " + endpoint);
        }
    }

    static Map<String, Object> item(Map<String, Object> p) {
        Map<String, Object> item = new HashMap<>(p);
        item.keySet().retainAll(List.of("product_id", "product_name", "product_price", "product_img"));
        return item;
    }

    static Map<String, Object> product(Map<String, String> q) {
        Map<String, Object> p = products.get(q.get("product_id"));
        if (p == null) throw new NoSuchElementException("product " + q.get("product_id"));
        return p;
    }

    static Map<String, String> user(String id) {
        Map<String, String> u = users.get(id);
        if (u == null) throw new NoSuchElementException("user " + id);
        return u;
    }

    static Set<String> wishlist(Map<String, String> q) {
        user(q.get("user_id"));
        return wishlists.computeIfAbsent(q.get("user_id"), k -> new LinkedHashSet<>());
    }

    static Map<String, String> profile(String id, Map<String, String> q) {
        Map<String, String> profile = new HashMap<>(Map.of("id", id));
        for (String field : List.of("name", "cmp_name", "address", "mobile", "email"))
            profile.put(field, q.getOrDefault(field, ""));
        return profile;
    }

    static Map<String, Object> msg(String text) {
        return Map.of("msg", text);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    static String json(Object v) {
        if (v instanceof Map<?, ?> m)
            return m.entrySet().stream().map(e -> json(e.getKey()) + ":" + json(e.getValue())).collect(Collectors.joining(",", "{", "}"));
        if (v instanceof Collection<?> c)
            return c.stream().map(Backend::json).collect(Collectors.joining(",", "[", "]"));
        if (v instanceof String s)
            return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + '"';
        return String.valueOf(v);
    }
}
