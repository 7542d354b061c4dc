/*
 * Holds an employee number, a HasEmail flag and the FilesList string array decoded by Gson, and
 * flattens the three into a Parcel in one fixed order: int, byte, string array. The Parcel
 * constructor reads them back in that same order.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DtoEmployeeFileList implements Parcelable {
    @SerializedName("Emp_No")
    private int      empNo;
    @SerializedName("HasEmail")
    private boolean  hasEmail;
    /**
     * Gson fills this from a JSON array of strings; if the key is absent it stays null.
     */
    @SerializedName("FilesList")
    private String[] fileList;

    public static final Creator<DtoEmployeeFileList> CREATOR = new Creator<DtoEmployeeFileList>() {
        @Override
        public DtoEmployeeFileList createFromParcel(Parcel in) {
            return new DtoEmployeeFileList(in);
        }

        @Override
        public DtoEmployeeFileList[] newArray(int size) {
            return new DtoEmployeeFileList[size];
        }
    };

    public DtoEmployeeFileList(Parcel in) {
        empNo = in.readInt();
        hasEmail = in.readByte() != 0;
        // createStringArray pairs with writeStringArray: the length comes first, then each
        // element, and a null array comes back as null.
        fileList = in.createStringArray();
    }

    public int getEmpNo() {
        return empNo;
    }

    /**
     * Returns the stored array itself, so changes made by the caller reach this object.
     */
    public String[] getFileList() {
        return fileList;
    }

    public boolean isHasEmail() {
        return hasEmail;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public void setFileList(String[] fileList) {
        this.fileList = fileList;
    }

    public void setHasEmail(boolean hasEmail) {
        this.hasEmail = hasEmail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(empNo);
        // The flag is one byte, 1 for true, and the constructor reads any nonzero byte as true.
        dest.writeByte((byte) (hasEmail ? 1 : 0));
        dest.writeStringArray(fileList);
    }
}
