// Stand-in for the registration cloud function: a small HTTP server on this machine that records
// the accounts that the app registers. Start: java stubs/registration/RegistrationServer.java [port]
package registration;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads the first body line of each /register request as URL-encoded pairs; when name, email and
 * password keys all appear, even empty, it maps email to name, overwriting a repeated email, and
 * answers 200, else 400.
 */
public class RegistrationServer {

    /** The registered accounts: email to name. */
    public static final Map<String, String> accounts = new ConcurrentHashMap<>();

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/register", exchange -> {
            Map<String, String> form = new HashMap<>();
            String raw = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), "UTF-8")).readLine();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] keyValue = pair.split("=", 2);
                form.put(URLDecoder.decode(keyValue[0], "UTF-8"), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
            }
            String name = form.get("name");
            String email = form.get("email");
            boolean complete = name != null && email != null && form.get("password") != null;
            String answer = complete ? "registered " + name + " <" + email + ">" : "name, email and password are required";
            if (complete) {
                accounts.put(email, name);
            }
            System.out.println(answer);
            byte[] body = (answer + "\n").getBytes("UTF-8");
            exchange.sendResponseHeaders(complete ? 200 : 400, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("registration server on http://127.0.0.1:" + server.getAddress().getPort() + "/register");
    }
}
