/*
 * Filled through setters only and turned into JSON by Gson under the key named on each field.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of SaveEmployeeInfo. EmployeeDate is the picked date with year, month and day joined
 * into one number.
 */
public class DtoEmployeeInfo {
    /**
     * The int fields start at 0, and Gson writes a primitive whatever its value, so an Emp_No,
     * EmployeeDate, Sec_No or Gender that is never set still goes out as 0.
     */
    @SerializedName("Emp_No")
    private int empNo;
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("EmployeeDate")
    private int employeeDate;
    @SerializedName("MobileNumber")
    private String mobileNumber;
    @SerializedName("Sec_No")
    private int secNo;
    @SerializedName("Gender")
    private int gender;

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmployeeDate(int employeeDate) {
        this.employeeDate = employeeDate;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setSecNo(int secNo) {
        this.secNo = secNo;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
