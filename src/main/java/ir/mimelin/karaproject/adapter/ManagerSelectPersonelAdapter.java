/*
 * Backs a list of employees in which a manager ticks personnel and can open one employee's
 * attendance screen. The adapter holds a source list and a display list; both start as the same
 * list, the filter swaps the display list for a filtered list of copies, and getView reads rows
 * and click positions from whichever list is displayed. Check state is kept on the employee
 * objects: a row is also ticked when its employee number appears in the authorized list, and each
 * tick is written back to the source by employee number before the IDataFromAdapter callback is
 * told. statePage chooses which of two row layouts is visible.
 */
package ir.mimelin.karaproject.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.activity.ShowTaradodForPersonelActivity;
import ir.mimelin.karaproject.classPackage.App;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.interfacePackage.IDataFromAdapter;
import ir.mimelin.karaproject.model.DtoEmployeeCloud;
import ir.mimelin.karaproject.model.DtoLocation;
import ir.mimelin.karaproject.model.DtoLocationAuthorizedEmployee;

import java.util.ArrayList;
import java.util.List;

public class ManagerSelectPersonelAdapter extends BaseAdapter implements Filterable {

    LayoutInflater inflater;
    /**
     * Full list the filter searches; the constructor stores the caller's list itself, not a copy.
     */
    private List<DtoEmployeeCloud> listEmployee;
    /**
     * What getCount and getView read. It is the same object as listEmployee until a non-empty
     * query replaces it with a list of copies, and an empty query restores the source list itself.
     */
    private List<DtoEmployeeCloud> listEmployee_display;
    private List<DtoEmployeeCloud> listSelectedPersonel;
    /**
     * Employees already authorized for the location; a row whose employee number appears here is
     * shown ticked.
     */
    private List<DtoLocationAuthorizedEmployee> listlocationAuthorizedEmployee;
    private Context context;
    private Activity activity;
    /**
     * Either "section" or "location", compared ignoring case, and picks which row layout getView
     * shows.
     */
    private String statePage;
    private DtoLocation dtoLocation;
    private IDataFromAdapter iDataFromAdapter;
    private Typeface san;

    public ManagerSelectPersonelAdapter(Activity activity, Context context, List<DtoEmployeeCloud> list, String statePage, IDataFromAdapter iDataFromAdapter, List<DtoEmployeeCloud> listSelectedPersonel, List<DtoLocationAuthorizedEmployee> listlocationAuthorizedEmployee, DtoLocation dtoLocation) {
        this.activity = activity;
        this.listEmployee = list;
        this.listEmployee_display = list;
        this.context = context;
        this.statePage = statePage;
        this.iDataFromAdapter = iDataFromAdapter;
        this.listSelectedPersonel = listSelectedPersonel;
        this.listlocationAuthorizedEmployee = listlocationAuthorizedEmployee;
        this.dtoLocation = dtoLocation;
        // Font is loaded once here and applied to every text view on each bind in getView.
        this.san = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/IRANSansMobile_Light.ttf");
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listEmployee_display.size();
    }

