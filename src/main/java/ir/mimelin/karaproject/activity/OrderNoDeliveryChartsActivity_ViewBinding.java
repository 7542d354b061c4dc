/*
 * Connects an OrderNoDeliveryChartsActivity to its layout. The constructor fills the activity's
 * view fields from a source view and attaches click listeners that call the activity's handler
 * methods. unbind undoes both steps. The bindings last from construction until a single unbind
 * call, and a second call throws. The five clickable views are also kept in private fields so
 * unbind can detach their listeners.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

import ir.mimelin.karaproject.R;

public class OrderNoDeliveryChartsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private OrderNoDeliveryChartsActivity target;

  /**
   * Each viewNNN field keeps a view that was given a click listener, so unbind can remove it
   * later. These fields are assigned only in the constructor.
   */
  private View view2131362012;

  private View view2131362011;

  private View view2131362590;

  private View view2131361907;

  private View view2131361936;

  /**
   * Binds against the whole window. getDecorView returns the window's top-level view, which
   * contains the activity's content layout.
   */
  public OrderNoDeliveryChartsActivity_ViewBinding(OrderNoDeliveryChartsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it and call the activity
   * directly.
   */
  public OrderNoDeliveryChartsActivity_ViewBinding(final OrderNoDeliveryChartsActivity target,
      View source) {
    this.target = target;

    View view;
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    // For a view that is both a field and a click target, the result of Utils.findRequiredView is used twice: it is
    // narrowed into the typed field through Utils.castView and saved in view2131362012 for unbind. The
    // string names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.btnTermBefore, "field 'btnTermBefore' and method 'showTermBefore'");
    target.btnTermBefore = Utils.castView(view, R.id.btnTermBefore, "field 'btnTermBefore'", AppCompatButton.class);
    view2131362012 = view;
    // A click calls showTermBefore with no arguments, and the clicked view p0 is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTermBefore();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTermAfter, "field 'btnTermAfter' and method 'showTermAfter'");
    target.btnTermAfter = Utils.castView(view, R.id.btnTermAfter, "field 'btnTermAfter'", AppCompatButton.class);
    view2131362011 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTermAfter();
      }
    });
    target.headerChart = Utils.findRequiredViewAsType(source, R.id.headerChart, "field 'headerChart'", AppCompatTextView.class);
    target.layInfoChart = Utils.findRequiredViewAsType(source, R.id.layInfoChart, "field 'layInfoChart'", RelativeLayout.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
    target.orderNoItem = Utils.findRequiredViewAsType(source, R.id.orderNoItem, "field 'orderNoItem'", AppCompatTextView.class);
    target.layShowCharts = Utils.findRequiredViewAsType(source, R.id.layShowCharts, "field 'layShowCharts'", RelativeLayout.class);
    target.countItem = Utils.findRequiredViewAsType(source, R.id.countItem, "field 'countItem'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.layDate, "field 'layDate' and method 'startDateClick'");
    target.layDate = Utils.castView(view, R.id.layDate, "field 'layDate'", LinearLayout.class);
    view2131362590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDateClick();
      }
    });
    target.currentDay = Utils.findRequiredViewAsType(source, R.id.currentDay, "field 'currentDay'", AppCompatTextView.class);
    target.layBtns = Utils.findRequiredViewAsType(source, R.id.layBtns, "field 'layBtns'", RelativeLayout.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_cloud, "field 'titleCloud'", AppCompatTextView.class);
    // The back buttons have no field on the activity. They are held only here, so their listeners
    // can still be cleared.
    view = Utils.findRequiredView(source, R.id.btn_back_footer, "method 'btnBackFooter'");
    view2131361907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackFooter();
      }
    });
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
    // this.target is cleared before any other work, so a second call sees null and throws instead
    // of touching views that were already released.
    OrderNoDeliveryChartsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_search = null;
    target.btnTermBefore = null;
    target.btnTermAfter = null;
    target.headerChart = null;
    target.layInfoChart = null;
    target.barChart = null;
    target.orderNoItem = null;
    target.layShowCharts = null;
    target.countItem = null;
    target.layDate = null;
    target.currentDay = null;
    target.layBtns = null;
    target.titleCloud = null;

    // Setting a null listener stops the view from calling back into the activity. Only after that
    // is the reference dropped.
    view2131362012.setOnClickListener(null);
    view2131362012 = null;
    view2131362011.setOnClickListener(null);
    view2131362011 = null;
    view2131362590.setOnClickListener(null);
    view2131362590 = null;
    view2131361907.setOnClickListener(null);
    view2131361907 = null;
    view2131361936.setOnClickListener(null);
    view2131361936 = null;
  }
}
