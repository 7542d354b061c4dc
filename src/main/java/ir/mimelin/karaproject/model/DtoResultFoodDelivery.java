/*
 * Splits a food delivery batch result into two lists, successful and unsuccessful items, both
 * parsed by Gson from JSON arrays. Either list is null when its key is absent, and the getters
 * return the stored lists themselves rather than copies.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DtoResultFoodDelivery {

    /**
     * The JSON key IsSuccessful names a list of responses, not a boolean; the field and accessors
     * call it listIsSuccessful.
     */
    @SerializedName("IsSuccessful")
    private List<DtoFoodDeliveryResponse> listIsSuccessful;

    @SerializedName("UnSuccessful")
    private List<DtoFoodDeliveryResponse> listUnSuccessful;

    public List<DtoFoodDeliveryResponse> getListIsSuccessful() {
        return listIsSuccessful;
    }

    public List<DtoFoodDeliveryResponse> getListUnSuccessful() {
        return listUnSuccessful;
    }

    public void setListIsSuccessful(List<DtoFoodDeliveryResponse> listIsSuccessful) {
        this.listIsSuccessful = listIsSuccessful;
    }

    public void setListUnSuccessful(List<DtoFoodDeliveryResponse> listUnSuccessful) {
        this.listUnSuccessful = listUnSuccessful;
    }
}