    @Override
    public Filter getFilter() {

        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<DtoEmployeeCloud> FilteredArrList = new ArrayList<>();

                // If the source is null it is rebuilt from the displayed rows, so the loop below
                // has a list to search.
                if (listEmployee == null) {
                    listEmployee = new ArrayList<>(listEmployee_display);
                }

                // An empty or null query hands back the source list object itself, so after
                // publishResults the display and source are the same list again and ticks land
                // directly on the source items.
                if (constraint == null || constraint.length() == 0) {
                    results.count = listEmployee.size();
                    results.values = listEmployee;

                }

                else {
                    // Matching is a plain case-sensitive substring test on name, family and
                    // section title; a null field simply does not match.
                    constraint = constraint.toString();
                    for (int i = 0; i < listEmployee.size(); i++) {
                        String data = listEmployee.get(i).getName();
                        String data2 = listEmployee.get(i).getFamily();
                        String data3 = listEmployee.get(i).getSectionTitle();
                        if ((data != null && data.contains(constraint.toString())) || (data2 != null && data2.contains(constraint.toString())) || (data3 != null && data3.contains(constraint.toString()))) {

                            // Matches are new objects copied field by field, not the source items.
                            // The checked flag is carried over after the copy, and check marks set
                            // on a filtered row are written back to the source item by employee
                            // number.
                            FilteredArrList.add(new DtoEmployeeCloud(
                                    listEmployee.get(i).getEmpNo(),
                                    listEmployee.get(i).getPersNo(),
                                    listEmployee.get(i).getName(),
                                    listEmployee.get(i).getFamily(),
                                    listEmployee.get(i).getNameFamily(),
                                    listEmployee.get(i).getFamilyName(),
                                    listEmployee.get(i).getNationId(),
                                    listEmployee.get(i).getTel(),
                                    listEmployee.get(i).getMobileNumber(),
                                    listEmployee.get(i).getEmail(),
                                    listEmployee.get(i).getEmpDate(),
                                    listEmployee.get(i).getEndDate(),
                                    listEmployee.get(i).getMaxHolidOver(),
                                    listEmployee.get(i).getMaxDayOver(),
                                    listEmployee.get(i).getWfSpecialKartabl(),
                                    listEmployee.get(i).getGender(),
                                    listEmployee.get(i).isCut(),
                                    listEmployee.get(i).isSysActive(),
                                    listEmployee.get(i).getIsUniq(),
                                    listEmployee.get(i).getSecNo(),
                                    listEmployee.get(i).getFixKar(),
                                    listEmployee.get(i).getSectionTitle(),
                                    listEmployee.get(i).getEmpType(),
                                    listEmployee.get(i).getEmpTypeTitle(),
                                    listEmployee.get(i).getGradeNo(),
                                    listEmployee.get(i).getGradeTitle(),
                                    listEmployee.get(i).getPosNo(),
                                    listEmployee.get(i).getPositionTitle(),
                                    listEmployee.get(i).getGrpNo(),
                                    listEmployee.get(i).getGroupTitle(),
                                    listEmployee.get(i).getBranchCode(),
                                    listEmployee.get(i).getUsername()));
                            FilteredArrList.get(FilteredArrList.size() - 1).setChecked(listEmployee.get(i).isChecked());

                        }

                    }

                    // Example: for the query "Ali", an employee named "Ali" and one whose section
                    // is "Alidad" both match, while one named "ali" does not, giving a count of 2.
                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;


                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread and replaces the displayed list; the redraw rebinds every
                // row's listeners to positions in the new list.
                listEmployee_display = (ArrayList<DtoEmployeeCloud>) results.values;

                notifyDataSetChanged();
            }
        };

    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // Inflating with a null parent drops the row layout's root layout params; the holder
        // caches the view lookups so recycled rows skip findViewById.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.row_personel, null);
            holder.layRowPersonelSection = view.findViewById(R.id.layRowPersonelSection);
            holder.layRowPersonelLocation = view.findViewById(R.id.layRowPersonelLocation);
            holder.section = view.findViewById(R.id.section);
            holder.personelName = view.findViewById(R.id.personelName);
            holder.empNo = view.findViewById(R.id.empNo);
            holder.sectionLocation = view.findViewById(R.id.sectionLocation);
            holder.personelNameLocation = view.findViewById(R.id.personelNameLocation);
            holder.empNoLocation = view.findViewById(R.id.empNoLocation);
            holder.laySelectPersonel = view.findViewById(R.id.laySelectPersonel);
            holder.selectPersonel = view.findViewById(R.id.selectPersonel);
            holder.btnTaradod = view.findViewById(R.id.btnTaradodExitManagerAdd);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.section.setTypeface(san);
        holder.personelName.setTypeface(san);
        holder.empNo.setTypeface(san);
        holder.sectionLocation.setTypeface(san);
        holder.personelNameLocation.setTypeface(san);
        holder.empNoLocation.setTypeface(san);

        final DtoEmployeeCloud item = listEmployee_display.get(position);

