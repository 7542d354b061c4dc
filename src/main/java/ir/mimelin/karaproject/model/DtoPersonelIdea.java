/*
 * Holds one entry made of a date string, a description and an int point, filled by Gson from the
 * @SerializedName keys and exposed through plain getters and setters. registerDate stays the raw
 * JSON string, with no date parsing.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoPersonelIdea {
    @SerializedName("RegisterDate")
    private String registerDate;
    @SerializedName("Description")
    private String description;
    @SerializedName("Point")
    private int point;

    public String getDescription() {
        return description;
    }

    public int getPoint() {
        return point;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }
}
