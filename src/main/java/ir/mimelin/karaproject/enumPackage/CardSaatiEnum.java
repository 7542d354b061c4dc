/*
 * Gives each card-record type an integer code and turns codes into Persian display labels.
 * getEnumId and toString expose the code, toString as decimal text. The static getValue works from
 * a raw int instead of a constant, so it can label codes that no constant here carries.
 */
package ir.mimelin.karaproject.enumPackage;

public enum CardSaatiEnum {
    EzafeCarBaMojavez(5) /*اضافه کار با مجوز*/,
    Morakhase(3) /*مرخصی*/,
    EzafeCarNotMojavez(2) /*اضافه کار بدون مجوز*/,
    MamooriatEdariSaati(9),
    MorajeheBeDaftarMarkazi(10),
    EzafehKar(13),
    MorakhasiSaatiShakhsi(17) /*مرخصی ساعتی شخصی*/,
    MorakhasiSaatiVarzeshi(18) /*مرخصی ساعتی ورزشی*/,
    MorakhasiSaatiJanbazi(20) /*مرخصی ساعتی جانبازی*/,
    MorakhasiSaatiWithoutHoghoogh(26) /*مرخصی ساعتی بدون حقوق*/,
    TakhirDarService(30),
    EslahVoroodAndKorooj(301) /*اسلاح ورود و خروج*/,
    EzafehKar2(303) /*اضافه کار*/,
    EslahVoroodAndKoroojAdi(305) /*اسلاح ورود و خروج عادی*/,
    MojavezTaradodMehman(307) /*مجوز تردد مهمان*/,
    usual(306) /*عادی*/,
    insertexitenter(1100) /*ورود و خروج فراموش شده*/;

    /**
     * Holds the number given in each constant's declaration; getValue switches on these same
     * numbers.
     */
    private int enumId;

    CardSaatiEnum(int enumId) {
        this.enumId = enumId;
    }

    /**
     * Returns the Persian label for a code, or an empty string when no case matches, so
     * getValue(4) gives "". Codes 31, 11, 12, 14, 19, 25, 27 and 28 have labels here even though
     * no constant is declared with them.
     */
    public static String getValue(int enumId) {
        String name = "";
        switch (enumId) {
            case (5):  //اضافه کار با مجوز
                name = "اضافه کار بامجوز";
                break;
            case (2):
                name = "اضافه کار بدون مجوز";
                break;
            case (3):
                name = "مرخصی ساعتی";
                break;
            // Code 13's label differs from code 5's only by a space between its last two words, so
            // the two read the same on screen.
            case (13):
                name = "اضافه کار با مجوز";
                break;
            case (31):
                name = "تاخیر موجه";
                break;
            case (9):
                name = "ماموریت اداری ساعتی";
                break;
            case (10):
                name = "مراجعه به دفتر مرکزی";
                break;
            case (11):
                name = "ماموریت اداری ساعتی 3";
                break;
            case (12):
                name = "ماموریت اداری ساعتی 4";
                break;
            case (14):
                name = "ماموریت اداری ساعتی 6";
                break;
            case (17):
                name = "مرخصی ساعتی شخصی";
                break;
            case (18):
                name = "مرخصی ساعتی ورزشی";
                break;
            case (19):
                name = "مرخصی ساعتی با حقوق";
                break;
            case (20):
                name = "مرخصی ساعتی جانبازی";
                break;
            case (25):
                name = "مرخصی ساعتی با حقوق 2";
                break;
            case (26):
                name = "مرخصی ساعتی بدون حقوق";
                break;
            case (27):
                name = "مرخصی ساعتی بدون حقوق 2";
                break;
            case (28):
                name = "مرخصی ساعتی بدون حقوق 3";
                break;
            case (30):
                name = "تاخیر در سرویس";
                break;
            case (301):
                name = "اصلاح ورود و خروج";
                break;
            case (1100):
                name = "ورود و خروج فراموش شده";
                break;
            case (303):
                name = "اضافه کار";
                break;
            // Code 305 returns the same text as 301, so the label alone cannot tell these two
            // codes apart.
            case (305):
                name = "اصلاح ورود و خروج";
                break;
            case (306):
                name = "عادی";
                break;
            case (307):
                name = "مجوز تردد مهمان";
                break;
        }
        return name;
    }

    /**
     * Returns the declared code, for example 1100 for insertexitenter. No method here maps an int
     * back to a constant, so a caller holding only the number must use getValue.
     */
    public int getEnumId() {
        return enumId;
    }

    /**
     * Prints the code and not the constant name, so the constant declared with 301 gives "301";
     * name() still gives the identifier.
     */
    @Override
    public String toString() {
        return enumId + "";
    }
}
