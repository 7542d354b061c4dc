/*
 * Defines numbered acceptance and revocation result codes and turns a raw code back into a Persian
 * display label through a static switch; each constant's id is what both getEnumId and toString
 * expose.
 */
package ir.mimelin.karaproject.enumPackage;

public enum AcceptCodeEnum {
    accept(0),
    multiDateFile(7),
    noDateFile(8),
    other(9),
    parallelApproval(19),
    onRevoking(21),
    revoke(22),
    rejectRevoke(23),
    cancleRevoke(24);


    private int enumId;

    private AcceptCodeEnum(int id) {
        enumId = id;
    }

    /**
     * Every constant's id has a case, so getValue(c.getEnumId()) always yields a label; any other
     * code, such as 5, leaves the result as the empty string.
     */
    public static String getValue(int code) {
        String value = "";
        switch (code) {
            case 0:
                value = "موفق";
                break;
            case 7:
                value = "چندین تردد وجود دارد";
                break;
            case 8:
                value = "ترددی وجود ندارد";
                break;
            case 9:
                value = "مشکل";
                break;
            case 19:
                value = "نیاز به تایید دوم دارد";
                break;
            case 21:
                value = "در حال تایید ابطال";
                break;
            case 22:
                value = "ابطال شده";
                break;
            case 23:
                value = "رد درخواست ابطال";
                break;
            case 24:
                value = "انصراف از ابطال";
                break;
        }
        return value;
    }

    public int getEnumId() {
        return enumId;
    }

    /**
     * Returns the numeric id as text, so concatenating multiDateFile prints 7, not the constant
     * name.
     */
    @Override
    public String toString() {
        return "" + enumId;
    }
}
