// Stand-in server (see KaraServer): punches (clock in/out by location), attendance summaries, presence, locations
// and the address search of the location screen.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import saman.zamani.persiandate.PersianDate;

/**
 * State used here: "punches" ({Id, Emp_No, VT: location id, Date: Gregorian yyyy-MM-dd, Time: HHmm, Status, Direction};
 * a seed punch may give "DaysAgo", or "WeeksAgo"/"WeekDay" (0 = Saturday of the Persian week, as PersianDate.dayOfWeek
 * counts) for its day, and one of today "MinutesAgo" for its time, turned into Date/Time when the server starts),
 * "locations" (DtoLocation with AuthorizedEmp_Nos), "employees" ("NoCalendar": true = no work calendar, reported as an
 * error by CheckHozour and on each day), "shift" (the work calendar's shift of every day, StartTime/EndTime HHmm),
 * "sections", "requests" (day leave/mission shown on the days they cover), "places" (the address search's place list,
 * in the search reply's item form).
 */
final class AttendanceApi {

    static void register(KaraServer s) {
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement e : s.list("punches")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.has("DaysAgo") && !p.has("WeeksAgo")) continue;
            LocalDateTime t = now.minusMinutes(KaraServer.num(p, "MinutesAgo"));
            LocalDate day = now.toLocalDate().minusDays(KaraServer.num(p, "DaysAgo"));
            if (p.has("WeeksAgo")) {
                int weekDay = new PersianDate().initGrgDate(day.getYear(), day.getMonthValue(), day.getDayOfMonth()).dayOfWeek();
                day = day.minusDays(weekDay + 7L * KaraServer.num(p, "WeeksAgo") - KaraServer.num(p, "WeekDay"));
            }
            p.addProperty("Date", day.toString());
            if (!p.has("Time")) p.addProperty("Time", t.toLocalDate().equals(now.toLocalDate()) ? t.getHour() * 100 + t.getMinute() : 0);
            p.addProperty("Id", nextId(s, "punches"));
            p.remove("DaysAgo");
            p.remove("MinutesAgo");
            p.remove("WeeksAgo");
            p.remove("WeekDay");
        }

        // ---- punches ----
        s.route("GET", "api/Software/GetServerTime", r ->
                LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        // DtoSendAttendance list: each punch of the caller at a location it may use, at the (server) time it carries.
        s.route("POST", "api/DataFile/GetDataFileByApi", r -> {
            int me = KaraServer.num(r.user(), "EmpNo");
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                JsonObject loc = s.find("locations", "Id", KaraServer.num(a, "VT"));
                if (KaraServer.num(a, "Emp_No") != me || loc == null || !authorized(loc, me)) {
                    throw Req.karaError(400, 400, "ثبت تردد در این مکان برای شما مجاز نیست.");
                }
                String date = KaraServer.str(a, "Date");
                LocalDateTime t = date == null || date.isEmpty() ? LocalDateTime.now() : LocalDateTime.parse(date.length() > 19 ? date.substring(0, 19) : date);
                JsonObject p = new JsonObject();
                p.addProperty("Id", nextId(s, "punches"));
                p.addProperty("Emp_No", me);
                p.addProperty("VT", KaraServer.num(a, "VT"));
                p.addProperty("Date", t.toLocalDate().toString());
                p.addProperty("Time", t.getHour() * 100 + t.getMinute());
                p.addProperty("Status", KaraServer.num(a, "Status"));
                p.addProperty("Direction", KaraServer.num(a, "Direction"));
                s.list("punches").add(p);
            }
            return true;
        });
        // DtoListTaradodForLocId list: punches from the Persian day on, of empNo (0 = all) at locId (0 = all).
        s.route("GET", "api/DataFile/GetDatFileByEmpNoLocId/{empNo}/{locId}/{persianStartDate}", r -> {
            r.user();
            int empNo = r.pathInt("empNo"), locId = r.pathInt("locId");
            LocalDate from = gregorian(r.path("persianStartDate"));
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("punches")) {
                JsonObject p = e.getAsJsonObject();
                LocalDate day = LocalDate.parse(KaraServer.str(p, "Date"));
                if (day.isBefore(from) || (empNo != 0 && KaraServer.num(p, "Emp_No") != empNo)
                        || (locId != 0 && KaraServer.num(p, "VT") != locId)) continue;
                JsonObject o = new JsonObject();
                JsonObject emp = s.employee(KaraServer.num(p, "Emp_No"));
                JsonObject loc = s.find("locations", "Id", KaraServer.num(p, "VT"));
                for (String k : new String[]{"Id", "Emp_No", "VT", "Time", "Status", "Direction"}) o.add(k, p.get(k));
                o.addProperty("Date", persian(day));
                o.addProperty("FullName", emp == null ? "" : KaraServer.str(emp, "Name") + " " + KaraServer.str(emp, "Family"));
                o.addProperty("LocTitle", loc == null ? "" : KaraServer.str(loc, "Title"));
                out.add(o);
            }
            return out;
        });
        // The caller's days with punches (and their day requests) of PartitionDateEnum 1 today, 2/3 this/last week, 4/5 this/last month.
        s.route("GET", "api/DataFile/GetDataWithRequest/{partitionDate}", r -> {
            JsonObject emp = s.employee(KaraServer.num(r.user(), "EmpNo"));
            if (emp == null) throw Req.karaError(404, 404, "کارمندی برای این کاربر تعریف نشده است.");
            LocalDate today = LocalDate.now(), from, to = today;
            PersianDate pd = new PersianDate().initGrgDate(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
            switch (r.pathInt("partitionDate")) {
                case 1: from = today; break;
                case 2: from = today.minusDays(pd.dayOfWeek()); break;
                case 3: to = today.minusDays(pd.dayOfWeek() + 1); from = to.minusDays(6); break;
                case 4: from = today.minusDays(pd.getShDay() - 1); break;
                case 5: to = today.minusDays(pd.getShDay()); from = to.minusDays(pd.subDate(0, 1, 0).getMonthLength() - 1); break;
                default: throw Req.karaError(400, 400, "بازه زمانی نامعتبر است.");
            }
            JsonArray out = new JsonArray();
            out.add(summary(s, emp, from, to, true));
            return out;
        });
        // One employee's summary between two Persian days (a row of the presence screen).
        s.route("GET", "api/DataFile/EmployeeGetWorkProgramSummaryInfo/{empNo}/{startDatePersian}/{endDatePersian}", r -> {
            r.user();
            JsonObject emp = s.employee(r.pathInt("empNo"));
            if (emp == null) throw Req.karaError(404, 404, "کارمند یافت نشد.");
            return summary(s, emp, gregorian(r.path("startDatePersian")), gregorian(r.path("endDatePersian")), false);
        });
        // The manager's staff (all employees for admin) with every day between two Persian days.
        s.route("GET", "api/DataFile/GetDataByManagerAndClerical/{startDatePersian}/{endDatePersian}", r -> {
            JsonArray out = new JsonArray();
            LocalDate from = gregorian(r.path("startDatePersian")), to = gregorian(r.path("endDatePersian"));
            for (JsonObject emp : staff(s, r.user())) out.add(summary(s, emp, from, to, false));
            return out;
        });
        // DtoEmployeeHozour list of the staff at a Persian day (yyyyMMdd) and time (HHmm): in after an odd number of punches.
        s.route("GET", "api/Employee/CheckHozour/{date}/{time}", r -> {
            List<JsonObject> staff = staff(s, r.user());
            LocalDate day = gregorian(r.path("date"));
            int time = Integer.parseInt(r.path("time").trim());
            JsonArray out = new JsonArray();
            for (JsonObject emp : staff) {
                JsonObject o = person(s, emp);
                if (KaraServer.bool(emp, "NoCalendar")) {
                    JsonObject err = new JsonObject();
                    err.addProperty("EmployeeSystemLevelErrors", "CalculationProcessStatusGroupHasNoCalendarInDay");
                    o.add("ErrorsAndFlags", err);
                }
                List<JsonObject> punches = punches(s, KaraServer.num(emp, "Emp_No"), day);
                punches.removeIf(p -> KaraServer.num(p, "Time") > time);
                o.addProperty("HasHozour", punches.size() % 2 == 1);
                if (!punches.isEmpty()) {
                    JsonObject last = punches.get(punches.size() - 1), rec = new JsonObject();
                    rec.addProperty("Date", persian(day));
                    rec.add("Time", last.get("Time"));
                    rec.add("Status", last.get("Status"));
                    o.add(punches.size() % 2 == 1 ? "EnteranceRecord" : "ExitRecord", rec);
                }
                JsonObject q = dayRequest(s, KaraServer.num(emp, "Emp_No"), day);
                if (q != null) {
                    o.addProperty("MorMamType", KaraServer.num(q, "ActionId"));
                    o.addProperty("MorMamSubTitle", KaraServer.str(q, "CardTitle"));
                }
                out.add(o);
            }
            return out;
        });

        // ---- locations ----
        // DtoLocation list: those empNo may punch at, all when empNo is empty.
        s.route("GET", "api/Location/GetAllLocations", r -> {
            r.user();
            String empNo = r.query("empNo");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("locations")) {
                JsonObject l = e.getAsJsonObject();
                if (!empNo.isEmpty() && !authorized(l, Integer.parseInt(empNo))) continue;
                JsonObject o = l.deepCopy();
                o.addProperty("AuthorizedEmployeeCount", o.getAsJsonArray("AuthorizedEmp_Nos").size());
                out.add(o);
            }
            return out;
        });
        // The server decides the state (the app sends none): a new location is active, an edit keeps it.
        s.route("POST", "api/Location/AddLocation", r -> {
            r.user();
            JsonObject l = checked(r.json().getAsJsonObject());
            l.addProperty("Id", nextId(s, "locations"));
            l.addProperty("IsActive", true);
            if (!l.has("AuthorizedEmp_Nos") || l.get("AuthorizedEmp_Nos").isJsonNull()) l.add("AuthorizedEmp_Nos", new JsonArray());
            s.list("locations").add(l);
            return l;
        });
        s.route("POST", "api/Location/EditLocation", r -> {
            r.user();
            JsonObject in = checked(r.json().getAsJsonObject());
            JsonObject l = location(s, KaraServer.num(in, "Id"));
            for (String k : new String[]{"Title", "IsCircle", "Points", "Radius"}) if (in.has(k)) l.add(k, in.get(k));
            return true;
        });
        s.route("GET", "api/Location/DeleteLocation", r -> {
            r.user();
            s.list("locations").remove(location(s, Integer.parseInt(r.query("id"))));
            return true;
        });
        // DtoEmployeeCloud list for the authorisation screen: filter on name or number, sortType 1 = by name, else by number.
        s.route("GET", "api/Employee/GetEmployeesForLocation", r -> {
            r.user();
            String filter = r.query("filter").trim();
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : s.list("employees")) {
                JsonObject emp = AccountApi.withNames(s, e.getAsJsonObject());
                if ((KaraServer.str(emp, "Emp_No") + " " + KaraServer.str(emp, "NameFamily")).contains(filter)) l.add(emp);
            }
            String key = "1".equals(r.query("sortType")) ? "Family" : "Emp_No";
            l.sort((a, b) -> key.equals("Emp_No") ? Integer.compare(KaraServer.num(a, key), KaraServer.num(b, key))
                    : KaraServer.str(a, key).compareTo(KaraServer.str(b, key)));
            if ("false".equalsIgnoreCase(r.query("sortAscending"))) Collections.reverse(l);
            JsonArray out = new JsonArray();
            l.forEach(out::add);
            return out;
        });
        // Body: location ids; answer: their authorised employees (DtoLocationAuthorizedEmployee).
        s.route("POST", "api/Location/GetLocationAuthorizedEmployee", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonElement id : r.json().getAsJsonArray()) {
                JsonObject l = location(s, id.getAsInt());
                for (JsonElement no : l.getAsJsonArray("AuthorizedEmp_Nos")) {
                    JsonObject a = new JsonObject();
                    a.add("EmpNo", no);
                    a.addProperty("LocId", id.getAsInt());
                    out.add(a);
                }
            }
            return out;
        });
        // Body: DtoLocationAuthorizedEmployee list; each location named in it gets exactly the employees listed for it.
        s.route("POST", "api/Location/AddLocationValidEmployees", r -> {
            r.user();
            JsonArray in = r.json().getAsJsonArray();
            Set<Integer> cleared = new HashSet<>();
            for (JsonElement e : in) {
                JsonObject a = e.getAsJsonObject();
                JsonObject l = location(s, KaraServer.num(a, "LocId"));
                if (cleared.add(KaraServer.num(a, "LocId"))) l.add("AuthorizedEmp_Nos", new JsonArray());
                if (KaraServer.num(a, "EmpNo") != 0) l.getAsJsonArray("AuthorizedEmp_Nos").add(KaraServer.num(a, "EmpNo"));
            }
            return null;
        });
        // Address search (the app's search URL setting points here): places of the seed whose title or address
        // holds the term, nearest to lat/lng first, as {"items": [{title, address, location: {x: lng, y: lat}}]}.
        s.route("GET", "v1/search", r -> {
            String term = r.query("term").trim();
            double lat = Double.parseDouble(r.query("lat")), lng = Double.parseDouble(r.query("lng"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("places")) {
                JsonObject p = e.getAsJsonObject();
                if (!term.isEmpty() && (KaraServer.str(p, "title") + " " + KaraServer.str(p, "address")).contains(term)) found.add(p);
            }
            found.sort(Comparator.comparingDouble(p -> Math.hypot(p.getAsJsonObject("location").get("y").getAsDouble() - lat,
                    p.getAsJsonObject("location").get("x").getAsDouble() - lng)));
            JsonArray items = new JsonArray();
            found.forEach(items::add);
            JsonObject out = new JsonObject();
            out.addProperty("count", items.size());
            out.add("items", items);
            return out;
        });
    }

    private static JsonObject checked(JsonObject l) {
        String title = KaraServer.str(l, "Title");
        if (title == null || title.trim().isEmpty()) throw Req.karaError(400, 400, "عنوان مکان را وارد کنید.");
        if (KaraServer.str(l, "Points") == null || KaraServer.str(l, "Points").isEmpty()) throw Req.karaError(400, 400, "محدوده مکان را مشخص کنید.");
        return l;
    }

    private static JsonObject location(KaraServer s, int id) {
        JsonObject l = s.find("locations", "Id", id);
        if (l == null) throw Req.karaError(404, 404, "مکان یافت نشد.");
        return l;
    }

    private static boolean authorized(JsonObject loc, int empNo) {
        if (!KaraServer.bool(loc, "IsActive")) return false;
        for (JsonElement x : loc.getAsJsonArray("AuthorizedEmp_Nos")) if (x.getAsInt() == empNo) return true;
        return false;
    }

    private static int nextId(KaraServer s, String list) {
        int max = 0;
        for (JsonElement e : s.list(list)) max = Math.max(max, KaraServer.num(e.getAsJsonObject(), "Id"));
        return max + 1;
    }

    /** The caller's staff: employees of the sections a manager heads, every employee for admin. */
    private static List<JsonObject> staff(KaraServer s, JsonObject user) {
        boolean admin = "admin".equalsIgnoreCase(KaraServer.str(user, "Username"));
        Set<Integer> mine = HomeApi.subordinates(s, KaraServer.num(user, "EmpNo"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("employees")) {
            JsonObject emp = e.getAsJsonObject();
            if (admin || mine.contains(KaraServer.num(emp, "Emp_No"))) out.add(emp);
        }
        return out;
    }

    private static JsonObject person(KaraServer s, JsonObject emp) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"Emp_No", "Emp_Type", "Sec_No", "Name", "Family"}) o.add(k, emp.get(k));
        JsonObject sec = s.find("sections", "Sec_No", KaraServer.num(emp, "Sec_No"));
        o.addProperty("SectionTitle", sec == null ? "" : KaraServer.str(sec, "Title"));
        return o;
    }

    /** DtoEmployeeWorkDataSummaryInfo from..to (day requests attached); onlyPunched keeps just the days with punches. */
    private static JsonObject summary(KaraServer s, JsonObject emp, LocalDate from, LocalDate to, boolean onlyPunched) {
        JsonObject o = person(s, emp);
        JsonArray days = new JsonArray();
        int empNo = KaraServer.num(emp, "Emp_No");
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            JsonArray files = new JsonArray(), reqs = new JsonArray();
            for (JsonObject p : punches(s, empNo, d)) {
                JsonObject f = new JsonObject();
                f.add("Time", p.get("Time"));
                f.add("Status", p.get("Status"));
                f.addProperty("Duration", 0);
                files.add(f);
            }
            JsonObject q = dayRequest(s, empNo, d);
            if (q != null) reqs.add(q);
            if (onlyPunched && files.size() == 0) continue;
            JsonObject day = new JsonObject();
            day.addProperty("Date", d + "T00:00:00");
            day.addProperty("CalendarDayStatus", 0);
            if (KaraServer.bool(emp, "NoCalendar")) {
                JsonArray errors = new JsonArray();
                errors.add(8004); // OperationResultStatus CalculationProcessStatusGroupHasNoCalendarInDay
                day.addProperty("Shift_No", 0);
                day.add("Errors", errors);
            } else {
                for (String k : new String[]{"Shift_No", "StartTime", "EndTime"}) day.add(k, s.obj("shift").get(k));
            }
            day.addProperty("MorMamCode", q == null ? 0 : KaraServer.num(q, "CardNo"));
            day.add("DataFiles", files);
            day.add("DailyRequests", reqs);
            days.add(day);
        }
        o.add("DailyInformation", days);
        return o;
    }

    /** The employee's punches of a day in time order. */
    private static List<JsonObject> punches(KaraServer s, int empNo, LocalDate day) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.list("punches")) {
            JsonObject p = e.getAsJsonObject();
            if (KaraServer.num(p, "Emp_No") == empNo && day.toString().equals(KaraServer.str(p, "Date"))) l.add(p);
        }
        l.sort((a, b) -> Integer.compare(KaraServer.num(a, "Time"), KaraServer.num(b, "Time")));
        return l;
    }

    /** An accepted or pending (not rejected) day leave/mission of the employee covering the day, else null. */
    private static JsonObject dayRequest(KaraServer s, int empNo, LocalDate day) {
        for (JsonElement e : s.list("requests")) {
            JsonObject q = e.getAsJsonObject();
            if (KaraServer.num(q, "EmpNo") != empNo || !KaraServer.bool(q, "IsDay") || "false".equalsIgnoreCase(KaraServer.str(q, "IsFinalApproved"))) continue;
            String a = KaraServer.str(q, "StartDate"), b = KaraServer.str(q, "EndDate");
            if (a != null && b != null && !day.isBefore(LocalDate.parse(a.substring(0, 10))) && !day.isAfter(LocalDate.parse(b.substring(0, 10)))) return q;
        }
        return null;
    }

    /** Persian yyyyMMdd (slashes or dashes allowed) to the Gregorian day. */
    static LocalDate gregorian(String persian) {
        String d = persian.replaceAll("[^0-9]", "");
        int[] g = new PersianDate().toGregorian(Integer.parseInt(d.substring(0, 4)), Integer.parseInt(d.substring(4, 6)), Integer.parseInt(d.substring(6, 8)));
        return LocalDate.of(g[0], g[1], g[2]);
    }

    /** The Gregorian day as a Persian yyyyMMdd number. */
    static int persian(LocalDate day) {
        int[] j = new PersianDate().toJalali(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        return j[0] * 10000 + j[1] * 100 + j[2];
    }
}
