// Stand-in server (see KaraServer): the cloud admin's jobs — saving employees and their user accounts, resetting
// a password, and the section tree (list, save, merge).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * State used here: "employees" (DtoEmployeeCloud names), "users" (DtoUser names, Password = the hash the app
 * sends) and "sections" ({Sec_No, Title, ManagerEmp_No, TFather, WF_LimitOverTime}; no parent = null or 0).
 * Every call needs a live token and, when a CID header is sent, a known subscription code.
 */
final class AdminApi {

    static void register(KaraServer s) {
        // DtoEmployeeInfo {Emp_No, FirstName, LastName, EmployeeDate, MobileNumber, Sec_No, Gender}: new or changed.
        s.route("POST", "api/Employee/SaveEmployeeInfo", r -> {
            admin(s, r);
            JsonObject b = r.json().getAsJsonObject();
            int empNo = KaraServer.num(b, "Emp_No");
            if (empNo <= 0) throw Req.karaError(400, 20, "شماره پرسنلی معتبر نیست.");
            if (section(s, KaraServer.num(b, "Sec_No")) == null) throw Req.karaError(400, 21, "بخش انتخاب شده وجود ندارد.");
            JsonObject emp = s.employee(empNo);
            if (emp == null) {
                emp = new JsonObject();
                emp.addProperty("Emp_No", empNo);
                emp.addProperty("Pers_No", empNo);
                emp.addProperty("Sys_Active", true);
                emp.addProperty("IsCut", false);
                s.list("employees").add(emp);
            }
            emp.addProperty("Name", KaraServer.str(b, "FirstName"));
            emp.addProperty("Family", KaraServer.str(b, "LastName"));
            emp.addProperty("Emp_Date", KaraServer.num(b, "EmployeeDate"));
            emp.addProperty("MobileNumber", KaraServer.str(b, "MobileNumber"));
            emp.addProperty("Sec_No", KaraServer.num(b, "Sec_No"));
            emp.addProperty("Gender", KaraServer.num(b, "Gender"));
            return true;
        });
        // DtoUserInfo {Emp_No, UserName, Password, AccessDomain}: a new account of an employee, or (known user name,
        // no employee number) a new password hash.
        s.route("POST", "api/User/SaveUserInfo", r -> {
            admin(s, r);
            JsonObject b = r.json().getAsJsonObject();
            String name = KaraServer.str(b, "UserName");
            String hash = KaraServer.str(b, "Password");
            if (name == null || name.isEmpty()) throw Req.karaError(400, 22, "نام کاربری وارد نشده است.");
            if (hash == null || hash.isEmpty()) throw Req.karaError(400, 13, "کلمه عبور جدید وارد نشده است.");
            JsonObject u = s.user(name);
            int empNo = KaraServer.num(b, "Emp_No");
            if (empNo == 0) {
                if (u == null) throw Req.karaError(404, 10, "کاربر " + name + " یافت نشد.");
                u.addProperty("Password", hash);
                return true;
            }
            JsonObject emp = s.employee(empNo);
            if (emp == null) throw Req.karaError(404, 23, "کارمند " + empNo + " یافت نشد.");
            if (u != null || s.find("users", "EmpNo", empNo) != null) throw Req.karaError(400, 24, "نام کاربری تکراری می باشد.");
            u = new JsonObject();
            u.addProperty("Username", name);
            u.addProperty("Password", hash);
            u.addProperty("UserId", "u-" + empNo);
            u.addProperty("EmpNo", empNo);
            u.addProperty("Name", KaraServer.str(emp, "Name"));
            u.addProperty("Family", KaraServer.str(emp, "Family"));
            u.addProperty("FullName", KaraServer.str(emp, "Name") + " " + KaraServer.str(emp, "Family"));
            u.addProperty("Gender", KaraServer.num(emp, "Gender"));
            u.addProperty("IsManager", false);
            u.addProperty("AD", KaraServer.num(b, "AccessDomain"));
            u.addProperty("UAA", 0);
            u.addProperty("UserAccessSetting", 0);
            u.addProperty("PasswordMustBeChanged", false);
            u.addProperty("connectSelf", false);
            u.addProperty("connectUser", true);
            s.list("users").add(u);
            return true;
        });
        // DtoSendSection {Title}: the sections whose title holds it, as DtoSection (no parent/manager = 0).
        s.route("POST", "api/Section/GetSections", r -> {
            admin(s, r);
            String title = KaraServer.str(r.json().getAsJsonObject(), "Title");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("sections")) {
                JsonObject sec = e.getAsJsonObject();
                if (title != null && !KaraServer.str(sec, "Title").contains(title)) continue;
                JsonObject o = new JsonObject();
                int father = KaraServer.num(sec, "TFather"), manager = KaraServer.num(sec, "ManagerEmp_No");
                o.addProperty("Sec_No", KaraServer.num(sec, "Sec_No"));
                o.addProperty("Title", KaraServer.str(sec, "Title"));
                o.addProperty("ManagerEmp_No", manager);
                JsonObject m = s.employee(manager);
                if (m != null) o.addProperty("ManagerFullName", KaraServer.str(m, "Name") + " " + KaraServer.str(m, "Family"));
                o.addProperty("TFather", father);
                JsonObject f = section(s, father);
                if (f != null) o.addProperty("FatherSectionTitle", KaraServer.str(f, "Title"));
                o.addProperty("WF_LimitOverTime", KaraServer.num(sec, "WF_LimitOverTime"));
                int count = 0;
                for (JsonElement x : s.list("employees")) {
                    if (KaraServer.num(x.getAsJsonObject(), "Sec_No") == KaraServer.num(sec, "Sec_No")) count++;
                }
                o.addProperty("EmployeeCount", count);
                out.add(o);
            }
            return out;
        });
        // DtoSaveSectionInfo: a new section or a changed one; the parent must exist and lie outside the section.
        s.route("POST", "api/Section/SaveSectionInfo", r -> {
            admin(s, r);
            JsonObject b = r.json().getAsJsonObject();
            int secNo = KaraServer.num(b, "Sec_No"), father = KaraServer.num(b, "TFather");
            int manager = KaraServer.num(b, "ManagerEmp_No");
            String title = KaraServer.str(b, "Title");
            if (secNo <= 0 || title == null || title.trim().isEmpty()) throw Req.karaError(400, 25, "کد و نام بخش را وارد کنید.");
            if (father != 0 && section(s, father) == null) throw Req.karaError(400, 21, "بخش بالاسری وجود ندارد.");
            for (int f = father; f != 0; f = KaraServer.num(section(s, f), "TFather")) {
                if (f == secNo) throw Req.karaError(400, 26, "بخش نمی تواند زیرمجموعه خودش باشد.");
            }
            if (manager != 0 && s.employee(manager) == null) throw Req.karaError(400, 23, "کارمند " + manager + " یافت نشد.");
            JsonObject sec = section(s, secNo);
            if (sec == null) {
                sec = new JsonObject();
                sec.addProperty("Sec_No", secNo);
                sec.addProperty("WF_LimitOverTime", 0);
                s.list("sections").add(sec);
            }
            sec.addProperty("Title", title.trim());
            sec.addProperty("ManagerEmp_No", manager == 0 ? null : manager);
            sec.addProperty("TFather", father == 0 ? null : father);
            if (b.has("WF_LimitOverTime")) sec.addProperty("WF_LimitOverTime", KaraServer.num(b, "WF_LimitOverTime"));
            return true;
        });
        // Moves the employees and child sections of sourceSecNo into destinationSecNo and removes the source.
        s.route("POST", "api/Section/MergeSections", r -> {
            admin(s, r);
            int from = Integer.parseInt(r.query("sourceSecNo")), to = Integer.parseInt(r.query("destinationSecNo"));
            JsonObject src = section(s, from);
            if (src == null || section(s, to) == null) throw Req.karaError(404, 21, "بخش انتخاب شده وجود ندارد.");
            if (from == to) throw Req.karaError(400, 27, "بخش مقصد نباید مساوی بخش مبدا باشد.");
            for (int f = to; f != 0; f = KaraServer.num(section(s, f), "TFather")) {
                if (f == from) throw Req.karaError(400, 26, "بخش مقصد زیرمجموعه بخش مبدا است.");
            }
            for (JsonElement e : s.list("employees")) {
                if (KaraServer.num(e.getAsJsonObject(), "Sec_No") == from) e.getAsJsonObject().addProperty("Sec_No", to);
            }
            for (JsonElement e : s.list("sections")) {
                if (KaraServer.num(e.getAsJsonObject(), "TFather") == from) e.getAsJsonObject().addProperty("TFather", to);
            }
            s.list("sections").remove(src);
            return true;
        });
    }

    /** The caller must hold a live token and, in cloud mode, a known subscription code. */
    private static void admin(KaraServer s, Req r) {
        r.user();
        if (s.tenant(r) == null) throw Req.karaError(400, 1, "شماره اشتراک معتبر نمی باشد.");
    }

    private static JsonObject section(KaraServer s, int secNo) {
        return secNo == 0 ? null : s.find("sections", "Sec_No", secNo);
    }
}
