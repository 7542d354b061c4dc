// Stands in for one place of the Neshan search service's result (not served; Gson model).
package org.neshan.servicessdk.search.model;

public class Item {
    private String title;
    private String address;
    private Location location;

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public Location getLocation() {
        return location;
    }
}
