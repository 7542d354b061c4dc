// Stands in for samanzamani's PersianDateFormat (not served): formats a PersianDate with the
// pattern letters the app uses (l j F Y m d).
package saman.zamani.persiandate;

public class PersianDateFormat {

    private final String pattern;

    public PersianDateFormat(String pattern) {
        this.pattern = pattern;
    }

    /** Each pattern letter is replaced by its value; any other character is copied. */
    public String format(PersianDate date) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            switch (c) {
                case 'l': out.append(date.dayName()); break;
                case 'j': out.append(date.getShDay()); break;
                case 'd': out.append(pad(date.getShDay())); break;
                case 'F': out.append(date.getMonthName()); break;
                case 'm': out.append(pad(date.getShMonth())); break;
                case 'Y': out.append(date.getShYear()); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    private static String pad(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
