// Part of the stand-in for the app's booking server (used by tests and for running the app locally).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BookingServer {
    private static final String API_PREFIX = "index.php/API/";

    private final HttpServer http;
    private final Store store;
    private final Path files;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, Map.Entry<Integer, String>> faults = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private BookingServer(HttpServer http, Store store, Path files) {
        this.http = http;
        this.store = store;
        this.files = files;
    }

    public static BookingServer start(int port) throws IOException {
        Store store = new Store(Paths.get(System.getProperty("stubserver.data", "stubs/server/data.json")));
        Path files = Paths.get(System.getProperty("stubserver.files", "stubs/server/files"));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BookingServer s = new BookingServer(http, store, files);
        PassengerManagement.register(s);
        BookingManagement.register(s);
        OnewayBooking.register(s);
        RoundtripBooking.register(s);
        MulticityBooking.register(s);
        LocalBooking.register(s);
        Pages.register(s);
        LivetripManagement.register(s);
        ComplainManagement.register(s);
        OnewayOfferBooking.register(s);
        HelpDesk.register(s);
        http.createContext("/", s::serve);
        http.setExecutor(s.executor);
        http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    public void reset() {
        faults.clear();
        try {
            store.load();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BookingServer s = start(port);
        System.out.println(s.baseUrl());
    }

    /** Until reset, calls to this page or API path get this status and body, or, for status 0, a dropped connection. */
    public void fault(String path, int status, String body) {
        faults.put(handlers.containsKey(path) ? path : API_PREFIX + path, Map.entry(status, body));
    }

    public void api(String path, Handler h) {
        handlers.put(API_PREFIX + path, h);
    }

    public void page(String path, Handler h) {
        handlers.put(path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) path = path.substring(1);
            Map.Entry<Integer, String> fault = faults.get(path);
            if (fault != null) {
                if (fault.getKey() != 0) send(ex, fault.getKey(), path, fault.getValue());
                return;
            }
            Handler h = handlers.get(path);
            if (h != null) {
                Object result;
                try {
                    result = h.handle(new Req(ex));
                } catch (Exception e) {
                    StringWriter sw = new StringWriter();
                    e.printStackTrace(new PrintWriter(sw));
                    System.err.println("stubserver: " + path + ": " + sw);
                    com.google.gson.JsonObject err = new com.google.gson.JsonObject();
                    err.addProperty("success", "failed");
                    err.addProperty("message", "Server error: " + e);
                    result = err;
                }
                send(ex, 200, path, result);
                return;
            }
            if (path.startsWith(API_PREFIX)) {
                com.google.gson.JsonObject err = new com.google.gson.JsonObject();
                err.addProperty("success", "failed");
                err.addProperty("message", "Unknown API path " + path.substring(API_PREFIX.length()));
                send(ex, 200, path, err);
                return;
            }
            Path f = files.resolve(path).normalize();
            if (!path.isEmpty() && f.startsWith(files.normalize()) && Files.isRegularFile(f)) {
                send(ex, 200, path, Files.readAllBytes(f));
            } else {
                send(ex, 404, path, "Not found");
            }
        } finally {
            ex.close();
        }
    }

    private void send(HttpExchange ex, int status, String path, Object result) throws IOException {
        byte[] body;
        String type;
        if (result instanceof byte[]) {
            body = (byte[]) result;
            type = contentType(path);
        } else if (result instanceof String) {
            String s = (String) result;
            body = s.getBytes(StandardCharsets.UTF_8);
            type = s.startsWith("<") ? "text/html; charset=utf-8"
                    : status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8";
        } else {
            body = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".html") || p.endsWith(".htm")) return "text/html; charset=utf-8";
        if (p.endsWith(".json")) return "application/json; charset=utf-8";
        return "application/octet-stream";
    }
}
