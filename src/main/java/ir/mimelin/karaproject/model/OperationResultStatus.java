/*
 * Enum with one constant that carries a numeric id; getEnumId returns it and toString prints it,
 * so the constant shows as "8004" instead of its name.
 */
package ir.mimelin.karaproject.model;

public enum OperationResultStatus {

    CalculationProcessStatusGroupHasNoCalendarInDay(8004);

    private int enumId;

    OperationResultStatus(int i) {
        enumId=i;
    }

    public static String getValue(int key){
        return "";
    }

    public int getEnumId() {
        return enumId;
    }

    @Override
    public String toString() {
        return String.valueOf(enumId);
    }

}
