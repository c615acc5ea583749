// Stand-in for the apps web service (apps.example/quiz/webservice/): a local HTTP server serving app flags, promoted apps, the privacy page and icons from stubs/appsservice/data.
package appsservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Serves, on 127.0.0.1 and a free port:
 * GET /quiz/webservice/app_flags?package_name=P  -> data/P/app_flags.json
 * GET /quiz/webservice/ads?package_name=P        -> data/P/ads.json
 * GET /quiz/FILE                                 -> data/www/FILE (privacy page, icons/*.png)
 * and 404 for anything else, e.g. an unknown package. "{HOST}" in JSON/HTML becomes 127.0.0.1:PORT.
 */
public class AppsService {
    private final HttpServer server;
    private final File dataDir;
    private final String host;

    private AppsService(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        host = "127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/quiz/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    /** Starts the service on a free port, with data from stubs/appsservice/data under the working directory. */
    public static AppsService start() throws IOException {
        return new AppsService(new File("stubs/appsservice/data"));
    }

    /** Base URL for ApiClient / the "api.base.url" property, ending in "/". */
    public String getBaseUrl() {
        return "http://" + host + "/quiz/webservice/";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file;
        if (path.equals("/quiz/webservice/app_flags") || path.equals("/quiz/webservice/ads")) {
            String pkg = query(exchange.getRequestURI().getQuery(), "package_name");
            file = new File(dataDir, pkg + "/" + path.substring(path.lastIndexOf('/') + 1) + ".json");
        } else {
            file = new File(dataDir, "www/" + path.substring("/quiz/".length()));
        }
        if (path.contains("..") || file.getPath().contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        String name = file.getName();
        if (name.endsWith(".png")) {
            send(exchange, 200, "image/png", body);
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).replace("{HOST}", host);
        String type = name.endsWith(".json") ? "application/json" : "text/html";
        send(exchange, 200, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static String query(String query, String key) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(key + "=")) {
                    return pair.substring(key.length() + 1);
                }
            }
        }
        return "";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the service until the process is stopped and prints its base URL. */
    public static void main(String[] args) throws IOException {
        System.out.println(start().getBaseUrl());
    }
}
