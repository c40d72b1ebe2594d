// Stand-in for the app's HTTP API (a server that can't be had here), on loopback:
//   GET  /app/v1/<name>        answers DIR/<name>.json, 404 without one; for inbox, only the items
//                              whose "time" sorts after ?since= and, with ?topics=, whose "kind" is
//                              one of them (inbox.json holds one item a line);
//   POST /app/v1/mobile/errors prints the report as one JSON line and answers 204.
// Run: java stubs/api/ApiServer.java PORT DIR
package api;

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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {
    /** Every error report received, in order. */
    public final List<String> reports = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer http;
    private final Path dir;

    public ApiServer(int port, Path dir) throws IOException {
        this.dir = dir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/app/v1/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("API stand-in on http://127.0.0.1:" + server.port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/app/v1/".length());
        if (ex.getRequestMethod().equals("POST") && name.equals("mobile/errors")) {
            String report = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).replace('\n', ' ');
            reports.add(report);
            System.out.println(report);
            ex.sendResponseHeaders(204, -1);
            ex.close();
            return;
        }
        Path file = dir.resolve(name + ".json");
        if (!ex.getRequestMethod().equals("GET") || name.contains("/") || !Files.isRegularFile(file)) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String body = Files.readString(file);
        if (name.equals("inbox")) body = inbox(body, query(ex.getRequestURI().getRawQuery()));
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    /** The items after since, of the kinds in topics. */
    private static String inbox(String file, Map<String, String> params) {
        String since = params.getOrDefault("since", "");
        List<String> topics = params.containsKey("topics") ? Arrays.asList(params.get("topics").split(",")) : null;
        List<String> items = new ArrayList<>();
        for (String line : file.split("\n")) {
            String item = line.trim().replaceAll(",$", "");
            if (!item.startsWith("{\"id\"")) continue;
            if (field(item, "time").compareTo(since) > 0 && (topics == null || topics.contains(field(item, "kind")))) {
                items.add(item);
            }
        }
        return "{\"items\":[" + String.join(",", items) + "]}";
    }

    private static String field(String item, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"([^\"]*)\"").matcher(item);
        return m.find() ? m.group(1) : "";
    }
}
