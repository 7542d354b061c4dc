/*
 * Connects ResultSurvayActivity's annotated view fields and its two back handlers to views found
 * under a root view, and undoes this on unbind. The one-argument constructor uses the window's
 * decor view as the root. The other constructor assigns each field by id and wraps btnBackFooter
 * and btnBack in debouncing click listeners. It keeps those two views in view7f0a0073 and
 * view7f0a0090 so that unbind can remove their listeners and clear the target's fields.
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

public class ResultSurvayActivity_ViewBinding implements Unbinder {
    private ResultSurvayActivity target;

    private View view7f0a0073;

    private View view7f0a0090;

    public ResultSurvayActivity_ViewBinding(ResultSurvayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResultSurvayActivity_ViewBinding(final ResultSurvayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or has another
        // type; the quoted field name goes into that error message.
        target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
        target.list_service_result = Utils.findRequiredViewAsType(source, R.id.list_service_result, "field 'list_service_result'", ListView.class);
        target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.icon_disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
        target.text_survay_result = Utils.findRequiredViewAsType(source, R.id.text_survay_result, "field 'text_survay_result'", AppCompatTextView.class);
        target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_cloud, "field 'titleCloud'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.back_footer, "method 'btnBackFooter'");
        view7f0a0073 = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so one tap can't
        // start the main screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBackFooter();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back_toolbar, "method 'btnBack'");
        view7f0a0090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBack();
            }
        });
    }

    @Override
    public void unbind() {
        ResultSurvayActivity target = this.target;
        // target becomes null after the first unbind, so a second call throws instead of clearing
        // views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon_search = null;
        target.list_service_result = null;
        target.icon_disconnect = null;
        target.text_survay_result = null;
        target.titleCloud = null;

        view7f0a0073.setOnClickListener(null);
        view7f0a0073 = null;
        view7f0a0090.setOnClickListener(null);
        view7f0a0090 = null;
    }
}
