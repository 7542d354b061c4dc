/*
 * Holds a single meal survey entry as read by Gson. It has meal, restaurant and term codes with
 * their titles, a point value, a description, and the eaten and register dates as unparsed
 * strings.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoLastMealSurvay {
    /**
     * This field and point are short, so their accessors take and return short. Callers holding an
     * int need an explicit cast, and values must fit in -32768 to 32767.
     */
    @SerializedName("MealCode")
    private short mealCode;
    @SerializedName("Point")
    private short point;
    /**
     * The Description key maps to the field desc, and the getter and setter keep that short name.
     */
    @SerializedName("Description")
    private String desc;
    /**
     * Both dates stay as the strings sent by the server; nothing here parses or compares them.
     */
    @SerializedName("EatenDate")
    private String eatenDate;
    @SerializedName("RegisterDate")
    private String registerDate;
    /**
     * Codes and titles arrive under separate keys, and Gson sets each one on its own. A code can
     * therefore be present while its matching title is null.
     */
    @SerializedName("RestCode")
    private int restCode;
    @SerializedName("TermCode")
    private int termCode;
    @SerializedName("MealTitle")
    private String mealTitle;
    @SerializedName("RestaurantTitle")
    private String restaurantTitle;
    @SerializedName("TermTitle")
    private String termTitle;

    public short getMealCode() {
        return mealCode;
    }

    public void setMealCode(short mealCode) {
        this.mealCode = mealCode;
    }

    public short getPoint() {
        return point;
    }

    public void setPoint(short point) {
        this.point = point;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEatenDate() {
        return eatenDate;
    }

    public void setEatenDate(String eatenDate) {
        this.eatenDate = eatenDate;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public int getRestCode() {
        return restCode;
    }

    public void setRestCode(int restCode) {
        this.restCode = restCode;
    }

    public int getTermCode() {
        return termCode;
    }

    public void setTermCode(int termCode) {
        this.termCode = termCode;
    }

    public String getMealTitle() {
        return mealTitle;
    }

    public void setMealTitle(String mealTitle) {
        this.mealTitle = mealTitle;
    }

    public String getRestaurantTitle() {
        return restaurantTitle;
    }

    public void setRestaurantTitle(String restaurantTitle) {
        this.restaurantTitle = restaurantTitle;
    }

    public String getTermTitle() {
        return termTitle;
    }

    public void setTermTitle(String termTitle) {
        this.termTitle = termTitle;
    }
}
