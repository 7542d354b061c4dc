/*
 * Carries a user's login details (access domain, employee number, password and user name) as a
 * Gson-mapped holder with a getter and setter per field.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoUserInfo {
    @SerializedName("AccessDomain")
    private int accessDomain;
    /**
     * The keys "Emp_No" and "UserName" are spelled differently from DtoUser's "EmpNo" and
     * "Username", so each class matches only its own key spelling.
     */
    @SerializedName("Emp_No")
    private int empNo;
    @SerializedName("Password")
    private String password;
    @SerializedName("UserName")
    private String username;

    public int getAccessDomain() {
        return accessDomain;
    }

    public int getEmpNo() {
        return empNo;
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    public void setAccessDomain(int accessDomain) {
        this.accessDomain = accessDomain;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
