package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of api/Section/GetSections: the title to search for, "" for all sections.
 */
public class DtoSendSection {
    @SerializedName("Title")
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }
}
