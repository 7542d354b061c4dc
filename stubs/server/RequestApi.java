// Stand-in server (see KaraServer): requests (leave, mission, hourly permits, corrections, overtime), their states,
// approval flows, reviews and attachments, and the manager's kartable.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import saman.zamani.persiandate.PersianDate;

/**
 * State used here: "requests" (DtoMobileRequest as HomeApi reads it: IsFinalApproved absent = in progress, "true"
 * accepted, "false" rejected (and "Expired": true); ManagerEmp_No = whose kartable holds it; AcceptCode 21 revoking, 24 revoke cancelled),
 * "flows" ({RequestId, DtoMobileFlow fields, Date: Persian yyyyMMdd}; Nsatet 0 sent, 1 accepted, 2 rejected, 3 moved
 * up), "reviews" (DtoMobileReview), "attachments", "vehicles" (DtoMobileVehicleType), "overs" (DtoEmployeeInInterval
 * with Gregorian Date), "leaveBalance" ({Emp_No, Minutes}: earned leave of the year) and the cards and sections.
 * A working day costs DAY_MINUTES of leave; Fridays cost nothing.
 */
final class RequestApi {

    static final int DAY_MINUTES = 480;

    static void register(KaraServer s) {
        s.route("POST", "api/Request/Insert", r -> save(s, r.user(), r.json().getAsJsonObject(), false));
        s.route("POST", "api/Request/Update", r -> save(s, r.user(), r.json().getAsJsonObject(), true));
        s.route("POST", "api/Request/SaveGroup", r -> {
            JsonObject u = r.user();
            JsonArray out = new JsonArray();
            // an item naming a request edits it, or deletes it when it names no employee (DataManagement.deleteRequest)
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject b = e.getAsJsonObject();
                int id = KaraServer.num(b, "RequestId");
                out.add(id == 0 ? save(s, u, b, false) : KaraServer.num(b, "Emp_No") != 0 ? save(s, u, b, true) : remove(s, u, id));
            }
            return out;
        });
        s.route("POST", "api/Request/Delete", r -> {
            JsonObject u = r.user();
            JsonObject q = own(s, u, KaraServer.num(r.json().getAsJsonObject(), "RequestId"));
            if (decided(q)) throw Req.karaError(400, 21, "درخواست بررسی شده قابل حذف نیست.");
            s.list("requests").remove(q);
            return 1;
        });
        s.route("GET", "api/Request/InsertRevokeRequest/{requestId}", r -> revoke(s, r, 21));
        s.route("GET", "api/Request/InsertCancleRevoke/{requestId}", r -> revoke(s, r, 24));
        s.route("GET", "api/Request/GetFlow/{requestId}", r -> {
            r.user();
            JsonObject o = new JsonObject();
            JsonArray flows = new JsonArray();
            for (JsonElement e : s.list("flows")) {
                if (KaraServer.num(e.getAsJsonObject(), "RequestId") == r.pathInt("requestId")) flows.add(e);
            }
            o.add("RequestFlows", flows);
            o.add("ParallelApproveState", new JsonArray());
            return o;
        });
        s.route("GET", "api/Request/GetVehicleType", r -> {
            r.user();
            return s.list("vehicles");
        });
        s.route("GET", "api/Employee/GetDataByEmpNo/{empNo}", r -> {
            r.user();
            JsonObject emp = s.employee(r.pathInt("empNo"));
            if (emp == null) throw Req.karaError(404, 404, "کد پرسنلی یافت نشد.");
            return AccountApi.withNames(s, emp);
        });
        // Remaining earned leave of the caller on a Persian day (yyyyMMdd).
        s.route("GET", "api/Request/MorMamGetRemainKardex/{day}", r -> {
            JsonObject u = r.user();
            int empNo = KaraServer.num(u, "EmpNo");
            int remain = remainingLeave(s, empNo);
            JsonObject o = new JsonObject();
            o.addProperty("Emp_No", empNo);
            o.addProperty("EstehDayTime", DAY_MINUTES);
            o.addProperty("RemainCardexValue", remain);
            o.addProperty("RemainCardexInDays", remain / DAY_MINUTES);
            o.addProperty("RemainCardexValueFormatted", remain / DAY_MINUTES + " روز و " + hhmm(remain % DAY_MINUTES));
            o.addProperty("RemainCardexTimeValueFormatted", hhmm(remain));
            return o;
        });
        // Minutes of leave the Persian range costs: DAY_MINUTES per day, Fridays free.
        s.route("GET", "api/Request/MorMamCalculateDailyTime/{empNo}/{start}/{end}/{card}", r -> {
            r.user();
            return workingDays(gregorian(r.path("start")), gregorian(r.path("end"))) * DAY_MINUTES;
        });
        s.route("POST", "api/Attachment/Insert", r -> {
            JsonObject u = r.user();
            JsonObject a = r.json().getAsJsonObject();
            own(s, u, KaraServer.num(a, "RequestId"));
            String file = KaraServer.str(a, "AttachmentBase64");
            if (file == null || java.util.Base64.getDecoder().decode(file).length == 0) throw Req.karaError(400, 23, "فایل پیوست خالی است.");
            a.addProperty("AttachmentId", s.list("attachments").size() + 1);
            s.list("attachments").add(a);
            JsonObject o = new JsonObject();
            o.addProperty("Successfull", true);
            o.addProperty("ErrorCode", 0);
            o.addProperty("ReferenceId", KaraServer.num(a, "AttachmentId"));
            return o;
        });
        // Overtime records of an employee between two Gregorian days (Y-M-D).
        s.route("GET", "api/Over/OversGetListForEmployeeInInterval/{empNo}/{start}/{end}", r -> {
            r.user();
            LocalDate from = gregorian(r.path("start")), to = gregorian(r.path("end"));
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("overs")) {
                JsonObject o = e.getAsJsonObject();
                LocalDate d = gregorian(KaraServer.str(o, "Date"));
                if (KaraServer.num(o, "Emp_No") == r.pathInt("empNo") && !d.isBefore(from) && !d.isAfter(to)) out.add(o);
            }
            return out;
        });
        // A Persian day (yyyyMMdd, or unpadded y+m+d) of empNo: each punch (DtoDataFile) with its correction (action 4,
        // StartTime = the punch's time) or, when viewMode is true, its permit (no duration: it goes by the punch), then
        // the day's other hourly requests: permits when viewMode is true, forgotten punches (action 8) when false.
        // Rejected requests are left out.
        s.route("GET", "api/Request/GetListWithRequest/{empNo}/{day}/{viewMode}", r -> {
            r.user();
            int empNo = r.pathInt("empNo");
            boolean hourly = Boolean.parseBoolean(r.path("viewMode"));
            String d = r.path("day").replaceAll("[^0-9]", "");
            // unpadded: a one-digit month unless the digits read as month 10-12 and a one-digit day
            int monthDigits = d.length() == 8 || (d.length() == 7 && d.charAt(4) == '1' && d.charAt(5) <= '2') ? 2 : 1;
            LocalDate day = gregorian(d.substring(0, 4) + "/" + d.substring(4, 4 + monthDigits) + "/" + d.substring(4 + monthDigits));
            List<JsonObject> reqs = new ArrayList<>();
            for (JsonElement e : s.list("requests")) {
                JsonObject q = e.getAsJsonObject();
                if (KaraServer.num(q, "EmpNo") == empNo && !KaraServer.bool(q, "IsDay") && !"false".equals(KaraServer.str(q, "IsFinalApproved"))
                        && gregorian(KaraServer.str(q, "StartDate")).equals(day)) reqs.add(q);
            }
            JsonArray out = new JsonArray();
            List<JsonObject> onPunch = new ArrayList<>();
            for (JsonElement e : s.list("punches")) {
                JsonObject p = e.getAsJsonObject();
                if (KaraServer.num(p, "Emp_No") != empNo || !day.toString().equals(KaraServer.str(p, "Date"))) continue;
                JsonObject f = new JsonObject(), row = new JsonObject();
                for (String k : new String[]{"Id", "Emp_No", "Time", "Status"}) f.add(k, p.get(k));
                f.addProperty("Date", AttendanceApi.persian(day));
                f.addProperty("Duration", 0);
                row.add("DtoDataFile", f);
                for (JsonObject q : reqs) {
                    int action = KaraServer.num(q, "ActionId");
                    if ((action == 4 || hourly && action != 8 && KaraServer.num(q, "Duration") == 0)
                            && KaraServer.num(q, "StartTime") == KaraServer.num(p, "Time")) {
                        row.add("DtoMobileRequest", q);
                        onPunch.add(q);
                    }
                }
                out.add(row);
            }
            for (JsonObject q : reqs) {
                int action = KaraServer.num(q, "ActionId");
                if (action != 4 && (action == 8) != hourly && !onPunch.contains(q)) {
                    JsonObject row = new JsonObject();
                    row.add("DtoMobileRequest", q);
                    out.add(row);
                }
            }
            return out;
        });
        // The caller's kartable: requests waiting for their decision (InProgress), or those they decided.
        s.route("GET", "api/Request/GetListByManagerEmpNo/{approveState}/{page}/{size}/{filter}", r -> {
            int me = KaraServer.num(r.user(), "EmpNo");
            String state = r.path("approveState"), filter = r.path("filter");
            int decided = state.equalsIgnoreCase("Accept") ? 1 : state.equalsIgnoreCase("Reject") ? 2 : state.equalsIgnoreCase("MoveUp") ? 3 : -1;
            JsonArray all = new JsonArray();
            for (JsonElement e : s.list("requests")) {
                JsonObject q = e.getAsJsonObject();
                boolean mine = state.equalsIgnoreCase("InProgress")
                        ? KaraServer.num(q, "ManagerEmp_No") == me && KaraServer.str(q, "IsFinalApproved") == null && !KaraServer.bool(q, "Expired")
                        : decidedBy(s, KaraServer.num(q, "RequestId"), me, decided);
                if (!mine || !(KaraServer.str(q, "Name") + " " + KaraServer.str(q, "Family")).contains(filter)) continue;
                JsonObject o = q.deepCopy();
                JsonObject access = new JsonObject();
                access.addProperty("HaveAccessPerManager", true);
                access.addProperty("HaveAccessPerMonth", true);
                access.addProperty("HaveAccessPerMonthAndSection", true);
                access.addProperty("HaveAccessForMoveUp", upperManager(s, me) != 0);
                o.add("AccessToApprove", access);
                all.add(o);
            }
            int size = r.pathInt("size"), from = r.pathInt("page") * size;
            JsonArray out = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + size); i++) out.add(all.get(i));
            return out;
        });
        // Decisions: ApproveState 1 accept, 2 reject, 3 move up; each answered with IsOk and a message.
        s.route("POST", "api/Request/SaveToKara", r -> {
            JsonObject u = r.user();
            int me = KaraServer.num(u, "EmpNo");
            JsonArray out = new JsonArray();
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                JsonObject q = s.find("requests", "RequestId", KaraServer.num(d, "RequestId"));
                int decision = KaraServer.num(d, "ApproveState");
                String error = q == null || KaraServer.num(q, "ManagerEmp_No") != me || KaraServer.str(q, "IsFinalApproved") != null
                        ? "این درخواست در کارتابل شما نیست." : decision == 3 && upperManager(s, me) == 0
                        ? "مدیر بالاتری برای ارجاع وجود ندارد." : decision < 1 || decision > 3 ? "تصمیم نامعتبر است." : null;
                if (error == null) {
                    if (decision == 1) q.addProperty("IsFinalApproved", "true");
                    if (decision == 2) q.addProperty("IsFinalApproved", "false");
                    // a rejected request is closed: the employee finds it among the expired (GetExpireList)
                    if (decision == 2) q.addProperty("Expired", true);
                    if (decision == 1) q.addProperty("AcceptCode", 1);
                    if (decision == 2) q.addProperty("AcceptCode", 2);
                    if (decision == 3) q.addProperty("ManagerEmp_No", upperManager(s, me));
                    addFlow(s, q, s.employee(me), decision);
                }
                d.addProperty("IsOk", error == null);
                d.addProperty("Message", error == null ? "" : error);
                d.addProperty("ErrorOrWarning", error == null ? 0 : 1);
                out.add(d);
            }
            return out;
        });
        s.route("GET", "api/Request/GetManagerKartablStatistics/{managerEmpNo}/{startDate}/{endDate}", r -> {
            r.user();
            int me = r.pathInt("managerEmpNo"), from = r.pathInt("startDate"), to = r.pathInt("endDate");
            int[] counts = new int[4];
            for (JsonElement e : s.list("flows")) {
                JsonObject f = e.getAsJsonObject();
                int n = KaraServer.num(f, "Nsatet"), day = KaraServer.num(f, "Date");
                if (KaraServer.num(f, "EMP_NO") == me && n > 0 && n < 4 && day >= from && day <= to) counts[n]++;
            }
            int waiting = 0;
            for (JsonElement e : s.list("requests")) {
                JsonObject q = e.getAsJsonObject();
                if (KaraServer.num(q, "ManagerEmp_No") == me && KaraServer.str(q, "IsFinalApproved") == null) waiting++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("Emp_No", me);
            o.addProperty("AcceptCount", counts[1]);
            o.addProperty("RejectCount", counts[2]);
            o.addProperty("MoveUpCount", counts[3]);
            o.addProperty("InKartablCount", waiting);
            o.addProperty("Total", counts[1] + counts[2] + counts[3] + waiting);
            return o;
        });
        s.route("GET", "api/Review/Get/{requestId}", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("reviews")) {
                if (KaraServer.num(e.getAsJsonObject(), "RequestId") == r.pathInt("requestId")) out.add(e);
            }
            return out;
        });
        s.route("POST", "api/Review/Insert", r -> {
            JsonObject u = r.user();
            JsonObject b = r.json().getAsJsonObject(), v = new JsonObject();
            v.addProperty("Id", s.list("reviews").size() + 1);
            v.addProperty("RequestId", KaraServer.num(b, "RequestID"));
            v.addProperty("ManagerEmpNo", KaraServer.num(u, "EmpNo"));
            v.addProperty("ReviewedByEmployeeId", KaraServer.num(u, "EmpNo"));
            v.addProperty("FullName", KaraServer.str(u, "FullName"));
            review(v, b);
            s.list("reviews").add(v);
            return KaraServer.num(v, "Id");
        });
        s.route("POST", "api/Review/Update", r -> {
            r.user();
            JsonObject b = r.json().getAsJsonObject();
            JsonObject v = s.find("reviews", "Id", KaraServer.num(b, "Id"));
            if (v == null) throw Req.karaError(404, 404, "یادداشت یافت نشد.");
            review(v, b);
            return KaraServer.num(v, "Id");
        });
        // Thumbnails: only employees with a stored "Thumbnail" (Base64) have one.
        s.route("GET", "api/Employee/GetThumbnail/{empNo}", r -> {
            r.user();
            JsonObject o = new JsonObject();
            o.addProperty("Emp_No", r.pathInt("empNo"));
            JsonObject emp = s.employee(r.pathInt("empNo"));
            if (emp != null) o.addProperty("ThumbnailImg", KaraServer.str(emp, "Thumbnail"));
            return o;
        });
        s.route("POST", "api/Employee/GetThumbnails", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject emp = s.employee(e.getAsInt());
                if (emp == null || KaraServer.str(emp, "Thumbnail") == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("Emp_No", e.getAsInt());
                o.addProperty("ThumbnailImg", KaraServer.str(emp, "Thumbnail"));
                out.add(o);
            }
            return out;
        });
    }

    /** Insert (or update) one DtoMobileRequestForSave; a failed check answers Successfull=false with the reason. */
    private static JsonObject save(KaraServer s, JsonObject u, JsonObject b, boolean update) {
        int empNo = KaraServer.num(b, "Emp_No");
        JsonObject emp = s.employee(empNo);
        JsonObject card = s.find("cards", "Card_No", KaraServer.num(b, "Card_No"));
        String start = KaraServer.str(b, "StartDate");
        int taker = KaraServer.num(b, "TakerEmpNo");
        JsonObject old = update ? s.find("requests", "RequestId", KaraServer.num(b, "RequestId")) : null;
        String error = emp == null || empNo != KaraServer.num(u, "EmpNo") ? "کد پرسنلی درخواست معتبر نیست."
                : card == null ? "کارت درخواست معتبر نیست."
                : start == null || start.isEmpty() ? "تاریخ شروع درخواست وارد نشده است."
                : taker != 0 && (taker == empNo || s.employee(taker) == null) ? "کد پرسنلی جانشین معتبر نیست."
                : KaraServer.bool(card, "NeedTaker") && taker == 0 ? "جانشین وارد نشده است."
                : update && (old == null || KaraServer.num(old, "EmpNo") != empNo) ? "درخواست یافت نشد."
                : update && KaraServer.str(old, "IsFinalApproved") != null ? "درخواست بررسی شده قابل ویرایش نیست."
                : null;
        boolean isDay = KaraServer.num(card == null ? new JsonObject() : card, "IsDay") == 1;
        LocalDate from = error == null ? gregorian(start) : null;
        String end = KaraServer.str(b, "EndDate"); // a correction of a punch sends ""
        LocalDate to = error == null && end != null && !end.isEmpty() ? gregorian(end) : from;
        if (error == null && to.isBefore(from)) error = "تاریخ پایان پیش از تاریخ شروع است.";
        if (error == null && isDay && overlaps(s, empNo, old, from, to)) error = "در این بازه درخواست روزانه دیگری ثبت شده است.";
        JsonObject res = new JsonObject();
        res.addProperty("Successfull", error == null);
        res.addProperty("ErrorCode", error == null ? 0 : 1);
        res.addProperty("ErrorMessage", error);
        if (error != null) return res;

        JsonObject q = old != null ? old : new JsonObject();
        int id = old != null ? KaraServer.num(old, "RequestId") : nextId(s);
        q.addProperty("RequestId", id);
        q.addProperty("ActionId", KaraServer.num(b, "ActionId"));
        q.addProperty("EmpNo", empNo);
        q.addProperty("Name", KaraServer.str(emp, "Name"));
        q.addProperty("Family", KaraServer.str(emp, "Family"));
        q.addProperty("CardNo", KaraServer.num(card, "Card_No"));
        q.addProperty("CardTitle", KaraServer.str(card, "Title"));
        q.addProperty("IsDay", isDay);
        q.addProperty("StartDate", from + "T00:00:00");
        q.addProperty("EndDate", to + "T00:00:00");
        PersianDate p = new PersianDate().initGrgDate(from.getYear(), from.getMonthValue(), from.getDayOfMonth());
        q.addProperty("PersianStartDate", p.getShYear() * 10000 + p.getShMonth() * 100 + p.getShDay());
        int startTime = KaraServer.num(b, "StartTime"), endTime = KaraServer.num(b, "EndTime");
        int duration = isDay ? (int) ChronoUnit.DAYS.between(from, to) + 1 : KaraServer.num(b, "Duration");
        q.addProperty("StartTime", startTime);
        q.addProperty("EndTime", endTime);
        q.addProperty("Duration", duration);
        q.addProperty("DurationStr", isDay ? duration + " روز"
                : duration != 0 ? hhmm(duration / 100 * 60 + duration % 100) : hhmm(minutes(endTime) - minutes(startTime)));
        for (String k : new String[]{"Description", "DeviceWent", "DeviceBack", "LocationStatus", "Distination", "Source",
                "TransferCost", "MissionTools", "MissionTamin", "EZReasonId", "TakerEmpNo"}) {
            if (b.has(k)) q.add(k, b.get(k));
        }
        q.addProperty("ManagerEmp_No", approver(s, emp));
        q.addProperty("AcceptCode", 0);
        q.addProperty("ApplicationId", 256);
        if (old == null) {
            s.list("requests").add(q);
            addFlow(s, q, emp, 0);
        }
        res.addProperty("ReferenceId", id);
        return res;
    }

    /** Deletes a request of the caller not yet decided, answered as a DtoResult. */
    private static JsonObject remove(KaraServer s, JsonObject u, int requestId) {
        JsonObject q = s.find("requests", "RequestId", requestId);
        String error = q == null || KaraServer.num(q, "EmpNo") != KaraServer.num(u, "EmpNo") ? "درخواست یافت نشد."
                : decided(q) ? "درخواست بررسی شده قابل حذف نیست." : null;
        if (error == null) s.list("requests").remove(q);
        JsonObject res = new JsonObject();
        res.addProperty("Successfull", error == null);
        res.addProperty("ErrorCode", error == null ? 0 : 1);
        res.addProperty("ErrorMessage", error);
        res.addProperty("ReferenceId", requestId);
        return res;
    }

    /** A request already decided (and not rejected) may no longer be deleted. */
    private static boolean decided(JsonObject q) {
        return KaraServer.str(q, "IsFinalApproved") != null && !KaraServer.bool(q, "Expired");
    }

    private static Object revoke(KaraServer s, Req r, int code) {
        JsonObject q = own(s, r.user(), r.pathInt("requestId"));
        boolean revoking = KaraServer.num(q, "AcceptCode") == 21;
        if (!"true".equals(KaraServer.str(q, "IsFinalApproved")) || (code == 24) != revoking)
            throw Req.karaError(400, 22, code == 21 ? "فقط درخواست تایید شده را می توان ابطال کرد." : "درخواست ابطالی برای این درخواست ثبت نشده است.");
        q.addProperty("AcceptCode", code);
        return code;
    }

    /** A request of the caller, else 404. */
    private static JsonObject own(KaraServer s, JsonObject u, int requestId) {
        JsonObject q = s.find("requests", "RequestId", requestId);
        if (q == null || KaraServer.num(q, "EmpNo") != KaraServer.num(u, "EmpNo")) throw Req.karaError(404, 404, "درخواست یافت نشد.");
        return q;
    }

    private static int nextId(KaraServer s) {
        int max = 0;
        for (JsonElement e : s.list("requests")) max = Math.max(max, KaraServer.num(e.getAsJsonObject(), "RequestId"));
        return max + 1;
    }

    /** The manager of the employee's section, or of the section above when the employee heads their own. */
    private static int approver(KaraServer s, JsonObject emp) {
        JsonObject sec = s.find("sections", "Sec_No", KaraServer.num(emp, "Sec_No"));
        int empNo = KaraServer.num(emp, "Emp_No");
        return sec == null ? 0 : KaraServer.num(sec, "ManagerEmp_No") != empNo ? KaraServer.num(sec, "ManagerEmp_No") : upperManager(s, empNo);
    }

    /** The manager of the section above the one the given manager heads; 0 when there is none. */
    private static int upperManager(KaraServer s, int managerEmpNo) {
        JsonObject sec = s.find("sections", "ManagerEmp_No", managerEmpNo);
        JsonObject up = sec == null ? null : s.find("sections", "Sec_No", KaraServer.num(sec, "TFather"));
        return up == null ? 0 : KaraServer.num(up, "ManagerEmp_No");
    }

    private static void addFlow(KaraServer s, JsonObject q, JsonObject by, int state) {
        JsonObject sec = s.find("sections", "Sec_No", KaraServer.num(by, "Sec_No"));
        PersianDate today = new PersianDate();
        JsonObject f = new JsonObject();
        f.addProperty("RequestId", KaraServer.num(q, "RequestId"));
        f.addProperty("EMP_NO", KaraServer.num(by, "Emp_No"));
        f.addProperty("FromEmpName", KaraServer.str(by, "Name") + " " + KaraServer.str(by, "Family"));
        f.addProperty("FromSection", sec == null ? "" : KaraServer.str(sec, "Title"));
        f.addProperty("PosTitle", state == 0 ? "ثبت درخواست" : state == 1 ? "تایید" : state == 2 ? "رد" : "ارجاع");
        f.addProperty("Nsatet", state);
        f.addProperty("DateMoveUp", LocalDateTime.now().withNano(0).toString());
        f.addProperty("Date", today.getShYear() * 10000 + today.getShMonth() * 100 + today.getShDay());
        s.list("flows").add(f);
    }

    private static boolean decidedBy(KaraServer s, int requestId, int empNo, int state) {
        for (JsonElement e : s.list("flows")) {
            JsonObject f = e.getAsJsonObject();
            if (KaraServer.num(f, "RequestId") == requestId && KaraServer.num(f, "EMP_NO") == empNo && KaraServer.num(f, "Nsatet") == state) return true;
        }
        return false;
    }

    private static void review(JsonObject v, JsonObject b) {
        v.addProperty("Description", KaraServer.str(b, "Description"));
        v.addProperty("IsShowPersonal", KaraServer.bool(b, "IsShowPersonal"));
        v.addProperty("ReviewDate", LocalDateTime.now().withNano(0).toString());
    }

    /** Another day request of the employee, not rejected, whose days meet [from, to]. */
    private static boolean overlaps(KaraServer s, int empNo, JsonObject self, LocalDate from, LocalDate to) {
        for (JsonElement e : s.list("requests")) {
            JsonObject q = e.getAsJsonObject();
            if (q == self || KaraServer.num(q, "EmpNo") != empNo || !KaraServer.bool(q, "IsDay")
                    || "false".equals(KaraServer.str(q, "IsFinalApproved")) || KaraServer.bool(q, "Expired")) continue;
            if (!gregorian(KaraServer.str(q, "StartDate")).isAfter(to) && !gregorian(KaraServer.str(q, "EndDate")).isBefore(from)) return true;
        }
        return false;
    }

    /** Earned leave left: the year's balance less the working days of the leave (card 57) not rejected. */
    private static int remainingLeave(KaraServer s, int empNo) {
        JsonObject bal = s.find("leaveBalance", "Emp_No", empNo);
        int left = bal == null ? 0 : KaraServer.num(bal, "Minutes");
        for (JsonElement e : s.list("requests")) {
            JsonObject q = e.getAsJsonObject();
            if (KaraServer.num(q, "EmpNo") == empNo && KaraServer.num(q, "CardNo") == 57 && !"false".equals(KaraServer.str(q, "IsFinalApproved")))
                left -= workingDays(gregorian(KaraServer.str(q, "StartDate")), gregorian(KaraServer.str(q, "EndDate"))) * DAY_MINUTES;
        }
        return left;
    }

    static int workingDays(LocalDate from, LocalDate to) {
        int n = 0;
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) if (d.getDayOfWeek() != java.time.DayOfWeek.FRIDAY) n++;
        return n;
    }

    /**
     * A day as the app sends it: Gregorian "2026/12/20T00:00:00" or "2026-12-20..." (year above 1700), or a Persian
     * yyyyMMdd / yyyy/MM/dd.
     */
    static LocalDate gregorian(String text) {
        String t = text.contains("T") ? text.substring(0, text.indexOf('T')) : text;
        String[] p = t.contains("/") || t.contains("-") ? t.split("[/-]") : new String[]{t.substring(0, 4), t.substring(4, 6), t.substring(6, 8)};
        int y = Integer.parseInt(p[0].trim()), m = Integer.parseInt(p[1].trim()), d = Integer.parseInt(p[2].trim());
        if (y > 1700) return LocalDate.of(y, m, d);
        PersianDate pd = new PersianDate().initJalaliDate(y, m, d);
        return LocalDate.of(pd.getGrgYear(), pd.getGrgMonth(), pd.getGrgDay());
    }

    /** HHMM as minutes of the day. */
    private static int minutes(int hhmm) {
        return hhmm / 100 * 60 + hhmm % 100;
    }

    private static String hhmm(int minutes) {
        return String.format("%d:%02d", minutes / 60, Math.abs(minutes % 60));
    }
}
