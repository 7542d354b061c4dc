// Stand-in server (see KaraServer): token (password and refresh_token grants), the user profile, password change,
// the request cards and the employee list of the Kara server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class AccountApi {

    static void register(KaraServer s) {
        // Form of ApiInterface.getToken*: the password arrives hashed per MGCI PHT; CID names the cloud tenant.
        s.route("POST", "token", r -> {
            Map<String, String> f = r.form();
            String cid = s.tenant(r);
            if (cid == null) throw Req.oauthError("invalid_client", "شماره اشتراک معتبر نمی باشد.");
            String grant = f.getOrDefault("grant_type", "");
            if (grant.equals("password")) {
                JsonObject u = s.user(f.get("username"));
                if (u == null || !passwordMatches(u, f.get("password"))) {
                    throw Req.oauthError("invalid_grant", "نام کاربری یا کلمه عبور اشتباه است.");
                }
                return s.issueToken(KaraServer.str(u, "Username"), cid);
            }
            if (grant.equals("refresh_token")) {
                JsonObject t = s.refresh(f.get("refresh_token"));
                if (t == null) throw Req.oauthError("invalid_grant", "نشست شما منقضی شده است، دوباره وارد شوید.");
                return t;
            }
            throw Req.oauthError("unsupported_grant_type", "نوع درخواست پشتیبانی نمی شود.");
        });
        // DtoUser of a user name.
        s.route("GET", "api/User/GetByUserName/{username}", r -> {
            r.user();
            JsonObject u = s.user(r.path("username"));
            if (u == null) throw Req.karaError(404, 10, "کاربر " + r.path("username") + " یافت نشد.");
            return publicUser(u);
        });
        // DtoChangePassword {UserName, OldPassword, NewPassword}, both hashed per PHT; 400 array on a wrong old password.
        s.route("POST", "api/User/ChangePassword", r -> {
            JsonObject u = r.user();
            JsonObject body = r.json().getAsJsonObject();
            String name = KaraServer.str(body, "UserName");
            String newHash = KaraServer.str(body, "NewPassword");
            if (name != null && !name.equalsIgnoreCase(KaraServer.str(u, "Username"))) {
                throw Req.karaError(400, 11, "تغییر کلمه عبور کاربر دیگر مجاز نیست.");
            }
            if (!passwordMatches(u, KaraServer.str(body, "OldPassword"))) {
                throw Req.karaError(400, 12, "کلمه عبور فعلی اشتباه است.");
            }
            if (newHash == null || newHash.isEmpty()) throw Req.karaError(400, 13, "کلمه عبور جدید وارد نشده است.");
            u.addProperty("Password", newHash);
            u.addProperty("PasswordMustBeChanged", false);
            return true;
        });
        // DtoMobileCard list: day cards (isDay true) or hour cards of an employee; none for a non-employee.
        s.route("GET", "api/Card/GetValidCards/{empNo}/{isDay}", r -> {
            r.user();
            JsonArray out = new JsonArray();
            if (s.employee(r.pathInt("empNo")) == null) return out;
            int isDay = Boolean.parseBoolean(r.path("isDay")) ? 1 : 0;
            for (JsonElement e : s.list("cards")) {
                if (KaraServer.num(e.getAsJsonObject(), "IsDay") == isDay) out.add(e);
            }
            return out;
        });
        // DtoEmployeeCloud list; filter = part of a name or number, or a comma list of numbers; secNo = "null" or a section.
        s.route("GET", "api/Employee/GetEmployees", r -> {
            r.user();
            String filter = r.query("filter").trim();
            String secNo = r.query("secNo");
            List<String> numbers = filter.matches("[0-9, ]*,[0-9, ]*") ? Arrays.asList(filter.replace(" ", "").split(",")) : null;
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("employees")) {
                JsonObject emp = e.getAsJsonObject();
                String no = KaraServer.str(emp, "Emp_No");
                if (!secNo.isEmpty() && !secNo.equals("null") && KaraServer.num(emp, "Sec_No") != Integer.parseInt(secNo)) continue;
                if (numbers != null ? !numbers.contains(no)
                        : !(no + " " + KaraServer.str(emp, "Name") + " " + KaraServer.str(emp, "Family")).contains(filter)) continue;
                out.add(withNames(s, emp));
            }
            return out;
        });
    }

    /** Employee with its section title and user name, as the server joins them. */
    static JsonObject withNames(KaraServer s, JsonObject emp) {
        JsonObject o = emp.deepCopy();
        JsonObject sec = s.find("sections", "Sec_No", KaraServer.num(emp, "Sec_No"));
        if (sec != null) o.addProperty("SectionTitle", KaraServer.str(sec, "Title"));
        JsonObject u = s.find("users", "EmpNo", KaraServer.num(emp, "Emp_No"));
        if (u != null) o.addProperty("UserName", KaraServer.str(u, "Username"));
        o.addProperty("NameFamily", KaraServer.str(emp, "Name") + " " + KaraServer.str(emp, "Family"));
        o.addProperty("FamilyName", KaraServer.str(emp, "Family") + " " + KaraServer.str(emp, "Name"));
        return o;
    }

    /** DtoUser as sent: without the stored hash and the Self access bits. */
    static JsonObject publicUser(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("Password");
        o.remove("SelfAccessSetting");
        return o;
    }

    /** The stored value is the hash the app sends (ShaFunc per MGCI PHT, plain for PHT 0). */
    static boolean passwordMatches(JsonObject u, String sent) {
        String stored = KaraServer.str(u, "Password");
        return sent != null && stored != null && stored.equalsIgnoreCase(sent);
    }
}
