// Stands in for the listener of the searchable "SpinnerDialog" list library (not served).
package dialog;

public interface OnItemClickListener {
    void onClick(String item, int position);
}
