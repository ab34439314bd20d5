// Stand-in for the app's backends (runs and tests on this machine only): one small HTTP server on
// 127.0.0.1 that answers every path of the app's Retrofit interfaces, and hosts the plain sign-in
// stand-in (SignIn). Not the real services. The caller points the app at it with the system
// property standin.url = url(); tests in one JVM share shared() and call reset() between them.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Who may call a path: anyone, the holder of a live token, or anyone who sends no token at all. */
    enum Access { PUBLIC, TOKEN, TOKEN_IF_SENT }

    interface Handler { Reply handle(Call call) throws Exception; }

    private record Route(String method, Pattern path, Access access, Handler handler) {}

    private static StandInServer shared;

    private final HttpServer http;
    /** Every request answered, as "METHOD path status", for runs that wait on or check the traffic. */
    public final List<String> log = java.util.Collections.synchronizedList(new ArrayList<>());
    private final List<Route> routes = new ArrayList<>();
    StandInData data;
    SignIn signIn;

    private StandInServer(HttpServer http) throws IOException {
        this.http = http;
        reset();
        http.createContext("/", this::dispatch);
    }

    /** Starts the stand-in on 127.0.0.1:port (0 picks a free port). */
    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        StandInServer server = new StandInServer(http);
        http.start();
        return server;
    }

    /** One stand-in per JVM on a free port, started on the first call (app singletons keep the first base URL). */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) shared = start(0);
        return shared;
    }

    /** Reloads the data file and forgets every issued token and every change (also POST /_standin/reset). */
    public synchronized void reset() throws IOException {
        log.clear();
        data = StandInData.load(url());
        signIn = new SignIn(this);
        routes.clear();
        signIn.addRoutes();
        new Backends(this).addRoutes();
        route("POST", "/_standin/reset", Access.PUBLIC, c -> {
            reset();
            return ok(JsonNull.INSTANCE);
        });
    }

    /** Every token issued so far runs out (access, refresh and entity tokens), as after their lifetime. */
    public synchronized void expireTokens() {
        signIn.expireAll();
    }

    /** Changes the live data as the backends' operators would (a message published or withdrawn); sessions and the app's changes stay. */
    public synchronized void edit(java.util.function.Consumer<JsonObject> change) {
        change.accept(data.root);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** Runs the stand-in on the port given as the first argument, or on a free one, and prints its url. */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }

    void route(String method, String path, Access access, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), access, handler));
    }

    private synchronized void dispatch(HttpExchange ex) throws IOException {
        Reply reply = null;
        try {
            String path = ex.getRequestURI().getRawPath();
            boolean pathKnown = false;
            for (Route route : List.copyOf(routes)) {
                Matcher m = route.path.matcher(path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!route.method.equals(ex.getRequestMethod())) continue;
                Call call = new Call(ex, m);
                String auth = call.header("Authorization");
                if (route.access == Access.TOKEN || (route.access == Access.TOKEN_IF_SENT && auth != null)) {
                    call.token = signIn.check(auth);
                    call.user = data.users.get(call.token.username());
                }
                reply = route.handler.handle(call);
                break;
            }
            if (reply == null) reply = error(pathKnown ? 405 : 404, pathKnown ? "Method not allowed" : "Not found: " + path);
        } catch (Fail f) {
            reply = error(f.status, f.getMessage());
        } catch (Exception e) {
            reply = error(500, e.toString());
        }
        log.add(ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath() + " " + reply.status);
        if (reply.location != null) ex.getResponseHeaders().set("Location", reply.location);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    // --- replies -----------------------------------------------------------------------------

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        String location;

        Reply(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }
    }

    /** An error the handler ends with; answered as the error envelope. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body));
    }

    /** {"status":..,"message":..}, the error body every client of the app reads. */
    static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return json(status, o);
    }

    /** The envelope whose result is {result, message} (digitalcredential ResultResponse and alike). */
    static Reply ok(JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("result", "OK");
        result.addProperty("message", "OK");
        return envelope(result, data);
    }

    /** The envelope whose result is {code, message} (widget, HID and payments responses). */
    static Reply okCode(JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", 200);
        result.addProperty("message", "OK");
        return envelope(result, data);
    }

    static Reply envelope(JsonObject result, JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("result", result);
        o.add("data", data);
        return json(200, o);
    }

    // --- requests ----------------------------------------------------------------------------

    static final class Call {
        final HttpExchange ex;
        final Matcher path;
        final Map<String, String> query;
        final byte[] body;
        SignIn.Token token;
        JsonObject user;

        Call(HttpExchange ex, Matcher path) throws IOException {
            this.ex = ex;
            this.path = path;
            this.query = form(ex.getRequestURI().getRawQuery());
            this.body = ex.getRequestBody().readAllBytes();
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The path's n-th group, decoded. */
        String param(int n) {
            return URLDecoder.decode(path.group(n), StandardCharsets.UTF_8);
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonElement json() {
            try {
                return JsonParser.parseString(text());
            } catch (RuntimeException e) {
                throw new Fail(400, "Body is not JSON");
            }
        }

        JsonObject jsonObject() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw new Fail(400, "Body must be a JSON object");
            return e.getAsJsonObject();
        }

        /** A string member of the JSON body that must be there and not be blank. */
        String required(String member) {
            JsonElement e = jsonObject().get(member);
            if (e == null || !e.isJsonPrimitive() || e.getAsString().isBlank()) throw new Fail(400, member + " is required");
            return e.getAsString();
        }
    }

    /** Decodes an application/x-www-form-urlencoded string (query or body). */
    static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
