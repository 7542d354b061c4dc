/*
 * Binds the views of PreSaleWeekOnceFoodActivity to its fields and connects their clicks to its
 * handler methods, following ButterKnife's Unbinder contract. The constructor resolves each id
 * inside a source view and casts the result to the field's type. For clickable views it attaches a
 * DebouncingOnClickListener that forwards to one target method, and it keeps that view for later
 * cleanup. unbind may run once; it clears the target's fields and then detaches every stored
 * listener.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.ImageView;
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

public class PreSaleWeekOnceFoodActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private PreSaleWeekOnceFoodActivity target;

  /**
   * Views that carry a click listener, kept only so unbind can clear those listeners.
   */
  private View btnBackToolbarView;
  private View backFooterView;
  private View layNextWeekView;
  private View layPreWeekView;
  private View btnCurrentWeekView;
  private View btnStatusView;
  private View btnInsertView;
  private View btnDeliveryPersonView;
  private View checkShowAllView;
  private View titleChangeShowListView;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * runs.
   */
  public PreSaleWeekOnceFoodActivity_ViewBinding(PreSaleWeekOnceFoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing or mistyped id throws from the Utils lookup with the description text, which
   * aborts binding partway with the earlier fields already assigned.
   */
  public PreSaleWeekOnceFoodActivity_ViewBinding(final PreSaleWeekOnceFoodActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back_toolbar, "field 'btn_back_toolbar' and method 'btnBack'");
    target.btn_back_toolbar = Utils.castView(view, R.id.btn_back_toolbar, "field 'btn_back_toolbar'", ImageView.class);
    btnBackToolbarView = view;
    // The debouncing listener drops repeat clicks that arrive before its re-enable is posted back
    // on the main thread, so a double tap calls btnBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
    // The footer icon reuses btnBack, so both back controls run the same handler.
    view = Utils.findRequiredView(source, R.id.back_footer, "field 'back_footer' and method 'btnBack'");
    target.back_footer = Utils.castView(view, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
    backFooterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
    target.list_pre_sale = Utils.findRequiredViewAsType(source, R.id.list_pre_sale_week, "field 'list_pre_sale'", RecyclerView.class);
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
    // Here btn_status is the RelativeLayout with id lay_btn_status, which takes the click, while
    // the id btn_status itself is bound below as the text view btn_status_text; the two fields
    // point at different views despite the shared name.
    view = Utils.findRequiredView(source, R.id.lay_btn_status, "field 'btn_status' and method 'getUserStatus'");
    target.btn_status = Utils.castView(view, R.id.lay_btn_status, "field 'btn_status'", RelativeLayout.class);
    btnStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getUserStatus();
      }
    });
    target.btn_status_text = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btn_status_text'", AppCompatTextView.class);
    target.spinnerRest = Utils.findRequiredViewAsType(source, R.id.spinner_rest, "field 'spinnerRest'", AppCompatSpinner.class);
    // The insert control is a RelativeLayout container, and its click calls insert.
    view = Utils.findRequiredView(source, R.id.lay_btn_insert_presale, "field 'btn_insert' and method 'insert'");
    target.btn_insert = Utils.castView(view, R.id.lay_btn_insert_presale, "field 'btn_insert'", RelativeLayout.class);
    btnInsertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insert();
      }
    });
    target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
    target.beforeSelected = Utils.findRequiredViewAsType(source, R.id.beforeSelected, "field 'beforeSelected'", AppCompatTextView.class);
    // The button is stored both in the target field and in btnDeliveryPersonView; the second
    // reference is used only to detach the listener in unbind.
    view = Utils.findRequiredView(source, R.id.btn_delivery_person, "field 'btnDeliveryPerson' and method 'showBtnDelivery'");
    target.btnDeliveryPerson = Utils.castView(view, R.id.btn_delivery_person, "field 'btnDeliveryPerson'", AppCompatButton.class);
    btnDeliveryPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBtnDelivery();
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
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_samaneh_cloud, "field 'titleCloud'", AppCompatTextView.class);
    // The title_show_all_before_fish view has a handler but no target field, so
    // titleChangeShowListView is the only reference kept to it.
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
    // Reading and nulling the field first makes a second call throw IllegalStateException before
    // any view is touched.
    PreSaleWeekOnceFoodActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.btn_back_toolbar = null;
    target.back_footer = null;
    target.list_pre_sale = null;
    target.lay_next_week = null;
    target.title_next_week = null;
    target.lay_pre_week = null;
    target.title_pre_week = null;
    target.btn_current_week = null;
    target.icon_search = null;
    target.btn_status = null;
    target.btn_status_text = null;
    target.spinnerRest = null;
    target.btn_insert = null;
    target.icon_disconnect = null;
    target.beforeSelected = null;
    target.btnDeliveryPerson = null;
    target.checkShowAll = null;
    target.layCheckAll = null;
    target.titleCloud = null;

    // Listeners are removed only after the fields are cleared, and each stored view is
    // dereferenced without a null check, so this relies on the constructor having completed.
    btnBackToolbarView.setOnClickListener(null);
    btnBackToolbarView = null;
    backFooterView.setOnClickListener(null);
    backFooterView = null;
    layNextWeekView.setOnClickListener(null);
    layNextWeekView = null;
    layPreWeekView.setOnClickListener(null);
    layPreWeekView = null;
    btnCurrentWeekView.setOnClickListener(null);
    btnCurrentWeekView = null;
    btnStatusView.setOnClickListener(null);
    btnStatusView = null;
    btnInsertView.setOnClickListener(null);
    btnInsertView = null;
    btnDeliveryPersonView.setOnClickListener(null);
    btnDeliveryPersonView = null;
    checkShowAllView.setOnClickListener(null);
    checkShowAllView = null;
    titleChangeShowListView.setOnClickListener(null);
    titleChangeShowListView = null;
  }
}
