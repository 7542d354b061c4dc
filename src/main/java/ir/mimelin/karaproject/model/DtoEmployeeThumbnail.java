/*
 * Pairs an employee number with a thumbnail string, as Gson reads them from the Emp_No and
 * ThumbnailImg keys. The string is stored unchanged and is null if its key is missing.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoEmployeeThumbnail {
    @SerializedName("Emp_No")
    private int empNo;
    @SerializedName("ThumbnailImg")
    private String thumbnailImg;

    public int getEmpNo() {
        return empNo;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }
}
