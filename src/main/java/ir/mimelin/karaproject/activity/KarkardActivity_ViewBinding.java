/*
 * Binds KarkardActivity's views and clicks: the constructor finds each required view by ID, casts
 * it into the activity's package-private fields, and attaches debounced click listeners that call
 * downloadFile, showFile, btnBackFooter and btnBack. unbind reverses this by clearing the fields
 * and listeners, and it works only once per binding.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.CustomViewPager;

public class KarkardActivity_ViewBinding implements Unbinder {
    private KarkardActivity target;

    private View viewBtnDownload;

    private View viewBtnSubmitKardex;

    private View viewBtnBackFooter;

    private View viewBtnBack;

    public KarkardActivity_ViewBinding(KarkardActivity target) {
        // Binds against the window's decor view, so IDs are searched in the activity's whole view
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    public KarkardActivity_ViewBinding(final KarkardActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws with the quoted description if the ID is missing, so a layout
        // lacking any of these views fails at bind time.
        view = Utils.findRequiredView(source, R.id.btn_download, "field 'btn_download' and method 'downloadFile'");
        target.btn_download = Utils.castView(view, R.id.btn_download, "field 'btn_download'", AppCompatButton.class);
        viewBtnDownload = view;
        // The debouncing listener ignores clicks that arrive before its posted re-enable runs, so
        // a quick double tap calls downloadFile only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.downloadFile();
            }
        });
        target.edt_year = Utils.findRequiredViewAsType(source, R.id.edt_year, "field 'edt_year'", AppCompatSpinner.class);
        target.edt_month = Utils.findRequiredViewAsType(source, R.id.edt_month, "field 'edt_month'", AppCompatSpinner.class);
        view = Utils.findRequiredView(source, R.id.btn_submit_kardex, "field 'btn_submit_kardex' and method 'showFile'");
        target.btn_submit_kardex = Utils.castView(view, R.id.btn_submit_kardex, "field 'btn_submit_kardex'", AppCompatButton.class);
        viewBtnSubmitKardex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showFile();
            }
        });
        target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
        target.titleCloud = Utils.findRequiredViewAsType(source, R.id.titleCloud, "field 'titleCloud'", AppCompatTextView.class);
        target.pdfLayout = Utils.findRequiredViewAsType(source, R.id.pdfLayout, "field 'pdfLayout'", CustomViewPager.class);
        // The back views get listeners but no activity field; they are kept here so unbind can
        // detach them.
        view = Utils.findRequiredView(source, R.id.btnBackFooter, "method 'btnBackFooter'");
        viewBtnBackFooter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBackFooter();
            }
        });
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
        KarkardActivity target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views held by the activity.
        target.btn_download = null;
        target.edt_year = null;
        target.edt_month = null;
        target.btn_submit_kardex = null;
        target.icon_search = null;
        target.titleCloud = null;
        target.pdfLayout = null;

        // Removing the listeners drops the views' references to the target activity.
        viewBtnDownload.setOnClickListener(null);
        viewBtnDownload = null;
        viewBtnSubmitKardex.setOnClickListener(null);
        viewBtnSubmitKardex = null;
        viewBtnBackFooter.setOnClickListener(null);
        viewBtnBackFooter = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
