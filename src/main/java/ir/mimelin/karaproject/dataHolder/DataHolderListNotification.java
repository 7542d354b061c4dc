/*
 * Shares one list of DtoNotification objects through a lazily created, synchronized singleton, and
 * reports through isShow whether the stored list holds any entries.
 */
package ir.mimelin.karaproject.dataHolder;

import ir.mimelin.karaproject.model.DtoNotification;

import java.util.List;

public class DataHolderListNotification {

    private static DataHolderListNotification dataHolder;
    private List<DtoNotification> list_notifi;
    private boolean showNotifi;

    public synchronized static DataHolderListNotification getInstance() {
        if (dataHolder == null)
            dataHolder = new DataHolderListNotification();

        return dataHolder;
    }

    public List<DtoNotification> getList_notifi() {
        return list_notifi;
    }

    /**
     * Derives the flag again on each call instead of returning an earlier value: a null list gives
     * false without touching size(), an empty list gives false, and a list of 2 notifications
     * gives true.
     */
    public boolean isShow() {

        if (list_notifi == null)
            showNotifi = false;

        else if (list_notifi != null) {
            if (list_notifi.size() == 0)
                showNotifi = false;

            else if (list_notifi.size() != 0)
                showNotifi = true;
        }

        return showNotifi;
    }

    public void setList_notifi(List<DtoNotification> list_notifi) {
        this.list_notifi = list_notifi;
    }
}
