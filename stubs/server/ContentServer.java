// Stand-in for the app's content servers (the hosts under .example: quizsite, quizapp, quizupdates):
// a local file server that answers each path with the file of that path under stubs/server/files/
// (news and story pages, the admin message page, version numbers, the version message), whatever the
// host. The app reaches it when the system property malayalamquiz.server names it, e.g.
// -Dmalayalamquiz.server=http://127.0.0.1:8080 (MqNewsService.serverUrl).
// Start: java stubs/server/ContentServer.java [port] (from the project folder; port 8080 by default).
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ContentServer {
    public static final Path ROOT = Paths.get("stubs/server/files").toAbsolutePath().normalize();

    /**
     * Serves ROOT on 127.0.0.1 at port (0 picks a free one; the bound port is
     * getAddress().getPort()). Each file is sent whole, with its Content-Length and no compression.
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Path file = ROOT.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (!file.startsWith(ROOT) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", file.toString().endsWith(".html") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Serving " + ROOT + " at http://127.0.0.1:" + server.getAddress().getPort());
    }
}
