/*
 * Holds a page of undelivered-food results: a list of PreSaleOrVisitCard items with total count,
 * page number, and the current term's code and title, plus a term-active flag and term codes. Gson
 * fills all of these from the keys in the annotations. Parcelable support lets the page be passed
 * between Android components. writeToParcel and the Parcel constructor handle the list first, then
 * totalCount, pageNumber, currentTerm and currentTermTitle, and the two methods must keep that
 * order.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DtoUnDeliveredFood implements Parcelable {

    @SerializedName("CourentTermActive")
    private boolean courentTermActive;
    @SerializedName("PreSaleOrVisitCardList")
    private List<PreSaleOrVisitCard> listPreSaleOrVisitCard;
    @SerializedName("TermCode")
    private List<Integer> listTermCode;
    @SerializedName("TotalCount")
    private int totalCount;
    @SerializedName("PageNumber")
    private int pageNumber;
    /**
     * The key keeps the server's spelling while the field name does not. Gson goes only by the
     * annotation, so the key string must not be changed to match the field.
     */
    @SerializedName("CourentTerm")
    private int currentTerm;
    @SerializedName("CourentTermTitle")
    private String currentTermTitle;

    public static final Creator<DtoUnDeliveredFood> CREATOR = new Creator<DtoUnDeliveredFood>() {
        @Override
        public DtoUnDeliveredFood createFromParcel(Parcel in) {
            return new DtoUnDeliveredFood(in);
        }

        @Override
        public DtoUnDeliveredFood[] newArray(int size) {
            return new DtoUnDeliveredFood[size];
        }
    };

    public int getCurrentTerm() {
        return currentTerm;
    }

    public String getCurrentTermTitle() {
        return currentTermTitle;
    }

    public List<PreSaleOrVisitCard> getListPreSaleOrVisitCard() {
        return listPreSaleOrVisitCard;
    }

    public List<Integer> getListTermCode() {
        return listTermCode;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isCourentTermActive() {
        return courentTermActive;
    }

    public void setCourentTermActive(boolean courentTermActive) {
        this.courentTermActive = courentTermActive;
    }

    public void setCurrentTerm(int currentTerm) {
        this.currentTerm = currentTerm;
    }

    public void setCurrentTermTitle(String currentTermTitle) {
        this.currentTermTitle = currentTermTitle;
    }

    public void setListPreSaleOrVisitCard(List<PreSaleOrVisitCard> listPreSaleOrVisitCard) {
        this.listPreSaleOrVisitCard = listPreSaleOrVisitCard;
    }

    public void setListTermCode(List<Integer> listTermCode) {
        this.listTermCode = listTermCode;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Gson uses a no-arg constructor when one exists. Code can also start from this blank page and
     * fill it through the setters.
     */
    public DtoUnDeliveredFood() {
    }

    public DtoUnDeliveredFood(Parcel in) {
        // createTypedArrayList rebuilds each element through PreSaleOrVisitCard.CREATOR and
        // returns a new ArrayList, or null when a null list was written.
        listPreSaleOrVisitCard = in.createTypedArrayList(PreSaleOrVisitCard.CREATOR);
        totalCount = in.readInt();
        pageNumber = in.readInt();
        currentTerm = in.readInt();
        currentTermTitle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records a null list so that the reader gets null back, and it keeps
        // element order.
        dest.writeTypedList(listPreSaleOrVisitCard);
        dest.writeInt(totalCount);
        dest.writeInt(pageNumber);
        dest.writeInt(currentTerm);
        dest.writeString(currentTermTitle);
    }
}
