/*
 * Connects ResetPasswordActivity's annotated fields to views under the given root and routes
 * clicks on submit, cancel, the footer back icon and the toolbar to the matching activity methods.
 * The clickable views are kept in fields because unbind needs them to remove the listeners. unbind
 * then nulls every bound field on the activity, and a binding can be unbound only once.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;

    private View viewBtnCancel;

    private View viewBtnSubmit;

    private View viewBackFooter;

    private View viewBackToolbar;

    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Required lookups fail with the given description when an id is missing, so a layout without
     * one of these views fails here rather than later.
     */
    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.edtPass = Utils.findRequiredViewAsType(source, R.id.edtPass, "field 'edtPass'", AppCompatEditText.class);
        target.edtRepass = Utils.findRequiredViewAsType(source, R.id.edtRepass, "field 'edtRepass'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'btnSubmit'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", AppCompatButton.class);
        viewBtnSubmit = view;
        // DebouncingOnClickListener ignores extra clicks that arrive before the first has been
        // handled, so a quick double tap on submit sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnSubmit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'cancel'");
        target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", AppCompatButton.class);
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
        target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
        target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.icon_disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.back_footer, "field 'back_footer' and method 'backFooter'");
        target.back_footer = Utils.castView(view, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
        viewBackFooter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backFooter();
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", AppCompatTextView.class);
        target.titleCloud = Utils.findRequiredViewAsType(source, R.id.titleCloud, "field 'titleCloud'", AppCompatTextView.class);
        // The toolbar has only a click method and no field, so only its view is kept, for unbind.
        view = Utils.findRequiredView(source, R.id.toolbar, "method 'backToolbar'");
        viewBackToolbar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backToolbar();
            }
        });
    }

    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtPass = null;
        target.edtRepass = null;
        target.btn_submit = null;
        target.btn_cancel = null;
        target.icon_search = null;
        target.icon_disconnect = null;
        target.back_footer = null;
        target.name = null;
        target.username = null;
        target.titleCloud = null;

        // Removing the listeners drops the anonymous classes, and with them the views' references
        // to the activity.
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewBackFooter.setOnClickListener(null);
        viewBackFooter = null;
        viewBackToolbar.setOnClickListener(null);
        viewBackToolbar = null;
    }
}
