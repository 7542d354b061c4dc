/*
 * Connects ShowContentFileActivity's annotated fields and click methods to views found under a
 * root view. The constructor looks up each view by id and assigns it to the activity field,
 * throwing through Utils if a required view is missing or has the wrong type. For the four
 * clickable views it keeps a reference and attaches a listener that calls the matching activity
 * method. unbind reverses this exactly once: it clears the fields, removes the listeners and drops
 * the target.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class ShowContentFileActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws.
     */
    private ShowContentFileActivity target;

    /**
     * The four views with click listeners, kept so unbind can detach them: btn_cancel,
     * btn_download, back_footer and btn_back, in that order.
     */
    private View view2131361938;
    private View view2131361956;
    private View view2131361907;
    private View view2131361936;

    /**
     * Uses the window's decor view as the root, so any view in the activity's layout can be found.
     */
    public ShowContentFileActivity_ViewBinding(ShowContentFileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShowContentFileActivity_ViewBinding(final ShowContentFileActivity target, View source) {
        this.target = target;

        View view;
        // Each description string names the field or method the view serves, and it goes into the
        // error thrown when the id is missing.
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", AppCompatTextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'btnCancel'");
        target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", AppCompatButton.class);
        view2131361938 = view;
        // DebouncingOnClickListener guards against rapid repeated clicks, so a quick double tap
        // calls btnCancel only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_download, "field 'btn_download' and method 'downloadFile'");
        target.btn_download = Utils.castView(view, R.id.btn_download, "field 'btn_download'", AppCompatButton.class);
        view2131361956 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.downloadFile();
            }
        });
        target.text_icon = Utils.findRequiredViewAsType(source, R.id.text_icon, "field 'text_icon'", AppCompatImageView.class);
        target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
        target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.icon_disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.back_footer, "field 'back_footer' and method 'btnBackFooter'");
        target.back_footer = Utils.castView(view, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
        view2131361907 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBackFooter();
            }
        });
        target.titleCloud = Utils.findRequiredViewAsType(source, R.id.titleCloud, "field 'titleCloud'", AppCompatTextView.class);
        // btn_back has no field, only the btnBack method, so the view is kept only for removing
        // its listener.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'btnBack'");
        view2131361936 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBack();
            }
        });
    }

    @Override
    public void unbind() {
        ShowContentFileActivity target = this.target;
        // Guards against a second unbind, after the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
        target.webView = null;
        target.btn_cancel = null;
        target.btn_download = null;
        target.text_icon = null;
        target.icon_search = null;
        target.icon_disconnect = null;
        target.back_footer = null;
        target.titleCloud = null;

        // Listeners are removed so the views stop holding references to the target after
        // unbinding.
        view2131361938.setOnClickListener(null);
        view2131361938 = null;
        view2131361956.setOnClickListener(null);
        view2131361956 = null;
        view2131361907.setOnClickListener(null);
        view2131361907 = null;
        view2131361936.setOnClickListener(null);
        view2131361936 = null;
    }
}
