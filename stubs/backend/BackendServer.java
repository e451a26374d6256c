/*
 * Stand-in for the app's backend, which can't be had here: answers AllCategory.php and
 * Response.php the way myapi reads them, and serves the images, from the data set beside it
 * (categories.tsv, sketches.tsv, images/). Listens on this machine only.
 */
package backend;

import com.evlerix.sketchdrawing.sketch.connections.RetrofitClient;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {
    /** The port that RetrofitClient's base URL names. */
    public static final int PORT = URI.create(RetrofitClient.BASE_URL).getPort();
    private final HttpServer server;
    private final String imageBase;
    private final List<String[]> categoryRows = rows("categories.tsv"), sketchRows = rows("sketches.tsv");

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        imageBase = "http://localhost:" + port + "/images/";
        server.createContext("/AllCategory.php", exchange -> {
            List<Map<String, String>> categories = new ArrayList<>();
            for (String[] row : categoryRows) {
                categories.add(item("categoryId", row[0], "categoryName", row[1], "categoryImage", imageBase + row[2]));
            }
            json(exchange, Map.of("categoryList", categories));
        });
        server.createContext("/Response.php", exchange -> {
            String category = null;
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] keyValue = pair.split("=", 2);
                if (keyValue.length == 2 && URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8).equals("category")) {
                    category = URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8);
                }
            }
            List<Map<String, String>> sketches = new ArrayList<>();
            for (String[] row : sketchRows) {
                if (row[1].equals(category)) {
                    sketches.add(item("id", row[0], "category", row[1], "image", imageBase + row[2]));
                }
            }
            json(exchange, Map.of("glist", sketches));
        });
        server.createContext("/images/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/images/".length());
            try (InputStream in = name.contains("/") ? null : BackendServer.class.getResourceAsStream("images/" + name)) {
                if (in == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    send(exchange, "image/png", in.readAllBytes());
                }
            }
            exchange.close();
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> item(String... keysAndValues) {
        Map<String, String> item = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            item.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return item;
    }

    private static List<String[]> rows(String file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(BackendServer.class.getResourceAsStream(file), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.isEmpty()) {
                    rows.add(line.split("\t"));
                }
            }
        }
        return rows;
    }

    private static void json(HttpExchange exchange, Object answer) throws IOException {
        send(exchange, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        exchange.close();
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Serves on RetrofitClient's port, or on the port given, until the process ends. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new BackendServer(port).start();
        System.out.println("Backend stand-in on http://localhost:" + port + "/");
    }
}