        // Any other statePage value leaves both layouts as the inflated or recycled row had them;
        // both layouts are filled below whichever one is visible.
        if (statePage.equalsIgnoreCase("section")) {
            holder.layRowPersonelSection.setVisibility(View.VISIBLE);
            holder.layRowPersonelLocation.setVisibility(View.GONE);
        } else if (statePage.equalsIgnoreCase("location")) {
            holder.layRowPersonelSection.setVisibility(View.GONE);
            holder.layRowPersonelLocation.setVisibility(View.VISIBLE);
        }

        holder.empNo.setText(UIHelper.number2persian(String.valueOf(item.getEmpNo())));

        // A null section title or name clears the text the recycled row last showed.
        if (item.getSectionTitle() != null) {
            holder.section.setText(UIHelper.number2persian(item.getSectionTitle()));
            holder.sectionLocation.setText(UIHelper.number2persian(item.getSectionTitle()));
        } else {
            holder.section.setText("");
            holder.sectionLocation.setText("");
        }
        if (item.getFamilyName() != null) {
            holder.personelName.setText(item.getFamilyName());
            holder.personelNameLocation.setText(item.getFamilyName());
        } else {
            holder.personelName.setText("");
            holder.personelNameLocation.setText("");
        }
        holder.empNoLocation.setText(UIHelper.number2persian(String.valueOf(item.getEmpNo())));

        // Check Current Selected Personel
        if (listlocationAuthorizedEmployee != null && listlocationAuthorizedEmployee.size() != 0) {
            for (int i = 0; i < listlocationAuthorizedEmployee.size(); i++) {
                if (listlocationAuthorizedEmployee.get(i).getEmpNo() == item.getEmpNo()) {
                    item.setChecked(true);
                }
            }
        }

        holder.selectPersonel.setChecked(item.isChecked());

        final ViewHolder finalHolder = holder;
        // The listener is replaced on every bind so it closes over this row's position. By the
        // time onClick runs the checkbox has already toggled itself, so isChecked gives the new
        // state and the setChecked calls only reassert it.
        holder.selectPersonel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalHolder.selectPersonel.isChecked()) {
                    finalHolder.selectPersonel.setChecked(true);
                    listEmployee_display.get(position).setChecked(true);
                }
                else if (!finalHolder.selectPersonel.isChecked()) {
                    finalHolder.selectPersonel.setChecked(false);
                    listEmployee_display.get(position).setChecked(false);
                }
                // Mirrors the new state onto the source entry with the same employee number so it
                // survives the next filter; with no filter active, this loop rewrites the same
                // object.
                for (DtoEmployeeCloud employee : listEmployee) {
                    if (employee.getEmpNo() == listEmployee_display.get(position).getEmpNo()) {
                        employee.setChecked(listEmployee_display.get(position).isChecked());
                    }
                }

                // Reports the display position (not the source index), the new state and the
                // employee number narrowed to int.
                iDataFromAdapter.onItemClicked(position, listEmployee_display.get(position).isChecked(), (int) listEmployee_display.get(position).getEmpNo());

            }
        });

        holder.btnTaradod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the attendance screen for this row's displayed employee together with the
                // adapter's location, started through context rather than activity.
                Intent taradod = new Intent(activity, ShowTaradodForPersonelActivity.class);
                taradod.putExtra("personel", listEmployee_display.get(position));
                taradod.putExtra("location", dtoLocation);
                context.startActivity(taradod);

            }
        });

        return view;
    }

    /**
     * Caches one row's views; attached as the view's tag on inflation and read back when the row
     * is recycled.
     */
    public class ViewHolder {
        LinearLayout layRowPersonelSection;
        LinearLayout layRowPersonelLocation;
        AppCompatTextView section;
        AppCompatTextView personelName;
        AppCompatTextView empNo;
        AppCompatTextView sectionLocation;
        AppCompatTextView personelNameLocation;
        AppCompatTextView empNoLocation;
        RelativeLayout laySelectPersonel;
        AppCompatCheckBox selectPersonel;
        AppCompatImageView btnTaradod;
    }
}
