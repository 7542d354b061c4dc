/*
 * Groups one employee number with the list of DtoCheckShiftAndMorInDate entries returned for that
 * employee, both bound by Gson. The key here is EmpNo without an underscore, unlike Emp_No
 * elsewhere. The list is null, not empty, when the JSON omits it.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DtoEmployeeShift {
    @SerializedName("EmpNo")
    private int empNo;
    @SerializedName("CheckShiftAndMorInDates")
    private List<DtoCheckShiftAndMorInDate> checkShiftAndMorInDates;

    public int getEmpNo() {
        return empNo;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public List<DtoCheckShiftAndMorInDate> getCheckShiftAndMorInDates() {
        return checkShiftAndMorInDates;
    }

    public void setCheckShiftAndMorInDates(List<DtoCheckShiftAndMorInDate> checkShiftAndMorInDates) {
        this.checkShiftAndMorInDates = checkShiftAndMorInDates;
    }
}
