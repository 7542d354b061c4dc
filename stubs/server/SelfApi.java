// Stand-in server (see KaraServer): the Self (restaurant) server's login-time answers and its parameter file.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Paths the code does not name follow the form of those it names, self/api/<Controller>/<Action>; the login screens
 * use the same.
 * State: users ("connectSelf", "SelfAccessSetting" bits), "restaurants" (DtoRestaurantInfo), "terms" (TermModel),
 * "selfStatus" (DtoUserStatus fields per Emp_No), "paramFiles" (DtoParamFile per BranchCode),
 * "selfSoftwareInfo" (DtoSoftwareInfo).
 */
final class SelfApi {

    static void register(KaraServer s) {
        // Form Username, SecurityKey (the password hash the Kara login sends), ApplicationId -> JSON string.
        s.route("POST", "self/api/Account/Login", r -> {
            Map<String, String> f = r.form();
            JsonObject u = s.user(f.get("Username"));
            if (u == null || !KaraServer.bool(u, "connectSelf") || !AccountApi.passwordMatches(u, f.get("SecurityKey"))) {
                throw Req.selfError(400, "نام کاربری یا کلمه عبور اشتباه است.");
            }
            return s.issueSelfToken(KaraServer.str(u, "Username"));
        });
        // DtoAccessSetting list: the caller's Self access bits with its employee record.
        s.route("POST", "self/api/AccessSetting/GetAccessSettings", r -> {
            JsonObject u = r.selfUser();
            JsonObject emp = s.employee(KaraServer.num(u, "EmpNo"));
            JsonObject a = emp == null ? new JsonObject() : AccountApi.withNames(s, emp);
            a.addProperty("UserAccessSetting", KaraServer.num(u, "SelfAccessSetting"));
            a.addProperty("UserId", KaraServer.str(u, "UserId"));
            a.addProperty("Username", KaraServer.str(u, "Username"));
            JsonArray out = new JsonArray();
            out.add(a);
            return out;
        });
        s.route("POST", "self/api/Restaurant/GetList", r -> active(s, r, "restaurants"));
        s.route("POST", "self/api/Term/GetList", r -> active(s, r, "terms"));
        // DtoUserStatus of an employee: its meal limits and health data with its name. Its one error reader (the
        // delivery-person lookup of the pre-sale week) parses the MainModelError shape.
        s.route("GET", "self/api/Employee/GetForOneEmployee", r -> {
            r.selfUser();
            int empNo = Integer.parseInt(r.query("employeeNumber"));
            JsonObject st = s.find("selfStatus", "Emp_No", empNo);
            JsonObject emp = s.employee(empNo);
            if (st == null || emp == null) throw Req.karaError(404, 40, "پرسنل " + empNo + " در سامانه رستوران تعریف نشده است.");
            JsonObject o = st.deepCopy();
            o.addProperty("Name", KaraServer.str(emp, "Name"));
            o.addProperty("Family", KaraServer.str(emp, "Family"));
            return o;
        });
        // DtoSoftwareInfo; no login needed.
        s.route("GET", "self/api/Software/GetSoftwareInfo", r -> {
            JsonObject o = s.obj("selfSoftwareInfo").deepCopy();
            o.addProperty("RestaurantCount", s.list("restaurants").size());
            return o;
        });
        s.route("GET", "self/api/ParamFile/GetParamFile", r -> {
            r.selfUser();
            JsonObject p = s.find("paramFiles", "BranchCode", r.query("branchCode"));
            if (p == null) throw Req.selfError(404, "پارامترهای شعبه " + r.query("branchCode") + " تعریف نشده است.");
            return p;
        });
    }

    private static JsonArray active(KaraServer s, Req r, String list) {
        r.selfUser();
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list(list)) if (KaraServer.bool(e.getAsJsonObject(), "IsActive")) out.add(e);
        return out;
    }
}
