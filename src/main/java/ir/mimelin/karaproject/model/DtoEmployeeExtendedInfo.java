/*
 * Holds image data for one employee as decoded by Gson from the Emp_No, Img, ThumbnailImg and
 * WF_SignatureImg keys; unlike the DTOs beside it, it has no Parcel code.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoEmployeeExtendedInfo {
    @SerializedName("Emp_No")
    private int    empNo;
    @SerializedName("Img")
    private String img;
    @SerializedName("ThumbnailImg")
    private String thumbnailImg;
    /**
     * Gson matches the annotated key, so the field's own spelling, and its accessors, can change
     * without affecting what is read.
     */
    @SerializedName("WF_SignatureImg")
    private String wF_singnatureImg;

    public int getEmpNo() {
        return empNo;
    }

    public String getImg() {
        return img;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public String getwF_singnatureImg() {
        return wF_singnatureImg;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public void setwF_singnatureImg(String wF_singnatureImg) {
        this.wF_singnatureImg = wF_singnatureImg;
    }
}
