/*
 * Plain holder for one food order line: a food name, a nimpors flag, a count and a list of
 * presaleIds. It has no Gson annotations, so any Gson serialization uses the field names as keys.
 * The setters store values as given, without checks.
 */
package ir.mimelin.karaproject.model;

import java.util.List;

public class DtoInfoFoodOrder {
    private String foodName;
    private boolean nimpors;
    private int count;
    private List<Integer> presaleIds;

    public boolean isNimpors() {
        return nimpors;
    }

    public void setNimpors(boolean nimpors) {
        this.nimpors = nimpors;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Integer> getPresaleIds() {
        return presaleIds;
    }

    public void setPresaleIds(List<Integer> presaleIds) {
        this.presaleIds = presaleIds;
    }
}
