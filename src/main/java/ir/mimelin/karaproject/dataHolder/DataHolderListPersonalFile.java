/*
 * Shares one DtoEmployeeFileList through a lazily created singleton. Callers store it with
 * setList_files, drop it with clearList, and ask isShow whether its file array holds any entries.
 */
package ir.mimelin.karaproject.dataHolder;

import ir.mimelin.karaproject.model.DtoEmployeeFileList;

public class DataHolderListPersonalFile {

    private static DataHolderListPersonalFile dataHolder;
    private DtoEmployeeFileList list_files;
    private boolean showFiles;
    private int countMessageSystem;
    private boolean showSystemMessages;

    public synchronized static DataHolderListPersonalFile getInstance() {
        if (dataHolder == null)
            dataHolder = new DataHolderListPersonalFile();

        return dataHolder;
    }

    /**
     * Dropping the reference makes isShow return false until setList_files supplies a new value.
     */
    public void clearList() {
        list_files = null;
    }

    public DtoEmployeeFileList getList_files() {
        return list_files;
    }

    /**
     * Checks three levels in order (the holder object, its getFileList array, then that array's
     * length), so a missing object or array yields false instead of throwing; an array of length 4
     * yields true.
     */
    public boolean isShow() {

        if (list_files == null) {
            showFiles = false;
        } else if (list_files.getFileList() == null)
            showFiles = false;

        else if (list_files.getFileList() != null) {
            if (list_files.getFileList().length == 0)
                showFiles = false;

            else if (list_files.getFileList().length != 0)
                showFiles = true;
        }

        return showFiles;
    }

    public void setList_files(DtoEmployeeFileList list_files) {
        this.list_files = list_files;
    }
}
