/*
 * Holds a request id together with three text values: a card-number title, a button state and a
 * description, each with a plain getter and setter. None of its fields carry @SerializedName, so
 * any Gson mapping of this class uses the field names themselves as keys. It is not Parcelable.
 */
package ir.mimelin.karaproject.model;

/**
 * All four fields start at their defaults: requestId 0, and the three strings null.
 */
public class DtoModelStateMobileDataFile {
    private int requestId;
    private String cardNoTitleNew;
    private String stateButton;
    private String description;

    public DtoModelStateMobileDataFile() {

    }

    public String getCardNoTitleNew() {
        return cardNoTitleNew;
    }

    public String getDescription() {
        return description;
    }

    public int getRequestId() {
        return requestId;
    }

    public String getStateButton() {
        return stateButton;
    }


    public void setCardNoTitleNew(String cardNoTitleNew) {
        this.cardNoTitleNew = cardNoTitleNew;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setStateButton(String stateButton) {
        this.stateButton = stateButton;
    }
}
