// Stand-in for the game's web server and its highscore script CGI_Highscore.php
// (the original PHP server is not in the project): serves snake.jnlp, Snake.jar and
// Sound/ from the build's output (target/) on 127.0.0.1, on the port that the JNLP's
// codebase names, and keeps the highscores in memory. It prints each request it takes.
//
// Start: java stubs/SnakeServer.java [port (8765)] [folder (target)]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SnakeServer {

    /**
     * How long a rank request holds the one highscore token, unless the name comes first.
     */
    static final long TOKEN_MILLIS = 60000;

    final HttpServer server;

    /**
     * Stored entries as they were posted, best score first.
     */
    final List<Map<String, String>> scores = new ArrayList<>();

    /**
     * When the highscore token falls free (in the past: free).
     */
    private long token_until = 0;

    public SnakeServer(int port, File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println(exchange.getRequestMethod() + " " + path + " " + body);
            File file = new File(folder, path);
            if (path.equals("/CGI_Highscore.php")) {
                reply(exchange, 200, answer(form(body)).getBytes(StandardCharsets.UTF_8));
            } else if (file.isFile()) {
                reply(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                reply(exchange, 404, new byte[0]);
            } // (if) else :
        });
        server.start();
    } // (SnakeServer)

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            form.put(field[0], field.length > 1 ? URLDecoder.decode(field[1], StandardCharsets.UTF_8) : "");
        } // (for)
        return form;
    } // (form)

    /**
     * The rank a score would take: 1 is best, equal scores stay ahead.
     */
    private int rank(int score) {
        int rank = 1;
        for (Map<String, String> entry : scores) {
            if (Integer.parseInt(entry.get("score")) >= score) {
                rank++;
            } // (if)
        } // (for)
        return rank;
    } // (rank)

    private synchronized String answer(Map<String, String> form) {
        long now = System.currentTimeMillis();
        switch (form.getOrDefault("cmd", "")) {
        case "HT_HOTD":
            return scores.isEmpty() ? "" : scores.get(0).get("name");
        case "HT_RATE":
            if (token_until > now) {
                return "" + -((token_until - now + 999) / 1000);
            } // (if) : token taken, wait
            int rank = rank(Integer.parseInt(form.get("score")));
            if (rank <= 100) {
                token_until = now + TOKEN_MILLIS;
            } // (if)
            return "" + rank;
        case "HT_INSERT":
            scores.add(rank(Integer.parseInt(form.get("score"))) - 1, form);
            token_until = 0;
            return "";
        case "HT_UNREQUEST":
            token_until = 0;
            return "";
        default:
            return "";
        } // (switch)
    } // (answer)

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        } // (try)
    } // (reply)

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        new SnakeServer(port, new File(args.length > 1 ? args[1] : "target"));
        System.out.println("Snake4Poors at http://127.0.0.1:" + port + "/snake.jnlp");
    } // (main)
} // (class SnakeServer)

// End of File.
