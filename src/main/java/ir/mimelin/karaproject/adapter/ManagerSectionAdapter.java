/*
 * Lists employees as rows with a checkbox each, and filters them by text typed against name,
 * family name and section title. The adapter keeps the full list and a display list: getCount,
 * getItem and getView read only the display list, and the Filter rebuilds it from the full list,
 * then tells the view to refresh. Checked state is kept on each DtoEmployeeCloud. Rows take that
 * state from listSelectedPersonel when they are bound, and each checkbox click is reported to
 * IDataFromAdapter. The statePage string picks which of the two row layouts is shown.
 */
package ir.mimelin.karaproject.adapter;

import android.app.Activity;
import android.content.Context;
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
import androidx.appcompat.widget.AppCompatTextView;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.App;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.interfacePackage.IDataFromAdapter;
import ir.mimelin.karaproject.model.DtoEmployeeCloud;

import java.util.ArrayList;
import java.util.List;

public class ManagerSectionAdapter extends BaseAdapter implements Filterable {

    LayoutInflater inflater;
    private boolean dialogCountPersonel;
    private List<DtoEmployeeCloud> listEmployee;
    /**
     * Starts as the same list object as listEmployee. After a non-empty filter it becomes a new
     * list of copied items. After an empty filter it points back at listEmployee.
     */
    private List<DtoEmployeeCloud> listEmployee_display;
    private Activity activity;
    private Context context;
    private String statePage;
    private Typeface san;
    private IDataFromAdapter iDataFromAdapter;
    /**
     * Earlier selections, matched to rows by employee number each time a row is bound. Null or
     * empty leaves each item's own checked flag as it is.
     */
    private List<DtoEmployeeCloud> listSelectedPersonel;

    public ManagerSectionAdapter(Activity activity, Context context, List<DtoEmployeeCloud> listEmployee,String statePage, IDataFromAdapter iDataFromAdapter, List<DtoEmployeeCloud> listSelectedPersonel, boolean dialogCountPersonel) {
        this.activity = activity;
        this.listEmployee = listEmployee;
        this.listEmployee_display = listEmployee;
        this.context = context;
        this.statePage = statePage;
        this.iDataFromAdapter = iDataFromAdapter;
        this.listSelectedPersonel = listSelectedPersonel;
        this.dialogCountPersonel = dialogCountPersonel;
        // The font is loaded from assets once per adapter and shared by every row, rather than
        // loaded per getView call.
        san = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/IRANSansMobile_Light.ttf");
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listEmployee_display.size();
    }

