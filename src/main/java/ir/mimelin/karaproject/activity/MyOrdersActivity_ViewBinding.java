/*
 * Binds MyOrdersActivity's layout views and click handlers, and clears them again in unbind(). The
 * constructor fills list, text, layout and icon fields by id, with each lookup required and typed.
 * Seven views also get DebouncingOnClickListeners. Three meal buttons call showListBreakfast,
 * showListLunch and showListDinner, two delivery layouts call their own handlers, and back_footer
 * and back call btnBackFooter and btnBack. The seven clickable views are held in the view7f0a...
 * fields only so that unbind() can detach their listeners once; a second unbind() throws.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class MyOrdersActivity_ViewBinding implements Unbinder {
    private MyOrdersActivity target;

    private View view7f0a0091;

    private View view7f0a00b4;

    private View view7f0a00a3;

    private View view7f0a032d;

    private View view7f0a032f;

    private View view7f0a0073;

    private View view7f0a0090;

    public MyOrdersActivity_ViewBinding(MyOrdersActivity target) {
        // Uses the decor view of the activity's window as the search root. The activity must have
        // its content view set first, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners below capture it. Each required lookup
     * throws if source has no view with that id or the view is of the wrong type.
     */
    public MyOrdersActivity_ViewBinding(final MyOrdersActivity target, View source) {
        this.target = target;

        View view;
        target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_myOrders, "field 'listView'", ListView.class);
        target.myOrderNoItem = Utils.findRequiredViewAsType(source, R.id.txt_no_myOrders, "field 'myOrderNoItem'", AppCompatTextView.class);
        target.layTable = Utils.findRequiredViewAsType(source, R.id.lay_table, "field 'layTable'", LinearLayout.class);
        target.lineRest = Utils.findRequiredViewAsType(source, R.id.line_rest, "field 'lineRest'", LinearLayout.class);
        target.layTitleRestName = Utils.findRequiredViewAsType(source, R.id.lay_title_rest_name, "field 'layTitleRestName'", RelativeLayout.class);
        // For views that are both a field and a click target, one findRequiredView call serves
        // both. The same View is cast into the activity field and also stored for unbind.
        // btnLunch, btnDinner and the two delivery layouts follow the same steps.
        view = Utils.findRequiredView(source, R.id.btn_breakfast, "field 'btnBreakfast' and method 'showListBreakfast'");
        target.btnBreakfast = Utils.castView(view, R.id.btn_breakfast, "field 'btnBreakfast'", RelativeLayout.class);
        view7f0a0091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showListBreakfast();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_lunch, "field 'btnLunch' and method 'showListLunch'");
        target.btnLunch = Utils.castView(view, R.id.btn_lunch, "field 'btnLunch'", RelativeLayout.class);
        view7f0a00b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showListLunch();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dinner, "field 'btnDinner' and method 'showListDinner'");
        target.btnDinner = Utils.castView(view, R.id.btn_dinner, "field 'btnDinner'", RelativeLayout.class);
        view7f0a00a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showListDinner();
            }
        });
        // The three current-term icons are bound only as fields. They get no click handling here,
        // so unbind() only nulls them.
        target.iconCurrentTermBreakfast = Utils.findRequiredViewAsType(source, R.id.icon_current_term_breakfast, "field 'iconCurrentTermBreakfast'", AppCompatImageView.class);
        target.iconCurrentTermLunch = Utils.findRequiredViewAsType(source, R.id.icon_current_term_lunch, "field 'iconCurrentTermLunch'", AppCompatImageView.class);
        target.iconCurrentTermDinner = Utils.findRequiredViewAsType(source, R.id.icon_current_term_dinner, "field 'iconCurrentTermDinner'", AppCompatImageView.class);
        // The field is named layDeliverySeparate but its click goes to layDeliverySeprate. The
        // description string repeats both names so that a lookup failure reports them.
        view = Utils.findRequiredView(source, R.id.lay_delivery_separate, "field 'layDeliverySeparate' and method 'layDeliverySeprate'");
        target.layDeliverySeparate = Utils.castView(view, R.id.lay_delivery_separate, "field 'layDeliverySeparate'", RelativeLayout.class);
        view7f0a032d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layDeliverySeprate();
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_delivery_with_on_fish, "field 'layDeliveryWithOnFish' and method 'layDeliveryOnFish'");
        target.layDeliveryWithOnFish = Utils.castView(view, R.id.lay_delivery_with_on_fish, "field 'layDeliveryWithOnFish'", RelativeLayout.class);
        view7f0a032f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layDeliveryOnFish();
            }
        });
        target.titleCloud = Utils.findRequiredViewAsType(source, R.id.txt_title_cloud, "field 'titleCloud'", AppCompatTextView.class);
        // In this activity back_footer is bound only to a click method, not to a field. It is kept
        // solely in view7f0a0073.
        view = Utils.findRequiredView(source, R.id.back_footer, "method 'btnBackFooter'");
        view7f0a0073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBackFooter();
            }
        });
        // back is likewise method-only. A tap runs btnBack on the activity through the debouncing
        // listener.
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
        // Reads and nulls this.target before clearing anything. A repeated unbind() then fails
        // fast with IllegalStateException.
        MyOrdersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All fields set by the constructor are nulled, so the activity stops holding views after
        // unbinding.
        target.icon_search = null;
        target.listView = null;
        target.myOrderNoItem = null;
        target.layTable = null;
        target.lineRest = null;
        target.layTitleRestName = null;
        target.btnBreakfast = null;
        target.btnLunch = null;
        target.btnDinner = null;
        target.iconCurrentTermBreakfast = null;
        target.iconCurrentTermLunch = null;
        target.iconCurrentTermDinner = null;
        target.layDeliverySeparate = null;
        target.layDeliveryWithOnFish = null;
        target.titleCloud = null;

        // Each stored view has its listener detached before its reference is dropped. This breaks
        // the link from the view back to the captured activity. Every view7f0a... field is
        // non-null here, because the constructor assigns all seven or throws.
        view7f0a0091.setOnClickListener(null);
        view7f0a0091 = null;
        view7f0a00b4.setOnClickListener(null);
        view7f0a00b4 = null;
        view7f0a00a3.setOnClickListener(null);
        view7f0a00a3 = null;
        view7f0a032d.setOnClickListener(null);
        view7f0a032d = null;
        view7f0a032f.setOnClickListener(null);
        view7f0a032f = null;
        view7f0a0073.setOnClickListener(null);
        view7f0a0073 = null;
        view7f0a0090.setOnClickListener(null);
        view7f0a0090 = null;
    }
}
