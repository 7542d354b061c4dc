/*
 * Carries a DtoDataFile and a DtoMobileRequest as one JSON object under the keys DtoDataFile and
 * DtoMobileRequest, so Gson reads or writes both together; either stays null when its key is
 * absent.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoMobileDataFile
{
    @SerializedName("DtoDataFile")
    private DtoDataFile dtoDataFile;

    @SerializedName("DtoMobileRequest")
    private DtoMobileRequest dtoMobileRequest;

    public DtoDataFile getDtoDataFile() {
        return dtoDataFile;
    }

    public DtoMobileRequest getDtoMobileRequest() {
        return dtoMobileRequest;
    }

    public void setDtoDataFile(DtoDataFile dtoDataFile) {
        this.dtoDataFile = dtoDataFile;
    }

    public void setDtoMobileRequest(DtoMobileRequest dtoMobileRequest) {
        this.dtoMobileRequest = dtoMobileRequest;
    }
}
