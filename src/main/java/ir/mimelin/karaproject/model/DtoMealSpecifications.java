/*
 * Holds the details of one registered pre-sale meal read from JSON: count, registration date,
 * section number and name, date and time strings, meal name, employee, restaurant and term names,
 * and two flags. The keys mix styles (PreSale_ID, date, emp_name, TearmName), and Gson matches
 * each one exactly. The annotations must therefore mirror the payload character for character.
 * Every field is set only by Gson or by its setter, and none is checked.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoMealSpecifications {

    @SerializedName("PreSale_ID")
    private int presaleId;
    @SerializedName("Count")
    private int count;
    @SerializedName("RegDate")
    private String regDate;
    @SerializedName("Sec_No")
    private int secNo;
    @SerializedName("SecName")
    private String secName;
    /**
     * date, time and regDate are three separate raw strings; nothing here parses or combines them.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("time")
    private String time;
    @SerializedName("mealName")
    private String mealName;
    @SerializedName("IsMain")
    private boolean isMain;
    @SerializedName("emp_name")
    private String empName;
    @SerializedName("RestName")
    private String restName;
    /**
     * The key is TearmName while the field is termName; renaming the field leaves the mapping
     * intact as long as the annotation is unchanged.
     */
    @SerializedName("TearmName")
    private String termName;
    /**
     * A boolean here, whereas DtoMealOrderPreSale maps HealthType to an int; this key is
     * Heathtype, lower-case after the first letter.
     */
    @SerializedName("Heathtype")
    private boolean heathtype;
    @SerializedName("nimPors")
    private boolean nimPors;
    /**
     * emp_no and emp_name are lower-case keys, unlike Sec_No and PreSale_ID.
     */
    @SerializedName("emp_no")
    private int empNo;

    public DtoMealSpecifications() {
    }

    public int getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public String getEmpName() {
        return empName;
    }

    public int getEmpNo() {
        return empNo;
    }

    public String getMealName() {
        return mealName;
    }

    public int getPresaleId() {
        return presaleId;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRestName() {
        return restName;
    }

    public String getSecName() {
        return secName;
    }

    public int getSecNo() {
        return secNo;
    }

    public String getTermName() {
        return termName;
    }

    public String getTime() {
        return time;
    }

    public boolean isHeathtype() {
        return heathtype;
    }

    public boolean isMain() {
        return isMain;
    }

    public boolean isNimPors() {
        return nimPors;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public void setHeathtype(boolean heathtype) {
        this.heathtype = heathtype;
    }

    public void setMain(boolean main) {
        isMain = main;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public void setNimPors(boolean nimPors) {
        this.nimPors = nimPors;
    }

    public void setPresaleId(int presaleId) {
        this.presaleId = presaleId;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setRestName(String restName) {
        this.restName = restName;
    }

    public void setSecName(String secName) {
        this.secName = secName;
    }

    public void setSecNo(int secNo) {
        this.secNo = secNo;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
