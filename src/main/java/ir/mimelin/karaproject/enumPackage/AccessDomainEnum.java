/*
 * Holds three access scopes, each carrying a Persian display name, and maps such a name to a
 * numeric code of 2, 3 or 4.
 */
package ir.mimelin.karaproject.enumPackage;

public enum AccessDomainEnum {
    selfUser("فقط خودش"), selfSectionUser("فقط بخش خودش"), allSection("تمامی بخش ها");

    private String name;
    private int accessId;

    AccessDomainEnum(String name) {
        this.name = name;
    }

    /**
     * Matches the exact display name; any other string gives 0, and a null name throws
     * NullPointerException from the string switch.
     */
    public static int getValue(String name) {
        int code = 0;
        switch (name) {
            case "فقط خودش":
                code = 2;
                break;
            case "فقط بخش خودش":
                code = 3;
                break;
            case "تمامی بخش ها":
                code = 4;
                break;
        }

        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
