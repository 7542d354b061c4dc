// Stand-in server (see KaraServer): the Self (restaurant) server's menus, pre-orders, deliveries and meal ratings.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * State: "meals" (meal code, title, nutrition, Image), "menus" (a meal served by a restaurant in a term, on the week
 * days listed in Days, 0 = Saturday, all days when absent, with its MaxPreSale capacity and MaxOrder per person),
 * "preSales" (seeded with DayOffset from today, stored with PresaleDate yyyy-MM-dd), "mealRatings", "shift" (see
 * AttendanceApi).
 * Pre-orders follow the branch's paramFiles entry (PreResDayNum, PresaleEndTime) and the employee's selfStatus
 * (MaxMeals, MaxDesert). Today's term is the active term whose StartTime..EndTime holds the time now, else the next
 * one today, else the last one (the day and the time of day can be fixed with setClock).
 */
public final class RestaurantApi {

    private static final int PAGE = 20;

    /** Fixes the Self server's time of day ("12:30") for its term and deadline decisions; the real time otherwise. */
    public static void setClock(KaraServer s, String time) {
        s.state.addProperty("selfClock", time);
    }

    /** Fixes the Self server's day and time of day, as if the clock had moved on to that day. */
    public static void setClock(KaraServer s, LocalDate day, String time) {
        s.state.addProperty("selfDay", day.toString());
        setClock(s, time);
    }

    private static LocalDate today(KaraServer s) {
        return s.state.has("selfDay") ? LocalDate.parse(s.state.get("selfDay").getAsString()) : LocalDate.now();
    }

    private static int now(KaraServer s) {
        LocalTime t = s.state.has("selfClock") ? LocalTime.parse(s.state.get("selfClock").getAsString()) : LocalTime.now();
        return t.getHour() * 100 + t.getMinute();
    }

