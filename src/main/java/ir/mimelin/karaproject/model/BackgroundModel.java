/*
 * Plain holder that pairs a day number with a flag; isBack reads the setBack field and setBack
 * writes it.
 */
package ir.mimelin.karaproject.model;

public class BackgroundModel {
    private int day;
    private boolean setBack;

    public int getDay() {
        return day;
    }

    public boolean isBack() {
        return setBack;
    }

    public void setBack(boolean setBack) {
        this.setBack = setBack;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
