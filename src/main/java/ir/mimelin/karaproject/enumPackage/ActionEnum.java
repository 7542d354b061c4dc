/*
 * Enumerates request types with integer codes and offers a static lookup from a code to its
 * Persian label, which takes a plain int rather than a constant.
 */
package ir.mimelin.karaproject.enumPackage;

public enum ActionEnum {
    DailyLeave(1),//مرخصی روزانه
    DailyDuty(2),//ماموریت روزانه
    TimeLeave(3),//مرخصی ساعتی
    InOutCorrection(4),
    OverTime(5),
    ShiftReplace(6),
    LeaveAddition(7),
    ForgottenInOut(8),
    TimeDuty(9),
    DailyLeaveOut(10),//مرخصی روزانه بدون حقوق
    ShowDailyWork(11),//نمایش تردد ها
    InOutTypeCorrection(13),//اصلاح نوع تردد
    InOutRequest(14),//مجوز درخواست
    OverTimeOutOfCard(15),//اضافه کار خارج از کارت 111
    Visitor(16);//مراجعه کننده

    /**
     * Codes run 1 to 16 but skip 12, so the code cannot be derived from ordinal(); Visitor, for
     * example, has ordinal 14 and code 16.
     */
    private final int code;

    ActionEnum(int code) {
        this.code = code;
    }

    /**
     * Callers pass getCode(), not the constant; every constant's code has a case here.
     */
    public static String getValue(int value) {
        String result = "";

        switch (value) {
            case 1:
                result = "مرخصی روزانه";
                break;
            case 2:
                result = "ماموریت روزانه";
                break;
            case 3:
                result = "مرخصی ساعتی";
                break;
            // Codes 4 and 5 fall through to one shared label, so InOutCorrection and OverTime
            // render the same text.
            case 4:
            case 5:
                result = "مجوز اضافه کاری";
                break;
            case 6:
                result = "جابجایی در شیفت";
                break;
            case 7:
                result = "افزایش و کاهش مرخصی";
                break;
            case 8:
                result = "ورود و خروج فراموش شده";
                break;
            case 9:
                result = "ماموریت ساعتی";
                break;
            case 10:
                result = "مرخصی روزانه بدون حقوق";
                break;
            case 11:
                result = "نمایش ترددها";
                break;
            case 13:
                result = "اصلاح نوع ورود و خروج";
                break;
            case 14:
                result = "مجوز درخواست";
                break;
            case 15:
                result = "اضافه کار خارج از کارت 111";
                break;
            case 16:
                result = "مراجعه کننده";
                break;
            // Unlisted codes such as 12 or 0 give the empty string rather than an error.
            default:
                result = "";
                break;
        }

        return result;
    }

    public int getCode() {
        return code;
    }
}
