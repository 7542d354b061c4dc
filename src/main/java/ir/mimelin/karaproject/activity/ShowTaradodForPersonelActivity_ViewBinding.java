/*
 * Connects the views and click handlers of ShowTaradodForPersonelActivity to its layout, in the
 * manner of a ButterKnife binder. The constructor fills the activity's five @BindView fields by
 * id. It then wires the calendar, footer-back and back buttons to getDate, btnBackFooter and
 * btnBack through debouncing listeners. The three button views are stored so that unbind can
 * remove the listeners and null every field, and unbind rejects a second call.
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

public class ShowTaradodForPersonelActivity_ViewBinding implements Unbinder {
    private ShowTaradodForPersonelActivity target;

    private View viewGetDate;
    private View viewBtnBackFooter;
    private View viewBtnBack;

    public ShowTaradodForPersonelActivity_ViewBinding(ShowTaradodForPersonelActivity target) {
        // Binds against the decor view, so the ids are resolved anywhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public ShowTaradodForPersonelActivity_ViewBinding(final ShowTaradodForPersonelActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class makes the lookup fail right away, naming the
        // field in its message; all five views are required.
        target.titleCloud = Utils.findRequiredViewAsType(source, R.id.titleCloud, "field 'titleCloud'", AppCompatTextView.class);
        target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
        target.txtTitlePage = Utils.findRequiredViewAsType(source, R.id.txtTitlePage, "field 'txtTitlePage'", AppCompatTextView.class);
        target.txtCountDay = Utils.findRequiredViewAsType(source, R.id.txtCountDay, "field 'txtCountDay'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btnCalender, "method 'getDate'");
        viewGetDate = view;
        // The debouncing listener ignores a click that follows another one too quickly, so
        // repeated taps do not open several pickers.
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
        ShowTaradodForPersonelActivity target = this.target;
        // this.target is cleared before the fields are, so calling unbind twice fails here instead
        // of reaching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleCloud = null;
        target.icon_search = null;
        target.list = null;
        target.txtTitlePage = null;
        target.txtCountDay = null;

        // Detaching each listener before dropping its view reference stops the views from keeping
        // the activity alive through the anonymous listeners.
        viewGetDate.setOnClickListener(null);
        viewGetDate = null;
        viewBtnBackFooter.setOnClickListener(null);
        viewBtnBackFooter = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
