/*
 * Names date ranges by Persian labels and converts a label back into an integer code through
 * getValue.
 */
package ir.mimelin.karaproject.enumPackage;

public enum PartitionDateEnum {
    Today("امروز"),
    CurrentWeek("هفته جاری"),
    PreviousWeek("هفته قبل"),
    CurrentMonth("ماه جاری"),
    MonthAgo("ماه قبل");

    private String name;

    PartitionDateEnum(String name) {
        this.name = name;
    }

    /**
     * Codes follow declaration order from 1 to 5, that is ordinal plus one. Any other text returns
     * 0, and a null argument throws NullPointerException.
     */
    public static int getValue(String name) {
        switch (name) {
            case ("امروز"):
                return 1;
            case ("هفته جاری"):
                return 2;
            case ("هفته قبل"):
                return 3;
            case ("ماه قبل"):
                return 5;
            case ("ماه جاری"):
                return 4;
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
