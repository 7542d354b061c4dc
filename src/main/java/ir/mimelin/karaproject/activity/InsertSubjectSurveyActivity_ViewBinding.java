/*
 * Binds InsertSubjectSurveyActivity's survey form. The constructor finds each required id under a
 * root view, stores typed views in activity fields, and attaches debounced click listeners that
 * call activity handlers. Each clicked view is also kept in a private field. The clickable views
 * are two date layouts, two radio buttons, submit, cancel and two back controls; both radio
 * buttons share click_radio and pass in the clicked RadioButton, so one handler can tell them
 * apart. unbind may run only once after construction: it clears the target, nulls the activity's
 * view fields, then removes each listener.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import ir.mimelin.karaproject.R;

public class InsertSubjectSurveyActivity_ViewBinding implements Unbinder {
    /**
     * Null only after unbind; unbind uses that to refuse a second call.
     */
    private InsertSubjectSurveyActivity target;
    /**
     * The footer and toolbar back views can be reached by unbind only through viewBtnBack and
     * viewBtnBackFooter.
     */
    private View viewBtnBack;
    private View viewBtnSubmit;
    private View viewLayDateStart;
    private View viewRadioSelectState;
    private View viewBtnCancel;
    private View viewLayDateEnd;
    private View viewBtnBackFooter;
    private View viewRadioGradeState;

    public InsertSubjectSurveyActivity_ViewBinding(InsertSubjectSurveyActivity insertSubjectSurveyActivity) {
        // Looks views up under the window's decor view, so this must run after the content view is
        // set, or the first required lookup throws.
        this(insertSubjectSurveyActivity, insertSubjectSurveyActivity.getWindow().getDecorView());
    }

    public InsertSubjectSurveyActivity_ViewBinding(final InsertSubjectSurveyActivity insertSubjectSurveyActivity, View view) {
        this.target = insertSubjectSurveyActivity;
        // A missing id or a wrong widget type makes findRequiredViewAsType throw
        // IllegalStateException with the description text, which aborts the constructor with
        // earlier fields already assigned.
        insertSubjectSurveyActivity.icon_search = Utils.findRequiredViewAsType(view, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
        insertSubjectSurveyActivity.icon_disconnect = Utils.findRequiredViewAsType(view, R.id.disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
        // The LinearLayout lay_date_start is itself the click target, so taps the layout receives
        // call startDateClick; lay_date_end below does the same for endDateClick.
        View dateStartView = Utils.findRequiredView(view, R.id.lay_date_start, "field 'lay_date_start' and method 'startDateClick'");
        insertSubjectSurveyActivity.lay_date_start = Utils.castView(dateStartView, R.id.lay_date_start, "field 'lay_date_start'", LinearLayout.class);
        this.viewLayDateStart = dateStartView;
        dateStartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                insertSubjectSurveyActivity.startDateClick();
            }
        });
        View dateEndView = Utils.findRequiredView(view, R.id.lay_date_end, "field 'lay_date_end' and method 'endDateClick'");
        insertSubjectSurveyActivity.lay_date_end = Utils.castView(dateEndView, R.id.lay_date_end, "field 'lay_date_end'", LinearLayout.class);
        this.viewLayDateEnd = dateEndView;
        dateEndView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                insertSubjectSurveyActivity.endDateClick();
            }
        });
        // The submit handler is the activity's no-argument onClick, not a View.OnClickListener
        // callback; the anonymous listener makes the call itself.
        View submitView = Utils.findRequiredView(view, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
        insertSubjectSurveyActivity.btn_submit = Utils.castView(submitView, R.id.btn_submit, "field 'btn_submit'", AppCompatButton.class);
        this.viewBtnSubmit = submitView;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                insertSubjectSurveyActivity.onClick();
            }
        });
        insertSubjectSurveyActivity.date_start = Utils.findRequiredViewAsType(view, R.id.date_start, "field 'date_start'", AppCompatTextView.class);
        insertSubjectSurveyActivity.date_end = Utils.findRequiredViewAsType(view, R.id.date_end, "field 'date_end'", AppCompatTextView.class);
        // Id edt_day_name_start fills name_date_start, and edt_day_name_end fills name_date_end.
        insertSubjectSurveyActivity.name_date_start = Utils.findRequiredViewAsType(view, R.id.edt_day_name_start, "field 'name_date_start'", AppCompatTextView.class);
        insertSubjectSurveyActivity.name_date_end = Utils.findRequiredViewAsType(view, R.id.edt_day_name_end, "field 'name_date_end'", AppCompatTextView.class);
        // Both radio buttons are bound to click rather than to checked-change, so click_radio also
        // runs when the user taps a button that is already checked.
        View gradeStateView = Utils.findRequiredView(view, R.id.grade_state, "field 'radioGradeState' and method 'click_radio'");
        insertSubjectSurveyActivity.radioGradeState = Utils.castView(gradeStateView, R.id.grade_state, "field 'radioGradeState'", RadioButton.class);
        this.viewRadioGradeState = gradeStateView;
        gradeStateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Utils.castParam casts the clicked view to RadioButton. The strings and zeros name the
                // listener and handler methods and their argument positions.
                insertSubjectSurveyActivity.click_radio(Utils.castParam(v, "doClick", 0, "click_radio", 0, RadioButton.class));
            }
        });
        // This uses the same handler as grade_state, and castParam throws IllegalStateException if
        // the clicked view is not a RadioButton.
        View selectStateView = Utils.findRequiredView(view, R.id.select_state, "field 'radioSelectState' and method 'click_radio'");
        insertSubjectSurveyActivity.radioSelectState = Utils.castView(selectStateView, R.id.select_state, "field 'radioSelectState'", RadioButton.class);
        this.viewRadioSelectState = selectStateView;
        selectStateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                insertSubjectSurveyActivity.click_radio(Utils.castParam(v, "doClick", 0, "click_radio", 0, RadioButton.class));
            }
        });
        insertSubjectSurveyActivity.edtTitleSurvey = Utils.findRequiredViewAsType(view, R.id.edt_title_survey, "field 'edtTitleSurvey'", AppCompatEditText.class);
        insertSubjectSurveyActivity.edtDescSurvey = Utils.findRequiredViewAsType(view, R.id.edt_desc, "field 'edtDescSurvey'", AppCompatEditText.class);
        insertSubjectSurveyActivity.titlePage = Utils.findRequiredViewAsType(view, R.id.txt_title_page, "field 'titlePage'", AppCompatTextView.class);
        // kind_survey is bound only as the RadioGroup field, with no listener; the two radio
        // buttons above are bound separately by their own ids.
        insertSubjectSurveyActivity.kindSurveyGroup = Utils.findRequiredViewAsType(view, R.id.kind_survey, "field 'kindSurveyGroup'", RadioGroup.class);
        insertSubjectSurveyActivity.lay_radios = Utils.findRequiredViewAsType(view, R.id.lay_radios, "field 'lay_radios'", LinearLayout.class);
        View cancelView = Utils.findRequiredView(view, R.id.btn_cancel, "field 'btnCancel' and method 'clickCancel'");
        insertSubjectSurveyActivity.btnCancel = Utils.castView(cancelView, R.id.btn_cancel, "field 'btnCancel'", AppCompatButton.class);
        this.viewBtnCancel = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                insertSubjectSurveyActivity.clickCancel();
            }
        });
        insertSubjectSurveyActivity.titleCloud = Utils.findRequiredViewAsType(view, R.id.title_samaneh_cloud, "field 'titleCloud'", AppCompatTextView.class);
        // Id R.id.back_footer is bound to btnBackFooter here and R.id.btn_back_toolbar to btnBack. Only handlers
        // are kept, with no activity fields.
        View backFooterView = Utils.findRequiredView(view, R.id.back_footer, "method 'btnBackFooter'");
        this.viewBtnBackFooter = backFooterView;
        backFooterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                insertSubjectSurveyActivity.btnBackFooter();
            }
        });
        View backView = Utils.findRequiredView(view, R.id.btn_back_toolbar, "method 'btnBack'");
        this.viewBtnBack = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                insertSubjectSurveyActivity.btnBack();
            }
        });
    }

    @Override
    public void unbind() {
        InsertSubjectSurveyActivity insertSubjectSurveyActivity = this.target;
        if (insertSubjectSurveyActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes a repeated unbind throw IllegalStateException
        // at the check, rather than a NullPointerException on a view field that is already null.
        this.target = null;
        insertSubjectSurveyActivity.icon_search = null;
        insertSubjectSurveyActivity.icon_disconnect = null;
        insertSubjectSurveyActivity.lay_date_start = null;
        insertSubjectSurveyActivity.lay_date_end = null;
        insertSubjectSurveyActivity.btn_submit = null;
        insertSubjectSurveyActivity.date_start = null;
        insertSubjectSurveyActivity.date_end = null;
        insertSubjectSurveyActivity.name_date_start = null;
        insertSubjectSurveyActivity.name_date_end = null;
        insertSubjectSurveyActivity.radioGradeState = null;
        insertSubjectSurveyActivity.radioSelectState = null;
        insertSubjectSurveyActivity.edtTitleSurvey = null;
        insertSubjectSurveyActivity.edtDescSurvey = null;
        insertSubjectSurveyActivity.titlePage = null;
        insertSubjectSurveyActivity.kindSurveyGroup = null;
        insertSubjectSurveyActivity.lay_radios = null;
        insertSubjectSurveyActivity.btnCancel = null;
        insertSubjectSurveyActivity.titleCloud = null;
        // Listeners are removed through the views kept in this binding, because the activity's
        // fields are already null at this point and the two back views never had one.
        this.viewLayDateStart.setOnClickListener(null);
        this.viewLayDateStart = null;
        this.viewLayDateEnd.setOnClickListener(null);
        this.viewLayDateEnd = null;
        this.viewBtnSubmit.setOnClickListener(null);
        this.viewBtnSubmit = null;
        this.viewRadioGradeState.setOnClickListener(null);
        this.viewRadioGradeState = null;
        this.viewRadioSelectState.setOnClickListener(null);
        this.viewRadioSelectState = null;
        this.viewBtnCancel.setOnClickListener(null);
        this.viewBtnCancel = null;
        this.viewBtnBackFooter.setOnClickListener(null);
        this.viewBtnBackFooter = null;
        // This is the last removal; after it the binding holds no view and no activity, and it
        // cannot be bound again.
        this.viewBtnBack.setOnClickListener(null);
        this.viewBtnBack = null;
    }
}
