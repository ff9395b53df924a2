/*
 * A stand-in for the quotes server, which is outside the app and cannot be had here.
 * It serves the category files the app downloads, "<base>/<category id>.json", each
 * {"status":[{"status":"<quote>"}, ...]}, from a data folder (stubs/quotesserver/data),
 * on 127.0.0.1, and answers 404 for a category it has no file for.
 * Start by hand: java stubs/quotesserver/QuotesServer.java <port> stubs/quotesserver/data
 */
package quotesserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class QuotesServer {

    /** Serves dir on 127.0.0.1:port (0 = any free port) and returns the running server. */
    public static HttpServer start(int port, final File dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", (HttpExchange exchange) -> {
            String name = new File(exchange.getRequestURI().getPath()).getName();
            File file = new File(dir, name);
            byte[] body;
            int code;
            if ("GET".equals(exchange.getRequestMethod()) && name.endsWith(".json") && file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                code = 200;
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            } else {
                body = ("no such category: " + name).getBytes("UTF-8");
                code = 404;
            }
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: QuotesServer <port> <data folder>");
            System.exit(2);
        }
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("quotes server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
