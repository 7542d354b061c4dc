/*
 * Pairs two constants with ids, DAY_ITEM with 1 and TIME_ITTEM with 0. toString returns the id as
 * text. getValue(i) returns 1 only for i = 1; for example, getValue(5) returns 0.
 */
package ir.mimelin.karaproject.model;

public enum ModelItem {
    DAY_ITEM(1),
    TIME_ITTEM(0);
    private int enumId;

    ModelItem(int i) {
        this.enumId = i;
    }

    public int getEnumId() {
        return enumId;
    }

    public String toString() {
        return enumId + "";
    }

    public static int getValue(int i) {
        if (i != 0 && i == 1) {
            return 1;
        }
        return 0;
    }
}
