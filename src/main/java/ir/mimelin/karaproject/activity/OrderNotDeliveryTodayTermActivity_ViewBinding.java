/*
 * Connects an OrderNotDeliveryTodayTermActivity to its order-list layout. The constructor copies
 * views from a source view into the activity's fields: the list, the two filter inputs, the
 * meal-term buttons and icons, and the delivery checkboxes. It also attaches click listeners that
 * forward to the activity's handler methods. Nine clickable views are also kept in this class, so
 * unbind can detach their listeners after nulling every activity field. unbind may run only once.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class OrderNotDeliveryTodayTermActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null once unbind has run.
   */
  private OrderNotDeliveryTodayTermActivity target;

  /**
   * These nine fields are kept only so unbind can remove the click listeners that the constructor
   * installed. They are not read anywhere else.
   */
  private View view2131362578;

  private View view2131361937;

  private View view2131361972;

  private View view2131361955;

  private View view2131363424;

  private View view2131362180;

  private View view2131362604;

  private View view2131361907;

  private View view2131361936;

  /**
   * Uses the window's decor view, the top-level view of the window, as the root for all bindings.
   */
  public OrderNotDeliveryTodayTermActivity_ViewBinding(
      OrderNotDeliveryTodayTermActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it.
   */
  public OrderNotDeliveryTodayTermActivity_ViewBinding(
      final OrderNotDeliveryTodayTermActivity target, View source) {
    this.target = target;

    View view;
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.orderNoItem = Utils.findRequiredViewAsType(source, R.id.orderNoItem, "field 'orderNoItem'", AppCompatTextView.class);
    target.lay_show_orders = Utils.findRequiredViewAsType(source, R.id.lay_show_orders, "field 'lay_show_orders'", RelativeLayout.class);
    // filterEmpno and filterFoodName are bound only as fields. No listener is attached to them
    // here, so any reaction to typing has to be set up by the activity.
    target.filterEmpno = Utils.findRequiredViewAsType(source, R.id.filterEmpno, "field 'filterEmpno'", AppCompatEditText.class);
    target.filterFoodName = Utils.findRequiredViewAsType(source, R.id.filterFoodName, "field 'filterFoodName'", AppCompatEditText.class);
    // Tapping the meal-count layout calls showChartsMeal. The layout is stored as a RelativeLayout
    // and is also kept for unbind.
    view = Utils.findRequiredView(source, R.id.layCountMeal, "field 'layCountMeal' and method 'showChartsMeal'");
    target.layCountMeal = Utils.castView(view, R.id.layCountMeal, "field 'layCountMeal'", RelativeLayout.class);
    view2131362578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChartsMeal();
      }
    });
    target.txtTitleAllOrder = Utils.findRequiredViewAsType(source, R.id.txtTitleAllOrder, "field 'txtTitleAllOrder'", AppCompatTextView.class);
    // The breakfast, lunch and dinner buttons each get their own handler. The matching
    // iconCurrentTerm views bound below have no listener.
    view = Utils.findRequiredView(source, R.id.btn_breakfast, "field 'btnBreakfast' and method 'showListBreakfast'");
    target.btnBreakfast = Utils.castView(view, R.id.btn_breakfast, "field 'btnBreakfast'", RelativeLayout.class);
    view2131361937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showListBreakfast();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lunch, "field 'btnLunch' and method 'showListLunch'");
    target.btnLunch = Utils.castView(view, R.id.btn_lunch, "field 'btnLunch'", RelativeLayout.class);
    view2131361972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showListLunch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dinner, "field 'btnDinner' and method 'showListDinner'");
    target.btnDinner = Utils.castView(view, R.id.btn_dinner, "field 'btnDinner'", RelativeLayout.class);
    view2131361955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showListDinner();
      }
    });
    // A plain click listener is used on the checkbox, not a checked-change listener. A CheckBox
    // toggles its state in performClick before the listener runs, so changeStateDelivery sees the
    // new state. A change made in code with setChecked does not trigger it.
    view = Utils.findRequiredView(source, R.id.checkboxDelivery, "field 'checkboxDelivery' and method 'changeStateDelivery'");
    target.checkboxDelivery = Utils.castView(view, R.id.checkboxDelivery, "field 'checkboxDelivery'", AppCompatCheckBox.class);
    view2131363424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeStateDelivery();
      }
    });
    target.layStateListDelivery = Utils.findRequiredViewAsType(source, R.id.layStateListDelivery, "field 'layStateListDelivery'", RelativeLayout.class);
    target.iconCurrentTermBreakfast = Utils.findRequiredViewAsType(source, R.id.iconCurrentTermBreakfast, "field 'iconCurrentTermBreakfast'", AppCompatImageView.class);
    target.iconCurrentTermLunch = Utils.findRequiredViewAsType(source, R.id.iconCurrentTermLunch, "field 'iconCurrentTermLunch'", AppCompatImageView.class);
    target.iconCurrentTermDinner = Utils.findRequiredViewAsType(source, R.id.iconCurrentTermDinner, "field 'iconCurrentTermDinner'", AppCompatImageView.class);
    // The one-by-one checkbox and its surrounding layout, bound just below, have separate
    // handlers: setCheckOneByOne and setLayCheckOneByOne. A tap on either one can reach the
    // activity.
    view = Utils.findRequiredView(source, R.id.checkDeliveryOneByOne, "field 'checkDeliveryOneByOne' and method 'setCheckOneByOne'");
    target.checkDeliveryOneByOne = Utils.castView(view, R.id.checkDeliveryOneByOne, "field 'checkDeliveryOneByOne'", AppCompatCheckBox.class);
    view2131362180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCheckOneByOne();
      }
    });
    target.titleDeliveryOneByOne = Utils.findRequiredViewAsType(source, R.id.titleDeliveryOneByOne, "field 'titleDeliveryOneByOne'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.layDeliveryOneByOne, "field 'layDeliveryOneByOne' and method 'setLayCheckOneByOne'");
    target.layDeliveryOneByOne = Utils.castView(view, R.id.layDeliveryOneByOne, "field 'layDeliveryOneByOne'", RelativeLayout.class);
    view2131362604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLayCheckOneByOne();
      }
    });
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_cloud, "field 'titleCloud'", AppCompatTextView.class);
    // The back buttons are bound for clicks only and have no activity field.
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
    // Reads and clears this.target first. A repeated unbind then throws IllegalStateException
    // instead of clearing fields a second time.
    OrderNotDeliveryTodayTermActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, so the activity stops referring to the
    // view tree.
    target.icon_search = null;
    target.listView = null;
    target.orderNoItem = null;
    target.lay_show_orders = null;
    target.filterEmpno = null;
    target.filterFoodName = null;
    target.layCountMeal = null;
    target.txtTitleAllOrder = null;
    target.btnBreakfast = null;
    target.btnLunch = null;
    target.btnDinner = null;
    target.checkboxDelivery = null;
    target.layStateListDelivery = null;
    target.iconCurrentTermBreakfast = null;
    target.iconCurrentTermLunch = null;
    target.iconCurrentTermDinner = null;
    target.checkDeliveryOneByOne = null;
    target.titleDeliveryOneByOne = null;
    target.layDeliveryOneByOne = null;
    target.titleCloud = null;

    // Each listener is detached before its view reference is dropped, so the views stop calling
    // back into the activity.
    view2131362578.setOnClickListener(null);
    view2131362578 = null;
    view2131361937.setOnClickListener(null);
    view2131361937 = null;
    view2131361972.setOnClickListener(null);
    view2131361972 = null;
    view2131361955.setOnClickListener(null);
    view2131361955 = null;
    view2131363424.setOnClickListener(null);
    view2131363424 = null;
    view2131362180.setOnClickListener(null);
    view2131362180 = null;
    view2131362604.setOnClickListener(null);
    view2131362604 = null;
    view2131361907.setOnClickListener(null);
    view2131361907 = null;
    view2131361936.setOnClickListener(null);
    view2131361936 = null;
  }
}
