/*
 * Lists application kinds with Persian or English display names and converts a display name into a
 * numeric code; the codes are not stored on the constants but exist only inside getValue.
 */
package ir.mimelin.karaproject.enumPackage;

public enum ApplicationEnum {
    WebKara("سیستم وب کارا"),
    WpfKara("سیستم ویندوزی کارا"),
    WebAndWindowsKara("وب و ویندوز کارا"),
    WebWorkflow("سیستم وب گردش کار"),
    WindowsWorkflow("سیستم ویندوز گردش کار"),
    WebAndWindowsWorkflow("سیستم ویندوز و وب گردش کار"),
    ExternalService("سرویس خارجی"),
    LiveAgent("Agent"),
    PwNet("تولید کننده های سخت افزار"),
    DataConvert("تبدیل داده ها"),
    MobileApps("نرم افزار های موبایلی"),
    Self("Self"),
    Visitant("ارباب رجوع"),
    ShortMessage("پیام کوتاه");

    private String name;

    ApplicationEnum(String name) {
        this.name = name;
    }

    /**
     * The codes fit a bit-flag layout: single kinds use powers of two from 1 to 2048, and the
     * combined kinds are their unions, e.g. 3 = 1 | 2 for web plus Windows Kara and 12 = 4 | 8 for
     * the two workflow systems.
     */
    public static int getValue(String key) {

        int code = 0;
        // Matching is on the exact name string; an unknown name yields 0 and a null key throws
        // NullPointerException.
        switch (key) {
            case "سیستم وب کارا":
                code = 1;
                break;
            case "سیستم ویندوزی کارا":
                code = 2;
                break;
            case "وب و ویندوز کارا":
                code = 3;
                break;
            case "سیستم وب گردش کار":
                code = 4;
                break;
            case "سیستم ویندوز گردش کار":
                code = 8;
                break;
            case "سیستم ویندوز و وب گردش کار":
                code = 12;
                break;
            case "سرویس خارجی":
                code = 16;
                break;
            case "Agent":
                code = 32;
                break;
            case "تولید کننده های سخت افزار":
                code = 64;
                break;
            case "تبدیل داده ها":
                code = 128;
                break;
            case "نرم افزار های موبایلی":
                code = 256;
                break;
            case "Self":
                code = 512;
                break;
            case "ارباب رجوع":
                code = 1024;
                break;
            case "پیام کوتاه":
                code = 2048;
                break;
        }

        return code;
    }

    /**
     * Returns the display name, so toString and getName agree and getValue(app.toString())
     * recovers the code.
     */
    @Override
    public String toString() {
        return name;
    }

    public String getName() {
        return name;
    }
}
