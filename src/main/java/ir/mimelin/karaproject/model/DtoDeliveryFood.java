/*
 * Holds a Grouped flag and an int array that Gson fills from the JSON array under the key
 * PresaleId.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoDeliveryFood {
    @SerializedName("Grouped")
    private boolean grouped;

    /**
     * The array is stored and returned by reference, so edits made through either side change this
     * object.
     */
    @SerializedName("PresaleId")
    private int[] presaleIdes;

    public int[] getPresaleIdes() {
        return presaleIdes;
    }

    public boolean isGrouped() {
        return grouped;
    }

    public void setGrouped(boolean grouped) {
        this.grouped = grouped;
    }

    public void setPresaleIdes(int[] presaleIdes) {
        this.presaleIdes = presaleIdes;
    }
}
