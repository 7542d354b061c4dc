/*
 * Lists the twelve Persian calendar months in order, each holding its Persian name. getValue maps
 * a name back to a zero-based month index, and toString returns the name.
 */
package ir.mimelin.karaproject.enumPackage;

public enum MonthEnum {
    farvardin("فروردین"),
    ordibehesht("اردیبهشت"),
    khordad("خرداد"),
    tir("تیر"),
    mordad("مرداد"),
    shahrivar("شهریور"),
    mehr("مهر"),
    aban("آبان"),
    azar("آذر"),
    dey("دی"),
    bahman("بهمن"),
    esfand("اسفند");

    /**
     * No constant is declared with an int, so enumId keeps its default 0 for every month and
     * getEnumId returns 0.
     */
    private int enumId;
    private String name;

    MonthEnum(int enumId) {
        this.enumId = enumId;
    }

    MonthEnum(String name) {
        this.name = name;
    }

    /**
     * Returns 0 for the first month through 11 for the last, which matches ordinal(). Unknown text
     * also returns 0, so it cannot be told apart from the first month, and a null argument throws
     * NullPointerException as any String switch does.
     */
    public static int getValue(String value) {
        switch (value) {
            case ("فروردین"):
                return 0;
            case ("اردیبهشت"):
                return 1;
            case ("خرداد"):
                return 2;
            case ("تیر"):
                return 3;
            case ("مرداد"):
                return 4;
            case ("شهریور"):
                return 5;
            case ("مهر"):
                return 6;
            case ("آبان"):
                return 7;
            case ("آذر"):
                return 8;
            case ("دی"):
                return 9;
            case ("بهمن"):
                return 10;
            case ("اسفند"):
                return 11;
            default:
                return 0;
        }
    }

    public int getEnumId() {
        return enumId;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the Persian name instead of the constant identifier.
     */
    @Override
    public String toString() {
        return name;
    }

}
