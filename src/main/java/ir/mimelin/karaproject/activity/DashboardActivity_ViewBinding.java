/*
 * Connects the dashboard activity's layout to its fields and click handlers. The constructor finds
 * each required view in the given root, casts it to the field's widget type and stores it on the
 * activity. For ten of those views it also attaches a debouncing click listener that calls the
 * matching activity method, and it keeps those ten views here. unbind later uses them to remove
 * the listeners, then nulls every bound field and its own target, and a second unbind call throws.
 * The constructor must run after the activity's layout is in place, since every lookup is
 * required.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class DashboardActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null and uses that null to detect a repeated
     * call.
     */
    private DashboardActivity target;
    /**
     * Each of these fields keeps a view that got a click listener, so unbind can detach it.
     * icon_search and titleCloud get no listener and so have no field here.
     */
    private View backFooterView;
    private View btnBackToolbarView;
    private View countCtReqView;
    private View countMyReqView;
    private View countMamReqView;
    private View countMorReqView;
    private View countOwnFileView;
    private View countNotiView;
    private View countPresentView;
    private View countAbsentView;

    /**
     * Uses the window's decor view as the search root, so every lookup covers the whole window.
     * The activity's content must already be set, or the first required lookup fails.
     */
    public DashboardActivity_ViewBinding(DashboardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception when the id is absent, and the description
        // string names the field and method in that message. castView likewise fails if the view
        // is not the expected type.
        view = Utils.findRequiredView(source, R.id.back_footer, "field 'back_footer' and method 'btnBack'");
        target.back_footer = Utils.castView(view, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
        backFooterView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap calls btnBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back_toolbar, "field 'btn_back_toolbar' and method 'btnBackToolbar'");
        target.btn_back_toolbar = Utils.castView(view, R.id.btn_back_toolbar, "field 'btn_back_toolbar'", ImageView.class);
        btnBackToolbarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBackToolbar();
            }
        });
        // These two views only fill fields and get no handler. The combined find-and-cast call is
        // enough, and no view is kept for unbind.
        target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
        target.titleCloud = Utils.findRequiredViewAsType(source, R.id.titleCloud, "field 'titleCloud'", AppCompatTextView.class);
        // Each count button from here on follows the same steps: bind the field, keep the view for
        // unbind, and route its clicks to the show method named in the description.
        view = Utils.findRequiredView(source, R.id.countCtReq, "field 'countCtReq' and method 'showCtReq'");
        target.countCtReq = Utils.castView(view, R.id.countCtReq, "field 'countCtReq'", AppCompatButton.class);
        countCtReqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCtReq();
            }
        });
        view = Utils.findRequiredView(source, R.id.countMyReq, "field 'countMyReq' and method 'showMyReq'");
        target.countMyReq = Utils.castView(view, R.id.countMyReq, "field 'countMyReq'", AppCompatButton.class);
        countMyReqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMyReq();
            }
        });
        view = Utils.findRequiredView(source, R.id.countMamReq, "field 'countMamReq' and method 'showMamReq'");
        target.countMamReq = Utils.castView(view, R.id.countMamReq, "field 'countMamReq'", AppCompatButton.class);
        countMamReqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMamReq();
            }
        });
        view = Utils.findRequiredView(source, R.id.countMorReq, "field 'countMorReq' and method 'showMorReq'");
        target.countMorReq = Utils.castView(view, R.id.countMorReq, "field 'countMorReq'", AppCompatButton.class);
        countMorReqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMorReq();
            }
        });
        view = Utils.findRequiredView(source, R.id.countOwnFile, "field 'countOwnFile' and method 'showOwnFile'");
        target.countOwnFile = Utils.castView(view, R.id.countOwnFile, "field 'countOwnFile'", AppCompatButton.class);
        countOwnFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showOwnFile();
            }
        });
        view = Utils.findRequiredView(source, R.id.countNoti, "field 'countNoti' and method 'showNoti'");
        target.countNoti = Utils.castView(view, R.id.countNoti, "field 'countNoti'", AppCompatButton.class);
        countNotiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showNoti();
            }
        });
        view = Utils.findRequiredView(source, R.id.countPresent, "field 'countPresent' and method 'showPresent'");
        target.countPresent = Utils.castView(view, R.id.countPresent, "field 'countPresent'", AppCompatButton.class);
        countPresentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPresent();
            }
        });
        view = Utils.findRequiredView(source, R.id.countAbsent, "field 'countAbsent' and method 'showAbsent'");
        target.countAbsent = Utils.castView(view, R.id.countAbsent, "field 'countAbsent'", AppCompatButton.class);
        countAbsentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAbsent();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local first lets the target field be cleared before the activity's fields
        // are reset.
        DashboardActivity target = this.target;
        // A second call finds target already null and throws instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views once the bindings end.
        target.back_footer = null;
        target.btn_back_toolbar = null;
        target.icon_search = null;
        target.titleCloud = null;
        target.countCtReq = null;
        target.countMyReq = null;
        target.countMamReq = null;
        target.countMorReq = null;
        target.countOwnFile = null;
        target.countNoti = null;
        target.countPresent = null;
        target.countAbsent = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // calling into it or holding it after unbind. Nulling the stored view afterwards releases
        // the view as well.
        backFooterView.setOnClickListener(null);
        backFooterView = null;
        btnBackToolbarView.setOnClickListener(null);
        btnBackToolbarView = null;
        countCtReqView.setOnClickListener(null);
        countCtReqView = null;
        countMyReqView.setOnClickListener(null);
        countMyReqView = null;
        countMamReqView.setOnClickListener(null);
        countMamReqView = null;
        countMorReqView.setOnClickListener(null);
        countMorReqView = null;
        countOwnFileView.setOnClickListener(null);
        countOwnFileView = null;
        countNotiView.setOnClickListener(null);
        countNotiView = null;
        countPresentView.setOnClickListener(null);
        countPresentView = null;
        countAbsentView.setOnClickListener(null);
        countAbsentView = null;
    }
}
