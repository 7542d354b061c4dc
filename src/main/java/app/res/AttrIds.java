/*
 * Constant resource attribute id arrays and two index constants, each array holding three ids.
 */
package app.res;

public abstract class AttrIds {

    public static final int firstIndex = 0;
    public static final int secondIndex = 1;
    public static final int[] firstStyleableAttrs = {
        2130968806, 2130969217, 2130969218
    };
    public static final int[] secondStyleableAttrs = {
        2130968738, 2130968884, 2130969774
    };
}
