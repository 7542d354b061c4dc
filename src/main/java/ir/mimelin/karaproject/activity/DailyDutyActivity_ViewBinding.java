/*
 * ButterKnife-style binding for DailyDutyActivity. The constructor looks up each required view in
 * the layout, assigns it to a field on the activity and attaches debouncing click listeners for
 * back, submit, cancel, the start-date and end-date layouts, and the taker check button. The six
 * clickable views are also kept in this class so unbind() can remove their listeners after nulling
 * every target field. A binding is used once: it binds in the constructor, unbinds once, and a
 * second unbind throws.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class DailyDutyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(), so its null state also records whether
   * unbind() has already run.
   */
  private DailyDutyActivity target;

  /**
   * These six views are the only ones that get listeners here. They are stored only so unbind()
   * can detach those listeners.
   */
  private View viewBtnBackToolbar;

  private View viewBtnSubmit;

  private View viewBtnCancel;

  private View viewLayDateStart;

  private View viewLayDateEnd;

  private View viewBtnCheckTaker;

  /**
   * Searches from the window's decor view, so any id in the activity's inflated layout can be
   * found.
   */
  public DailyDutyActivity_ViewBinding(DailyDutyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field or method if the id is missing or
   * the view has the wrong class. A layout that lacks any of these views fails here rather than
   * later with a null field.
   */
  public DailyDutyActivity_ViewBinding(final DailyDutyActivity target, View source) {
    this.target = target;

    View view;
    target.date_start = Utils.findRequiredViewAsType(source, R.id.date_start, "field 'date_start'", TextView.class);
    target.date_end = Utils.findRequiredViewAsType(source, R.id.date_end, "field 'date_end'", TextView.class);
    // spinner_mojavez and the two spinner_vehicle_* fields are bound as RelativeLayout containers.
    // The AppCompatSpinner widgets are bound separately to the spinner_mamooriat_* fields.
    target.spinner_mojavez = Utils.findRequiredViewAsType(source, R.id.spinner_mojavez, "field 'spinner_mojavez'", RelativeLayout.class);
    target.spinner_vehicle_went = Utils.findRequiredViewAsType(source, R.id.spinner_vehicle_went, "field 'spinner_vehicle_went'", RelativeLayout.class);
    target.spinner_vehicle_back = Utils.findRequiredViewAsType(source, R.id.spinner_vehicle_back, "field 'spinner_vehicle_back'", RelativeLayout.class);
    // A view that is both a field and a click source is found once with findRequiredView, then
    // cast for the field. The same instance is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_back_toolbar, "field 'btn_back_toolbar' and method 'btnBack'");
    target.btn_back_toolbar = Utils.castView(view, R.id.btn_back_toolbar, "field 'btn_back_toolbar'", ImageView.class);
    viewBtnBackToolbar = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so repeated taps
    // call btnBack() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
    target.date_length = Utils.findRequiredViewAsType(source, R.id.date_length, "field 'date_length'", AppCompatTextView.class);
    // The field txt_title_page is bound to the title_toolbar id, so the field name and layout id
    // differ here.
    target.txt_title_page = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'txt_title_page'", AppCompatTextView.class);
    // Clicks on btn_submit call the activity's onClick() with no arguments, so that method cannot
    // tell which view was clicked.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // btn_cancel is the second Button field. It is wired to btnCancel() in the same way as submit.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'btnCancel'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancel();
      }
    });
    target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", AppCompatEditText.class);
    target.back_footer = Utils.findRequiredViewAsType(source, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
    target.title_kind_mamooriat = Utils.findRequiredViewAsType(source, R.id.title_kind_mamooriat, "field 'title_kind_mamooriat'", AppCompatTextView.class);
    target.title_vehicle_went = Utils.findRequiredViewAsType(source, R.id.title_vehicle_went, "field 'title_vehicle_went'", AppCompatTextView.class);
    target.title_vehicle_back = Utils.findRequiredViewAsType(source, R.id.title_vehicle_back, "field 'title_vehicle_back'", AppCompatTextView.class);
    target.title_place = Utils.findRequiredViewAsType(source, R.id.title_place, "field 'title_place'", AppCompatTextView.class);
    target.title_date_start = Utils.findRequiredViewAsType(source, R.id.title_date_start, "field 'title_date_start'", AppCompatTextView.class);
    target.title_date_end = Utils.findRequiredViewAsType(source, R.id.title_date_end, "field 'title_date_end'", AppCompatTextView.class);
    target.date_lenght_first = Utils.findRequiredViewAsType(source, R.id.date_lenght_first, "field 'date_lenght_first'", AppCompatTextView.class);
    target.spinner_mamooriat_roozaneh = Utils.findRequiredViewAsType(source, R.id.spinner_mamooriat_roozaneh, "field 'spinner_mamooriat_roozaneh'", AppCompatSpinner.class);
    target.spinner_mamooriat_vehicle_went = Utils.findRequiredViewAsType(source, R.id.spinner_mamooriat_vehicle_went, "field 'spinner_mamooriat_vehicle_went'", AppCompatSpinner.class);
    target.spinner_mamooriat_vehicle_back = Utils.findRequiredViewAsType(source, R.id.spinner_mamooriat_vehicle_back, "field 'spinner_mamooriat_vehicle_back'", AppCompatSpinner.class);
    target.description_mamooriat_roozaneh = Utils.findRequiredViewAsType(source, R.id.description_mamooriat_roozaneh, "field 'description_mamooriat_roozaneh'", AppCompatEditText.class);
    target.edt_day_name_start = Utils.findRequiredViewAsType(source, R.id.edt_day_name_start, "field 'edt_day_name_start'", AppCompatTextView.class);
    target.edt_day_name_end = Utils.findRequiredViewAsType(source, R.id.edt_day_name_end, "field 'edt_day_name_end'", AppCompatTextView.class);
    // The whole lay_date_start row is clickable and opens the start-date handler. It is not
    // limited to the date_start text inside it.
    view = Utils.findRequiredView(source, R.id.lay_date_start, "field 'lay_date_start' and method 'startDateClick'");
    target.lay_date_start = Utils.castView(view, R.id.lay_date_start, "field 'lay_date_start'", LinearLayout.class);
    viewLayDateStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDateClick();
      }
    });
    // Mirrors the start-date row: lay_date_end sends clicks to endDateClick().
    view = Utils.findRequiredView(source, R.id.lay_date_end, "field 'lay_date_end' and method 'endDateClick'");
    target.lay_date_end = Utils.castView(view, R.id.lay_date_end, "field 'lay_date_end'", LinearLayout.class);
    viewLayDateEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endDateClick();
      }
    });
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.icon_disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
    target.txt_kind_mamooriat = Utils.findRequiredViewAsType(source, R.id.txt_kind_mamooriat, "field 'txt_kind_mamooriat'", AppCompatTextView.class);
    target.txt_vehicle_mamooriat = Utils.findRequiredViewAsType(source, R.id.txt_vehicle_mamooriat, "field 'txt_vehicle_mamooriat'", AppCompatTextView.class);
    target.txt_vehicle_back_mamooriat = Utils.findRequiredViewAsType(source, R.id.txt_vehicle_back_mamooriat, "field 'txt_vehicle_back_mamooriat'", AppCompatTextView.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.titleCloud, "field 'titleCloud'", AppCompatTextView.class);
    target.titleTaker = Utils.findRequiredViewAsType(source, R.id.titleTaker, "field 'titleTaker'", AppCompatTextView.class);
    target.edtTaker = Utils.findRequiredViewAsType(source, R.id.edtTaker, "field 'edtTaker'", AppCompatEditText.class);
    target.txtTaker = Utils.findRequiredViewAsType(source, R.id.txtTaker, "field 'txtTaker'", AppCompatTextView.class);
    // Both the field and the handler method are named btnCheckTaker, and the view is bound as an
    // AppCompatButton.
    view = Utils.findRequiredView(source, R.id.btnCheckTaker, "field 'btnCheckTaker' and method 'btnCheckTaker'");
    target.btnCheckTaker = Utils.castView(view, R.id.btnCheckTaker, "field 'btnCheckTaker'", AppCompatButton.class);
    viewBtnCheckTaker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCheckTaker();
      }
    });
  }

  /**
   * Clears every bound field on the activity so the views can be collected, then removes the
   * listeners that still point back to the activity.
   */
  @Override
  public void unbind() {
    DailyDutyActivity target = this.target;
    // Fails loudly on a repeated call. Without this check, a second pass would hit a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date_start = null;
    target.date_end = null;
    target.spinner_mojavez = null;
    target.spinner_vehicle_went = null;
    target.spinner_vehicle_back = null;
    target.btn_back_toolbar = null;
    target.date_length = null;
    target.txt_title_page = null;
    target.btn_submit = null;
    target.btn_cancel = null;
    target.place = null;
    target.back_footer = null;
    target.title_kind_mamooriat = null;
    target.title_vehicle_went = null;
    target.title_vehicle_back = null;
    target.title_place = null;
    target.title_date_start = null;
    target.title_date_end = null;
    target.date_lenght_first = null;
    target.spinner_mamooriat_roozaneh = null;
    target.spinner_mamooriat_vehicle_went = null;
    target.spinner_mamooriat_vehicle_back = null;
    target.description_mamooriat_roozaneh = null;
    target.edt_day_name_start = null;
    target.edt_day_name_end = null;
    target.lay_date_start = null;
    target.lay_date_end = null;
    target.icon_search = null;
    target.icon_disconnect = null;
    target.txt_kind_mamooriat = null;
    target.txt_vehicle_mamooriat = null;
    target.txt_vehicle_back_mamooriat = null;
    target.titleCloud = null;
    target.titleTaker = null;
    target.edtTaker = null;
    target.txtTaker = null;
    target.btnCheckTaker = null;

    // Listeners are removed only from the six stored click views. The other fields were only
    // assigned, so nulling them above is enough.
    viewBtnBackToolbar.setOnClickListener(null);
    viewBtnBackToolbar = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewLayDateStart.setOnClickListener(null);
    viewLayDateStart = null;
    viewLayDateEnd.setOnClickListener(null);
    viewLayDateEnd = null;
    viewBtnCheckTaker.setOnClickListener(null);
    viewBtnCheckTaker = null;
  }
}
