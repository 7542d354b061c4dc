// Stand-in server (see KaraServer): what the three home screens read — request lists, counters and active surveys.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import saman.zamani.persiandate.PersianDate;

/**
 * State used here: "requests" (DtoMobileRequest; IsFinalApproved "true" accepted, "false" rejected, absent = in
 * progress; "Expired": true = expired), "surveys" (DtoSubjectSurvey, Gregorian StartDate/EndDate), "sections",
 * "files" ({Emp_No, ...}), "notifications" (DtoNotification, Persian yyyyMMdd StartDate/EndDate), "messages"
 * ({Emp_No, ReadDate}), "locations" (DtoLocation with AuthorizedEmp_Nos) and "punches" ({Emp_No, Date: yyyy-MM-dd}).
 */
final class HomeApi {

    static void register(KaraServer s) {
        s.route("GET", "api/Request/GetList/{empNo}/{isFinalApproved}", r -> {
            r.user();
            String wanted = r.path("isFinalApproved");
            JsonArray out = new JsonArray();
            for (JsonObject q : requests(s, r.pathInt("empNo"))) {
                String fa = KaraServer.str(q, "IsFinalApproved");
                if (!KaraServer.bool(q, "Expired") && String.valueOf(fa).equalsIgnoreCase(wanted)) out.add(q);
            }
            return out;
        });
        s.route("GET", "api/Request/GetExpireList/{empNo}", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonObject q : requests(s, r.pathInt("empNo"))) if (KaraServer.bool(q, "Expired")) out.add(q);
            return out;
        });
        s.route("GET", "api/Survey/SurveyServGetList/{isActive}", r -> {
            int empNo = KaraServer.num(r.user(), "EmpNo");
            boolean active = Boolean.parseBoolean(r.path("isActive"));
            String today = LocalDate.now().toString();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("surveys")) {
                JsonObject v = e.getAsJsonObject();
                if (!active || (day(v, "StartDate").compareTo(today) <= 0 && day(v, "EndDate").compareTo(today) >= 0)) out.add(active ? SurveyApi.forEmployee(s, v, empNo) : v);
            }
            return out;
        });
        // DtoReqStatics of the caller.
        s.route("GET", "api/Request/ReqStatics", r -> {
            JsonObject u = r.user();
            int empNo = KaraServer.num(u, "EmpNo");
            int my = 0, mor = 0, mam = 0, kartable = 0;
            for (JsonElement e : s.list("requests")) {
                JsonObject q = e.getAsJsonObject();
                if (KaraServer.str(q, "IsFinalApproved") != null || KaraServer.bool(q, "Expired")) continue;
                if (KaraServer.num(q, "ManagerEmp_No") == empNo) kartable++;
                if (KaraServer.num(q, "EmpNo") != empNo) continue;
                my++;
                if (KaraServer.num(q, "ActionId") == 1) mor++;
                if (KaraServer.num(q, "ActionId") == 2) mam++;
            }
            Set<Integer> staff = subordinates(s, empNo);
            int present = 0;
            String today = LocalDate.now().toString();
            for (JsonElement e : s.list("punches")) {
                JsonObject p = e.getAsJsonObject();
                if (today.equals(KaraServer.str(p, "Date")) && staff.remove(KaraServer.num(p, "Emp_No"))) present++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("MyReq", my);
            o.addProperty("MorReq", mor);
            o.addProperty("MamReq", mam);
            o.addProperty("CTReq", kartable);
            o.addProperty("Present", present);
            o.addProperty("Absent", staff.size());
            o.addProperty("OwnFile", count(s, "files", empNo));
            o.addProperty("NotiCount", notifications(s, empNo));
            o.addProperty("UnreadMessageCount", unread(s, empNo));
            o.addProperty("LocationCount", locations(s, empNo, "admin".equalsIgnoreCase(KaraServer.str(u, "Username"))));
            return o;
        });
    }

    private static List<JsonObject> requests(KaraServer s, int empNo) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.list("requests")) {
            if (KaraServer.num(e.getAsJsonObject(), "EmpNo") == empNo) l.add(e.getAsJsonObject());
        }
        return l;
    }

    private static String day(JsonObject o, String k) {
        String v = KaraServer.str(o, k);
        return v == null ? "" : v.substring(0, Math.min(10, v.length()));
    }

    /** Employees of the sections the manager heads, the manager excluded. */
    static Set<Integer> subordinates(KaraServer s, int managerEmpNo) {
        Set<Integer> secs = new HashSet<>(), staff = new HashSet<>();
        for (JsonElement e : s.list("sections")) {
            JsonObject sec = e.getAsJsonObject();
            if (managerEmpNo != 0 && KaraServer.num(sec, "ManagerEmp_No") == managerEmpNo) secs.add(KaraServer.num(sec, "Sec_No"));
        }
        for (JsonElement e : s.list("employees")) {
            JsonObject emp = e.getAsJsonObject();
            int no = KaraServer.num(emp, "Emp_No");
            if (no != managerEmpNo && secs.contains(KaraServer.num(emp, "Sec_No"))) staff.add(no);
        }
        return staff;
    }

    private static int count(KaraServer s, String list, int empNo) {
        int n = 0;
        for (JsonElement e : s.list(list)) if (KaraServer.num(e.getAsJsonObject(), "Emp_No") == empNo) n++;
        return n;
    }

    private static int unread(KaraServer s, int empNo) {
        int n = 0;
        for (JsonElement e : s.list("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (KaraServer.num(m, "Emp_No") == empNo && KaraServer.str(m, "ReadDate") == null) n++;
        }
        return n;
    }

    private static int notifications(KaraServer s, int empNo) {
        PersianDate p = new PersianDate();
        int today = p.getShYear() * 10000 + p.getShMonth() * 100 + p.getShDay();
        int n = 0;
        for (JsonElement e : s.list("notifications")) {
            JsonObject m = e.getAsJsonObject();
            boolean mine = KaraServer.bool(m, "SendToAll");
            if (m.has("EmpNots")) for (JsonElement x : m.getAsJsonArray("EmpNots")) mine |= x.getAsString().equals(String.valueOf(empNo));
            if (mine && KaraServer.num(m, "StartDate") <= today && KaraServer.num(m, "EndDate") >= today) n++;
        }
        return n;
    }

    private static int locations(KaraServer s, int empNo, boolean all) {
        int n = 0;
        for (JsonElement e : s.list("locations")) {
            JsonObject l = e.getAsJsonObject();
            boolean mine = all;
            if (l.has("AuthorizedEmp_Nos")) for (JsonElement x : l.getAsJsonArray("AuthorizedEmp_Nos")) mine |= x.getAsInt() == empNo;
            if (mine && KaraServer.bool(l, "IsActive")) n++;
        }
        return n;
    }
}
