/*
 * Enumerates daily mission and daily leave kinds plus one entry-exit correction, each with a
 * numeric id, and maps an id to its Persian label through a static switch.
 */
package ir.mimelin.karaproject.enumPackage;

/**
 * Ids lie between 51 and 69 with gaps at 55-56, plus 305, so persist getEnumId() and never rely on
 * ordinal().
 */
public enum CardRoozanehEnum {
    MamooriatRoozaneh(51),
    MamooriatRoozaneh2(52),
    MamooriatRoozaneh3(53),
    MamooriatRoozaneh4(54),
    MorakhasiRoozanehEstehghaghi(57),
    Bimari(58),
    MorakhasiRoozanehWithoutHoghoogh(59),
    MorakhasiRoozanehEstelagi(60),
    MorakhasiRoozanehZayaman(61),
    MorakhasiRoozanehTahsili(62),
    MorakhasiRoozanehVarzeshi(63),
    MorakhasiRoozanehEzdevaj(64),
    MorakhasiFoteBastegan(65),
    MorakhasiRoozanehJanbazi(66),
    MorakhasiRoozanehTashvighi(67),
    MorakhasiRoozanehRasmi(68),
    tatiltavafoghi(69),
    EslahVoroodAndKoroojAdi(305);

    /**
     * Assigned only by the private constructor; getEnumId and toString both read it.
     */
    private int enumId;

    private CardRoozanehEnum(int id) {
        enumId = id;
    }

    /**
     * Every declared id has a case, so getValue(c.getEnumId()) gives a non-empty label for each
     * constant; gap ids such as 55 or 56, or any other number, return the empty string.
     */
    public static String getValue(int state) {
        String value = "";
        switch (state) {
            // Ids 51 to 54 are mission labels, with 52 the out-of-city variant.
            case 51:
                value = "ماموریت  روزانه";
                break;
            case 52:
                value = "ماموریت  برون شهری";
                break;
            case 53:
                value = "ماموریت روزانه3";
                break;
            case 54:
                value = "ماموریت روزانه4";
                break;
            // Ids 57 to 69 each name a different kind of daily leave, sickness included.
            case 57:
                value = "مرخصی روزانه استحقاقی";
                break;
            case 58:
                value = "بیماری";
                break;
            case 59:
                value = "مرخصی روزانه بدون حقوق";
                break;
            case 60:
                value = "مرخصی روزانه استعلاجی";
                break;
            case 61:
                value = "مرخصی روزانه زایمان";
                break;
            case 62:
                value = "مرخصی روزانه تحصیلی";
                break;
            case 63:
                value = "مرخصی روزانه ورزشی";
                break;
            case 64:
                value = "مرخصی روزانه ازدواج";
                break;
            case 65:
                value = "مرخصی فوت بستگان درجه 1";
                break;
            case 66:
                value = "مرخصی روزانه جانبازی";
                break;
            case 67:
                value = "مرخصی روزانه تشویقی";
                break;
            case 68:
                value = "مرخصی روزانه رسمی";
                break;
            case 69:
                value = "مرخصی روزانه توافقی";
                break;
            case 305:
                value = "اصلاح ورود و خروج";
                break;
        }
        return value;
    }

    public int getEnumId() {
        return enumId;
    }

    /**
     * Prints the id rather than the constant name, so "" + EslahVoroodAndKoroojAdi yields "305";
     * use name() when the identifier is needed.
     */
    @Override
    public String toString() {
        return "" + enumId;
    }


}
