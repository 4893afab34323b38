// Stand-in backend server for the app: its real backend can't be had here. It serves the app's
// requests from the store under stubs/data and stubs/public on 127.0.0.1 port 80, and port 443 with
// TLS for news-api.example (a keystore made with keytool at start). Run: java stubs/server/PapaiServer.java stubs
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PapaiServer {

    static final String API = "/public/api/v1/";
    static final char[] STORE_PASSWORD = "papaistub".toCharArray();
    static Path root;
    /** What appusers and feedback were sent, for as long as the server runs. */
    static final Map<String, List<Map<String, String>>> received = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        root = Path.of(args.length > 0 ? args[0] : "stubs");
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls(root.resolve("keystore.p12"))));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", PapaiServer::handle);
            server.start();
        }
        System.out.println("PapaiServer listening on 127.0.0.1:80 and :443");
    }

    /** Makes the keystore with keytool when there is none, and serves TLS with it. */
    static SSLContext tls(Path keystore) throws Exception {
        if (!Files.exists(keystore)) {
            Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "news-api", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=news-api.example", "-ext", "SAN=dns:news-api.example", "-storetype", "PKCS12",
                    "-keystore", keystore.toString(), "-storepass", new String(STORE_PASSWORD))
                    .inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore.toFile())) {
            store.load(in, STORE_PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, STORE_PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            System.out.println(method + " " + exchange.getRequestHeaders().getFirst("Host") + path);
            if (method.equals("POST") && path.equals(API + "appusers")) {
                post(exchange, "appusers", "name", "email");
            } else if (method.equals("POST") && path.equals(API + "feedback")) {
                post(exchange, "feedback", "name", "description", "rating");
            } else if (method.equals("GET") && path.startsWith(API)) {
                Object list = list(path.substring(API.length()));
                if (list == null) {
                    send(exchange, 404, "{\"message\":\"Not Found\"}", "application/json");
                } else {
                    send(exchange, 200, Json.write(list), "application/json");
                }
            } else if (method.equals("GET") && path.startsWith("/public/") && !path.contains("..")) {
                Path file = root.resolve(path.substring(1));
                if (Files.isRegularFile(file)) {
                    send(exchange, 200, Files.readAllBytes(file), Files.probeContentType(file));
                } else {
                    send(exchange, 404, "Not Found", "text/plain");
                }
            } else {
                send(exchange, 404, "Not Found", "text/plain");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "{\"message\":\"Server Error\"}", "application/json");
        } finally {
            exchange.close();
        }
    }

    /** The object the app reads for a list path, built from the store, or null for none. */
    static Object list(String name) throws IOException {
        switch (name) {
            case "trimesteronees":
                return wrap("Trimesterone", weeks(1, 13));
            case "trimestertwoes":
                return wrap("Trimestertwo", weeks(14, 26));
            case "trimesterthreees":
                return wrap("Trimesterthree", weeks(27, 40));
            case "news":
                return wrap("News", read("news.json"));
            case "babydevs":
                return wrap("Babydev", read("babydev.json"));
            case "babyguides":
                return wrap("Babyguide", read("babyguide.json"));
        }
        if (name.startsWith("names/")) {
            Object names = ((Map<?, ?>) read("names.json")).get(name.substring("names/".length()));
            return names == null ? null : wrap("Names", names);
        }
        return null;
    }

    static List<Object> weeks(int first, int last) throws IOException {
        List<Object> weeks = new ArrayList<>();
        for (Object week : (List<?>) read("weeks.json")) {
            int id = ((Number) ((Map<?, ?>) week).get("week_id")).intValue();
            if (id >= first && id <= last) {
                weeks.add(week);
            }
        }
        return weeks;
    }

    static Object read(String file) throws IOException {
        return Json.parse(Files.readString(root.resolve("data").resolve(file)));
    }

    static Map<String, Object> wrap(String key, Object value) {
        Map<String, Object> object = new LinkedHashMap<>();
        object.put(key, value);
        return object;
    }

    /** Stores a form post; 422 in ApiError's shape when a required field is missing or empty. */
    static void post(HttpExchange exchange, String kind, String... required) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        Map<String, Object> errors = new LinkedHashMap<>();
        for (String field : required) {
            String value = form.get(field);
            if (value == null || value.trim().isEmpty()) {
                errors.put(field, List.of("The " + field + " field is required."));
            }
        }
        if (!errors.isEmpty()) {
            Map<String, Object> answer = wrap("message", "The given data was invalid.");
            answer.put("errors", errors);
            send(exchange, 422, Json.write(answer), "application/json");
            return;
        }
        synchronized (received) {
            received.computeIfAbsent(kind, k -> new ArrayList<>()).add(form);
        }
        Map<String, Object> token = wrap("token_type", "Bearer");
        token.put("access_token", UUID.randomUUID().toString());
        send(exchange, 200, Json.write(token), "application/json");
    }

    static void send(HttpExchange exchange, int status, String body, String type) throws IOException {
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8), type + "; charset=utf-8");
    }

    static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The little JSON that the store needs: objects, arrays, strings, numbers, true, false, null. */
    static final class Json {
        private final String text;
        private int at;

        private Json(String text) {
            this.text = text;
        }

        static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.space();
            if (json.at != text.length()) {
                throw new IllegalArgumentException("JSON ends at " + json.at);
            }
            return value;
        }

        private void space() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
                at++;
            }
        }

        private void expect(char c) {
            space();
            if (at >= text.length() || text.charAt(at) != c) {
                throw new IllegalArgumentException("expected " + c + " at " + at);
            }
            at++;
        }

        private boolean next(char c) {
            space();
            if (at < text.length() && text.charAt(at) == c) {
                at++;
                return true;
            }
            return false;
        }

        private Object value() {
            space();
            char c = text.charAt(at);
            if (c == '{') {
                Map<String, Object> object = new LinkedHashMap<>();
                at++;
                if (!next('}')) {
                    do {
                        space();
                        String key = string();
                        expect(':');
                        object.put(key, value());
                    } while (next(','));
                    expect('}');
                }
                return object;
            }
            if (c == '[') {
                List<Object> array = new ArrayList<>();
                at++;
                if (!next(']')) {
                    do {
                        array.add(value());
                    } while (next(','));
                    expect(']');
                }
                return array;
            }
            if (c == '"') {
                return string();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (text.startsWith(word, at)) {
                    at += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = at;
            while (at < text.length() && "+-0123456789.eE".indexOf(text.charAt(at)) >= 0) {
                at++;
            }
            String number = text.substring(start, at);
            if (number.isEmpty()) {
                throw new IllegalArgumentException("unexpected " + c + " at " + start);
            }
            return number.matches("-?\\d+") ? (Number) Long.valueOf(number) : (Number) Double.valueOf(number);
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            while (true) {
                char c = text.charAt(at++);
                if (c == '"') {
                    return out.toString();
                }
                if (c == '\\') {
                    char e = text.charAt(at++);
                    switch (e) {
                        case 'n': out.append('\n'); break;
                        case 't': out.append('\t'); break;
                        case 'r': out.append('\r'); break;
                        case 'b': out.append('\b'); break;
                        case 'f': out.append('\f'); break;
                        case 'u': out.append((char) Integer.parseInt(text.substring(at, at + 4), 16)); at += 4; break;
                        default: out.append(e);
                    }
                } else {
                    out.append(c);
                }
            }
        }

        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(value, out);
            return out.toString();
        }

        private static void write(Object value, StringBuilder out) {
            if (value instanceof Map) {
                out.append('{');
                String comma = "";
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    out.append(comma);
                    write(String.valueOf(entry.getKey()), out);
                    out.append(':');
                    write(entry.getValue(), out);
                    comma = ",";
                }
                out.append('}');
            } else if (value instanceof List) {
                out.append('[');
                String comma = "";
                for (Object item : (List<?>) value) {
                    out.append(comma);
                    write(item, out);
                    comma = ",";
                }
                out.append(']');
            } else if (value instanceof String) {
                out.append('"');
                for (char c : ((String) value).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        out.append('\\').append(c);
                    } else if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                }
                out.append('"');
            } else {
                out.append(value);
            }
        }
    }
}
