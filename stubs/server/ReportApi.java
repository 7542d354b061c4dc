// Stand-in server (see KaraServer): reports and documents — the monthly work summary PDF, the leave ledger,
// announcements, workflow system messages and personal files.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.common.PDStream;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;

import saman.zamani.persiandate.PersianDate;

/**
 * State used here: "punches" ({Emp_No, Date: yyyy-MM-dd, Time: HHmm}) and "requests" (see HomeApi) for the work
 * summary; "kardexBalances" ({Emp_No, EstehDayTime, M_M_Date, Opening}) and "kardex" ({Emp_No, PersianStartDate,
 * PersianEndDate, Duration (minutes, + credit / - use), Description}); "notifications" (DtoNotification, Persian
 * yyyyMMdd StartDate/EndDate, Attachment as plain text "AttachmentText"); "messages" (DtoResponseSystemMessage
 * plus Emp_No); "files" ({Emp_No, Name: "x.ext", Text}: txt files are the text, pdf files a PDF of it, png / jpg /
 * bmp files a plain picture).
 */
final class ReportApi {

    static void register(KaraServer s) {
        // The month's work summary (punch days, approved requests) as a JSON string of Base64 PDF; "" for a future month.
        s.route("GET", "api/Employee/GetDailyWorkFile/{empNo}/{persianYear}/{persianMonth}", r -> {
            r.user();
            int empNo = r.pathInt("empNo"), year = r.pathInt("persianYear"), month = r.pathInt("persianMonth");
            if (month < 1 || month > 12) throw Req.karaError(400, 400, "ماه نامعتبر است.");
            JsonObject emp = s.employee(empNo);
            if (emp == null) throw Req.karaError(404, 404, "پرسنل " + empNo + " یافت نشد.");
            // no report yet for a month that has not begun
            PersianDate today = new PersianDate();
            if (year * 100 + month > today.getShYear() * 100 + today.getShMonth()) return "";
            String from = gregorian(year, month, 1), to = month == 12 ? gregorian(year + 1, 1, 1) : gregorian(year, month + 1, 1);
            List<String> lines = new ArrayList<>();
            lines.add("Monthly work summary " + year + "/" + month);
            lines.add("Employee " + empNo + ", personnel number " + KaraServer.num(emp, "Pers_No"));
            int days = 0;
            List<String> dayLines = new ArrayList<>();
            String last = null;
            for (JsonElement e : s.list("punches")) {
                JsonObject p = e.getAsJsonObject();
                String d = KaraServer.str(p, "Date");
                if (KaraServer.num(p, "Emp_No") != empNo || d == null || d.compareTo(from) < 0 || d.compareTo(to) >= 0) continue;
                if (!d.equals(last)) days++;
                last = d;
                dayLines.add(d + "  " + String.format("%04d", KaraServer.num(p, "Time")));
            }
            int py = year * 10000 + month * 100;
            List<String> reqLines = new ArrayList<>();
            for (JsonElement e : s.list("requests")) {
                JsonObject q = e.getAsJsonObject();
                int start = KaraServer.num(q, "PersianStartDate");
                if (KaraServer.num(q, "EmpNo") == empNo && "true".equalsIgnoreCase(KaraServer.str(q, "IsFinalApproved"))
                        && start > py && start < py + 100) {
                    reqLines.add(start + "  card " + KaraServer.num(q, "CardNo") + "  duration " + KaraServer.num(q, "Duration"));
                }
            }
            lines.add("Days with attendance: " + days);
            lines.addAll(dayLines);
            lines.add("Approved requests: " + reqLines.size());
            lines.addAll(reqLines);
            return Base64.getEncoder().encodeToString(pdf(lines));
        });
        // DtoMobileKardex: the records (Duration as HHmm) with the balance in minutes before (Remain) and after (AfterRemain) each one.
        s.route("GET", "api/Employee/GetKardex/{empNo}", r -> {
            r.user();
            int empNo = r.pathInt("empNo");
            JsonObject b = s.find("kardexBalances", "Emp_No", empNo);
            if (b == null) throw Req.karaError(404, 404, "کاردکس پرسنل " + empNo + " یافت نشد.");
            int remain = KaraServer.num(b, "Opening");
            JsonArray records = new JsonArray();
            for (JsonElement e : s.list("kardex")) {
                JsonObject k = e.getAsJsonObject();
                if (KaraServer.num(k, "Emp_No") != empNo) continue;
                JsonObject o = k.deepCopy();
                o.remove("Emp_No");
                int minutes = KaraServer.num(k, "Duration");
                o.addProperty("Duration", minutes / 60 * 100 + minutes % 60);
                o.addProperty("Remain", remain);
                remain += minutes;
                o.addProperty("AfterRemain", remain);
                records.add(o);
            }
            JsonObject out = new JsonObject();
            out.addProperty("Emp_No", empNo);
            out.addProperty("EstehDayTime", KaraServer.num(b, "EstehDayTime"));
            out.addProperty("M_M_Date", KaraServer.num(b, "M_M_Date"));
            out.add("KardexRecords", records);
            return out;
        });
        s.route("GET", "api/Notification/GetListForEmployeeInDate/{persianDate}", r -> {
            int empNo = KaraServer.num(r.user(), "EmpNo"), date = r.pathInt("persianDate");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("notifications")) {
                JsonObject n = e.getAsJsonObject();
                if (forEmployee(n, empNo) && KaraServer.num(n, "StartDate") <= date && KaraServer.num(n, "EndDate") >= date) {
                    JsonObject o = notification(n);
                    o.remove("Attachment");
                    out.add(o);
                }
            }
            return out;
        });
        // One announcement with its attachment, as a one-element array.
        s.route("GET", "api/Notification/GetNotification/{notificationId}", r -> {
            int empNo = KaraServer.num(r.user(), "EmpNo");
            JsonObject n = s.find("notifications", "Id", r.pathInt("notificationId"));
            if (n == null || !forEmployee(n, empNo)) throw Req.karaError(404, 404, "اطلاعیه یافت نشد.");
            JsonArray out = new JsonArray();
            out.add(notification(n));
            return out;
        });
        // Body DtoSearchSystemMessage {FromDate (null = all; yyyy-M-dTHH:mm:ss), GetUnread, MT (0 = all), Subject}.
        s.route("POST", "api/Employee/GetSystemMessage", r -> {
            int empNo = KaraServer.num(r.user(), "EmpNo");
            JsonObject q = r.json().getAsJsonObject();
            String from = KaraServer.str(q, "FromDate");
            LocalDate fromDay = from == null || from.isEmpty() ? null : day(from);
            String subject = KaraServer.str(q, "Subject");
            int mt = KaraServer.num(q, "MT");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (KaraServer.num(m, "Emp_No") != empNo) continue;
                if (fromDay != null && day(KaraServer.str(m, "SendDate")).isBefore(fromDay)) continue;
                if (KaraServer.bool(q, "GetUnread") && KaraServer.str(m, "ReadDate") != null) continue;
                if (mt != 0 && KaraServer.num(m, "MT") != mt) continue;
                String sub = KaraServer.str(m, "Subject");
                if (subject != null && !subject.isEmpty() && (sub == null || !sub.contains(subject))) continue;
                JsonObject o = m.deepCopy();
                o.remove("Emp_No");
                out.add(o);
            }
            return out;
        });
        s.route("GET", "api/Employee/ReadMessage/{messageId}", r -> {
            int empNo = KaraServer.num(r.user(), "EmpNo");
            JsonObject m = s.find("messages", "MessageId", r.pathInt("messageId"));
            if (m == null || KaraServer.num(m, "Emp_No") != empNo) throw Req.karaError(404, 404, "پیام یافت نشد.");
            if (KaraServer.str(m, "ReadDate") == null) m.addProperty("ReadDate", LocalDateTime.now().withNano(0) + ".000");
            return null;
        });
        s.route("GET", "api/Employee/GetFilesAndEmailInfo", r -> {
            JsonObject u = r.user();
            int empNo = KaraServer.num(u, "EmpNo");
            JsonArray names = new JsonArray();
            for (JsonElement e : s.list("files")) {
                JsonObject f = e.getAsJsonObject();
                if (KaraServer.num(f, "Emp_No") == empNo) names.add(KaraServer.str(f, "Name"));
            }
            JsonObject emp = s.employee(empNo);
            JsonObject out = new JsonObject();
            out.addProperty("Emp_No", empNo);
            out.addProperty("HasEmail", emp != null && KaraServer.str(emp, "Email") != null);
            out.add("FilesList", names);
            return out;
        });
        s.route("GET", "api/Employee/GetEmployeeFile/{filePath}/{extension}", r -> {
            JsonObject f = file(s, r);
            String text = String.valueOf(KaraServer.str(f, "Text")), ext = r.path("extension").toLowerCase();
            byte[] b = ext.equals("pdf") ? pdf(List.of(text.split("\n"))) : text.getBytes(StandardCharsets.UTF_8);
            if (ext.matches("png|jpg|bmp")) {
                // a plain picture, its colour taken from the text
                BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 120; x++) for (int y = 0; y < 80; y++) img.setRGB(x, y, text.hashCode() & 0xFFFFFF);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, ext, out);
                b = out.toByteArray();
            }
            return Base64.getEncoder().encodeToString(b);
        });
        s.route("GET", "api/Employee/DeleteEmployeeFile/{filePath}/{extension}", r -> {
            JsonObject f = file(s, r);
            for (Iterator<JsonElement> it = s.list("files").iterator(); it.hasNext(); ) if (it.next() == f) it.remove();
            return true;
        });
    }

    /** The caller's file named filePath.extension; 404 otherwise. */
    private static JsonObject file(KaraServer s, Req r) {
        int empNo = KaraServer.num(r.user(), "EmpNo");
        String name = r.path("filePath") + "." + r.path("extension");
        for (JsonElement e : s.list("files")) {
            JsonObject f = e.getAsJsonObject();
            if (KaraServer.num(f, "Emp_No") == empNo && name.equalsIgnoreCase(KaraServer.str(f, "Name"))) return f;
        }
        throw Req.karaError(404, 404, "فایل " + name + " یافت نشد.");
    }

    private static boolean forEmployee(JsonObject n, int empNo) {
        boolean mine = KaraServer.bool(n, "SendToAll");
        if (n.has("EmpNots")) for (JsonElement x : n.getAsJsonArray("EmpNots")) mine |= x.getAsString().equals(String.valueOf(empNo));
        return mine;
    }

    /** DtoNotification with the attachment text as Base64. */
    private static JsonObject notification(JsonObject n) {
        JsonObject o = n.deepCopy();
        String text = KaraServer.str(o, "AttachmentText");
        o.remove("AttachmentText");
        if (text != null) o.addProperty("Attachment", Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
        return o;
    }

    /** Gregorian yyyy-MM-dd of a Persian date. */
    private static String gregorian(int year, int month, int day) {
        PersianDate p = new PersianDate().initJalaliDate(year, month, day);
        return LocalDate.of(p.getGrgYear(), p.getGrgMonth(), p.getGrgDay()).toString();
    }

    /** The day of "yyyy-M-d..." (parts not padded). */
    private static LocalDate day(String s) {
        String[] p = s.substring(0, s.indexOf('T') < 0 ? s.length() : s.indexOf('T')).split("-");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    /** A one-page A4 PDF with the lines in Helvetica (WinAnsi), written with pdfbox-android. */
    static byte[] pdf(List<String> lines) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.A4);
            doc.addPage(page);
            COSDictionary font = new COSDictionary();
            font.setItem(COSName.TYPE, COSName.FONT);
            font.setItem(COSName.SUBTYPE, COSName.getPDFName("Type1"));
            font.setItem(COSName.getPDFName("BaseFont"), COSName.getPDFName("Helvetica"));
            font.setItem(COSName.ENCODING, COSName.getPDFName("WinAnsiEncoding"));
            COSDictionary fonts = new COSDictionary();
            fonts.setItem(COSName.getPDFName("F1"), font);
            PDResources res = new PDResources();
            res.getCOSObject().setItem(COSName.FONT, fonts);
            page.setResources(res);
            StringBuilder c = new StringBuilder("BT /F1 12 Tf 16 TL 50 790 Td\n");
            for (String l : lines) {
                c.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
            }
            c.append("ET\n");
            PDStream content = new PDStream(doc);
            try (OutputStream o = content.createOutputStream()) {
                o.write(c.toString().getBytes(StandardCharsets.ISO_8859_1));
            }
            page.setContents(content);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }
}
