/*
 * Binds the FoodMenuActivity layout. Fifteen fields are filled, including a RecyclerView, a
 * spinner, two week selectors and a show-all checkbox. Six views forward clicks to the activity:
 * btnBack, btnBackFooter, getNextWeek, getCurrentWeek, changeShowListfoodCount and
 * titleChangeShowFoodCount. Each clickable view is kept on this object as well, so that unbind,
 * which may run once, can null the activity's fields and then detach every listener.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import ir.mimelin.karaproject.R;

public class FoodMenuActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor; unbind nulls it first and refuses to run when it is already null.
   */
  private FoodMenuActivity target;

  /**
   * Held so unbind can detach the toolbar back listener; each View field below does the same for
   * its own view.
   */
  private View btnBackView;

  private View btnBackFooterView;

  private View btnNextWeekView;

  private View btnCurrentWeekView;

  private View checkShowAllView;

  private View titleChangeView;

  public FoodMenuActivity_ViewBinding(FoodMenuActivity target) {
    // Looks views up under the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FoodMenuActivity_ViewBinding(final FoodMenuActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar back button is also stored on the activity here, cast to a plain ImageView, and
    // a tap runs btnBack.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back_toolbar' and method 'btnBack'");
    target.btn_back_toolbar = Utils.castView(view, R.id.btn_back, "field 'btn_back_toolbar'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBack();
      }
    });
    // back_footer is stored and clickable; a tap calls btnBackFooter.
    view = Utils.findRequiredView(source, R.id.back_footer, "field 'back_footer' and method 'btnBackFooter'");
    target.back_footer = Utils.castView(view, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
    btnBackFooterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBackFooter();
      }
    });
    target.list_pre_sale = Utils.findRequiredViewAsType(source, R.id.list_pre_sale, "field 'list_pre_sale'", RecyclerView.class);
    // The week selectors are RelativeLayouts stored under btn_ field names; castView throws if the
    // layout uses a different widget type for lay_next_week.
    view = Utils.findRequiredView(source, R.id.lay_next_week, "field 'btn_next_week' and method 'getNextWeek'");
    target.btn_next_week = Utils.castView(view, R.id.lay_next_week, "field 'btn_next_week'", RelativeLayout.class);
    btnNextWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getNextWeek();
      }
    });
    // The title views of each week selector are bound separately from the clickable layouts that
    // contain them.
    target.titleNextWeek = Utils.findRequiredViewAsType(source, R.id.title_next_week, "field 'titleNextWeek'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.lay_current_week, "field 'btn_current_week' and method 'getCurrentWeek'");
    target.btn_current_week = Utils.castView(view, R.id.lay_current_week, "field 'btn_current_week'", RelativeLayout.class);
    btnCurrentWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCurrentWeek();
      }
    });
    target.titleCurrentWeek = Utils.findRequiredViewAsType(source, R.id.title_current_week, "field 'titleCurrentWeek'", AppCompatTextView.class);
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
    // The spinner is bound with no listener here; any selection handling is outside this binding.
    target.spinnerRest = Utils.findRequiredViewAsType(source, R.id.spinner_rest, "field 'spinnerRest'", AppCompatSpinner.class);
    target.beforeSelected = Utils.findRequiredViewAsType(source, R.id.before_selected, "field 'beforeSelected'", AppCompatTextView.class);
    target.layTable = Utils.findRequiredViewAsType(source, R.id.lay_table, "field 'layTable'", RelativeLayout.class);
    // The checkbox is wired through an OnClickListener, so changeShowListfoodCount runs after the
    // checkbox has already toggled its own checked state.
    view = Utils.findRequiredView(source, R.id.check_show_all, "field 'checkShowAll' and method 'changeShowListfoodCount'");
    target.checkShowAll = Utils.castView(view, R.id.check_show_all, "field 'checkShowAll'", AppCompatCheckBox.class);
    checkShowAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeShowListfoodCount();
      }
    });
    target.layCheckFoodCount = Utils.findRequiredViewAsType(source, R.id.lay_check_food_count, "field 'layCheckFoodCount'", RelativeLayout.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_samaneh_cloud, "field 'titleCloud'", AppCompatTextView.class);
    // Tapping the title_show_food_count view calls titleChangeShowFoodCount, a handler separate
    // from the checkbox's; titleChangeView is the only reference to that view.
    view = Utils.findRequiredView(source, R.id.title_show_food_count, "method 'titleChangeShowFoodCount'");
    titleChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.titleChangeShowFoodCount();
      }
    });
  }

  @Override
  public void unbind() {
    FoodMenuActivity target = this.target;
    // Calling unbind a second time throws, because target is nulled before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fifteen activity fields set in the constructor.
    target.btn_back_toolbar = null;
    target.back_footer = null;
    target.list_pre_sale = null;
    target.btn_next_week = null;
    target.titleNextWeek = null;
    target.btn_current_week = null;
    target.titleCurrentWeek = null;
    target.icon_search = null;
    target.icon_disconnect = null;
    target.spinnerRest = null;
    target.beforeSelected = null;
    target.layTable = null;
    target.checkShowAll = null;
    target.layCheckFoodCount = null;
    target.titleCloud = null;

    // Removes all six listeners, which capture target, then drops the view references.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnBackFooterView.setOnClickListener(null);
    btnBackFooterView = null;
    btnNextWeekView.setOnClickListener(null);
    btnNextWeekView = null;
    btnCurrentWeekView.setOnClickListener(null);
    btnCurrentWeekView = null;
    checkShowAllView.setOnClickListener(null);
    checkShowAllView = null;
    titleChangeView.setOnClickListener(null);
    titleChangeView = null;
  }
}
