package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's ticketing backend: a plain JDK HTTP server on the loopback address.
 * Start: java -cp <this module's classes and gson> stubs.server.UtsServer --port N (the settings
 * file is -Dnative.lib.settings=..., else stubs/native-lib/native-lib.properties under the current
 * directory); in tests: new UtsServer().start(0), port(), state(), stop().
 *
 * Transport (protocol.md 1.3-1.6): every call is a POST to a path of the settings file; the call's
 * handler is found by the settings key whose path ends the request path. The cipher text comes as
 * the query parameter "data" or as the body {"data": ...}. It is decrypted with the request key of
 * the token named in the Authorization header (appCode#mobile#token#registrationID#sessionID#V1);
 * an unknown or expired token gets 401. Calls under /epass/ use e_token_pass_enc_key and need no
 * token; the token exchange uses tknEncPinSecret. Answers are plain JSON.
 *
 * The calls themselves are answered by one handler class an area (AccountHandlers, SyncHandlers,
 * EnquiryHandlers, BookingHandlers, WalletHandlers, TrainHandlers, PassHandlers) from the state
 * and the data files (Data); the fare rule is Fares.
 */
public class UtsServer {
    static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private enum Kind { SESSION, TOKEN, RAW }

    private static class Route {
        final Handler handler;
        final Kind kind;

        Route(Handler handler, Kind kind) {
            this.handler = handler;
            this.kind = kind;
        }
    }

    private final Settings settings;
    private final Crypto crypto;
    private final Data data;
    private final State state = new State();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<Class<?>, Area> areas = new LinkedHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public UtsServer() throws IOException {
        this(Settings.load());
    }

    public UtsServer(Settings settings) throws IOException {
        this(settings, Data.load(settings));
    }

    public UtsServer(Settings settings, Data data) {
        this.settings = settings;
        this.crypto = new Crypto(settings);
        this.data = data;
        TokenExchange tokens = new TokenExchange(settings, crypto, state);
        routes.put("URL_TOKEN_TEMP", new Route(tokens::temporaryCode, Kind.TOKEN));
        routes.put("URL_TOKEN_AT", new Route(tokens::accessToken, Kind.TOKEN));
        for (Area area : new Area[]{new AccountHandlers(this), new SyncHandlers(this), new EnquiryHandlers(this),
                new BookingHandlers(this), new WalletHandlers(this), new TrainHandlers(this), new PassHandlers(this)}) {
            areas.put(area.getClass(), area);
            area.register();
        }
    }

    /** The handlers of an area, for another area that hands a call on. */
    <T extends Area> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    /** Adds the handler of a settings key: token checked, inputs decrypted. */
    public UtsServer handle(String key, Handler handler) {
        routes.put(key, new Route(handler, Kind.SESSION));
        return this;
    }

    /** Adds the handler of a settings key that gets the body as it came (pages, outside services). */
    public UtsServer handleRaw(String key, Handler handler) {
        routes.put(key, new Route(handler, Kind.RAW));
        return this;
    }

    public Settings settings() {
        return settings;
    }

    public Crypto crypto() {
        return crypto;
    }

    public State state() {
        return state;
    }

    public Data data() {
        return data;
    }

    /** Listens on 127.0.0.1:port (0: any free port, see port()). */
    public UtsServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String key = settings.keyForPath(path);
        Route route = key == null ? null : routes.get(key);
        Reply reply;
        try {
            reply = route == null ? Reply.status(404) : answer(exchange, path, key, route);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.status(500);
        }
        System.out.println("[server] " + exchange.getRequestMethod() + " " + path + " (" + key + ") -> " + reply.status);
        byte[] body = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Reply answer(HttpExchange exchange, String path, String key, Route route) throws Exception {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Request request;
        if (route.kind == Kind.RAW) {
            request = new Request(key, path, authorization, null, body);
        } else {
            State.Session session = null;
            String requestKey;
            if (route.kind == Kind.TOKEN) {
                requestKey = settings.get("tknEncPinSecret");
            } else if (path.contains("/epass/")) {
                requestKey = settings.get("e_token_pass_enc_key");
            } else {
                session = state.session(Request.authorizationField(authorization, 2));
                if (session == null) return Reply.status(401);
                requestKey = session.eKey;
            }
            String data = cipherText(exchange.getRequestURI().getRawQuery(), body);
            String inputs;
            try {
                inputs = data.isEmpty() ? "" : crypto.decrypt(data, requestKey);
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                return Reply.status(400);
            }
            request = new Request(key, path, authorization, session, inputs);
        }
        Object result = route.handler.handle(request);
        return result instanceof Reply ? (Reply) result : new Reply(200, gson.toJson(result));
    }

    /** The cipher text of the query's "data", else of a {"data": ...} body; "" when none. */
    private static String cipherText(String rawQuery, String body) {
        String data = null;
        if (rawQuery != null) {
            for (String parameter : rawQuery.split("&")) {
                if (parameter.startsWith("data=")) data = URLDecoder.decode(parameter.substring(5), StandardCharsets.UTF_8);
            }
        }
        if (data == null && body.trim().startsWith("{")) {
            JsonElement value = JsonParser.parseString(body).getAsJsonObject().get("data");
            data = value == null ? null : value.getAsString();
            if (data != null && data.contains("%")) data = URLDecoder.decode(data, StandardCharsets.UTF_8);
        }
        // a '+' of the Base64 that reached us unencoded was read as a space
        return data == null ? "" : data.replace(' ', '+');
    }

    public static void main(String[] args) throws IOException {
        int port = 8180;
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
        }
        new UtsServer().start(port);
        System.out.println("[server] listening on 127.0.0.1:" + port);
    }
}
