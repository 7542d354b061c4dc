/*
 * Pairs a table id with a start time kept as an unparsed string, both read and set through plain
 * accessors.
 */
package ir.mimelin.karaproject.model;

public class ModelTableInfo {
    private String startTime;
    private int tableId;

    public String getStartTime() {
        return startTime;
    }

    public int getTableId() {
        return tableId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }
}
