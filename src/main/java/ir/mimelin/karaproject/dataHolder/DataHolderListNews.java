/*
 * Shares one list of DtoNotification objects app-wide through a lazily created singleton, and
 * tells callers whether that list has anything to show.
 */
package ir.mimelin.karaproject.dataHolder;

import ir.mimelin.karaproject.model.DtoNotification;

import java.util.List;

public class DataHolderListNews {

    private static DataHolderListNews dataHolder;
    private List<DtoNotification> list_news;
    private boolean showNews;

    public synchronized static DataHolderListNews getInstance() {
        if (dataHolder == null)
            dataHolder = new DataHolderListNews();

        return dataHolder;
    }

    public List<DtoNotification> getList_news() {
        return list_news;
    }

    /**
     * Recomputes showNews from the current list on every call: a null or empty list gives false,
     * and a list of 3 items gives true, so the result always follows the latest setList_news.
     */
    public boolean isShow() {

        if (list_news == null || list_news.size() == 0)
            showNews = false;

        else if (list_news.size() > 0)
            showNews = true;

        return showNews;
    }

    public void setList_news(List<DtoNotification> list_news) {
        this.list_news = list_news;
    }
}
