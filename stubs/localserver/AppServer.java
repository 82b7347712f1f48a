/*
 * Stand-in for the app's server and the preloader's asset host (a remote service that can't be
 * had here): a plain HTTP server on this machine. The program reaches it through its settings:
 * publish() points aienglish.server.url and aienglish.asset.host at it (ServerConfig reads them).
 *
 * What it answers:
 * - accounts: it knows no users. Sign-in codes can only be checked with WeChat, which is not
 *   here, so /user/login refuses every code; /user/info and /payment/user/info find nobody;
 *   /user/logout forgets the session.
 * - payment: products come from data/payment/products_<app>.json; nobody has bought anything
 *   (/payment/purchase/list is empty, /payment/cdkey/list is empty) and
 *   /payment/gdx/v1/verify records the order and answers that it is unpaid.
 * - the app market: data/market/apps.json, with {host} standing for this server's address (the
 *   apps' icons lie on the asset host, under market/ of the asset folder).
 * - reports, progress and complaints: kept in memory (see received()), answered with ok.
 * - any other GET: a file of the asset folder (default src/main/assets). The preloader asks for
 *   <host>/<asset root>/<path>, so the leading folders of a path are dropped until a file
 *   matches.
 * Run it alone with: java localserver.AppServer [port [dataDir [assetDir]]].
 */
package localserver;

import com.obmebex.lib.gdx.core.ServerConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class AppServer {

    public static final String DEFAULT_DATA_DIR = "stubs/localserver/data";
    public static final String DEFAULT_ASSET_DIR = "src/main/assets";

    private final HttpServer server;
    private final File dataDir;
    private final File assetDir;
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private final AtomicLong orders = new AtomicLong();

    private AppServer(HttpServer server, File dataDir, File assetDir) {
        this.server = server;
        this.dataDir = dataDir;
        this.assetDir = assetDir;
    }

    /**
     * Starts the server on the loopback address; port 0 takes a free port.
     */
    public static AppServer start(int port, File dataDir, File assetDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        AppServer app = new AppServer(http, dataDir, assetDir);
        http.createContext("/", app::handle);
        http.start();
        return app;
    }

    public static AppServer start() throws IOException {
        return start(0, new File(DEFAULT_DATA_DIR), new File(DEFAULT_ASSET_DIR));
    }

    public String getUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    /**
     * Points the program's server and asset-host settings at this server.
     */
    public void publish() {
        System.setProperty(ServerConfig.SERVER_URL_PROPERTY, getUrl());
        System.setProperty(ServerConfig.ASSET_HOST_PROPERTY, getUrl());
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The requests that delivered data (reports, progress, complaints, orders), as
     * "<path> <form body>".
     */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            String body = read(exchange.getRequestBody());
            Map<String, String> form = parse(body);
            switch (path) {
                case "/user/login":
                    send(exchange, 401, "{\"error\":\"the sign-in code cannot be checked\"}");
                    break;
                case "/user/info":
                case "/payment/user/info":
                    send(exchange, 404, "{\"error\":\"no such user: " + json(query.getOrDefault("user", "")) + "\"}");
                    break;
                case "/user/logout":
                    send(exchange, 200, "{\"status\":\"ok\"}");
                    break;
                case "/payment/product/list":
                    sendFile(exchange, new File(dataDir, "payment/products_" + safeName(query.get("app")) + ".json"), "[]");
                    break;
                case "/payment/purchase/list":
                case "/payment/cdkey/list":
                    send(exchange, 200, "[]");
                    break;
                case "/payment/gdx/v1/verify": {
                    String order = "order-" + orders.incrementAndGet();
                    received.add(path + " " + body);
                    send(exchange, 200, "{\"status\":\"unpaid\",\"order\":\"" + order + "\",\"product_id\":\""
                            + json(form.getOrDefault("product_id", "")) + "\"}");
                    break;
                }
                case "/market/app/list":
                    File market = new File(dataDir, "market/apps.json");
                    send(exchange, 200, market.isFile() ? Files.readString(market.toPath()).replace("{host}", getUrl()) : "[]");
                    break;
                default:
                    if ("POST".equals(exchange.getRequestMethod())) {
                        received.add(path + " " + body);
                        send(exchange, 200, "{\"status\":\"ok\"}");
                    } else if (path.startsWith("/wx/")) {
                        received.add(path + " " + exchange.getRequestURI().getRawQuery());
                        send(exchange, 200, "{\"status\":\"ok\"}");
                    } else {
                        sendAsset(exchange, path);
                    }
                    break;
            }
        } finally {
            exchange.close();
        }
    }

    // The asset at the path, dropping leading folders (the host's asset root) until one exists
    private void sendAsset(HttpExchange exchange, String path) throws IOException {
        String[] parts = path.split("/");
        for (int start = 0; start < parts.length; start++) {
            StringBuilder relative = new StringBuilder();
            for (int i = start; i < parts.length; i++) {
                if (parts[i].isEmpty() || parts[i].equals("..")) {
                    continue;
                }
                if (relative.length() > 0) {
                    relative.append('/');
                }
                relative.append(parts[i]);
            }
            if (relative.length() == 0) {
                break;
            }
            File file = new File(assetDir, relative.toString());
            if (file.isFile()) {
                byte[] bytes = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
                return;
            }
        }
        send(exchange, 404, "{\"error\":\"not found\"}");
    }

    private static void sendFile(HttpExchange exchange, File file, String whenMissing) throws IOException {
        send(exchange, 200, file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : whenMissing);
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    private static Map<String, String> parse(String text) {
        Map<String, String> values = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return values;
        }
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    private static String safeName(String name) {
        return name == null ? "" : name.replaceAll("[^A-Za-z0-9_.-]", "_");
    }

    private static String json(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : DEFAULT_DATA_DIR);
        File assets = new File(args.length > 2 ? args[2] : DEFAULT_ASSET_DIR);
        AppServer app = start(port, data, assets);
        System.out.println("App server stand-in at " + app.getUrl() + " (set -D" + ServerConfig.SERVER_URL_PROPERTY + "="
                + app.getUrl() + " -D" + ServerConfig.ASSET_HOST_PROPERTY + "=" + app.getUrl() + ")");
    }

}
