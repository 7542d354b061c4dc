/*
 * Holds two base URL strings, karaUrl and selfUrl, with no annotations or checks, so either can be
 * null until it is set.
 */
package ir.mimelin.karaproject.model;

public class DtoBaseUrl {
    private String karaUrl;
    private String selfUrl;

    public String getKaraUrl() {
        return karaUrl;
    }

    public String getSelfUrl() {
        return selfUrl;
    }

    public void setKaraUrl(String karaUrl) {
        this.karaUrl = karaUrl;
    }

    public void setSelfUrl(String selfUrl) {
        this.selfUrl = selfUrl;
    }
}
