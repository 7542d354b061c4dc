/*
 * Pairs a restName String with a list of DtoInfoFoodOrder objects; the setter keeps the caller's
 * list reference, so later edits to that list show through getListFoods.
 */
package ir.mimelin.karaproject.model;

import java.util.List;

public class DtoDeliveryAllOrder {
    private String restName;
    private List<DtoInfoFoodOrder> listFoods;

    public List<DtoInfoFoodOrder> getListFoods() {
        return listFoods;
    }

    public String getRestName() {
        return restName;
    }

    public void setListFoods(List<DtoInfoFoodOrder> listFoods) {
        this.listFoods = listFoods;
    }

    public void setRestName(String restName) {
        this.restName = restName;
    }
}
