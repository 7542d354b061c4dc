/*
 * Three integer color resource id constants.
 */
package app.res;

public abstract class ColorResIds {

    public static final int firstColorId = 2131099776;
    public static final int secondColorId = 2131099781;
    public static final int thirdColorId = 2131099786;
}
