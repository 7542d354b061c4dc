/*
 * Codes calendar day statuses as 500 to 503 and labels them through two static lookups that cover
 * different sets of codes, each returning empty text for codes it does not list.
 */
package ir.mimelin.karaproject.enumPackage;

public enum DayStatusCalenEnum {
    zero(500),  //تعطیل رسمی
    one(501),  //تعطیل
    two(502),      //تعطیل خاص
    three(503);   //off

    private int enumId;

    DayStatusCalenEnum(int enumId) {
        this.enumId = enumId;
    }

    /**
     * Labels 500, 501 and 502; 503 and any other number return "".
     */
    public static String getValueDate(int enumId) {
        String name = "";
        switch (enumId) {
            case (500):  //رسمی
                name = "تعطیل رسمی";
                break;
            case (501):
                name = "تعطیل";
                break;
            case (502):
                name = "تعطیل خاص";
                break;
        }
        return name;
    }

    /**
     * Unlike getValueDate, this returns "" for 500 and "off" for 503, and gives 502 a shorter
     * label.
     */
    public static String getValueShift(int enumId) {
        String name = "";
        switch (enumId) {
            case (501):
                name = "تعطیل";
                break;
            case (502):
                name = "ت - خاص";
                break;
            case (503):
                name = "off";
                break;
        }
        return name;
    }

    public int getEnumId() {
        return enumId;
    }

    @Override
    public String toString() {
        return enumId + "";
    }
}
