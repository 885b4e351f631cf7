// Stand-in for the app's server, which can't be reached here. It takes the app's form POSTs on
// 127.0.0.1 and dispatches on "view": getEventInfoByDomainID looks the event up in events.csv beside
// this folder, referFriend stores referrals in memory; any other view is an HTTP error.
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppServer {
    private static final String[] REFERRAL_FIELDS = {"user_first_name", "user_last_name", "user_email", "user_phone", "user_organization", "campaign_source_field", "refer_user_id"};
    public final List<Map<String, String>> received = new CopyOnWriteArrayList<>();
    private final Set<String> referredEmails = new HashSet<>();
    private final HttpServer server;

    public AppServer(int port) throws IOException {
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.server.createContext("/", this::handle);
        this.server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + this.server.getAddress().getPort() + "/";
    }

    public void stop() {
        this.server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        this.received.add(form);
        String view = String.valueOf(form.get("view"));
        JsonObject answer;
        if (view.equals("getEventInfoByDomainID")) {
            answer = event(form.get("domain_cd"));
        } else if (view.equals("referFriend")) {
            answer = referral(form);
        } else {
            send(exchange, 400, "unknown view " + view);
            return;
        }
        send(exchange, 200, answer.toString());
    }

    private JsonObject event(String domain) throws IOException {
        JsonObject answer = new JsonObject();
        for (String line : Files.readAllLines(Paths.get("stubs/server/events.csv"))) {
            String[] cells = line.split(",");
            if (cells[0].equals(domain)) {
                JsonObject data = new JsonObject();
                data.addProperty("id", cells[1]);
                data.addProperty("title", cells[2]);
                data.addProperty("date_end", cells[3]);
                answer.addProperty("success", "1");
                answer.add("data", data);
                return answer;
            }
        }
        answer.addProperty("success", "0");
        return answer;
    }

    private synchronized JsonObject referral(Map<String, String> form) {
        JsonObject answer = new JsonObject();
        for (String field : REFERRAL_FIELDS) {
            if (form.getOrDefault(field, "").isEmpty()) {
                answer.addProperty("result", "error");
                answer.addProperty("msg", field + " is required");
                return answer;
            }
        }
        if (!this.referredEmails.add(form.get("user_email").toLowerCase())) {
            answer.addProperty("result", "error");
            answer.addProperty("msg", form.get("user_email") + " has already been referred");
            return answer;
        }
        answer.addProperty("result", "success");
        answer.addProperty("msg", form.get("user_first_name") + " " + form.get("user_last_name") + " has been referred");
        return answer;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
