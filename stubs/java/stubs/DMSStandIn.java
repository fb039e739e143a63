// STAND-IN for the DMS: serves (GET) and deletes (DELETE) the files of a folder as /documents/{id} over HTTP on 127.0.0.1.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class DMSStandIn {

    public static HttpServer start(int pPort, Path pFolder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", pPort), 0);
        server.createContext("/documents/", exchange -> {
            Path file = pFolder.resolve(Path.of(exchange.getRequestURI().getPath()).getFileName());
            if (!Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
            } else if (exchange.getRequestMethod().equals("DELETE")) {
                Files.delete(file);
                exchange.sendResponseHeaders(204, -1);
            } else {
                exchange.sendResponseHeaders(200, Files.size(file));
                Files.copy(file, exchange.getResponseBody());
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] pArgs) throws IOException {
        start(Integer.parseInt(pArgs[0]), Path.of(pArgs[1]));
    }
}
