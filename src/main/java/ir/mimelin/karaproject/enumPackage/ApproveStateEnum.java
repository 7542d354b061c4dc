/*
 * Models the states of an approval request by id 0 to 5 and provides two static int-keyed lookups:
 * one to a Persian label for display, one to an English token.
 */
package ir.mimelin.karaproject.enumPackage;

public enum ApproveStateEnum {
    InProgress(0),
    Accept(1),
    Reject(2),
    MoveUp(3),
    Expire(4),
    Review(5);

    /**
     * Ids here happen to match declaration order, but both lookups key on the id.
     */
    private final int enumId;

    ApproveStateEnum(int value) {
        enumId = value;
    }

    /**
     * Like the token lookup, any id outside 0 to 5 leaves the label empty.
     */
    public static String getValue(int value) {
        String status = "";

        switch (value) {
            case 0:
                status = "در حال بررسی";
                break;
            case 1:
                status = "تایید درخواست";
                break;
            case 2:
                status = "رد درخواست";
                break;
            case 3:
                status = "ارجاع درخواست";
                break;
            case 4:
                status = "درخواست های تاریخ گذشته";
                break;
            case 5:
                status = "اظهارنظرداده شده";
                break;
        }

        return status;
    }

    /**
     * The returned token is exactly the constant name, so getValueParameterKartable(3) gives
     * "MoveUp", matching MoveUp.name(); unknown ids give the empty string.
     */
    public static String getValueParameterKartable(int value) {
        String status = "";

        switch (value) {
            case 0:
                status = "InProgress";
                break;
            case 1:
                status = "Accept";
                break;
            case 2:
                status = "Reject";
                break;
            case 3:
                status = "MoveUp";
                break;
            case 4:
                status = "Expire";
                break;
            case 5:
                status = "Review";
                break;
        }

        return status;
    }

    public int getEnumId() {
        return enumId;
    }
}
