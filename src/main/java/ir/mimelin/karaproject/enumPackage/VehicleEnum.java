/*
 * Gives each means of travel an integer code from 0 to 7. getValue maps a code to its Persian
 * label, and toString returns the code as text.
 */
package ir.mimelin.karaproject.enumPackage;

public enum VehicleEnum {
    unknown(0),
    airport(1),
    teran(2),
    bus(3),
    khodroshakhsi(4),
    khodrosherkat(5),
    sayer(6),
    bycycle(7);

    /**
     * Equals the ordinal for every constant, since the codes run 0 to 7 in declaration order.
     */
    private int enumId;

    VehicleEnum(int enumId) {
        this.enumId = enumId;
    }

    /**
     * Code 0 gets a real label rather than the empty string. Only numbers outside 0 to 7, such as
     * 8, return "".
     */
    public static String getValue(int enumId) {
        String name = "";
        switch (enumId) {
            case (1):  //هواپیما
                name = "هواپیما";
                break;
            case (2):
                name = "قطار";
                break;
            case (3):
                name = "اتوبوس";
                break;
            case (4):
                name = "خودرو شخصی";
                break;
            case (5):
                name = "خودرو شرکت";
                break;
            case (6):
                name = "سایر";
                break;
            case (7):
                name = "دوچرخه";
                break;
            case (0):
                name = "نامعلوم";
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
