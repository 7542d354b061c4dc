/*
 * Wraps one OperationResultStatus that Gson fills from the JSON key EmployeeSystemLevelErrors; the
 * field stays null when that key is absent.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoCalculationErrorsAndFlags {
    @SerializedName("EmployeeSystemLevelErrors")
    private OperationResultStatus employeeSystemLevelErrors;

    public OperationResultStatus getEmployeeSystemLevelErrors() {
        return employeeSystemLevelErrors;
    }

    public void setEmployeeSystemLevelErrors(OperationResultStatus employeeSystemLevelErrors) {
        this.employeeSystemLevelErrors = employeeSystemLevelErrors;
    }
}
