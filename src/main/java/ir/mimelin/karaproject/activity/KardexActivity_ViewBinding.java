/*
 * Connects KardexActivity's annotated fields and click handlers to views from its layout in the
 * style of ButterKnife. The constructor looks up each required view by id and fails if it is
 * missing or of the wrong type, then attaches debounced listeners that call btnBackFooter and
 * btnBack. unbind reverses this by nulling every field and detaching both listeners, and it may
 * run only once.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class KardexActivity_ViewBinding implements Unbinder {
    private KardexActivity target;

    /**
     * These keep the clicked views so that unbind can remove their listeners.
     */
    private View viewBackFooter;

    private View viewBack;

    /**
     * Searches the whole window decor view, so the activity's content must already be set.
     */
    public KardexActivity_ViewBinding(KardexActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public KardexActivity_ViewBinding(final KardexActivity target, View source) {
        this.target = target;

        View view;
        target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
        target.list_kardex = Utils.findRequiredViewAsType(source, R.id.list_kardex, "field 'list_kardex'", ListView.class);
        target.last_day_remain_kardex = Utils.findRequiredViewAsType(source, R.id.last_day_remain_kardex, "field 'last_day_remain_kardex'", AppCompatTextView.class);
        target.last_time_remain_kardex = Utils.findRequiredViewAsType(source, R.id.last_time_remain_kardex, "field 'last_time_remain_kardex'", AppCompatTextView.class);
        target.txt_title_page = Utils.findRequiredViewAsType(source, R.id.txt_title_page, "field 'txt_title_page'", AppCompatTextView.class);
        target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.icon_disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
        // back_footer is both a field and a click target, so it is looked up once as a plain View,
        // then cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.back_footer, "field 'back_footer' and method 'btnBackFooter'");
        target.back_footer = Utils.castView(view, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
        viewBackFooter = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot start the main
        // screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBackFooter();
            }
        });
        target.last_kardex = Utils.findRequiredViewAsType(source, R.id.last_kardex, "field 'last_kardex'", AppCompatTextView.class);
        target.titleCloud = Utils.findRequiredViewAsType(source, R.id.titleCloud, "field 'titleCloud'", AppCompatTextView.class);
        target.countAllDecrease = Utils.findRequiredViewAsType(source, R.id.countAllDecrease, "field 'countAllDecrease'", AppCompatTextView.class);
        target.countAllIncrease = Utils.findRequiredViewAsType(source, R.id.countAllIncrease, "field 'countAllIncrease'", AppCompatTextView.class);
        target.layAllDecrease = Utils.findRequiredViewAsType(source, R.id.layAllDecrease, "field 'layAllDecrease'", RelativeLayout.class);
        target.layAllIncrease = Utils.findRequiredViewAsType(source, R.id.layAllIncrease, "field 'layAllIncrease'", RelativeLayout.class);
        // btnBack has only a click handler and no field, so no cast is done.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBack();
            }
        });
    }

    @Override
    public void unbind() {
        KardexActivity target = this.target;
        // A second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon_search = null;
        target.list_kardex = null;
        target.last_day_remain_kardex = null;
        target.last_time_remain_kardex = null;
        target.txt_title_page = null;
        target.icon_disconnect = null;
        target.back_footer = null;
        target.last_kardex = null;
        target.titleCloud = null;
        target.countAllDecrease = null;
        target.countAllIncrease = null;
        target.layAllDecrease = null;
        target.layAllIncrease = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        viewBackFooter.setOnClickListener(null);
        viewBackFooter = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
