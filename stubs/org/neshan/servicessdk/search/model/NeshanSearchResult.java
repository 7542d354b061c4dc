// Stands in for the Neshan search service's result model (not served): the Gson form of
// {"items": [...]}.
package org.neshan.servicessdk.search.model;

import java.util.List;

public class NeshanSearchResult {
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
