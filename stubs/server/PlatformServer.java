// Stand-in for the app's platform server (the app.php endpoints of Urls), JDK only.
// POST /app.php/User/apply_config answers the config that configs.txt holds for apply_id;
// POST /app.php/User/login answers the user that users.txt holds for token and replaces the token;
// GET of any other path answers the file of that name from this folder.
// "{host}" in the data files becomes this server's own address.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PlatformServer {
    private static final Path DIR = Paths.get("stubs", "server");

    private final Map<String, String> configs = new HashMap<>();
    /** token -> type, nickname, icon, openid */
    private final Map<String, String[]> users = new ConcurrentHashMap<>();

    /** Starts the server on this machine's loopback address at the given port. */
    public static HttpServer start(int port) throws IOException {
        PlatformServer platform = new PlatformServer();
        for (String[] row : platform.rows("configs.txt", 2)) {
            platform.configs.put(row[0], row[1]);
        }
        for (String[] row : platform.rows("users.txt", 5)) {
            platform.users.put(row[0], new String[]{row[1], row[2], row[3], row[4]});
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", platform::handle);
        server.start();
        return server;
    }

    /** The tab-separated rows of a data file, comments and blank lines left out. */
    private List<String[]> rows(String file, int columns) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(DIR.resolve(file), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                rows.add(line.split("\t", columns));
            }
        }
        return rows;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        if ("POST".equals(exchange.getRequestMethod()) && path.equals("/app.php/User/apply_config")) {
            String config = configs.get(form(exchange).get("apply_id"));
            send(exchange, 200, "application/json", config == null
                    ? "{\"status\":404,\"return_code\":\"no config for this apply_id\"}"
                    : "{\"status\":200,\"data\":" + config.replace("{host}", host) + "}");
        } else if ("POST".equals(exchange.getRequestMethod()) && path.equals("/app.php/User/login")) {
            String[] user = users.remove(String.valueOf(form(exchange).get("token")));
            if (user == null) {
                send(exchange, 200, "application/json", "{\"status\":401,\"return_code\":\"token invalid\",\"data\":{}}");
            } else {
                String token = UUID.randomUUID().toString();
                users.put(token, user);
                send(exchange, 200, "application/json", "{\"status\":200,\"data\":{\"type\":" + quote(user[0])
                        + ",\"nickname\":" + quote(user[1]) + ",\"icon\":" + quote(user[2].replace("{host}", host))
                        + ",\"openid\":" + quote(user[3]) + ",\"token\":" + quote(token) + "}}");
            }
        } else {
            Path file = DIR.resolve(path.substring(1)).normalize();
            if ("GET".equals(exchange.getRequestMethod()) && file.startsWith(DIR) && Files.isRegularFile(file)) {
                String type = Files.probeContentType(file);
                send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        send(exchange, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
