// Stand-in for the organisation's Kara server (on-premises and cloud) and its Self (restaurant) server:
// a small HTTP server on 127.0.0.1 whose state is seeded from seed.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One server for both roles: Kara paths are relative ("token", "api/..."), Self paths start with "self/api/".
 * Each domain registers its routes in its own class (SoftwareApi, AccountApi, HomeApi, SelfApi); a route path
 * is matched segment by segment, ignoring case, and "{name}" segments are read with Req.path(name).
 * Handlers run one at a time (synchronized on the server), so they may change the state freely.
 */
public class KaraServer {

    interface Handler {
        Object handle(Req r) throws IOException;
    }

    private static final class Route {
        final String method;
        final String[] segs;
        final Handler h;

        Route(String method, String path, Handler h) {
            this.method = method;
            this.segs = path.split("/", -1);
            this.h = h;
        }
    }

    private static final class Token {
        final String user, cid;
        long expires;

        Token(String user, String cid, long expires) {
            this.user = user;
            this.cid = cid;
            this.expires = expires;
        }
    }

    final Gson gson = new Gson();
    final JsonObject state;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    private final Map<String, String> selfTokens = new HashMap<>();
    Path updateApk;
    private HttpServer http;
    private ExecutorService pool;

    public KaraServer(InputStream seed) {
        state = JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        if (state.has("updateApk")) updateApk = Paths.get(state.get("updateApk").getAsString());
        SoftwareApi.register(this);
        AccountApi.register(this);
        HomeApi.register(this);
        SelfApi.register(this);
        ReportApi.register(this);
        SurveyApi.register(this);
        RestaurantApi.register(this);
        AttendanceApi.register(this);
        RequestApi.register(this);
        AdminApi.register(this);
    }

    /** The seed shipped with the server: seed.json beside this class on the class path, else stubs/server/seed.json. */
    public static InputStream defaultSeed() throws IOException {
        InputStream in = KaraServer.class.getResourceAsStream("seed.json");
        return in != null ? in : new FileInputStream("stubs/server/seed.json");
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "kara-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Base URL for both the Kara and the Self address of the app, e.g. http://127.0.0.1:8080/ */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The APK served as the offered update (MGCI AV); the seed's "updateApk" path otherwise. */
    public void setUpdateApk(Path apk) {
        updateApk = apk;
    }

    /** Lets every access token expire at once, so the next Kara call answers 401 and the app must refresh. */
    public synchronized void expireAccessTokens() {
        for (Token t : accessTokens.values()) t.expires = 0;
    }

    public static void main(String[] args) throws Exception {
        KaraServer s = new KaraServer(args.length > 1 ? new FileInputStream(args[1]) : defaultSeed());
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in Kara and Self server at " + s.getUrl() + " (Ctrl-C stops it)");
        Thread.currentThread().join();
    }

    void route(String method, String path, Handler h) {
        routes.add(new Route(method, path, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getRawPath().substring(1);
            String[] segs = raw.split("/", -1);
            String method = ex.getRequestMethod().equals("HEAD") ? "GET" : ex.getRequestMethod();
            Req r = new Req(this, ex);
            int status = 200;
            Object out;
            try {
                Route rt = null;
                for (Route c : routes) {
                    if (c.method.equals(method) && matches(c.segs, segs, r.pathParams)) {
                        rt = c;
                        break;
                    }
                    r.pathParams.clear();
                }
                if (rt == null) throw Req.karaError(404, 404, "No such endpoint: " + method + " " + raw);
                synchronized (this) {
                    out = rt.h.handle(r);
                }
            } catch (RuntimeException e) {
                Req.Fail f = e instanceof Req.Fail ? (Req.Fail) e : Req.karaError(400, 400, String.valueOf(e));
                status = f.status;
                out = f.body;
            }
            if (out == Req.DONE) return;
            byte[] b = out == null ? new byte[0] : gson.toJson(out).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            boolean head = ex.getRequestMethod().equals("HEAD");
            ex.sendResponseHeaders(status, b.length == 0 || head ? -1 : b.length);
            if (b.length > 0 && !head) ex.getResponseBody().write(b);
        } finally {
            ex.close();
        }
    }

    private static boolean matches(String[] pattern, String[] segs, Map<String, String> params) {
        if (pattern.length != segs.length) return false;
        for (int i = 0; i < segs.length; i++) {
            String seg = URLDecoder.decode(segs[i].replace("+", "%2B"), StandardCharsets.UTF_8);
            if (pattern[i].startsWith("{")) params.put(pattern[i].substring(1, pattern[i].length() - 1), seg);
            else if (!pattern[i].equalsIgnoreCase(seg)) return false;
        }
        return true;
    }

    // ---- tokens ----

    /** Answer of the token endpoint (ModelToken): a new access and refresh token for the user. */
    JsonObject issueToken(String username, String cid) {
        int seconds = state.has("tokenSeconds") ? state.get("tokenSeconds").getAsInt() : 3600;
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(access, new Token(username, cid, System.currentTimeMillis() + seconds * 1000L));
        refreshTokens.put(refresh, new Token(username, cid, Long.MAX_VALUE));
        JsonObject t = new JsonObject();
        t.addProperty("access_token", access);
        t.addProperty("token_type", "bearer");
        t.addProperty("expires_in", seconds);
        t.addProperty("refresh_token", refresh);
        return t;
    }

    /** New tokens for a known refresh token (it stays good: several screens may refresh at once); null when unknown. */
    JsonObject refresh(String refreshToken) {
        Token t = refreshTokens.get(refreshToken);
        return t == null ? null : issueToken(t.user, t.cid);
    }

    /** User name of a live access token, else null. */
    String accessUser(String accessToken) {
        Token t = accessTokens.get(accessToken);
        return t == null || t.expires < System.currentTimeMillis() ? null : t.user;
    }

    String issueSelfToken(String username) {
        String t = UUID.randomUUID().toString().replace("-", "");
        selfTokens.put(t, username);
        return t;
    }

    String selfTokenUser(String token) {
        return token == null ? null : selfTokens.get(token);
    }

    // ---- state ----

    JsonArray list(String name) {
        if (!state.has(name)) state.add(name, new JsonArray());
        return state.getAsJsonArray(name);
    }

    JsonObject obj(String name) {
        if (!state.has(name)) state.add(name, new JsonObject());
        return state.getAsJsonObject(name);
    }

    /** First object of the list whose field equals the value (text compare, ignoring case), else null. */
    JsonObject find(String list, String field, Object value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (String.valueOf(value).equalsIgnoreCase(str(o, field))) return o;
        }
        return null;
    }

    JsonObject user(String username) {
        return username == null ? null : find("users", "Username", username);
    }

    JsonObject employee(int empNo) {
        return find("employees", "Emp_No", empNo);
    }

    /** The subscription code of the CID header ("" on-premises); null when the code is unknown. */
    String tenant(Req r) {
        String cid = r.header("CID");
        if (cid == null || cid.isEmpty()) return "";
        for (JsonElement e : list("cloudCodes")) if (e.getAsString().equals(cid)) return cid;
        return null;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }
}
