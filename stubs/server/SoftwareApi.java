// Stand-in server (see KaraServer): software information before login, the subscription-code check,
// the certificate information and the update download.
package server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

final class SoftwareApi {

    static void register(KaraServer s) {
        // MGCIClass; the seed's ADP is relative to this server, the addresses are the ones the client used.
        s.route("GET", "api/software/MGCI", r -> {
            JsonObject m = withAddress(r, tenantObj(s, r, "mgci"));
            String adp = KaraServer.str(m, "ADP");
            if (adp != null && !adp.startsWith("http")) m.addProperty("ADP", r.baseUrl() + adp);
            if (!m.has("KaraUrl")) m.addProperty("KaraUrl", r.baseUrl());
            if (!m.has("SelfUrl")) m.addProperty("SelfUrl", r.baseUrl());
            return m;
        });
        // SoftwareInformation (KaraGSI): feature bits, warranty start, serial.
        s.route("GET", "api/software/KaraGSI", r -> withAddress(r, tenantObj(s, r, "karaGSI")));
        // The cloud subscription-code check always refuses.
        s.route("POST", "api/Software/CSC", r -> {
            throw Req.karaError(400, 1, "شماره اشتراک " + r.query("value") + " معتبر نمی باشد.");
        });
        // DtoCertificate of the server at the given address (one encoded path segment).
        s.route("GET", "api/software/GetSSLCertificateInfo/{url}", r -> {
            if (r.path("url").isEmpty()) throw Req.karaError(400, 2, "آدرس وارد نشده است.");
            return s.obj("certificate");
        });
        // The update offered in MGCI AV, at <ADP>/<AV>/KaraApp.apk (the file name the app's installer reads).
        String adp = KaraServer.str(s.obj("mgci"), "ADP");
        if (adp != null && !adp.startsWith("http")) s.route("GET", adp + "/{av}/KaraApp.apk", r -> apk(s, r));
    }

    private static JsonObject tenantObj(KaraServer s, Req r, String name) {
        if (s.tenant(r) == null) throw Req.karaError(404, 3, "شماره اشتراک " + r.header("CID") + " یافت نشد.");
        return s.obj(name).deepCopy();
    }

    private static JsonObject withAddress(Req r, JsonObject o) {
        String host = r.header("Host");
        int colon = host.lastIndexOf(':');
        o.addProperty("IPAddress", colon < 0 ? host : host.substring(0, colon));
        o.addProperty("Port", colon < 0 ? 80 : Integer.parseInt(host.substring(colon + 1)));
        return o;
    }

    /** The APK bytes, with HEAD and single byte ranges (the downloader asks for them). */
    private static Object apk(KaraServer s, Req r) throws IOException {
        int av = KaraServer.num(s.obj("mgci"), "AV");
        if (r.pathInt("av") != av || s.updateApk == null || !Files.isRegularFile(s.updateApk)) {
            throw Req.karaError(404, 404, "نسخه " + r.path("av") + " برای دریافت موجود نیست.");
        }
        byte[] b = Files.readAllBytes(s.updateApk);
        int from = 0, to = b.length - 1, status = 200;
        String range = r.header("Range");
        if (range != null && range.startsWith("bytes=") && b.length > 0) {
            String[] p = range.substring(6).split("-", 2);
            if (p[0].isEmpty()) {
                from = Math.max(0, b.length - Integer.parseInt(p[1]));
            } else {
                from = Integer.parseInt(p[0]);
                if (!p[1].isEmpty()) to = Math.min(to, Integer.parseInt(p[1]));
            }
            if (from > to) throw Req.karaError(416, 416, "Range not satisfiable");
            status = 206;
            r.ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        }
        int len = to - from + 1;
        r.ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        r.ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (r.ex.getRequestMethod().equals("HEAD")) {
            r.ex.getResponseHeaders().set("Content-Length", String.valueOf(len));
            r.ex.sendResponseHeaders(status, -1);
        } else {
            r.ex.sendResponseHeaders(status, len == 0 ? -1 : len);
            try (OutputStream out = r.ex.getResponseBody()) {
                out.write(b, from, len);
            }
        }
        return Req.DONE;
    }
}
