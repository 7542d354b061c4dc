/*
 * Lists employees in an AdapterView and filters them by a search string. Two references are kept:
 * listEmployee is the source the filter searches, and listEmployee_display is what getCount and
 * getView read. The filter builds copies of the matching records, makes them the new display list
 * and reports that list to the IDataFromAdapterIntroducePersonel callback. Each row shows the
 * employee number, section and full name. Its edit button opens IntroducePersonelNewActivity with
 * the selected record.
 */
package ir.mimelin.karaproject.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.activity.IntroducePersonelNewActivity;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.interfacePackage.IDataFromAdapterIntroducePersonel;
import ir.mimelin.karaproject.model.DtoEmployeeCloud;

import java.util.ArrayList;
import java.util.List;

public class IntroducePersonelAdapter extends BaseAdapter implements Filterable {

    LayoutInflater inflater;
    private List<DtoEmployeeCloud> listEmployee;
    private List<DtoEmployeeCloud> listEmployee_display;
    private IDataFromAdapterIntroducePersonel iDataFromAdapterIntroducePersonel;
    private Context context;
    private Activity activity;
    private Typeface san;

    public IntroducePersonelAdapter(Activity activity, Context context, List<DtoEmployeeCloud> listEmployee,IDataFromAdapterIntroducePersonel iDataFromAdapterIntroducePersonel) {
        this.activity=activity;
        this.listEmployee = listEmployee;
        // Both fields point to the same list object until a filter result replaces the display
        // list.
        this.listEmployee_display = listEmployee;
        this.context = context;
        this.iDataFromAdapterIntroducePersonel=iDataFromAdapterIntroducePersonel;
        // The font is loaded from assets once per adapter and then applied to the row texts in
        // each getView call.
        san = Typeface.createFromAsset(context.getAssets(), "fonts/IRANSansMobile_Light.ttf");
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listEmployee_display.size();
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                ArrayList<DtoEmployeeCloud> tempList = new ArrayList<>();
                //constraint is the result from text you want to filter against.
                if (listEmployee == null) {
                    // The source is rebuilt as a copy of the display list only when it is null.
                    listEmployee = new ArrayList<DtoEmployeeCloud>(listEmployee_display);
                }
                // A null or empty constraint restores the whole source list. Otherwise a record
                // matches on a case-sensitive substring test against name, family or section
                // title, skipping null fields, e.g. "Ali" matches family "Alizadeh" but not
                // "alizadeh".
                if (constraint != null && constraint.length() != 0) {
                    String filterPattern = constraint.toString();
                    for (int i = 0; i < listEmployee.size(); i++) {
                        String name = listEmployee.get(i).getName();
                        String family = listEmployee.get(i).getFamily();
                        String SectionTitle = listEmployee.get(i).getSectionTitle();
                        if ((name != null && name.contains(filterPattern.toString())) || (family != null && family.contains(filterPattern.toString())) || (SectionTitle != null && SectionTitle.contains(filterPattern.toString()))) {
                            // Matches are added as new DtoEmployeeCloud objects built from the
                            // source record's fields, so the filtered list holds fresh instances
                            // rather than the source objects.
                            tempList.add(new DtoEmployeeCloud(listEmployee.get(i).getEmpNo(), listEmployee.get(i).getPersNo(), listEmployee.get(i).getName(),
                                    listEmployee.get(i).getFamily(), listEmployee.get(i).getNameFamily(), listEmployee.get(i).getFamilyName(),
                                    listEmployee.get(i).getNationId(), listEmployee.get(i).getTel(), listEmployee.get(i).getMobileNumber(),
                                    listEmployee.get(i).getEmail(), listEmployee.get(i).getEmpDate(), listEmployee.get(i).getEndDate(),
                                    listEmployee.get(i).getMaxHolidOver(), listEmployee.get(i).getMaxDayOver(), listEmployee.get(i).getWfSpecialKartabl(),
                                    listEmployee.get(i).getGender(), listEmployee.get(i).isCut(), listEmployee.get(i).isSysActive(), listEmployee.get(i).getIsUniq(),
                                    listEmployee.get(i).getSecNo(), listEmployee.get(i).getFixKar(), listEmployee.get(i).getSectionTitle(),
                                    listEmployee.get(i).getEmpType(), listEmployee.get(i).getEmpTypeTitle(), listEmployee.get(i).getGradeNo(),
                                    listEmployee.get(i).getGradeTitle(), listEmployee.get(i).getPosNo(), listEmployee.get(i).getPositionTitle(),
                                    listEmployee.get(i).getGrpNo(), listEmployee.get(i).getGroupTitle(), listEmployee.get(i).getBranchCode(),
                                    listEmployee.get(i).getUsername()));
                        }
                    }
                    filterResults.count = tempList.size();
                    filterResults.values = tempList;
                } else {
                    filterResults.count = listEmployee.size();
                    // The source list itself is returned, so after the filter is cleared the
                    // display and source fields share one list again.
                    filterResults.values = listEmployee;

                }

                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Android's Filter calls performFiltering on a worker thread and publishResults on
                // the UI thread. The display list is therefore swapped and the view refreshed
                // here, and the callback then receives the new list.
                listEmployee_display = (ArrayList<DtoEmployeeCloud>) results.values;
                notifyDataSetChanged();
                iDataFromAdapterIntroducePersonel.onCountChange(listEmployee_display);
            }
        };
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(final int position) {
        // Row ids are plain positions, so an id changes whenever the filter drops or reorders
        // rows.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A new row is inflated and its child views cached in a ViewHolder stored as the view's
        // tag. A recycled view reuses that tag instead of looking the ids up again.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.introduce_personel_item_row, null);
            viewHolder.btnEdit = (AppCompatImageView) view.findViewById(R.id.btnEdit);
            viewHolder.section = (AppCompatTextView) view.findViewById(R.id.section);
            viewHolder.personel_name = (AppCompatTextView) view.findViewById(R.id.personel_name);
            viewHolder.emp_no = (AppCompatTextView) view.findViewById(R.id.emp_no);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // The typeface is set on every bind, which also covers rows that are reused.
        viewHolder.section.setTypeface(san);
        viewHolder.personel_name.setTypeface(san);
        viewHolder.emp_no.setTypeface(san);
        // Rows read the display list, so a position refers to the filtered results.
        DtoEmployeeCloud employeeModel = listEmployee_display.get(position);

        viewHolder.emp_no.setText(UIHelper.number2persian(String.valueOf(employeeModel.getEmpNo())));
        viewHolder.section.setText(UIHelper.number2persian(employeeModel.getSectionTitle()));
        viewHolder.personel_name.setText(employeeModel.getFamilyName());


        //***  go to introduceNewPage
        viewHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //send the selected employee record to the new page
                Intent intent = new Intent(activity, IntroducePersonelNewActivity.class);
                // A new listener is set on each bind so it captures this row's position. State 1
                // and the record go as extras, and the record is cast to Parcelable, which
                // requires DtoEmployeeCloud to be Parcelable.
                intent.putExtra("state",1);
                intent.putExtra("employee", (Parcelable) listEmployee_display.get(position));
                context.startActivity(intent);
            }
        });
        return view;
    }


    /**
     * Holds a row's child views so that getView looks them up only once for each inflated row.
     */
    public class ViewHolder {
        AppCompatImageView btnEdit;
        AppCompatTextView section;
        AppCompatTextView personel_name;
        AppCompatTextView emp_no;


    }
}
