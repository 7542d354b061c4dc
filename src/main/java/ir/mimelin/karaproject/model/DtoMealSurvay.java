/*
 * Holds one meal rating read from JSON: employee number, meal code and title, a point score, a
 * description, a registration date string and a restaurant code.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoMealSurvay {

    @SerializedName("Emp_No")
    private int empNo;
    /**
     * The field is desc, but the JSON key is Description.
     */
    @SerializedName("Description")
    private String desc;
    @SerializedName("MealCode")
    private short mealCode;
    @SerializedName("MealTitle")
    private String mealTitle;
    /**
     * A short with no range check here.
     */
    @SerializedName("Point")
    private short point;
    @SerializedName("RegisterDate")
    private String registerDate;
    /**
     * A boxed Short, so a missing or null RestCode stays null while mealCode and point, primitive
     * shorts, read as 0; getRestCode can therefore return null.
     */
    @SerializedName("RestCode")
    private Short restCode;

    public DtoMealSurvay() {
    }

    public String getDesc() {
        return desc;
    }

    public int getEmpNo() {
        return empNo;
    }

    public short getMealCode() {
        return mealCode;
    }

    public String getMealTitle() {
        return mealTitle;
    }

    public short getPoint() {
        return point;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public Short getRestCode() {
        return restCode;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public void setMealCode(short mealCode) {
        this.mealCode = mealCode;
    }

    public void setMealTitle(String mealTitle) {
        this.mealTitle = mealTitle;
    }

    public void setPoint(short point) {
        this.point = point;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setRestCode(Short restCode) {
        this.restCode = restCode;
    }
}
