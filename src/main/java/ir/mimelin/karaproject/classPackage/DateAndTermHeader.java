/*
 * Groups a list of DtoMealOrderPreSale items under a date and a term, keeps a mutable showMore
 * flag, and sorts by its index field.
 */
package ir.mimelin.karaproject.classPackage;

import ir.mimelin.karaproject.model.DtoMealOrderPreSale;

import java.util.List;

public class DateAndTermHeader implements Comparable<DateAndTermHeader> {
    List<DtoMealOrderPreSale> foodList;
    String date;
    int term;
    /**
     * Read only by compareTo, so it alone sets the order when a list of headers is sorted.
     */
    int index;
    boolean showMore;


    public DateAndTermHeader(List<DtoMealOrderPreSale> foodList, String date, int term, int index) {
        this.foodList = foodList;
        this.date = date;
        this.term = term;
        this.index = index;
    }


    public List<DtoMealOrderPreSale> getChildItems() {
        return foodList;
    }

    public String getDate() {
        return date;
    }

    public int getTerm() {
        return term;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setChildItems(List<DtoMealOrderPreSale> foodList) {
        this.foodList = foodList;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    /**
     * Sorts by index in descending order. Equal indexes compare as 0.
     */
    @Override
    public int compareTo(DateAndTermHeader dateAndTermHeader) {
        // The arguments are swapped relative to ascending order: with indexes 3 and 5, the header
        // with index 5 sorts first.
        return Integer.compare(dateAndTermHeader.index, index);
    }
}
