/*
 * Working replacement for TheMovieDb's search server, which can't be had here. It serves
 * GET /3/search/tv?api_key=&language=&query=&page= on 127.0.0.1 from its own data file of shows
 * (tab-separated id, name, original_name): the shows whose name or original name contains the
 * query, ignoring case, in pages of 20. A request without an api_key gets 401.
 *
 * Run: java -cp target/classes:<gson jar> themoviedb.TheMovieDbServer [port] [data file]
 */
package themoviedb;

import com.google.gson.Gson;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TheMovieDbServer {
    public static final String DEFAULT_DATA = "stubs/themoviedb/shows.tsv";
    private static final int PAGE_SIZE = 20;

    private final List<Map<String, Object>> shows = new ArrayList<>();
    private final Gson gson = new Gson();

    public TheMovieDbServer(Path dataFile) throws IOException {
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            String[] fields = line.split("\t");
            if (fields.length < 3 || line.startsWith("#")) continue;
            // Each result carries only id, name and original_name, while TheMovieDb's TV search
            // results also carry fields such as overview, poster_path and first_air_date.
            Map<String, Object> show = new LinkedHashMap<>();
            show.put("id", Long.parseLong(fields[0].trim()));
            show.put("name", fields[1].trim());
            show.put("original_name", fields[2].trim());
            shows.add(show);
        }
    }

    /**
     * Starts listening on 127.0.0.1; port 0 takes a free one (see getAddress().getPort()).
     */
    public HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/3/search/tv", this::search);
        server.start();
        return server;
    }

    private void search(HttpExchange exchange) throws IOException {
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        String apiKey = params.get("api_key");
        // Any non-empty api_key passes here, whereas TheMovieDb checks that the key is valid and
        // answers 401 when it is not.
        if (apiKey == null || apiKey.isEmpty()) {
            answer(exchange, 401, error(7, "Invalid API key: You must be granted a valid key."));
            return;
        }
        String text = params.getOrDefault("query", "").toLowerCase(Locale.ROOT);
        int page;
        try {
            page = Integer.parseInt(params.getOrDefault("page", "1"));
        } catch (NumberFormatException e) {
            page = 0;
        }
        if (page < 1) {
            answer(exchange, 422, error(22, "Invalid page: Pages start at 1."));
            return;
        }
        List<Map<String, Object>> matches = new ArrayList<>();
        for (Map<String, Object> show : shows) {
            if (!text.isEmpty() && (((String) show.get("name")).toLowerCase(Locale.ROOT).contains(text)
                    || ((String) show.get("original_name")).toLowerCase(Locale.ROOT).contains(text))) {
                matches.add(show);
            }
        }
        int from = Math.min((page - 1) * PAGE_SIZE, matches.size());
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("page", page);
        body.put("total_results", matches.size());
        body.put("total_pages", (matches.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        body.put("results", matches.subList(from, Math.min(from + PAGE_SIZE, matches.size())));
        answer(exchange, 200, body);
    }

    private static Map<String, Object> error(int code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status_code", code);
        body.put("status_message", message);
        return body;
    }

    private void answer(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA);
        HttpServer server = new TheMovieDbServer(data).start(port);
        System.out.println("TheMovieDb replacement serving " + data + " on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
