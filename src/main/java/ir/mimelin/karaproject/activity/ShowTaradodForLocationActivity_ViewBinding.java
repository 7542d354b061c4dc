/*
 * Connects the views and click handlers of ShowTaradodForLocationActivity to its layout, in the
 * manner of a ButterKnife binder. The two-argument constructor looks up five required views by id
 * and stores them in the activity's fields. It then attaches debouncing click listeners to the
 * calendar, footer-back and back buttons, which call getDate, btnBackFooter and btnBack on the
 * activity. The button views are kept in fields so that unbind can detach them, and unbind may run
 * only once after construction.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class ShowTaradodForLocationActivity_ViewBinding implements Unbinder {
    private ShowTaradodForLocationActivity target;

    private View viewGetDate;
    private View viewBtnBackFooter;
    private View viewBtnBack;

    public ShowTaradodForLocationActivity_ViewBinding(ShowTaradodForLocationActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ShowTaradodForLocationActivity_ViewBinding(final ShowTaradodForLocationActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at once with the quoted description if the id is missing or the view
        // has another type, so the layout must contain all five views.
        target.titleCloud = Utils.findRequiredViewAsType(source, R.id.titleCloud, "field 'titleCloud'", AppCompatTextView.class);
        target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
        target.txtTitlePage = Utils.findRequiredViewAsType(source, R.id.txtTitlePage, "field 'txtTitlePage'", AppCompatTextView.class);
        target.txtCountDay = Utils.findRequiredViewAsType(source, R.id.txtCountDay, "field 'txtCountDay'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btnCalender, "method 'getDate'");
        viewGetDate = view;
        // DebouncingOnClickListener drops a click that comes right after another one, so a quick
        // double tap opens one date picker instead of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBackFooter, "method 'btnBackFooter'");
        viewBtnBackFooter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnBackFooter();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBack'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnBack();
            }
        });
    }

    @Override
    public void unbind() {
        ShowTaradodForLocationActivity target = this.target;
        // The target reference is nulled before anything else is cleared, so a second unbind
        // throws here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleCloud = null;
        target.icon_search = null;
        target.list = null;
        target.txtTitlePage = null;
        target.txtCountDay = null;

        // Each listener is removed before its view reference is dropped, so the views stop holding
        // the inner classes that capture the activity.
        viewGetDate.setOnClickListener(null);
        viewGetDate = null;
        viewBtnBackFooter.setOnClickListener(null);
        viewBtnBackFooter = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
