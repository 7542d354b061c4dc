/*
 * Thin wrapper that forwards an address and a latitude/longitude to its own NeshanSearch; the
 * results or the error message reach the listener asynchronously.
 */
package ir.mimelin.karaproject.classPackage;

import android.content.Context;

import ir.mimelin.karaproject.interfacePackage.ResultListener;

import java.util.List;

import org.neshan.servicessdk.search.model.Item;

public class SearchService {
    private final NeshanSearch neshanSearch;

    public SearchService(Context context) {
        this.neshanSearch = new NeshanSearch(context);
    }

    public void search(String address, double latitude, double longitude, ResultListener<List<Item>> listener) {
        neshanSearch.search(address, latitude, longitude, listener);
    }
}
