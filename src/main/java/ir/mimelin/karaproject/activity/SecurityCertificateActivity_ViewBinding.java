/*
 * Connects SecurityCertificateActivity's view fields and click handlers to views found under a
 * root view, and undoes this on unbind. back_footer and btn_back_toolbar are both fields and click
 * targets: one lookup serves each, castView checks the type, and a debouncing listener calls
 * btnBack or btnBackToolbar. Those two views are also kept in view7f0a0073 and view7f0a0090 so
 * that unbind can remove their listeners.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class SecurityCertificateActivity_ViewBinding implements Unbinder {
    private SecurityCertificateActivity target;

    private View view7f0a0073;

    private View view7f0a0090;

    public SecurityCertificateActivity_ViewBinding(SecurityCertificateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SecurityCertificateActivity_ViewBinding(final SecurityCertificateActivity target, View source) {
        this.target = target;

        View view;
        // The field and the btnBack handler share this single required lookup; the field is
        // assigned only after castView confirms the type.
        view = Utils.findRequiredView(source, R.id.back_footer, "field 'back_footer' and method 'btnBack'");
        target.back_footer = Utils.castView(view, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
        view7f0a0073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back_toolbar, "field 'btn_back_toolbar' and method 'btnBackToolbar'");
        target.btn_back_toolbar = Utils.castView(view, R.id.btn_back_toolbar, "field 'btn_back_toolbar'", ImageView.class);
        view7f0a0090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBackToolbar();
            }
        });
        // These two views are fields only, with no click handler.
        target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
        target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_cloud, "field 'titleCloud'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        SecurityCertificateActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_footer = null;
        target.btn_back_toolbar = null;
        target.icon_search = null;
        target.titleCloud = null;

        view7f0a0073.setOnClickListener(null);
        view7f0a0073 = null;
        view7f0a0090.setOnClickListener(null);
        view7f0a0090 = null;
    }
}
