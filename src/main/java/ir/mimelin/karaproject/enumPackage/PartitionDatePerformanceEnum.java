/*
 * Date-range choices, including year ranges and a from-to range, each named by a Persian label
 * that getValue turns into an integer code.
 */
package ir.mimelin.karaproject.enumPackage;

public enum PartitionDatePerformanceEnum {
    CurrentWeek("هفته جاری"),
    PreviousWeek("هفته قبل"),
    CurrentMonth("ماه جاری"),
    MonthAgo("ماه قبل"),
    CurrentYear("سال جاری"),
    YearAgo("سال قبل"),
    SpecDate("از تاریخ تا تاریخ");

    private String name;

    PartitionDatePerformanceEnum(String name) {
        this.name = name;
    }

    /**
     * Codes follow declaration order starting at 2, so ordinal plus two, ending at 8 for SpecDate.
     * The values 2 to 5 equal PartitionDateEnum's codes for the same labels. Unmatched text
     * returns 0, and a null argument throws NullPointerException.
     */
    public static int getValue(String name) {
        switch (name) {
            case ("هفته جاری"):
                return 2;
            case ("هفته قبل"):
                return 3;
            case ("سال جاری"):
                return 6;
            case ("سال قبل"):
                return 7;
            case ("ماه جاری"):
                return 4;
            case ("ماه قبل"):
                return 5;
            case ("از تاریخ تا تاریخ"):
                return 8;
        }
        return 0;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
