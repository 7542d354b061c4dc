/*
 * Wires the layout views of PreSaleWeekMultiFoodActivity into that activity's fields and routes
 * their clicks to its handler methods, following ButterKnife's Unbinder contract. The constructor
 * looks up each view by resource id in a source view and casts it to the field's declared type.
 * For clickable views it also installs a DebouncingOnClickListener that calls one target method,
 * and it keeps that view in this object. Binding must happen after the activity's layout is set,
 * and unbind may run only once: it clears the target's fields and then detaches the listener from
 * every stored view.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import ir.mimelin.karaproject.R;

public class PreSaleWeekMultiFoodActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets this to null, and that null is what marks
   * the binding as already cleared.
   */
  private PreSaleWeekMultiFoodActivity target;

  /**
   * Each of these views holds a click listener that captures the target, so it is kept here only
   * so unbind can remove that listener; views bound without a click handler get no such field.
   */
  private View btnBackToolbarView;
  private View backFooterView;
  private View btnInsertView;
  private View layNextWeekView;
  private View layPreWeekView;
  private View btnCurrentWeekView;
  private View btnStatusView;
  private View checkNiabatiView;
  private View checkShowAllView;
  private View titleCheckNiabatiView;
  private View titleChangeShowListView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below throw.
   */
  public PreSaleWeekMultiFoodActivity_ViewBinding(PreSaleWeekMultiFoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order and stop at the first missing or wrongly typed view, because
   * findRequiredView and castView throw with the description string in the message; fields
   * assigned before that point stay set, and no Unbinder is returned to clear them.
   */
  public PreSaleWeekMultiFoodActivity_ViewBinding(final PreSaleWeekMultiFoodActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so a failure message shows which
    // binding depends on this id.
    view = Utils.findRequiredView(source, R.id.btn_back_toolbar, "field 'btn_back_toolbar' and method 'btnBack'");
    target.btn_back_toolbar = Utils.castView(view, R.id.btn_back_toolbar, "field 'btn_back_toolbar'", ImageView.class);
    btnBackToolbarView = view;
    // DebouncingOnClickListener ignores further clicks on any debouncing-bound view until its
    // posted re-enable runs on the main thread, so a quick double tap calls btnBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
    // The footer icon shares btnBack with the toolbar button, so both clicks end in the same
    // method.
    view = Utils.findRequiredView(source, R.id.back_footer, "field 'back_footer' and method 'btnBack'");
    target.back_footer = Utils.castView(view, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
    backFooterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
    // Fields without a handler use findRequiredViewAsType, which does the lookup and the cast in
    // one call and needs no stored view for unbinding.
    target.list_pre_sale = Utils.findRequiredViewAsType(source, R.id.list_pre_sale_week, "field 'list_pre_sale'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_insert_pre_sale, "field 'btn_insert' and method 'btnInsert'");
    target.btn_insert = Utils.castView(view, R.id.btn_insert_pre_sale, "field 'btn_insert'", AppCompatButton.class);
    btnInsertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnInsert();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_next_week, "field 'lay_next_week' and method 'getNextWeek'");
    target.lay_next_week = Utils.castView(view, R.id.lay_next_week, "field 'lay_next_week'", RelativeLayout.class);
    layNextWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getNextWeek();
      }
    });
    target.title_next_week = Utils.findRequiredViewAsType(source, R.id.title_next_week, "field 'title_next_week'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.lay_pre_week, "field 'lay_pre_week' and method 'getPreWeek'");
    target.lay_pre_week = Utils.castView(view, R.id.lay_pre_week, "field 'lay_pre_week'", RelativeLayout.class);
    layPreWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPreWeek();
      }
    });
    target.title_pre_week = Utils.findRequiredViewAsType(source, R.id.title_pre_week, "field 'title_pre_week'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_current_week, "field 'btn_current_week' and method 'getCurrentWeek'");
    target.btn_current_week = Utils.castView(view, R.id.btn_current_week, "field 'btn_current_week'", AppCompatButton.class);
    btnCurrentWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCurrentWeek();
      }
    });
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_status, "field 'btn_status' and method 'getUserStatus'");
    target.btn_status = Utils.castView(view, R.id.btn_status, "field 'btn_status'", AppCompatButton.class);
    btnStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getUserStatus();
      }
    });
    target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
    target.spinnerRest = Utils.findRequiredViewAsType(source, R.id.spinner_rest, "field 'spinnerRest'", AppCompatSpinner.class);
    target.beforeSelected = Utils.findRequiredViewAsType(source, R.id.beforeSelected, "field 'beforeSelected'", AppCompatTextView.class);
    target.titleBtnNiabati = Utils.findRequiredViewAsType(source, R.id.title_btn_niabati, "field 'titleBtnNiabati'", RelativeLayout.class);
    // The view with id title_check_niabati is bound further down to titleCheckNiabati, a different
    // method, so clicking the box and clicking that view run separate handlers.
    view = Utils.findRequiredView(source, R.id.check_niabati, "field 'checkNiabati' and method 'changeStateShowNiabati'");
    target.checkNiabati = Utils.castView(view, R.id.check_niabati, "field 'checkNiabati'", AppCompatCheckBox.class);
    checkNiabatiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeStateShowNiabati();
      }
    });
    view = Utils.findRequiredView(source, R.id.check_show_all_before_fish, "field 'checkShowAll' and method 'changeShowListCurrentWeek'");
    target.checkShowAll = Utils.castView(view, R.id.check_show_all_before_fish, "field 'checkShowAll'", AppCompatCheckBox.class);
    checkShowAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeShowListCurrentWeek();
      }
    });
    target.layCheckAll = Utils.findRequiredViewAsType(source, R.id.lay_check_all, "field 'layCheckAll'", RelativeLayout.class);
    target.layHeaderNimpors = Utils.findRequiredViewAsType(source, R.id.lay_header_nimpors, "field 'layHeaderNimpors'", RelativeLayout.class);
    target.lineHeaderNimpors = Utils.findRequiredViewAsType(source, R.id.line_header_nimpors, "field 'lineHeaderNimpors'", LinearLayout.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_samaneh_cloud, "field 'titleCloud'", AppCompatTextView.class);
    // This view gets no target field, only a click handler, so titleCheckNiabatiView is the only
    // reference this class keeps to it.
    view = Utils.findRequiredView(source, R.id.title_check_niabati, "method 'titleCheckNiabati'");
    titleCheckNiabatiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleCheckNiabati();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_show_all_before_fish, "method 'titleChangeShowListCurrentWeek'");
    titleChangeShowListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleChangeShowListCurrentWeek();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any other work, so a second call finds null
    // and throws IllegalStateException instead of touching the views again.
    PreSaleWeekMultiFoodActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this, a handler in the activity that reads one of these fields would see null.
    target.btn_back_toolbar = null;
    target.back_footer = null;
    target.list_pre_sale = null;
    target.btn_insert = null;
    target.lay_next_week = null;
    target.title_next_week = null;
    target.lay_pre_week = null;
    target.title_pre_week = null;
    target.btn_current_week = null;
    target.icon_search = null;
    target.btn_status = null;
    target.icon_disconnect = null;
    target.spinnerRest = null;
    target.beforeSelected = null;
    target.titleBtnNiabati = null;
    target.checkNiabati = null;
    target.checkShowAll = null;
    target.layCheckAll = null;
    target.layHeaderNimpors = null;
    target.lineHeaderNimpors = null;
    target.titleCloud = null;

    // Removing each listener drops the view's reference to the captured target; there are no null
    // checks, so this relies on the constructor having completed.
    btnBackToolbarView.setOnClickListener(null);
    btnBackToolbarView = null;
    backFooterView.setOnClickListener(null);
    backFooterView = null;
    btnInsertView.setOnClickListener(null);
    btnInsertView = null;
    layNextWeekView.setOnClickListener(null);
    layNextWeekView = null;
    layPreWeekView.setOnClickListener(null);
    layPreWeekView = null;
    btnCurrentWeekView.setOnClickListener(null);
    btnCurrentWeekView = null;
    btnStatusView.setOnClickListener(null);
    btnStatusView = null;
    checkNiabatiView.setOnClickListener(null);
    checkNiabatiView = null;
    checkShowAllView.setOnClickListener(null);
    checkShowAllView = null;
    titleCheckNiabatiView.setOnClickListener(null);
    titleCheckNiabatiView = null;
    titleChangeShowListView.setOnClickListener(null);
    titleChangeShowListView = null;
  }
}
