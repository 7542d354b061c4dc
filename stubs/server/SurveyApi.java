// Stand-in server (see KaraServer): service surveys — subjects, the employees' opinions and their statistics.
// The list of subjects (SurveyServGetList) is served by HomeApi.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * State used here: "surveys" (DtoSubjectSurvey; SType 0 = graded 1-100, 1 = agree / disagree / no opinion) and
 * "opinions" (DtoServOpinion; Points 0 = no opinion, else the grade, or 1 agree / 2 disagree).
 */
final class SurveyApi {

    static void register(KaraServer s) {
        // Create (Id 0) or update a subject.
        s.route("POST", "api/Survey/SurveyServSave", r -> {
            r.user();
            JsonObject in = r.json().getAsJsonObject();
            if (KaraServer.str(in, "Title") == null || KaraServer.str(in, "Title").trim().isEmpty()) {
                throw Req.karaError(400, 400, "عنوان نظرسنجی وارد نشده است.");
            }
            JsonObject v = KaraServer.num(in, "Id") == 0 ? null : s.find("surveys", "Id", KaraServer.num(in, "Id"));
            if (v == null) {
                if (KaraServer.num(in, "Id") != 0) throw Req.karaError(404, 404, "نظرسنجی یافت نشد.");
                int id = 0;
                for (JsonElement e : s.list("surveys")) id = Math.max(id, KaraServer.num(e.getAsJsonObject(), "Id"));
                v = new JsonObject();
                v.addProperty("Id", id + 1);
                v.addProperty("SType", KaraServer.num(in, "SType"));
                v.addProperty("Points", 0);
                v.addProperty("RegisterDate", LocalDate.now() + "T00:00:00");
                s.list("surveys").add(v);
            }
            v.add("Title", in.get("Title"));
            v.add("Description", in.get("Description"));
            // dates come as y-M-dT00:00:00 (not padded); kept as the server's DateTime text
            for (String k : new String[]{"StartDate", "EndDate"}) {
                String[] d = String.valueOf(KaraServer.str(in, k)).split("T")[0].split("-");
                try {
                    v.addProperty(k, LocalDate.of(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2])) + "T00:00:00");
                } catch (RuntimeException e) {
                    throw Req.karaError(400, 400, "تاریخ نظرسنجی نامعتبر است.");
                }
            }
            return true;
        });
        // The caller's opinion on a subject; a second one replaces the first.
        s.route("POST", "api/Survey/SaveServOpinions", r -> {
            int empNo = KaraServer.num(r.user(), "EmpNo");
            JsonObject in = r.json().getAsJsonObject();
            if (s.find("surveys", "Id", KaraServer.num(in, "ServId")) == null) throw Req.karaError(404, 404, "نظرسنجی یافت نشد.");
            JsonObject o = opinion(s, empNo, KaraServer.num(in, "ServId"));
            if (o == null) {
                o = new JsonObject();
                o.addProperty("Id", s.list("opinions").size() + 1);
                s.list("opinions").add(o);
            }
            o.addProperty("Emp_No", empNo);
            o.addProperty("ServId", KaraServer.num(in, "ServId"));
            o.addProperty("Points", KaraServer.num(in, "Points"));
            o.addProperty("RegisterDate", LocalDate.now() + "T00:00:00");
            o.addProperty("Description", KaraServer.str(in, "Description"));
            return true;
        });
        // DtoSurveyServStatistics per subject (activeCode 1 = only the subjects running today).
        s.route("GET", "api/Survey/GetStatistics/{activeCode}", r -> {
            r.user();
            boolean activeOnly = r.pathInt("activeCode") == 1;
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("surveys")) {
                JsonObject v = e.getAsJsonObject();
                if (activeOnly && !running(v)) continue;
                boolean select = KaraServer.num(v, "SType") == 1;
                int a = 0, b = 0, none = 0, sum = 0;
                for (JsonElement x : s.list("opinions")) {
                    JsonObject o = x.getAsJsonObject();
                    if (KaraServer.num(o, "ServId") != KaraServer.num(v, "Id")) continue;
                    int p = KaraServer.num(o, "Points");
                    if (p == 0) none++;
                    else if (select && p == 1) a++;
                    else if (select) b++;
                    else sum += p;
                    if (!select) b++;
                }
                JsonObject st = new JsonObject();
                st.addProperty("Id", KaraServer.num(v, "Id"));
                st.addProperty("Type", select);
                st.addProperty("Title", KaraServer.str(v, "Title"));
                st.addProperty("StartDate", KaraServer.str(v, "StartDate"));
                st.addProperty("EndDate", KaraServer.str(v, "EndDate"));
                // graded: the average of the given grades, all participants, and those with no opinion
                st.addProperty("CountOfAgreeOrAverage", select ? a : (b - none == 0 ? 0 : sum / (b - none)));
                st.addProperty("CountOfDisagreeOrAllParticipatedInSurvey", b);
                st.addProperty("CountOfNoOpinionOrAllEffectiveParticipatedInSurvey", none);
                out.add(st);
            }
            return out;
        });
    }

    /** A subject as the employee sees it: Points and RegisterDate of their own opinion (0001-01-01 when none). */
    static JsonObject forEmployee(KaraServer s, JsonObject v, int empNo) {
        JsonObject o = opinion(s, empNo, KaraServer.num(v, "Id"));
        JsonObject c = v.deepCopy();
        c.addProperty("Points", o == null ? 0 : KaraServer.num(o, "Points"));
        c.addProperty("RegisterDate", o == null ? "0001-01-01T00:00:00" : KaraServer.str(o, "RegisterDate"));
        return c;
    }

    private static JsonObject opinion(KaraServer s, int empNo, int servId) {
        for (JsonElement e : s.list("opinions")) {
            JsonObject o = e.getAsJsonObject();
            if (KaraServer.num(o, "Emp_No") == empNo && KaraServer.num(o, "ServId") == servId) return o;
        }
        return null;
    }

    private static boolean running(JsonObject v) {
        String today = LocalDate.now().toString();
        String start = String.valueOf(KaraServer.str(v, "StartDate")), end = String.valueOf(KaraServer.str(v, "EndDate"));
        return start.substring(0, Math.min(10, start.length())).compareTo(today) <= 0
                && end.substring(0, Math.min(10, end.length())).compareTo(today) >= 0;
    }
}
