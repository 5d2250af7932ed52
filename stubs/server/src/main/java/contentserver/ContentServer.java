// Stand-in for the PHP content server that the apps call, which can't be had: a small working
// replacement that answers from the JSON tables in its data folder. See README.md.
package contentserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GET /files/name serves that file of data/files. GET /any-script?action=table&field=value...
 * answers the rows of data/table.json whose fields equal every value given (a leading
 * "keyword_" of a parameter's name is dropped).
 */
public class ContentServer {

    public static final int PORT = 8089;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Starts serving dataDir on localhost:port; stop it with stop(0). */
    public static HttpServer start(int port, final File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange, dataDir);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, File dataDir) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            File file = new File(dataDir, "files/" + path.substring("/files/".length()));
            send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0],
                    path.endsWith(".pdf") ? "application/pdf" : "application/octet-stream");
            return;
        }
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        File table = new File(dataDir, query.get("action") + ".json");
        if (!table.isFile()) {
            send(exchange, 404, new byte[0], "text/plain");
            return;
        }
        List<Map<String, String>> rows;
        try (Reader reader = Files.newBufferedReader(table.toPath(), StandardCharsets.UTF_8)) {
            rows = GSON.fromJson(reader, new TypeToken<List<Map<String, String>>>() { }.getType());
        }
        List<Map<String, String>> answer = new ArrayList<>();
        for (Map<String, String> row : rows) {
            boolean match = true;
            for (Map.Entry<String, String> parameter : query.entrySet()) {
                String field = parameter.getKey().replaceFirst("^keyword_", "");
                if (!field.equals("action") && !parameter.getValue().equals(row.get(field))) {
                    match = false;
                }
            }
            if (match) {
                answer.add(row);
            }
        }
        send(exchange, 200, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Arguments: the data folder, then optionally the port (8089 when left out). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : PORT;
        start(port, new File(args[0]));
        System.out.println("Content server on http://localhost:" + port + "/ serving " + args[0]);
    }
}
