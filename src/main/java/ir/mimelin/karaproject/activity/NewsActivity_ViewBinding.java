/*
 * Binds NewsActivity's RecyclerView, icon fields and two back buttons to the views of its layout,
 * and unbinds them once. The constructor fills the four fields by id with typed, required lookups.
 * It attaches DebouncingOnClickListeners that call btnBackFooter and btnBack, keeping those two
 * views so that unbind() can detach the listeners.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class NewsActivity_ViewBinding implements Unbinder {
    private NewsActivity target;

    private View view7f0a0073;

    private View view7f0a0090;

    public NewsActivity_ViewBinding(NewsActivity target) {
        // The window's decor view is the search root, so the content view must be set before this
        // is called.
        this(target, target.getWindow().getDecorView());
    }

    public NewsActivity_ViewBinding(final NewsActivity target, View source) {
        this.target = target;

        View view;
        target.list_news = Utils.findRequiredViewAsType(source, R.id.list_news, "field 'list_news'", RecyclerView.class);
        target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.icon_disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
        // back_footer is found once and used twice: cast into the activity field and kept in
        // view7f0a0073 for listener removal.
        view = Utils.findRequiredView(source, R.id.back_footer, "field 'back_footer' and method 'btnBackFooter'");
        target.back_footer = Utils.castView(view, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
        view7f0a0073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBackFooter();
            }
        });
        target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
        // back has no field on the activity. It is kept only here so its listener can be removed.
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
        // Nulling this.target first makes a second unbind() throw instead of touching views again.
        NewsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list_news = null;
        target.icon_disconnect = null;
        target.back_footer = null;
        target.icon_search = null;

        // Both views are non-null here, because the constructor either assigns them or throws.
        view7f0a0073.setOnClickListener(null);
        view7f0a0073 = null;
        view7f0a0090.setOnClickListener(null);
        view7f0a0090 = null;
    }
}
