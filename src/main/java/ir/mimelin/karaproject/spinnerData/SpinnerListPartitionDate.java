/*
 * Builds a selection dialog that lists every PartitionDateEnum name and records the chosen entry's
 * enum value in itemId. showListinSpinner refills names, builds the SpinnerDialog from that list
 * and registers a click listener. On a click, selectSpinnerDates finds the matching name and
 * converts it through PartitionDateEnum.getValue.
 */
package ir.mimelin.karaproject.spinnerData;

import dialog.OnItemClickListener;
import dialog.SpinnerDialog;

import android.app.Activity;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.enumPackage.PartitionDateEnum;

import java.util.ArrayList;
import java.util.List;

public class SpinnerListPartitionDate {
    private ArrayList<String> names = new ArrayList<>();
    SpinnerDialog spinnerDialog;
    private String name;
    public int itemId;
    public int actionId;
    public int position;


    /**
     * Clears names and then fills it with every PartitionDateEnum name.
     */
    private List<String> showItemsDates() {
        names.clear();
        for (PartitionDateEnum punishmentMapper : PartitionDateEnum.values()) {
            names.add(punishmentMapper.getName());
        }
        return names;
    }

    /**
     * Names are compared ignoring case. If nothing matches, position keeps its previous value,
     * which starts at 0.
     */
    public int selectSpinnerDates(String selectedItem) {
        for (int i = 0; i < names.size(); i++) {
           if (names.get(i).equalsIgnoreCase(selectedItem)) {
               position = PartitionDateEnum.getValue(selectedItem);
               break;
            }
        }
        return position;
    }

    public SpinnerDialog showListinSpinner(Activity activity) {
        // The dialog is built from names, so the list is filled first.
        showItemsDates();
        // last argument is the dialog style resource
        spinnerDialog = new SpinnerDialog(activity, names, "لطفا بازه زمانی را انتخاب کنید", R.style.SpinnerDialog);
        spinnerDialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(String item, int position) {
                // Stores the enum value found for the clicked text, not the dialog's list
                // position.
                itemId = selectSpinnerDates(item);
            }

        });
        return spinnerDialog;
    }
}
