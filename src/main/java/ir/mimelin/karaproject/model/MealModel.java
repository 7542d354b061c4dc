/*
 * Holds one meal entry that app code assembles through setters; with no JSON annotations, every
 * value arrives that way. The accessors neither validate nor copy anything.
 */
package ir.mimelin.karaproject.model;

public class MealModel {
    private String deliveryName;
    private String mealTitle;
    private String preSaleMealTitle;
    /**
     * Stays false until setDeleteState is called.
     */
    private boolean deleteState;
    private int healthType;
    /**
     * presaleId and mealOrderId are boxed Integers, so null can mark a missing id, whereas the
     * primitive fields default to 0. Unboxing a null getter result into an int throws
     * NullPointerException.
     */
    private Integer presaleId;
    private Integer mealOrderId;
    /**
     * Declared as long, so it can hold prices beyond the int range.
     */
    private long price;
    private int deliveryEmp;
    /**
     * mealCode is a primitive short (-32768..32767) while preSaleMealCode is an int. Passing an
     * int code to setMealCode needs an explicit cast, and that cast wraps larger values silently;
     * for example, 40000 becomes 40000 - 65536 = -25536.
     */
    private short mealCode;
    private int preSaleMealCode;

    public int getDeliveryEmp() {
        return deliveryEmp;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public int getHealthType() {
        return healthType;
    }

    public short getMealCode() {
        return mealCode;
    }

    public Integer getMealOrderId() {
        return mealOrderId;
    }

    public String getMealTitle() {
        return mealTitle;
    }

    public int getPreSaleMealCode() {
        return preSaleMealCode;
    }

    public String getPreSaleMealTitle() {
        return preSaleMealTitle;
    }

    public Integer getPresaleId() {
        return presaleId;
    }

    public long getPrice() {
        return price;
    }

    public boolean isDeleteState() {
        return deleteState;
    }

    public void setDeleteState(boolean deleteState) {
        this.deleteState = deleteState;
    }

    public void setDeliveryEmp(int deliveryEmp) {
        this.deliveryEmp = deliveryEmp;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public void setHealthType(int healthType) {
        this.healthType = healthType;
    }

    public void setMealCode(short mealCode) {
        this.mealCode = mealCode;
    }

    public void setMealOrderId(Integer mealOrderId) {
        this.mealOrderId = mealOrderId;
    }

    public void setMealTitle(String mealTitle) {
        this.mealTitle = mealTitle;
    }

    public void setPreSaleMealCode(int preSaleMealCode) {
        this.preSaleMealCode = preSaleMealCode;
    }

    public void setPreSaleMealTitle(String preSaleMealTitle) {
        this.preSaleMealTitle = preSaleMealTitle;
    }

    public void setPresaleId(Integer presaleId) {
        this.presaleId = presaleId;
    }

    public void setPrice(long price) {
        this.price = price;
    }
}
