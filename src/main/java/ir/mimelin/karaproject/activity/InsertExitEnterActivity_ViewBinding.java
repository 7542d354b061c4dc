/*
 * Wires InsertExitEnterActivity's view fields and click handlers to views found under a root view,
 * and undoes that wiring in unbind. The constructor looks up each id, casts it to the declared
 * widget type and stores it in an activity field. For clickable ids it also attaches a
 * DebouncingOnClickListener that forwards to an activity method, and keeps the clicked view in a
 * private field. unbind uses those private fields: it nulls the activity's view fields, detaches
 * each listener, and may run only once per binding.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import ir.mimelin.karaproject.R;

public class InsertExitEnterActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; unbind treats a null value as a binding that
     * has already been released and throws.
     */
    private InsertExitEnterActivity target;
    /**
     * Each clicked view is held only so unbind can later remove its listener, after the activity's
     * own fields have been nulled.
     */
    private View viewBtnSubmit;
    /**
     * btn_back_toolbar fills no activity field, so this is the only reference through which unbind
     * can reach that view.
     */
    private View viewBtnBack;
    private View viewBtnCancel;
    private View viewTxtTimeTaradod;

    public InsertExitEnterActivity_ViewBinding(InsertExitEnterActivity insertExitEnterActivity) {
        // Uses the window's decor view as the root, so it finds views only after the activity's
        // content view has been set; if called earlier, the first required lookup fails and the
        // constructor throws.
        this(insertExitEnterActivity, insertExitEnterActivity.getWindow().getDecorView());
    }

    public InsertExitEnterActivity_ViewBinding(final InsertExitEnterActivity insertExitEnterActivity, View view) {
        this.target = insertExitEnterActivity;
        // findRequiredViewAsType throws IllegalStateException, quoting the description string, if
        // the id is absent or the view is not a RelativeLayout; a throw leaves fields already
        // assigned in place and returns no binding that could be unbound.
        insertExitEnterActivity.spinner_insert_request = Utils.findRequiredViewAsType(view, R.id.spinner_insert_request, "field 'spinner_insert_request'", RelativeLayout.class);
        // Clickable ids are found first as a plain View and then cast, so the same instance both
        // fills btn_submit and receives the listener.
        View submitView = Utils.findRequiredView(view, R.id.btn_submit, "field 'btn_submit' and method 'btnSubmit'");
        insertExitEnterActivity.btn_submit = Utils.castView(submitView, R.id.btn_submit, "field 'btn_submit'", AppCompatButton.class);
        this.viewBtnSubmit = submitView;
        // DebouncingOnClickListener drops a click that arrives before the main thread has run its
        // pending re-enable, so a quick double tap calls btnSubmit only once.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                insertExitEnterActivity.btnSubmit();
            }
        });
        View cancelView = Utils.findRequiredView(view, R.id.btn_cancel, "field 'btn_cancel' and method 'btnCancel'");
        insertExitEnterActivity.btn_cancel = Utils.castView(cancelView, R.id.btn_cancel, "field 'btn_cancel'", AppCompatButton.class);
        this.viewBtnCancel = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                insertExitEnterActivity.btnCancel();
            }
        });
        insertExitEnterActivity.txt_explain_taradod = Utils.findRequiredViewAsType(view, R.id.txt_explain_taradod, "field 'txt_explain_taradod'", AppCompatEditText.class);
        insertExitEnterActivity.spinner_insert_taradod = Utils.findRequiredViewAsType(view, R.id.spinner_insert_taradod, "field 'spinner_insert_taradod'", AppCompatSpinner.class);
        View timeView = Utils.findRequiredView(view, R.id.txt_time_taradod, "field 'txt_time_taradod' and method 'txtSetTime'");
        insertExitEnterActivity.txt_time_taradod = Utils.castView(timeView, R.id.txt_time_taradod, "field 'txt_time_taradod'", AppCompatTextView.class);
        this.viewTxtTimeTaradod = timeView;
        timeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                insertExitEnterActivity.txtSetTime();
            }
        });
        insertExitEnterActivity.back_footer = Utils.findRequiredViewAsType(view, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
        insertExitEnterActivity.txt_date_taradod = Utils.findRequiredViewAsType(view, R.id.txt_date_taradod, "field 'txt_date_taradod'", AppCompatTextView.class);
        insertExitEnterActivity.icon_search = Utils.findRequiredViewAsType(view, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
        insertExitEnterActivity.txt_insert_taradod = Utils.findRequiredViewAsType(view, R.id.txt_insert_taradod, "field 'txt_insert_taradod'", AppCompatTextView.class);
        // The id is disconnect while the field is icon_disconnect, and title_samaneh_cloud fills
        // titleCloud; a failed lookup reports the field named in the description string.
        insertExitEnterActivity.icon_disconnect = Utils.findRequiredViewAsType(view, R.id.disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
        insertExitEnterActivity.titleCloud = Utils.findRequiredViewAsType(view, R.id.title_samaneh_cloud, "field 'titleCloud'", AppCompatTextView.class);
        // Only the handler is bound for btn_back_toolbar: the view is not stored on the activity,
        // only in viewBtnBack for unbind.
        View backView = Utils.findRequiredView(view, R.id.btn_back_toolbar, "method 'btnBack'");
        this.viewBtnBack = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                insertExitEnterActivity.btnBack();
            }
        });
    }

    @Override
    public void unbind() {
        InsertExitEnterActivity insertExitEnterActivity = this.target;
        // A second call finds target already null and throws here, before it reaches listeners
        // that have already been removed.
        if (insertExitEnterActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so a repeated unbind fails at the check above
        // instead of with a NullPointerException on a view field that is already null.
        this.target = null;
        insertExitEnterActivity.spinner_insert_request = null;
        insertExitEnterActivity.btn_submit = null;
        insertExitEnterActivity.btn_cancel = null;
        insertExitEnterActivity.txt_explain_taradod = null;
        insertExitEnterActivity.spinner_insert_taradod = null;
        insertExitEnterActivity.txt_time_taradod = null;
        insertExitEnterActivity.back_footer = null;
        insertExitEnterActivity.txt_date_taradod = null;
        insertExitEnterActivity.icon_search = null;
        insertExitEnterActivity.txt_insert_taradod = null;
        insertExitEnterActivity.icon_disconnect = null;
        insertExitEnterActivity.titleCloud = null;
        // Setting the listener to null removes the anonymous listener from the view; that listener
        // holds the activity, which the view would otherwise keep reachable.
        this.viewBtnSubmit.setOnClickListener(null);
        this.viewBtnSubmit = null;
        this.viewBtnCancel.setOnClickListener(null);
        this.viewBtnCancel = null;
        this.viewTxtTimeTaradod.setOnClickListener(null);
        this.viewTxtTimeTaradod = null;
        this.viewBtnBack.setOnClickListener(null);
        this.viewBtnBack = null;
    }
}