    static void register(KaraServer s) {
        for (JsonElement e : s.list("preSales")) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("DayOffset")) p.addProperty("PresaleDate", LocalDate.now().plusDays(p.remove("DayOffset").getAsInt()).toString());
        }

        // The days x terms of the week (Saturday to Friday) holding "date", each with its meals and the caller's orders.
        s.route("GET", "self/api/MealOrders/GetListWithPreSaleInWeekForMobile", r -> {
            r.selfUser();
            int empNo = Integer.parseInt(r.query("empNo"));
            int rest = Integer.parseInt(r.query("restCode"));
            LocalDate date = day(r.query("date"));
            LocalDate start = date.minusDays((date.getDayOfWeek().getValue() - DayOfWeek.SATURDAY.getValue() + 7) % 7);
            boolean fromToday = Boolean.parseBoolean(r.query("CutrentTime"));
            JsonArray out = new JsonArray();
            for (int d = 0; d < 7; d++) {
                LocalDate day = start.plusDays(d);
                if (fromToday && day.isBefore(today(s))) continue;
                for (JsonObject term : activeTerms(s)) {
                    int tc = KaraServer.num(term, "TermCode");
                    JsonArray foods = new JsonArray();
                    for (JsonObject m : menu(s, rest, tc, day)) foods.add(mealOrder(s, m, empNo, day, term));
                    if (foods.size() == 0) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("Date", iso(day));
                    o.addProperty("TermCode", tc);
                    o.add("MealOrderPreSale", foods);
                    out.add(o);
                }
            }
            return out;
        });
        // Shift of the employee on each asked (date, term), with the daily leave that covers the day.
        s.route("POST", "self/api/Employee/GetPersonnelShiftInWeek", r -> {
            r.selfUser();
            JsonArray out = new JsonArray();
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject ask = e.getAsJsonObject();
                int empNo = KaraServer.num(ask, "EmpNo");
                for (JsonElement q : ask.getAsJsonArray("CheckShiftAndMorInDates")) {
                    JsonObject d = q.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.addProperty("Emp_no", empNo);
                    o.addProperty("Date", KaraServer.str(d, "Date"));
                    o.addProperty("TermCode", KaraServer.num(d, "TermCode"));
                    JsonObject shift = s.obj("shift");
                    o.add("ShiftNo", shift.get("Shift_No"));
                    o.add("ShiftTitle", shift.get("ShiftTitle"));
                    o.add("StartTime", shift.get("StartTime"));
                    o.add("EndTime", shift.get("EndTime"));
                    o.add("ShiftInCurrentDay", shift.get("Shift_No"));
                    o.add("ShiftTitleInCurrentDay", shift.get("ShiftTitle"));
                    o.add("StartTimeInCurrentDay", shift.get("StartTime"));
                    o.add("EndTimeInCurrentDay", shift.get("EndTime"));
                    LocalDate day = day(KaraServer.str(d, "Date"));
                    for (JsonElement rq : s.list("requests")) {
                        JsonObject request = rq.getAsJsonObject();
                        if (KaraServer.num(request, "EmpNo") == empNo && KaraServer.bool(request, "IsDay")
                                && !day.isBefore(day(KaraServer.str(request, "StartDate"))) && !day.isAfter(day(KaraServer.str(request, "EndDate")))) {
                            o.addProperty("CardType", KaraServer.num(request, "ActionId"));
                            o.addProperty("CardTitle", KaraServer.str(request, "CardTitle"));
                        }
                    }
                    out.add(o);
                }
            }
            return out;
        });
        // One ModelResultPreSale per sent DtoPreSale: new (PresaleId 0), change, or cancel (Count 0).
        s.route("POST", "self/api/preSale/InsertUpdateDelete", r -> {
            JsonObject u = r.selfUser();
            JsonArray out = new JsonArray();
            for (JsonElement e : r.json().getAsJsonArray()) out.add(save(s, u, e.getAsJsonObject()));
            return out;
        });
        s.route("GET", "self/api/Employee/CheckAccessRestoran", r -> {
            r.selfUser();
            JsonObject st = s.find("selfStatus", "Emp_No", r.query("emp_no"));
            JsonObject emp = s.employee(Integer.parseInt(r.query("emp_no")));
            JsonObject rest = s.find("restaurants", "RestCode", r.query("RestorantCode"));
            return st != null && emp != null && rest != null && KaraServer.bool(st, "Presale")
                    && KaraServer.num(emp, "BranchCode") == KaraServer.num(rest, "BranchCode");
        });
        // Lets EmpLoeeNumber collect the pre-order (or all of the owner's coming pre-orders).
        s.route("GET", "self/api/PreSale/updateDeliveryTo", r -> {
            r.selfUser();
            JsonObject p = s.find("preSales", "PresaleId", r.query("PresaleId"));
            if (p == null) throw Req.selfError(404, "سفارش پیدا نشد.");
            int to = Integer.parseInt(r.query("EmpLoeeNumber"));
            for (JsonElement e : s.list("preSales")) {
                JsonObject o = e.getAsJsonObject();
                boolean all = Boolean.parseBoolean(r.query("useForAll")) && KaraServer.num(o, "Emp_No") == KaraServer.num(p, "Emp_No")
                        && !date(o).isBefore(today(s)) && KaraServer.num(o, "Delivered") == 0;
                if (o == p || all) o.addProperty("DeliveryEmp_no", to);
            }
            return true;
        });
        // The caller's orders today (its own and those it collects) in the asked term, 0 = the term now.
        s.route("GET", "self/api/PreSale/GetMyPreSale", r -> {
            int me = KaraServer.num(r.selfUser(), "EmpNo");
            List<JsonObject> today = new ArrayList<>();
            for (JsonObject p : ofDay(s, today(s))) {
                if (KaraServer.num(p, "Emp_No") == me || KaraServer.num(p, "DeliveryEmp_no") == me) today.add(p);
            }
            JsonObject o = termHeader(s, today, Integer.parseInt(r.query("termCode")));
            JsonArray orders = new JsonArray();
            for (JsonObject p : today) if (KaraServer.num(p, "TermCode") == o.get("shown").getAsInt()) orders.add(order(s, p, false));
            o.remove("shown");
            o.add("dtoGetMyPreSale", orders);
            return o;
        });
        // Today's pre-orders of everyone at the counter, filtered by employee number and food, 20 a page.
        s.route("POST", "self/api/PreSale/GetUnDeliveredPresaleList", r -> {
            r.selfUser();
            JsonObject q = r.json().getAsJsonObject();
            List<JsonObject> today = ofDay(s, today(s));
            JsonObject o = termHeader(s, today, KaraServer.num(q, "TermCode"));
            String byEmp = KaraServer.str(q, "SearchValue1"), byFood = KaraServer.str(q, "SearchValue2");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject p : today) {
                if (KaraServer.num(p, "TermCode") != o.get("shown").getAsInt()) continue;
                if (KaraServer.bool(q, "NotDelivered") && KaraServer.num(p, "Delivered") >= KaraServer.num(p, "Count")) continue;
                if (byEmp != null && !byEmp.isEmpty() && !String.valueOf(KaraServer.num(p, "Emp_No")).contains(byEmp)) continue;
                if (byFood != null && !byFood.isEmpty() && !KaraServer.str(meal(s, p), "MealTitle").contains(byFood)) continue;
                hits.add(p);
            }
            int from = Math.max(0, KaraServer.num(q, "RowNumber"));
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(hits.size(), from + PAGE); i++) page.add(order(s, hits.get(i), true));
            o.remove("shown");
            o.add("PreSaleOrVisitCardList", page);
            o.addProperty("TotalCount", hits.size());
            o.addProperty("PageNumber", from / PAGE + 1);
            return o;
        });
        // Hands out today's pre-orders: each id is delivered in full or refused with the reason.
        s.route("POST", "self/api/Monitoring/FoodDeliveryViaMobile", r -> {
            int me = KaraServer.num(r.selfUser(), "EmpNo");
            JsonArray ok = new JsonArray(), refused = new JsonArray();
            for (JsonElement id : r.json().getAsJsonObject().getAsJsonArray("PresaleId")) {
                JsonObject p = s.find("preSales", "PresaleId", id.getAsInt());
                String why = p == null ? "سفارش " + id.getAsInt() + " پیدا نشد."
                        : !date(p).equals(today(s)) ? "سفارش برای امروز نیست."
                        : KaraServer.num(p, "Delivered") >= KaraServer.num(p, "Count") ? "این سفارش قبلا تحویل شده است." : null;
                JsonObject res = new JsonObject();
                JsonObject emp = p == null ? null : s.employee(KaraServer.num(p, "Emp_No"));
                res.addProperty("EmpNo", p == null ? 0 : KaraServer.num(p, "Emp_No"));
                res.addProperty("EmployeeName", emp == null ? "" : KaraServer.str(emp, "Name"));
                res.addProperty("EmployeeFamily", emp == null ? "" : KaraServer.str(emp, "Family"));
                res.addProperty("ResultStatus", why == null ? 0 : 1);
                res.addProperty("ErroMessageType", why == null ? 0 : 1);
                res.addProperty("ErrorMessage", why == null ? "تحویل انجام شد." : why);
                res.add("DataFiles", new JsonArray());
                if (why == null) {
                    p.addProperty("Delivered", KaraServer.num(p, "Count"));
                    p.addProperty("DelBy", me);
                    p.addProperty("DeliverdTime", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
                    ok.add(res);
                } else {
                    refused.add(res);
                }
            }
            JsonObject o = new JsonObject();
            o.add("IsSuccessful", ok);
            o.add("UnSuccessful", refused);
            JsonArray out = new JsonArray();
            out.add(o);
            return out;
        });
        // Ordered / delivered / remaining per meal of a day, per term and restaurant (0 = all).
        s.route("POST", "self/api/PreSale/GetMealOrdersNotUse", r -> {
            r.selfUser();
            JsonObject q = r.json().getAsJsonObject();
            int term = KaraServer.num(q, "TermCode"), rest = KaraServer.num(q, "RestCode");
            List<JsonObject> day = ofDay(s, day(KaraServer.str(q, "PresaleDate")));
            JsonArray out = new JsonArray();
            for (JsonObject t : activeTerms(s)) {
                for (JsonElement re : s.list("restaurants")) {
                    int tc = KaraServer.num(t, "TermCode"), rc = KaraServer.num(re.getAsJsonObject(), "RestCode");
                    if ((term != 0 && term != tc) || (rest != 0 && rest != rc)) continue;
                    JsonArray meals = new JsonArray();
                    for (JsonObject p : day) {
                        if (KaraServer.num(p, "TermCode") != tc || KaraServer.num(p, "RestCode") != rc) continue;
                        JsonObject m = null;
                        for (JsonElement x : meals) if (KaraServer.num(x.getAsJsonObject(), "MealCode") == KaraServer.num(p, "MealCode")) m = x.getAsJsonObject();
                        if (m == null) {
                            m = new JsonObject();
                            m.addProperty("MealCode", KaraServer.num(p, "MealCode"));
                            m.addProperty("MealName", KaraServer.str(meal(s, p), "MealTitle"));
                            meals.add(m);
                        }
                        m.addProperty("Count", KaraServer.num(m, "Count") + KaraServer.num(p, "Count"));
                        m.addProperty("Delivered", KaraServer.num(m, "Delivered") + KaraServer.num(p, "Delivered"));
                        m.addProperty("Remaining", KaraServer.num(m, "Count") - KaraServer.num(m, "Delivered"));
                    }
                    if (meals.size() == 0) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("TermCode", tc);
                    o.addProperty("TermName", KaraServer.str(t, "TermTitle"));
                    o.addProperty("RestCode", rc);
                    o.addProperty("RestName", KaraServer.str(re.getAsJsonObject(), "RestaurantTitle"));
                    o.addProperty("InTearm", inTerm(s, t));
                    o.add("mealPreSaleResults", meals);
                    out.add(o);
                }
            }
            return out;
        });
        // The employee's last meals handed out, newest first, with the rating given to each.
        s.route("GET", "self/api/Meals/MealSurvayForLastMeal", r -> {
            r.selfUser();
            int empNo = Integer.parseInt(r.query("employeeNumber"));
            List<JsonObject> eaten = new ArrayList<>();
            for (JsonElement e : s.list("preSales")) {
                JsonObject p = e.getAsJsonObject();
                if (KaraServer.num(p, "Emp_No") == empNo && KaraServer.num(p, "Delivered") > 0) eaten.add(p);
            }
            eaten.sort((a, b) -> date(b).compareTo(date(a)) != 0 ? date(b).compareTo(date(a)) : KaraServer.num(b, "TermCode") - KaraServer.num(a, "TermCode"));
            JsonArray out = new JsonArray();
            for (JsonObject p : eaten.subList(0, Math.min(eaten.size(), Math.max(1, Integer.parseInt(r.query("numberOfRecords")))))) {
                JsonObject o = new JsonObject();
                JsonObject rating = rating(s, empNo, KaraServer.num(p, "MealCode"));
                o.addProperty("MealCode", KaraServer.num(p, "MealCode"));
                o.addProperty("MealTitle", KaraServer.str(meal(s, p), "MealTitle"));
                o.addProperty("Point", rating == null ? 0 : KaraServer.num(rating, "Point"));
                o.addProperty("Description", rating == null ? "" : KaraServer.str(rating, "Description"));
                o.addProperty("RegisterDate", rating == null ? null : KaraServer.str(rating, "RegisterDate"));
                o.addProperty("EatenDate", iso(date(p)));
                o.addProperty("RestCode", KaraServer.num(p, "RestCode"));
                o.addProperty("RestaurantTitle", KaraServer.str(s.find("restaurants", "RestCode", KaraServer.num(p, "RestCode")), "RestaurantTitle"));
                o.addProperty("TermCode", KaraServer.num(p, "TermCode"));
                o.addProperty("TermTitle", KaraServer.str(s.find("terms", "TermCode", KaraServer.num(p, "TermCode")), "TermTitle"));
                out.add(o);
            }
            return out;
        });
        s.route("GET", "self/api/Meals/GetMeal", r -> {
            r.selfUser();
            JsonObject m = s.find("meals", "MealCode", r.query("mealCode"));
            if (m == null) throw Req.selfError(404, "غذای " + r.query("mealCode") + " تعریف نشده است.");
            JsonObject o = m.deepCopy();
            o.addProperty("date", today(s).toString());
            return o;
        });
        // Stores the caller's ratings (one per employee and meal, the newest kept); points run from 1 to 100 (another is
        // refused in the error array MealSurvayActivity reads with ErrorUtils).
        s.route("POST", "self/api/Meals/MealSurvaySave", r -> {
            int me = KaraServer.num(r.selfUser(), "EmpNo");
            int ref = 0;
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject q = e.getAsJsonObject();
                int point = KaraServer.num(q, "Point");
                if (point < 1 || point > 100) throw Req.karaError(400, 400, "امتیاز باید بین ۱ تا ۱۰۰ باشد.");
                JsonObject old = rating(s, me, KaraServer.num(q, "MealCode"));
                if (old != null) s.list("mealRatings").remove(old);
                JsonObject o = new JsonObject();
                ref = nextId(s, "mealRatings", "Id");
                o.addProperty("Id", ref);
                o.addProperty("Emp_No", me);
                o.addProperty("MealCode", KaraServer.num(q, "MealCode"));
                o.addProperty("Point", point);
                o.addProperty("Description", KaraServer.str(q, "Description"));
                o.addProperty("RegisterDate", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
                s.list("mealRatings").add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("ReferenceId", ref);
            o.addProperty("Success", ref != 0);
            return o;
        });
        // Average point and count of ratings per rated meal, with its nutrition.
        s.route("POST", "self/api/Meals/GetMealSurvayAverageMealPoint", r -> {
            r.selfUser();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("meals")) {
                JsonObject m = e.getAsJsonObject();
                int sum = 0, n = 0;
                for (JsonElement x : s.list("mealRatings")) {
                    if (KaraServer.num(x.getAsJsonObject(), "MealCode") == KaraServer.num(m, "MealCode")) {
                        sum += KaraServer.num(x.getAsJsonObject(), "Point");
                        n++;
                    }
                }
                if (n == 0) continue;
                JsonObject o = m.deepCopy();
                o.remove("Image");
                o.addProperty("AveragePoint", Math.round((float) sum / n));
                o.addProperty("SurvayCount", n);
                out.add(o);
            }
            return out;
        });
        s.route("GET", "self/api/Meals/GetMealSurvay", r -> {
            r.selfUser();
            JsonArray out = new JsonArray();
            for (JsonElement x : s.list("mealRatings")) {
                JsonObject o = x.getAsJsonObject();
                if (KaraServer.num(o, "MealCode") != Integer.parseInt(r.query("MealCode"))) continue;
                JsonObject idea = new JsonObject();
                idea.addProperty("RegisterDate", KaraServer.str(o, "RegisterDate"));
                idea.addProperty("Description", KaraServer.str(o, "Description"));
                idea.addProperty("Point", KaraServer.num(o, "Point"));
                out.add(idea);
            }
            return out;
        });
    }

    private static JsonObject save(KaraServer s, JsonObject u, JsonObject q) {
        int empNo = KaraServer.num(q, "Emp_No") != 0 ? KaraServer.num(q, "Emp_No") : KaraServer.num(u, "EmpNo");
        JsonObject old = KaraServer.num(q, "PresaleId") == 0 ? null : s.find("preSales", "PresaleId", KaraServer.num(q, "PresaleId"));
        LocalDate day = day(KaraServer.str(q, "PresaleDate"));
        int rest = KaraServer.num(q, "RestCode"), term = KaraServer.num(q, "TermCode"), count = KaraServer.num(q, "Count");
        JsonObject restaurant = s.find("restaurants", "RestCode", rest);
        JsonObject param = restaurant == null ? null : s.find("paramFiles", "BranchCode", KaraServer.num(restaurant, "BranchCode"));
        long ahead = ChronoUnit.DAYS.between(today(s), day);
        int now = now(s);
        if (KaraServer.num(q, "PresaleId") != 0 && old == null) return result(false, 4, 0, "سفارش پیدا نشد.");
        if (param == null) return result(false, 5, 0, "پیش خرید در این رستوران فعال نیست.");
        if (ahead < KaraServer.num(param, "PreResDayNum")
                || (ahead == KaraServer.num(param, "PreResDayNum") && now > KaraServer.num(param, "PresaleEndTime"))) {
            return result(false, 1, 0, "مهلت پیش خرید " + day + " به پایان رسیده است.");
        }
        if (old != null && KaraServer.num(old, "Delivered") > 0) return result(false, 6, 0, "سفارش تحویل شده قابل تغییر نیست.");
        if (count == 0 || KaraServer.bool(q, "IsDelete")) {
            if (old == null) return result(false, 4, 0, "سفارش پیدا نشد.");
            s.list("preSales").remove(old);
            return result(true, 0, KaraServer.num(old, "PresaleId"), null);
        }
        JsonObject menu = null;
        for (JsonObject m : menu(s, rest, term, day)) if (KaraServer.num(m, "MealCode") == KaraServer.num(q, "MealCode")) menu = m;
        if (menu == null) return result(false, 2, 0, "این غذا در برنامه غذایی " + day + " نیست.");
        String title = KaraServer.str(s.find("meals", "MealCode", KaraServer.num(q, "MealCode")), "MealTitle");
        if (KaraServer.num(menu, "MaxOrder") != 0 && count > KaraServer.num(menu, "MaxOrder")) {
            return result(false, 3, 0, "از " + title + " بیش از " + KaraServer.num(menu, "MaxOrder") + " عدد نمی توان سفارش داد.");
        }
        int sold = 0, mine = 0;
        for (JsonObject p : ofDay(s, day)) {
            if (p == old || KaraServer.num(p, "TermCode") != term) continue;
            if (KaraServer.num(p, "MealCode") == KaraServer.num(q, "MealCode") && KaraServer.num(p, "RestCode") == rest) sold += KaraServer.num(p, "Count");
            if (KaraServer.num(p, "Emp_No") == empNo) mine++;
        }
        if (sold + count > KaraServer.num(menu, "MaxPreSale")) return result(false, 3, 0, "ظرفیت پیش فروش " + title + " تکمیل شده است.");
        JsonObject st = s.find("selfStatus", "Emp_No", empNo);
        int max = st == null ? 0 : KaraServer.num(st, "MaxMeals") + KaraServer.num(st, "MaxDesert");
        if (st == null || !KaraServer.bool(st, "Presale") || mine >= max) {
            return result(false, 3, 0, "بیش از " + max + " غذا در هر وعده نمی توان سفارش داد.");
        }
        JsonObject p = old != null ? old : new JsonObject();
        if (old == null) {
            p.addProperty("PresaleId", nextId(s, "preSales", "PresaleId"));
            p.addProperty("Delivered", 0);
            p.addProperty("PreSaleEmp_No", KaraServer.num(u, "EmpNo"));
            s.list("preSales").add(p);
        }
        p.addProperty("DeliveryEmp_no", KaraServer.num(q, "DeliveryEmp_no"));
        p.addProperty("Emp_No", empNo);
        p.addProperty("PresaleDate", day.toString());
        p.addProperty("TermCode", term);
        p.addProperty("RestCode", rest);
        p.addProperty("MealCode", KaraServer.num(q, "MealCode"));
        p.addProperty("Count", count);
        p.addProperty("NimPors", KaraServer.bool(q, "NimPors"));
        p.addProperty("PayMethod", KaraServer.num(q, "PayMethod"));
        return result(true, 0, KaraServer.num(p, "PresaleId"), null);
    }

    private static JsonObject result(boolean ok, int status, int id, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", ok);
        o.addProperty("ResultStatus", status);
        o.addProperty("ReferenceId", id);
        o.addProperty("ErrorMessage", message);
        return o;
    }

    /** A menu row as DtoMealOrderPreSale, with the capacity used and the employee's own order of that day and term. */
    private static JsonObject mealOrder(KaraServer s, JsonObject m, int empNo, LocalDate day, JsonObject term) {
        JsonObject meal = s.find("meals", "MealCode", KaraServer.num(m, "MealCode"));
        JsonObject o = new JsonObject();
        int sold = 0;
        JsonObject mine = null, any = null;
        for (JsonObject p : ofDay(s, day)) {
            if (KaraServer.num(p, "TermCode") != KaraServer.num(m, "TermCode") || KaraServer.num(p, "RestCode") != KaraServer.num(m, "RestCode")) continue;
            boolean same = KaraServer.num(p, "MealCode") == KaraServer.num(m, "MealCode");
            if (same) sold += KaraServer.num(p, "Count");
            if (KaraServer.num(p, "Emp_No") == empNo) {
                any = p;
                if (same) mine = p;
            }
        }
        o.addProperty("PresaleId", mine == null ? 0 : KaraServer.num(mine, "PresaleId"));
        o.addProperty("IsDelete", false);
        o.addProperty("PresaleTotalCount", sold);
        o.addProperty("NimPors", mine != null && KaraServer.bool(mine, "NimPors"));
        o.addProperty("DeliveryEmp_no", mine == null ? 0 : KaraServer.num(mine, "DeliveryEmp_no"));
        o.addProperty("DeliveryEmp_NameFamily", mine == null ? "" : fullName(s, KaraServer.num(mine, "DeliveryEmp_no")));
        o.addProperty("MealOrderId", KaraServer.num(m, "MenuId"));
        o.addProperty("RestCode", KaraServer.num(m, "RestCode"));
        o.addProperty("Date", iso(day));
        o.addProperty("TermCode", KaraServer.num(m, "TermCode"));
        o.addProperty("MealCode", KaraServer.num(m, "MealCode"));
        o.addProperty("MaxOrder", KaraServer.num(m, "MaxOrder"));
        o.addProperty("MaxPreSale", KaraServer.num(m, "MaxPreSale"));
        o.addProperty("DefaultMeal", KaraServer.bool(m, "DefaultMeal"));
        o.addProperty("PreSaledCount", sold);
        o.addProperty("PreSaleMealCode", any == null ? 0 : KaraServer.num(any, "MealCode"));
        o.addProperty("PreSaleMealTitle", any == null ? "" : KaraServer.str(meal(s, any), "MealTitle"));
        o.addProperty("Count", mine == null ? 0 : KaraServer.num(mine, "Count"));
        o.addProperty("PayMethod", mine == null ? 1 : KaraServer.num(mine, "PayMethod"));
        o.addProperty("Price", KaraServer.num(meal, "EmpPrice"));
        o.addProperty("MealTitle", KaraServer.str(meal, "MealTitle"));
        o.addProperty("HealthType", KaraServer.num(meal, "HealthType"));
        o.addProperty("TermIsActive", KaraServer.bool(term, "IsActive"));
        JsonObject props = meal.deepCopy();
        props.remove("HealthType");
        o.add("MealProperties", props);
        return o;
    }

    /** A pre-order as DtoOrder (my orders) or PreSaleOrVisitCard (counter). */
    private static JsonObject order(KaraServer s, JsonObject p, boolean counter) {
        JsonObject o = new JsonObject();
        JsonObject meal = meal(s, p);
        JsonObject emp = s.employee(KaraServer.num(p, "Emp_No"));
        JsonObject sec = emp == null ? null : s.find("sections", "Sec_No", KaraServer.num(emp, "Sec_No"));
        JsonObject term = s.find("terms", "TermCode", KaraServer.num(p, "TermCode"));
        int count = KaraServer.num(p, "Count"), delivered = KaraServer.num(p, "Delivered");
        o.addProperty("PreSale_ID", KaraServer.num(p, "PresaleId"));
        o.addProperty("RestCode", KaraServer.num(p, "RestCode"));
        o.addProperty(counter ? "RestTitle" : "Rest_Name", KaraServer.str(s.find("restaurants", "RestCode", KaraServer.num(p, "RestCode")), "RestaurantTitle"));
        o.addProperty("MealCode", KaraServer.num(p, "MealCode"));
        o.addProperty(counter ? "MealTitle" : "MealName", KaraServer.str(meal, "MealTitle"));
        o.addProperty("TermCode", KaraServer.num(p, "TermCode"));
        o.addProperty(counter ? "TermTitle" : "TermName", KaraServer.str(term, "TermTitle"));
        o.addProperty("Count", count);
        o.addProperty("Delivered", delivered);
        o.addProperty("Remaining", count - delivered);
        o.addProperty("Price", KaraServer.num(meal, "EmpPrice") * count);
        o.addProperty(counter ? "SectionTitle" : "SecName", sec == null ? "" : KaraServer.str(sec, "Title"));
        o.addProperty("InTearm", inTerm(s, term));
        o.addProperty(counter ? "Pay_Method" : "PayMethod", KaraServer.num(p, "PayMethod") == 2 ? "نقدی" : "کسر از حقوق");
        o.addProperty(counter ? "HealthType" : "Heathtype", KaraServer.num(meal, "HealthType"));
        o.addProperty("NimPors", KaraServer.bool(p, "NimPors"));
        o.addProperty(counter ? "Emp_No" : "Emp_no", KaraServer.num(p, "Emp_No"));
        o.addProperty("NameFamily", fullName(s, KaraServer.num(p, "Emp_No")));
        o.addProperty("DeliveryEmp_no", KaraServer.num(p, "DeliveryEmp_no"));
        o.addProperty("DeliveryEmp_NameFamily", fullName(s, KaraServer.num(p, "DeliveryEmp_no")));
        o.addProperty("DelBy", KaraServer.num(p, "DelBy"));
        o.addProperty("DelBy_NameFamily", fullName(s, KaraServer.num(p, "DelBy")));
        o.addProperty("DeliverdTime", p.has("DeliverdTime") ? KaraServer.str(p, "DeliverdTime") : "0001-01-01T00:00:00");
        o.addProperty("IsMain", KaraServer.bool(meal, "IsMain"));
        if (counter) {
            o.addProperty("VisitCardNo", 0);
            o.addProperty("PresaleEmp_no", KaraServer.num(p, "PreSaleEmp_No"));
            o.addProperty("DeliveryName", fullName(s, KaraServer.num(p, "DeliveryEmp_no")));
        }
        return o;
    }

    /** CourentTerm / CourentTermActive / CourentTermTitle and the TermCode list of the day's orders; "shown" = term asked. */
    private static JsonObject termHeader(KaraServer s, List<JsonObject> orders, int asked) {
        List<JsonObject> terms = activeTerms(s);
        JsonObject current = terms.isEmpty() ? null : terms.get(terms.size() - 1);
        int now = now(s);
        for (int i = terms.size() - 1; i >= 0; i--) if (KaraServer.num(terms.get(i), "EndTime") >= now) current = terms.get(i);
        TreeSet<Integer> codes = new TreeSet<>();
        for (JsonObject p : orders) codes.add(KaraServer.num(p, "TermCode"));
        JsonObject o = new JsonObject();
        int code = current == null ? 0 : KaraServer.num(current, "TermCode");
        o.addProperty("CourentTerm", code);
        o.addProperty("CourentTermActive", inTerm(s, current) == 1);
        o.addProperty("CourentTermTitle", current == null ? "" : KaraServer.str(current, "TermTitle"));
        JsonArray list = new JsonArray();
        for (int c : codes) list.add(c);
        o.add("TermCode", list);
        o.addProperty("shown", asked == 0 ? code : asked);
        return o;
    }

    /** 1 while the term runs now, 0 after it, 2 before it. */
    private static int inTerm(KaraServer s, JsonObject term) {
        int now = now(s);
        return term == null || now > KaraServer.num(term, "EndTime") ? 0 : now < KaraServer.num(term, "StartTime") ? 2 : 1;
    }

    private static List<JsonObject> activeTerms(KaraServer s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("terms")) if (KaraServer.bool(e.getAsJsonObject(), "IsActive")) out.add(e.getAsJsonObject());
        out.sort((a, b) -> KaraServer.num(a, "TermCode") - KaraServer.num(b, "TermCode"));
        return out;
    }

    /** Menu rows of a restaurant and term served on the day (week day 0 = Saturday). */
    private static List<JsonObject> menu(KaraServer s, int rest, int term, LocalDate day) {
        int wd = (day.getDayOfWeek().getValue() - DayOfWeek.SATURDAY.getValue() + 7) % 7;
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("menus")) {
            JsonObject m = e.getAsJsonObject();
            if (KaraServer.num(m, "RestCode") != rest || KaraServer.num(m, "TermCode") != term) continue;
            boolean served = !m.has("Days");
            if (!served) for (JsonElement d : m.getAsJsonArray("Days")) served |= d.getAsInt() == wd;
            if (served) out.add(m);
        }
        return out;
    }

    private static List<JsonObject> ofDay(KaraServer s, LocalDate day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("preSales")) if (date(e.getAsJsonObject()).equals(day)) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject meal(KaraServer s, JsonObject p) {
        JsonObject m = s.find("meals", "MealCode", KaraServer.num(p, "MealCode"));
        return m != null ? m : new JsonObject();
    }

    private static JsonObject rating(KaraServer s, int empNo, int mealCode) {
        for (JsonElement e : s.list("mealRatings")) {
            JsonObject o = e.getAsJsonObject();
            if (KaraServer.num(o, "Emp_No") == empNo && KaraServer.num(o, "MealCode") == mealCode) return o;
        }
        return null;
    }

    private static String fullName(KaraServer s, int empNo) {
        JsonObject e = empNo == 0 ? null : s.employee(empNo);
        return e == null ? "" : KaraServer.str(e, "Name") + " " + KaraServer.str(e, "Family");
    }

    private static int nextId(KaraServer s, String list, String field) {
        int max = 0;
        for (JsonElement e : s.list(list)) max = Math.max(max, KaraServer.num(e.getAsJsonObject(), field));
        return max + 1;
    }

    private static LocalDate date(JsonObject p) {
        return day(KaraServer.str(p, "PresaleDate"));
    }

    /** Reads "2026/12/8", "2026-12-08" or either with "T..." after it. */
    static LocalDate day(String text) {
        String[] p = text.split("T")[0].split("[/-]");
        return LocalDate.of(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
    }

    private static String iso(LocalDate d) {
        return d + "T00:00:00";
    }
}