    @Override
    public Object getItem(int position) {
        return listEmployee_display.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions in the current display list, so the same id can mean a different
        // employee after filtering.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Rows are recycled through the ViewHolder stored as the view's tag. Everything below
        // therefore has to reset every field, or a recycled row shows the values of an earlier
        // employee.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.row_manage_location_picker, null);

            holder.layRowPersonelSection = convertView.findViewById(R.id.layRowPersonelSection);
            holder.layRowPersonelLocation = convertView.findViewById(R.id.layRowPersonelLocation);
            holder.section = convertView.findViewById(R.id.section);
            holder.personelName = convertView.findViewById(R.id.personelName);
            holder.empNo = convertView.findViewById(R.id.empNo);
            holder.sectionLocation = convertView.findViewById(R.id.sectionLocation);
            holder.personelNameLocation = convertView.findViewById(R.id.personelNameLocation);
            holder.empNoLocation = convertView.findViewById(R.id.empNoLocation);
            holder.laySelectPersonel = convertView.findViewById(R.id.laySelectPersonel);
            holder.selectPersonel = convertView.findViewById(R.id.selectPersonel);
            holder.laySection = convertView.findViewById(R.id.laySection);
            holder.lineLaySection = convertView.findViewById(R.id.lineLaySection);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ViewHolder finalHolder = holder;

        holder.section.setTypeface(san);
        holder.personelName.setTypeface(san);
        holder.empNo.setTypeface(san);
        holder.sectionLocation.setTypeface(san);
        holder.personelNameLocation.setTypeface(san);
        holder.empNoLocation.setTypeface(san);

        DtoEmployeeCloud ob = listEmployee_display.get(position);

        // The match is case-insensitive, so "Section" and "section" behave the same. Any other
        // value changes neither row layout, so a recycled row keeps whichever layout it showed
        // before.
        if (statePage.equalsIgnoreCase("section")) {
            holder.layRowPersonelSection.setVisibility(View.VISIBLE);
            holder.layRowPersonelLocation.setVisibility(View.GONE);
            // INVISIBLE hides the section column but keeps its space, so the other columns stay
            // where they are in this dialog mode.
            if (dialogCountPersonel){
                holder.laySection.setVisibility(View.INVISIBLE);
                holder.lineLaySection.setVisibility(View.INVISIBLE);
            }else {
                holder.laySection.setVisibility(View.VISIBLE);
                holder.lineLaySection.setVisibility(View.VISIBLE);
            }

        } else if (statePage.equalsIgnoreCase("location")) {
            holder.layRowPersonelSection.setVisibility(View.GONE);
            holder.layRowPersonelLocation.setVisibility(View.VISIBLE);
        }

        // Both the section and location row views are filled whichever one is visible, so
        // switching statePage needs no other binding change.
        holder.empNo.setText(UIHelper.number2persian(String.valueOf(ob.getEmpNo())));
        holder.section.setText(UIHelper.number2persian(ob.getSectionTitle()));
        holder.personelName.setText(ob.getFamilyName());
        holder.empNoLocation.setText(UIHelper.number2persian(String.valueOf(ob.getEmpNo())));
        holder.sectionLocation.setText(UIHelper.number2persian(ob.getSectionTitle()));
        holder.personelNameLocation.setText(ob.getFamilyName());

        // Restore the checked state from the previously selected personnel
        if (listSelectedPersonel != null) {
            // Each matching employee number overwrites the item's flag. If the selection list
            // holds duplicates, the last match wins.
            if (listSelectedPersonel.size() != 0) {
                for (int i = 0; i < listSelectedPersonel.size(); i++) {
                    if (listSelectedPersonel.get(i).getEmpNo() == ob.getEmpNo()) {
                        ob.setChecked(listSelectedPersonel.get(i).isChecked());
                    }
                }
            }
        }
        // The checked state is set before the new listener is attached, so the listener left over
        // from the recycled row's previous position cannot fire for this binding.
        holder.selectPersonel.setChecked(ob.isChecked());
        holder.selectPersonel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the checkbox has already toggled itself. Both branches
                // just copy its new state into the item at this row's position.
                if (finalHolder.selectPersonel.isChecked()) {
                    finalHolder.selectPersonel.setChecked(true);
                    listEmployee_display.get(position).setChecked(true);
                } else if (!finalHolder.selectPersonel.isChecked()) {
                    finalHolder.selectPersonel.setChecked(false);
                    listEmployee_display.get(position).setChecked(false);
                }
                // The employee number is cast to int before it is passed on. The position is the
                // index in the display list at bind time, not in the full list.
                iDataFromAdapter.onItemClicked(position, listEmployee_display.get(position).isChecked(), (int) listEmployee_display.get(position).getEmpNo());
            }
        });
        return convertView;
    }


    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<DtoEmployeeCloud> FilteredArrList = new ArrayList<>();
                if (listEmployee == null) {
                    listEmployee = new ArrayList<>(listEmployee_display);
                }
                // An empty or null constraint returns the full list itself, not a copy, so the
                // display list is reset to the original objects and their checked flags.
                if (constraint == null || constraint.length() == 0) {
                    results.count = listEmployee.size();
                    results.values = listEmployee;
                } else {
                    constraint = constraint.toString();
                    for (int i = 0; i < listEmployee.size(); i++) {
                        String name = listEmployee.get(i).getName();
                        String family = listEmployee.get(i).getFamily();
                        String sectionTitle = listEmployee.get(i).getSectionTitle();
                        // Matching is case-sensitive and substring-based over name, family and
                        // section title; a null field simply does not match.
                        if ((name != null && name.contains(constraint)) || (family != null && family.contains(constraint)) || (sectionTitle != null && sectionTitle.contains(constraint))) {
                            // Matches are added as new DtoEmployeeCloud objects built from their
                            // fields, and no checked value is passed in. A checkbox toggled while
                            // filtered changes the copy, not the item in listEmployee, so its
                            // state is restored only through listSelectedPersonel. For example,
                            // filtering "Ali" could yield two fresh objects whose flags come from
                            // the constructor.
                            FilteredArrList.add(new DtoEmployeeCloud(listEmployee.get(i).getEmpNo(),listEmployee.get(i).getPersNo(),listEmployee.get(i).getName(),listEmployee.get(i).getFamily(), listEmployee.get(i).getNameFamily(), listEmployee.get(i).getFamilyName(),  listEmployee.get(i).getNationId(),  listEmployee.get(i).getTel(),  listEmployee.get(i).getMobileNumber(),  listEmployee.get(i).getEmail(), listEmployee.get(i).getEmpDate(), listEmployee.get(i).getEndDate(), listEmployee.get(i).getMaxHolidOver(), listEmployee.get(i).getMaxDayOver(), listEmployee.get(i).getWfSpecialKartabl(),listEmployee.get(i).getGender(), listEmployee.get(i).isCut(), listEmployee.get(i).isSysActive(), listEmployee.get(i).getIsUniq(), listEmployee.get(i).getSecNo(), listEmployee.get(i).getFixKar(), listEmployee.get(i).getSectionTitle(), listEmployee.get(i).getEmpType(), listEmployee.get(i).getEmpTypeTitle(), listEmployee.get(i).getGradeNo(), listEmployee.get(i).getGradeTitle(), listEmployee.get(i).getPosNo(), listEmployee.get(i).getPositionTitle(), listEmployee.get(i).getGrpNo(), listEmployee.get(i).getGroupTitle(), listEmployee.get(i).getBranchCode(), listEmployee.get(i).getUsername()));
                        }
                    }
                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the UI thread after performFiltering. Swapping the
                // reference and then notifying makes getCount and getView read the new list on the
                // next layout.
                listEmployee_display = (ArrayList<DtoEmployeeCloud>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the views found once when a row is inflated. Both the section and location variants
     * live in the same inflated row, and getView shows one and hides the other.
     */
    public class ViewHolder {

        LinearLayout layRowPersonelSection,layRowPersonelLocation,lineLaySection;

        AppCompatTextView section,personelName,empNo, sectionLocation, personelNameLocation,empNoLocation;

        AppCompatCheckBox selectPersonel;

        RelativeLayout laySelectPersonel,laySection;
    }
}
