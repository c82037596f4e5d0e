// Replacement for the app-list server that can't be had here: serves apps.json from this folder
// (with "${server}" replaced by its own address), the icons under icons/, and answers the
// first-run "gm" request. Run it with `java stubs/applist/AppListServer.java [port]`, or start it
// from code.
package applist;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

public class AppListServer {
    private final HttpServer httpServer;
    private final File folder;
    private final AtomicInteger gmRequests = new AtomicInteger();

    /** Serves folder on port of this machine; port 0 takes a free one. */
    public AppListServer(File folder, int port) throws IOException {
        this.folder = folder;
        httpServer = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        httpServer.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        AppListServer server = new AppListServer(new File("stubs/applist"), port);
        server.start();
        System.out.println("App list served at " + server.getAddress() + "/apps.json");
    }

    public void start() {
        httpServer.start();
    }

    public void stop() {
        httpServer.stop(0);
    }

    /** The server's address, such as http://localhost:8089. */
    public String getAddress() {
        return "http://localhost:" + httpServer.getAddress().getPort();
    }

    /** How many gm requests were answered. */
    public int getGmRequests() {
        return gmRequests.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type;
        if (path.equals("/gm")) {
            gmRequests.incrementAndGet();
            body = "ok".getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        } else if (path.equals("/apps.json")) {
            String json = new String(Files.readAllBytes(new File(folder, "apps.json").toPath()), StandardCharsets.UTF_8);
            body = json.replace("${server}", getAddress()).getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        } else if (path.matches("/icons/[\\w-]+\\.png") && new File(folder, path).isFile()) {
            body = Files.readAllBytes(new File(folder, path).toPath());
            type = "image/png";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
