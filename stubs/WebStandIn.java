/*
 * Stand-in for the named web sites the code reads and that can't be reached here: the exchange
 * rate pages (abokifx.com, us9.campaign-archive2.com), the rate feed (rate-exchange.appspot.com),
 * the geonames country look-up (api.geonames.org), the image and data services (cloud.example,
 * service.example) and the upload service (localhost:8080/service/binUpload). It listens on
 * loopback and is reached as an HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT),
 * or directly for localhost addresses. A GET is answered from the files under stubs/web/HOST/PATH
 * (PATH "/" is index.html); countryInfoJSON?country=CC is looked up in
 * stubs/web/api.geonames.org/countries.tsv. A POST is stored under its path, answered with what
 * was stored, and served to later GETs of that path.
 *
 * Start: java -cp "target/daldevex-1.0.jar:target/lib/*" stubs.WebStandIn [port] [folder]
 * (defaults 8080 and stubs/web).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WebStandIn {

    private final HttpServer server;
    private final Path root;
    private final Map<String, byte[]> posted = new ConcurrentHashMap<>();

    public WebStandIn(int port, String folder) throws IOException {
        root = Paths.get(folder).normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
        String key = host + uri.getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] answer = null;
        if ("POST".equals(exchange.getRequestMethod())) {
            posted.put(key, body);
            answer = body;
        } else if (uri.getPath().endsWith("/countryInfoJSON")) {
            answer = countryInfo(host, query(uri.getQuery(), "country")).getBytes(StandardCharsets.UTF_8);
        } else if (posted.containsKey(key)) {
            answer = posted.get(key);
        } else {
            Path file = root.resolve(host + (uri.getPath().endsWith("/") ? uri.getPath() + "index.html" : uri.getPath())).normalize();
            if (file.startsWith(root) && Files.isRegularFile(file)) {
                answer = Files.readAllBytes(file);
            }
        }
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (answer != null) {
                out.write(answer);
            }
        }
    }

    private static String query(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return "";
    }

    /** The country's row of countries.tsv (code, geoname id, name) as geonames JSON. */
    private String countryInfo(String host, String country) throws IOException {
        for (String line : Files.readAllLines(root.resolve(host).resolve("countries.tsv"))) {
            String[] cols = line.split("\t");
            if (cols[0].equalsIgnoreCase(country)) {
                // Only countryCode, geonameId and countryName are given here, while the geonames
                // service returns more fields for a country, such as its capital and currency
                // code.
                return "{\"geonames\":[{\"countryCode\":\"" + cols[0] + "\",\"geonameId\":" + cols[1] + ",\"countryName\":\"" + cols[2] + "\"}]}";
            }
        }
        return "{\"geonames\":[]}";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String folder = args.length > 1 ? args[1] : "stubs/web";
        new WebStandIn(port, folder).start();
        System.out.println("Web stand-in listening on 127.0.0.1:" + port + ", pages from " + folder);
    }
}
