/*
 * Stand-in for the live feed server that strings.xml names, which can't be reached from here. It
 * answers every request, whatever host and path it names, with the feed file it was given, so a
 * run that points the JVM's http.proxyHost/http.proxyPort at it reads that file as the feed.
 * Run alone: java feed.FeedServer <feed file> <port>
 */
package feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class FeedServer {

    /** Starts serving feedFile on the given port of this machine; port 0 takes a free one. */
    public static HttpServer start(final File feedFile, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] feed = Files.readAllBytes(feedFile.toPath());
                exchange.getResponseHeaders().set("Content-Type", "application/rss+xml; charset=utf-8");
                exchange.sendResponseHeaders(200, feed.length);
                OutputStream out = exchange.getResponseBody();
                out.write(feed);
                out.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " on port " + server.getAddress().getPort());
    }
}
