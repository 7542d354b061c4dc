/*
 * Keeps one attach string in a single shared instance, so separate parts of the app can hand it
 * over through getInstance; it stays null until setAttach is called.
 */
package ir.mimelin.karaproject.dataHolder;

public class DataHolderAttachment {

    private static DataHolderAttachment dataHolderAttachment;
    private String attach;

    public synchronized static DataHolderAttachment getInstance() {
        if (dataHolderAttachment == null)
            dataHolderAttachment = new DataHolderAttachment();

        return dataHolderAttachment;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }
}
