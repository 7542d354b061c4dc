/*
 * Holds the server's reply for one employee's food delivery, all bound by Gson. It contains the
 * employee's number and names, a ResultStatus code, an error type and message, and the DataFiles
 * list of DtoDataFilesDelivery entries. The class only stores these values and does not interpret
 * the status or error codes.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DtoFoodDeliveryResponse {
    @SerializedName("EmpNo")
    private int empNo;
    @SerializedName("EmployeeName")
    private String employeeName;
    @SerializedName("EmployeeFamily")
    private String employeeFamily;
    @SerializedName("ResultStatus")
    private int resultStatus;
    /**
     * The JSON key is ErroMessageType, which is spelled differently from the field. Gson matches
     * the annotation, not the field name, so this text must stay as the server sends it.
     */
    @SerializedName("ErroMessageType")
    private int errorMessageType;
    @SerializedName("ErrorMessage")
    private String errorMessage;
    /**
     * Null, not empty, when DataFiles is missing from the reply.
     */
    @SerializedName("DataFiles")
    private List<DtoDataFilesDelivery> listDataFilesDelivery;

    public int getEmpNo() {
        return empNo;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getEmployeeFamily() {
        return employeeFamily;
    }

    public void setEmployeeFamily(String employeeFamily) {
        this.employeeFamily = employeeFamily;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public int getErrorMessageType() {
        return errorMessageType;
    }

    public void setErrorMessageType(int errorMessageType) {
        this.errorMessageType = errorMessageType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public List<DtoDataFilesDelivery> getListDataFilesDelivery() {
        return listDataFilesDelivery;
    }

    public void setListDataFilesDelivery(List<DtoDataFilesDelivery> listDataFilesDelivery) {
        this.listDataFilesDelivery = listDataFilesDelivery;
    }
}
