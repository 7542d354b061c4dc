/*
 * Binds the KartableActivity layout to the activity's fields and click handlers, and later undoes
 * that binding. The constructor looks up each required view by resource id, casts it to the
 * field's widget type and assigns it to the activity. For clickable views it also attaches a
 * debouncing listener that forwards the tap to a no-argument activity method, or to click_radio
 * with the tapped button for the three radio buttons. Those clickable views are also kept in this
 * object's own fields, so that unbind can detach their listeners after clearing the activity's
 * fields. unbind may run once per binding; a second call throws.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

/**
 * Implements ButterKnife's Unbinder so the activity can release every view reference this binding
 * gave it; one instance serves one activity instance.
 */
public class KartableActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bindings. It is set in the two-argument constructor and cleared by
     * unbind, where a null value marks a binding already released.
     */
    private KartableActivity target;

    /**
     * Clickable views are held here rather than read back from the activity, because unbind nulls
     * the activity's fields before it detaches listeners from these.
     */
    private View btnShowView;
    private View layCountAllView;
    private View layCountDayView;
    private View layCountTimeView;

    /**
     * Binds against the window's decor view, so each id is searched across the activity's whole
     * view tree. Calling this before the activity's content view is set finds none of the ids and
     * fails on the first required lookup.
     */
    public KartableActivity_ViewBinding(KartableActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Further views that carry listeners, one per click binding set up in the constructor;
     * btnBackView has no matching field on the activity.
     */
    private View radioAllStateView;
    private View radioDayStateView;
    private View radioTimeStateView;
    private View btnErjaView;
    private View btnCancelView;
    private View btnSubmitView;
    private View btnUsualView;
    private View backFooterView;
    private View iconSearchView;
    private View closeSearchView;
    private View layPerformanceView;
    private View layDashboardView;
    private View btnBackView;

    /**
     * Reads and nulls target first, so a second call finds null and throws instead of reaching the
     * view fields that this method has already set to null.
     */
    @Override
    public void unbind() {
        KartableActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field the constructor assigned, so the activity keeps no view
        // references after unbinding; later reads of these fields in the activity see null.
        target.list = null;
        target.btn_show = null;
        target.selected = null;
        target.lay_btn_kartable = null;
        target.count_all_state = null;
        target.count_day_state = null;
        target.count_time_state = null;
        target.count_selected = null;
        target.lay_count_all = null;
        target.lay_count_day = null;
        target.lay_count_time = null;
        target.radio_all_state = null;
        target.radio_day_state = null;
        target.radio_time_state = null;
        target.btnErja = null;
        target.btnCancel = null;
        target.btnSubmit = null;
        target.btnUsual = null;
        target.count_ok_state = null;
        target.count_cancel_state = null;
        target.count_erja_state = null;
        target.back_footer = null;
        target.search = null;
        target.icon_search = null;
        target.close_search = null;
        target.lay_search = null;
        target.icon_disconnect = null;
        target.checkbox_selected = null;
        target.title_checkbox = null;
        target.titleCloud = null;
        target.layPerformance = null;
        target.layDashboard = null;

        // Each stored view loses its listener before its reference is dropped, so no debounced tap
        // can reach the activity once unbinding has finished.
        btnShowView.setOnClickListener(null);
        btnShowView = null;
        layCountAllView.setOnClickListener(null);
        layCountAllView = null;
        layCountDayView.setOnClickListener(null);
        layCountDayView = null;
        layCountTimeView.setOnClickListener(null);
        layCountTimeView = null;
        radioAllStateView.setOnClickListener(null);
        radioAllStateView = null;
        radioDayStateView.setOnClickListener(null);
        radioDayStateView = null;
        radioTimeStateView.setOnClickListener(null);
        radioTimeStateView = null;
        btnErjaView.setOnClickListener(null);
        btnErjaView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        btnUsualView.setOnClickListener(null);
        btnUsualView = null;
        backFooterView.setOnClickListener(null);
        backFooterView = null;
        iconSearchView.setOnClickListener(null);
        iconSearchView = null;
        closeSearchView.setOnClickListener(null);
        closeSearchView = null;
        layPerformanceView.setOnClickListener(null);
        layPerformanceView = null;
        layDashboardView.setOnClickListener(null);
        layDashboardView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }

    /**
     * Does all lookups in one pass over source. findRequiredView, findRequiredViewAsType and
     * castView throw IllegalStateException when an id is missing or the widget has another type,
     * and the quoted description names the field or method in the message. Assignments made before
     * a failing lookup stay in place, so the activity is left partly bound if the layout lacks a
     * listed id.
     */
    public KartableActivity_ViewBinding(final KartableActivity target, View source) {
        this.target = target;

        View view;
        // Plain field binding: the RecyclerView gets no listener, so it is not stored here and
        // unbind only nulls the activity's field for it.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        // Views that carry both a field and a click handler are fetched untyped first and then
        // cast, so the same View object can be assigned to the activity and also kept in
        // btnShowView for unbind.
        view = Utils.findRequiredView(source, R.id.btn_show, "field 'btn_show' and method 'onClick'");
        target.btn_show = Utils.castView(view, R.id.btn_show, "field 'btn_show'", AppCompatButton.class);
        btnShowView = view;
        // DebouncingOnClickListener calls doClick only for the first of several clicks posted in
        // the same frame, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", CheckBox.class);
        target.lay_btn_kartable = Utils.findRequiredViewAsType(source, R.id.lay_btn_kartable, "field 'lay_btn_kartable'", LinearLayout.class);
        target.count_all_state = Utils.findRequiredViewAsType(source, R.id.count_all_state, "field 'count_all_state'", AppCompatTextView.class);
        target.count_day_state = Utils.findRequiredViewAsType(source, R.id.count_day_state, "field 'count_day_state'", AppCompatTextView.class);
        target.count_time_state = Utils.findRequiredViewAsType(source, R.id.count_time_state, "field 'count_time_state'", AppCompatTextView.class);
        target.count_selected = Utils.findRequiredViewAsType(source, R.id.count_selected, "field 'count_selected'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.lay_count_all, "field 'lay_count_all' and method 'clickRadioAll'");
        target.lay_count_all = Utils.castView(view, R.id.lay_count_all, "field 'lay_count_all'", RelativeLayout.class);
        layCountAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickRadioAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_count_day, "field 'lay_count_day' and method 'clickRadioDay'");
        target.lay_count_day = Utils.castView(view, R.id.lay_count_day, "field 'lay_count_day'", RelativeLayout.class);
        layCountDayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickRadioDay();
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_count_time, "field 'lay_count_time' and method 'clickRadioTime'");
        target.lay_count_time = Utils.castView(view, R.id.lay_count_time, "field 'lay_count_time'", RelativeLayout.class);
        layCountTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickRadioTime();
            }
        });
        // The three state radio buttons share one handler, click_radio, which learns which button
        // was tapped from its argument rather than from separate methods.
        view = Utils.findRequiredView(source, R.id.radio_all_state, "field 'radio_all_state' and method 'click_radio'");
        target.radio_all_state = Utils.castView(view, R.id.radio_all_state, "field 'radio_all_state'", RadioButton.class);
        radioAllStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // castParam casts the clicked View to RadioButton for the handler's first
                // parameter. The strings name the listener and handler methods for its error
                // message if the cast fails.
                target.click_radio(Utils.castParam(view, "doClick", 0, "click_radio", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_day_state, "field 'radio_day_state' and method 'click_radio'");
        target.radio_day_state = Utils.castView(view, R.id.radio_day_state, "field 'radio_day_state'", RadioButton.class);
        radioDayStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click_radio(Utils.castParam(view, "doClick", 0, "click_radio", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_time_state, "field 'radio_time_state' and method 'click_radio'");
        target.radio_time_state = Utils.castView(view, R.id.radio_time_state, "field 'radio_time_state'", RadioButton.class);
        radioTimeStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click_radio(Utils.castParam(view, "doClick", 0, "click_radio", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.btnErja, "field 'btnErja' and method 'clickErja'");
        target.btnErja = Utils.castView(view, R.id.btnErja, "field 'btnErja'", AppCompatButton.class);
        btnErjaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickErja();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'clickCancel'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", AppCompatButton.class);
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'clickSubmit'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", AppCompatButton.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickSubmit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnUsual, "field 'btnUsual' and method 'clickUsual'");
        target.btnUsual = Utils.castView(view, R.id.btnUsual, "field 'btnUsual'", AppCompatButton.class);
        btnUsualView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickUsual();
            }
        });
        target.count_ok_state = Utils.findRequiredViewAsType(source, R.id.count_ok_state, "field 'count_ok_state'", AppCompatTextView.class);
        target.count_cancel_state = Utils.findRequiredViewAsType(source, R.id.count_cancel_state, "field 'count_cancel_state'", AppCompatTextView.class);
        target.count_erja_state = Utils.findRequiredViewAsType(source, R.id.count_erja_state, "field 'count_erja_state'", AppCompatTextView.class);
        // Binds the footer back image. Its handler btnBackFooter is separate from btnBack, which
        // is bound at the end.
        view = Utils.findRequiredView(source, R.id.back_footer, "field 'back_footer' and method 'btnBackFooter'");
        target.back_footer = Utils.castView(view, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
        backFooterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnBackFooter();
            }
        });
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", AppCompatEditText.class);
        // icon_search triggers the activity's search() method, while the activity's search field
        // holds the EditText bound just above. The method and the field share a name but are
        // distinct members.
        view = Utils.findRequiredView(source, R.id.icon_search, "field 'icon_search' and method 'search'");
        target.icon_search = Utils.castView(view, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
        iconSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.search();
            }
        });
        view = Utils.findRequiredView(source, R.id.close_search, "field 'close_search' and method 'closeSearch'");
        target.close_search = Utils.castView(view, R.id.close_search, "field 'close_search'", AppCompatImageView.class);
        closeSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.closeSearch();
            }
        });
        target.lay_search = Utils.findRequiredViewAsType(source, R.id.lay_search, "field 'lay_search'", RelativeLayout.class);
        target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.icon_disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
        target.checkbox_selected = Utils.findRequiredViewAsType(source, R.id.checkbox_selected, "field 'checkbox_selected'", AppCompatImageView.class);
        target.title_checkbox = Utils.findRequiredViewAsType(source, R.id.title_checkbox, "field 'title_checkbox'", AppCompatTextView.class);
        target.titleCloud = Utils.findRequiredViewAsType(source, R.id.titleCloud, "field 'titleCloud'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.layPerformance, "field 'layPerformance' and method 'showPerformance'");
        target.layPerformance = Utils.castView(view, R.id.layPerformance, "field 'layPerformance'", RelativeLayout.class);
        layPerformanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showPerformance();
            }
        });
        view = Utils.findRequiredView(source, R.id.layDashboard, "field 'layDashboard' and method 'showDashbord'");
        target.layDashboard = Utils.castView(view, R.id.layDashboard, "field 'layDashboard'", RelativeLayout.class);
        layDashboardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showDashbord();
            }
        });
        // btn_back is bound for its click only. No activity field receives it, so unbind reaches
        // its listener through btnBackView alone.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'btnBack'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btnBack();
            }
        });
    }
}
