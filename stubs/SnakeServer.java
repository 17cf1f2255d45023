// Stand-in for the game's web server (the original PHP server is not in the
// project): serves snake.jnlp, Snake.jar and Sound/ from the build's output
// (target/) on 127.0.0.1, on the port that the JNLP's codebase names.
//
// Start: java stubs/SnakeServer.java [port (8765)] [folder (target)]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class SnakeServer {

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath());
            if (file.isFile()) {
                reply(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                reply(exchange, 404, new byte[0]);
            } // (if) else :
        });
        server.start();
        return server;
    } // (start)

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        } // (try)
    } // (reply)

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port, new File(args.length > 1 ? args[1] : "target"));
        System.out.println("Snake4Poors at http://127.0.0.1:" + port + "/snake.jnlp");
    } // (main)
} // (class SnakeServer)

// End of File.
