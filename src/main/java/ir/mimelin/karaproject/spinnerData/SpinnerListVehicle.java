/*
 * Shows a selection dialog of vehicle type titles and records the vehicle id of the chosen one in
 * itemId. showListinSpinner copies each title from the given list into names and builds the dialog
 * from names. On a click, selectSpinnerVehicle searches that same list for a title matching the
 * clicked text.
 */
package ir.mimelin.karaproject.spinnerData;

import dialog.OnItemClickListener;
import dialog.SpinnerDialog;

import android.app.Activity;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.model.DtoMobileVehicleType;

import java.util.ArrayList;
import java.util.List;

public class SpinnerListVehicle {
    private ArrayList<String> names = new ArrayList<>();
    SpinnerDialog spinnerDialog;
    private String name;
    public int itemId;
    public int actionId;
    public int position;


    /**
     * Replaces the titles in names with those of the given vehicles.
     */
    private void showItemVehicle(List<DtoMobileVehicleType> vehicles) {

        names.clear();
        for (int i = 0; i < vehicles.size(); i++) {
            name = vehicles.get(i).getTitle();
            names.add(name);
        }

    }

    /**
     * Returns the vehicle id of the first entry whose title matches, ignoring case. With no match,
     * position keeps whatever it held before, starting at 0.
     */
    public int selectSpinnerVehicle(String selectedItem, List<DtoMobileVehicleType> listVehicle) {
        for (int i = 0; i < listVehicle.size(); i++) {
            if (listVehicle.get(i).getTitle().equalsIgnoreCase(selectedItem)) {
                position = listVehicle.get(i).getVehicleId();
                break;
            }
        }
        return position;
    }

    public SpinnerDialog showListinSpinner(Activity activity, List<DtoMobileVehicleType> listVehicle) {
        // names is cleared and rebuilt from listVehicle, so a later call replaces the titles from
        // an earlier one.
        showItemVehicle(listVehicle);
        // last argument is the dialog style resource
        spinnerDialog = new SpinnerDialog(activity, names, "لطفا نوع وسیله نقلیه را انتخاب کنید", R.style.SpinnerDialog);
        spinnerDialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(String item, int position) {
                // The id is looked up by title, so when titles repeat, the first entry's id wins.
                itemId = selectSpinnerVehicle(item, listVehicle);
            }

        });
        return spinnerDialog;
    }
}
