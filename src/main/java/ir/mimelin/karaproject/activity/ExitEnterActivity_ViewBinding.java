/*
 * Connects the ExitEnterActivity layout to the activity. Seventeen view fields are filled from the
 * layout, and five views get click handlers that call btnInsert, btnBackFooter, DateClick, btnBack
 * and getCurrentMonth. Lookups go through ButterKnife's Utils, which throws when a required id is
 * missing or has the wrong widget type, so the layout and these ids must change together.
 * Clickable views are also held here, so that unbind, called once, can null every activity field
 * and detach each listener.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import ir.mimelin.karaproject.R;

public class ExitEnterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the guard in unbind relies on this.
   */
  private ExitEnterActivity target;

  /**
   * Held so unbind can detach the insert button's listener; each View field below does the same
   * for its own view.
   */
  private View btnInsertView;

  private View btnBackFooterView;

  private View layDateView;

  private View btnBackView;

  private View getCurrentMonthView;

  public ExitEnterActivity_ViewBinding(ExitEnterActivity target) {
    // Looks views up from the decor view, which works only after the activity's content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public ExitEnterActivity_ViewBinding(final ExitEnterActivity target, View source) {
    this.target = target;

    View view;
    // R.id.btn_insert feeds the field btn_insert_taradod; the quoted string appears only in the
    // exception message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.btn_insert, "field 'btn_insert_taradod' and method 'btnInsert'");
    target.btn_insert_taradod = Utils.castView(view, R.id.btn_insert, "field 'btn_insert_taradod'", AppCompatButton.class);
    btnInsertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnInsert();
      }
    });
    // back_footer is both stored on the activity and clickable; a tap runs btnBackFooter.
    view = Utils.findRequiredView(source, R.id.back_footer, "field 'back_footer' and method 'btnBackFooter'");
    target.back_footer = Utils.castView(view, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
    btnBackFooterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBackFooter();
      }
    });
    // Plain lookups with no listener: findRequiredViewAsType looks up and casts in one step, and
    // throws on a missing id or an incompatible type.
    target.list_time_request = Utils.findRequiredViewAsType(source, R.id.list_time_request, "field 'list_time_request'", RecyclerView.class);
    target.lay_added = Utils.findRequiredViewAsType(source, R.id.lay_added, "field 'lay_added'", RelativeLayout.class);
    target.title_mojavez = Utils.findRequiredViewAsType(source, R.id.title_mojavez, "field 'title_mojavez'", AppCompatTextView.class);
    target.time_mojavez_new = Utils.findRequiredViewAsType(source, R.id.time_mojavez_new, "field 'time_mojavez_new'", AppCompatTextView.class);
    target.time_mojavez_old = Utils.findRequiredViewAsType(source, R.id.time_mojavez_old, "field 'time_mojavez_old'", AppCompatTextView.class);
    target.btn_mojavez = Utils.findRequiredViewAsType(source, R.id.btn_mojavez, "field 'btn_mojavez'", AppCompatButton.class);
    target.icon_other_mojavez = Utils.findRequiredViewAsType(source, R.id.icon_other_mojavez, "field 'icon_other_mojavez'", AppCompatImageView.class);
    target.lay_row_time_request = Utils.findRequiredViewAsType(source, R.id.lay_row_time_request, "field 'lay_row_time_request'", LinearLayout.class);
    target.lay_message_no_taradod = Utils.findRequiredViewAsType(source, R.id.lay_message_no_taradod, "field 'lay_message_no_taradod'", LinearLayout.class);
    target.date_message_no_taradod = Utils.findRequiredViewAsType(source, R.id.date_message_no_taradod, "field 'date_message_no_taradod'", AppCompatTextView.class);
    // The lay_date LinearLayout is itself the tap target that calls DateClick.
    view = Utils.findRequiredView(source, R.id.lay_date, "field 'lay_date' and method 'DateClick'");
    target.lay_date = Utils.castView(view, R.id.lay_date, "field 'lay_date'", LinearLayout.class);
    layDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.DateClick();
      }
    });
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
    // edt_date is bound as AppCompatTextView, so the layout widget must be that class or a
    // subclass of it, or binding throws.
    target.edt_date = Utils.findRequiredViewAsType(source, R.id.edt_date, "field 'edt_date'", AppCompatTextView.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_samaneh_cloud, "field 'titleCloud'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btnBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBack();
      }
    });
    // btn_month_taradod only triggers getCurrentMonth and has no activity field, so
    // getCurrentMonthView is its sole reference.
    view = Utils.findRequiredView(source, R.id.btn_month_taradod, "method 'getCurrentMonth'");
    getCurrentMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCurrentMonth();
      }
    });
  }

  @Override
  public void unbind() {
    ExitEnterActivity target = this.target;
    // Guards against a second unbind: target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity keeps no references to released
    // views.
    target.btn_insert_taradod = null;
    target.back_footer = null;
    target.list_time_request = null;
    target.lay_added = null;
    target.title_mojavez = null;
    target.time_mojavez_new = null;
    target.time_mojavez_old = null;
    target.btn_mojavez = null;
    target.icon_other_mojavez = null;
    target.lay_row_time_request = null;
    target.lay_message_no_taradod = null;
    target.date_message_no_taradod = null;
    target.lay_date = null;
    target.icon_search = null;
    target.icon_disconnect = null;
    target.edt_date = null;
    target.titleCloud = null;

    // Listeners are removed after the fields are nulled; each one captures target, so leaving them
    // would keep the activity reachable from its views.
    btnInsertView.setOnClickListener(null);
    btnInsertView = null;
    btnBackFooterView.setOnClickListener(null);
    btnBackFooterView = null;
    layDateView.setOnClickListener(null);
    layDateView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    getCurrentMonthView.setOnClickListener(null);
    getCurrentMonthView = null;
  }
}
