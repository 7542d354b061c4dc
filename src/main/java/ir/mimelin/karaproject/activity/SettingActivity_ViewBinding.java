/*
 * Connects SettingActivity's annotated fields to views in the given layout and routes clicks to
 * its handler methods, then undoes all of it on unbind. Required lookups fail when a view is
 * missing or of the wrong type. Clicks go through DebouncingOnClickListener, which drops extra
 * clicks that arrive in quick succession. The click views are kept in their own fields so unbind
 * can remove their listeners.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind call is detected.
     */
    private SettingActivity target;

    private View viewBackFooter;
    private View viewBtnCancel;
    private View viewBtnSubmit;
    private View viewBtnBack;

    /**
     * Binds against the activity's whole window, so the layout must already be set before this
     * constructor runs.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.txt_title_page = Utils.findRequiredViewAsType(source, R.id.txt_title_page, "field 'txt_title_page'", AppCompatTextView.class);
        target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.icon_disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
        // The back footer is both a field and a click source, so it is looked up once as a plain
        // view, then cast for the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.btnBack_footer, "field 'back_footer' and method 'btnBackFooter'");
        target.back_footer = Utils.castView(view, R.id.btnBack_footer, "field 'back_footer'", AppCompatImageView.class);
        viewBackFooter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBackFooter();
            }
        });
        target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
        target.titleLoginFingerPrint = Utils.findRequiredViewAsType(source, R.id.titleLoginFingerPrint, "field 'titleLoginFingerPrint'", AppCompatTextView.class);
        target.showUsername = Utils.findRequiredViewAsType(source, R.id.show_username, "field 'showUsername'", AppCompatTextView.class);
        target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'cancelCheckPassword'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", AppCompatButton.class);
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelCheckPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'setBtn_submit'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", AppCompatButton.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBtn_submit();
            }
        });
        target.checkboxFingerPrint = Utils.findRequiredViewAsType(source, R.id.checkboxFingerPrint, "field 'checkboxFingerPrint'", AppCompatCheckBox.class);
        target.layCheckPassword = Utils.findRequiredViewAsType(source, R.id.layCheckPassword, "field 'layCheckPassword'", RelativeLayout.class);
        target.titleCloud = Utils.findRequiredViewAsType(source, R.id.txt_title_cloud, "field 'titleCloud'", AppCompatTextView.class);
        // btnBack has no field in the activity; the view is kept only so unbind can clear its
        // listener.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBack'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBack();
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Clearing twice throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references after unbind.
        target.txt_title_page = null;
        target.icon_disconnect = null;
        target.back_footer = null;
        target.icon_search = null;
        target.titleLoginFingerPrint = null;
        target.showUsername = null;
        target.pass = null;
        target.btnCancel = null;
        target.btnSubmit = null;
        target.checkboxFingerPrint = null;
        target.layCheckPassword = null;
        target.titleCloud = null;

        // Listeners are removed so the views no longer hold the anonymous listeners, which
        // reference the activity.
        viewBackFooter.setOnClickListener(null);
        viewBackFooter = null;
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
