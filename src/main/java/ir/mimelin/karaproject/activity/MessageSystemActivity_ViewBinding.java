/*
 * Connects MessageSystemActivity's view fields and click handlers to the views of its layout, and
 * later disconnects them. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the activity. It also keeps the three clickable views here so that
 * unbind() can remove their listeners. Each listener is a DebouncingOnClickListener that forwards
 * to btnBackFooter, getDate or btnBack on the activity. unbind() may run only once, and it returns
 * every bound field to null.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class MessageSystemActivity_ViewBinding implements Unbinder {
    private MessageSystemActivity target;

    private View view7f0a0073;

    private View view7f0a0320;

    private View view7f0a0090;

    /**
     * Binds against the activity window's decor view, so the activity's layout must already be
     * set. Otherwise a required lookup fails and throws.
     */
    public MessageSystemActivity_ViewBinding(MessageSystemActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageSystemActivity_ViewBinding(final MessageSystemActivity target, View source) {
        this.target = target;

        View view;
        target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
        // back_footer is both a field and a click target. It is found once as a plain View, cast
        // for the field and kept in view7f0a0073 for unbinding.
        view = Utils.findRequiredView(source, R.id.back_footer, "field 'back_footer' and method 'btnBackFooter'");
        target.back_footer = Utils.castView(view, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
        view7f0a0073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBackFooter();
            }
        });
        target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.icon_disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
        target.listMessageSystem = Utils.findRequiredViewAsType(source, R.id.liste_message_system, "field 'listMessageSystem'", ListView.class);
        target.selectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'selectAll'", RadioButton.class);
        target.selectNew = Utils.findRequiredViewAsType(source, R.id.select_new, "field 'selectNew'", RadioButton.class);
        target.edtSubject = Utils.findRequiredViewAsType(source, R.id.edt_subject_message, "field 'edtSubject'", AppCompatEditText.class);
        target.titleCloud = Utils.findRequiredViewAsType(source, R.id.txt_title_cloud, "field 'titleCloud'", AppCompatTextView.class);
        // lay_title_message is only a click target. No activity field receives it; only
        // view7f0a0320 holds it until unbind.
        view = Utils.findRequiredView(source, R.id.lay_title_message, "method 'getDate'");
        view7f0a0320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'btnBack'");
        view7f0a0090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and nulled before any other work. A second unbind() call
        // therefore throws instead of clearing fields twice.
        MessageSystemActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon_search = null;
        target.back_footer = null;
        target.icon_disconnect = null;
        target.listMessageSystem = null;
        target.selectAll = null;
        target.selectNew = null;
        target.edtSubject = null;
        target.titleCloud = null;

        // Listeners are removed as well as references dropped. Views that outlive the activity
        // then no longer hold the anonymous listeners, which capture target.
        view7f0a0073.setOnClickListener(null);
        view7f0a0073 = null;
        view7f0a0320.setOnClickListener(null);
        view7f0a0320 = null;
        view7f0a0090.setOnClickListener(null);
        view7f0a0090 = null;
    }
}
