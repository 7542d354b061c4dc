// Stand-in server (see KaraServer): one request as the handlers see it, and the error answers the app parses.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Req {

    /** Returned by a handler that wrote the answer itself. */
    static final Object DONE = new Object();

    /** An error answer: status and JSON body. */
    static final class Fail extends RuntimeException {
        final int status;
        final Object body;

        Fail(int status, Object body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    final KaraServer s;
    final HttpExchange ex;
    final Map<String, String> pathParams = new HashMap<>();
    private final Map<String, String> query;
    private String body;

    Req(KaraServer s, HttpExchange ex) {
        this.s = s;
        this.ex = ex;
        this.query = parseForm(ex.getRequestURI().getRawQuery());
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    String path(String name) {
        return pathParams.get(name);
    }

    int pathInt(String name) {
        return Integer.parseInt(path(name).trim());
    }

    /** Query value, "" when absent (a repeated key keeps its last non-empty value). */
    String query(String name) {
        return query.getOrDefault(name, "");
    }

    String body() throws IOException {
        if (body == null) body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return body;
    }

    Map<String, String> form() throws IOException {
        return parseForm(body());
    }

    JsonElement json() throws IOException {
        return JsonParser.parseString(body());
    }

    /** Base URL the client used to reach this server, e.g. http://127.0.0.1:8080/ */
    String baseUrl() {
        return "http://" + header("Host") + "/";
    }

    /** The Kara user of the "Authorization: bearer <token>" header; 401 when missing, unknown or expired. */
    JsonObject user() {
        String auth = header("Authorization");
        String token = auth == null ? null : auth.substring(auth.indexOf(' ') + 1).trim();
        JsonObject u = token == null ? null : s.user(s.accessUser(token));
        if (u == null) throw new Fail(401, message("Authorization has been denied for this request."));
        return u;
    }

    /** The Self user of the raw self token in the Authorization header; 401 otherwise. */
    JsonObject selfUser() {
        JsonObject u = s.user(s.selfTokenUser(header("Authorization")));
        if (u == null) throw selfError(401, "Authorization has been denied for this request.");
        return u;
    }

    /** Kara error body: a JSON array of MainModelError (ErrorUtils, ErrorUtilsArray and ErrorUtilsTesst read it). */
    static Fail karaError(int status, int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("ErrorCode", code);
        e.addProperty("ErrorMessage", message);
        e.addProperty("AdditionalInfo", "");
        JsonArray a = new JsonArray();
        a.add(e);
        return new Fail(status, a);
    }

    /** Token endpoint error body (ModelErrorKara). */
    static Fail oauthError(String error, String description) {
        JsonObject e = new JsonObject();
        e.addProperty("error", error);
        e.addProperty("error_description", description);
        return new Fail(400, e);
    }

    /** Self error body (ModelErrorTokenSelf). */
    static Fail selfError(int status, String message) {
        JsonObject e = new JsonObject();
        JsonArray codes = new JsonArray();
        codes.add(status);
        e.add("Errors", codes);
        e.addProperty("ErrorMessage", message);
        e.addProperty("ObjectTypeName", "");
        return new Fail(status, e);
    }

    private static JsonObject message(String text) {
        JsonObject m = new JsonObject();
        m.addProperty("Message", text);
        return m;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!v.isEmpty() || !m.containsKey(k)) m.put(k, v);
        }
        return m;
    }
}
