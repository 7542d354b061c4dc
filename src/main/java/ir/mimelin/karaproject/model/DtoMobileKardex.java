/*
 * Holds an Emp_No, two integer values and a list of DtoWFKardex records as Gson reads them from
 * JSON. The blank lines between the annotations and the fields don't matter, because each
 * annotation still binds to the next field.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DtoMobileKardex
{
    @SerializedName("Emp_No")

    private int empNo;

    @SerializedName("EstehDayTime")

    private int estehDayTime;

    @SerializedName("M_M_Date")

    private int m_m_date;

    @SerializedName("KardexRecords")

    private List<DtoWFKardex> kardexRecords;

    public int getEmpNo() {
        return empNo;
    }

    public int getEstehDayTime() {
        return estehDayTime;
    }

    public List<DtoWFKardex> getKardexRecords() {
        return kardexRecords;
    }

    public int getM_m_date() {
        return m_m_date;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public void setEstehDayTime(int estehDayTime) {
        this.estehDayTime = estehDayTime;
    }

    public void setKardexRecords(List<DtoWFKardex> kardexRecords) {
        this.kardexRecords = kardexRecords;
    }

    public void setM_m_date(int m_m_date) {
        this.m_m_date = m_m_date;
    }
}
