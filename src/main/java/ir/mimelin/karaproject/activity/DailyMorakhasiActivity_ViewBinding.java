/*
 * Wires a DailyMorakhasiActivity's layout views into the activity's fields and attaches click
 * listeners that forward to the activity's handler methods, then undoes both on unbind. The
 * one-argument constructor takes the window's decor view as the root and delegates to the
 * two-argument one. That constructor looks up every id under the root, stores each clickable view
 * in its own field and attaches a forwarding listener. unbind() may run once: it nulls the
 * activity's fields, detaches every listener and drops the stored views, and a second call throws.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.Button;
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

public class DailyMorakhasiActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it stays set until unbind(), and null afterwards marks the bindings as
   * cleared.
   */
  private DailyMorakhasiActivity target;

  /**
   * Each clickable view is kept here as well as on the activity so that unbind() can detach its
   * listener even after the activity's field is nulled.
   */
  private View layDateStartView;

  private View layDateEndView;

  private View btnSubmitView;

  private View btnCancelView;

  private View btnCheckTakerView;

  private View btnAttachView;

  /**
   * Kept only by this class, because btnBack has a click handler but no matching field on the
   * activity.
   */
  private View btnBackView;

  /**
   * Using the decor view as the root lets every id in the activity's window content be found, so
   * the activity's content must already be set before this runs.
   */
  public DailyMorakhasiActivity_ViewBinding(DailyMorakhasiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is assigned first and is declared final so the anonymous listeners below can capture
   * it; the local view is reused for each clickable id.
   */
  public DailyMorakhasiActivity_ViewBinding(final DailyMorakhasiActivity target, View source) {
    this.target = target;

    View view;
    target.spinner_mojavez = Utils.findRequiredViewAsType(source, R.id.spinner_mojavez, "field 'spinner_mojavez'", RelativeLayout.class);
    target.date_start = Utils.findRequiredViewAsType(source, R.id.date_start, "field 'date_start'", TextView.class);
    target.date_end = Utils.findRequiredViewAsType(source, R.id.date_end, "field 'date_end'", TextView.class);
    // For ids that have both a field and a handler, the view is fetched once and the same instance
    // is typed for the field, stored and given the listener, so all three refer to one view.
    view = Utils.findRequiredView(source, R.id.lay_date_start, "field 'lay_date_start' and method 'startDateClick'");
    target.lay_date_start = Utils.castView(view, R.id.lay_date_start, "field 'lay_date_start'", LinearLayout.class);
    layDateStartView = view;
    // The listener ignores the clicked view it receives and always calls startDateClick on the
    // captured activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_date_end, "field 'lay_date_end' and method 'endDateClick'");
    target.lay_date_end = Utils.castView(view, R.id.lay_date_end, "field 'lay_date_end'", LinearLayout.class);
    layDateEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endDateClick();
      }
    });
    target.edt_day_name_start = Utils.findRequiredViewAsType(source, R.id.edt_day_name_start, "field 'edt_day_name_start'", AppCompatTextView.class);
    target.edt_day_name_end = Utils.findRequiredViewAsType(source, R.id.edt_day_name_end, "field 'edt_day_name_end'", AppCompatTextView.class);
    target.date_length = Utils.findRequiredViewAsType(source, R.id.date_lenght, "field 'date_length'", TextView.class);
    // The submit button forwards to the activity's no-argument onClick(), not to a
    // View.OnClickListener method.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'btnCancel'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancel();
      }
    });
    target.lay_remain_time = Utils.findRequiredViewAsType(source, R.id.lay_remain_time, "field 'lay_remain_time'", RelativeLayout.class);
    target.txt_remain = Utils.findRequiredViewAsType(source, R.id.txt_remain, "field 'txt_remain'", TextView.class);
    target.back_footer = Utils.findRequiredViewAsType(source, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
    target.spinner_morakhasi_roozaneh = Utils.findRequiredViewAsType(source, R.id.spinner_morakhasi_roozaneh, "field 'spinner_morakhasi_roozaneh'", AppCompatSpinner.class);
    target.description_morakhasi_roozaneh = Utils.findRequiredViewAsType(source, R.id.description_morakhasi_roozaneh, "field 'description_morakhasi_roozaneh'", AppCompatEditText.class);
    target.morMamCalculateDailyTime = Utils.findRequiredViewAsType(source, R.id.morMamCalculateDailyTime, "field 'morMamCalculateDailyTime'", AppCompatTextView.class);
    target.title_morMam = Utils.findRequiredViewAsType(source, R.id.title_morMam, "field 'title_morMam'", AppCompatTextView.class);
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.date_lenght_first = Utils.findRequiredViewAsType(source, R.id.date_lenght_first, "field 'date_lenght_first'", AppCompatTextView.class);
    target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.icon_disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
    target.txt_kind_morakhasi = Utils.findRequiredViewAsType(source, R.id.txt_kind_morakhasi, "field 'txt_kind_morakhasi'", AppCompatTextView.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.titleCloud, "field 'titleCloud'", AppCompatTextView.class);
    target.titleTaker = Utils.findRequiredViewAsType(source, R.id.titleTaker, "field 'titleTaker'", AppCompatTextView.class);
    target.edtTaker = Utils.findRequiredViewAsType(source, R.id.edtTaker, "field 'edtTaker'", AppCompatEditText.class);
    target.txtTaker = Utils.findRequiredViewAsType(source, R.id.txtTaker, "field 'txtTaker'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnCheckTaker, "field 'btnCheckTaker' and method 'btnCheckTaker'");
    target.btnCheckTaker = Utils.castView(view, R.id.btnCheckTaker, "field 'btnCheckTaker'", AppCompatButton.class);
    btnCheckTakerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCheckTaker();
      }
    });
    target.titleAttach = Utils.findRequiredViewAsType(source, R.id.titleAttach, "field 'titleAttach'", AppCompatTextView.class);
    target.txtAttach = Utils.findRequiredViewAsType(source, R.id.txtAttach, "field 'txtAttach'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnAttach, "field 'btnAttach' and method 'btnAttachment'");
    target.btnAttach = Utils.castView(view, R.id.btnAttach, "field 'btnAttach'", AppCompatButton.class);
    btnAttachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAttachment();
      }
    });
    // Only a handler is wired here, so unbind() detaches this listener but has no activity field
    // to null for it.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
  }

  @Override
  public void unbind() {
    DailyMorakhasiActivity target = this.target;
    // Reading target into a local and nulling the field first means a repeated call finds null and
    // throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors every field assignment in the constructor; a field added there but not
    // here would keep its view referenced after unbind.
    target.spinner_mojavez = null;
    target.date_start = null;
    target.date_end = null;
    target.lay_date_start = null;
    target.lay_date_end = null;
    target.edt_day_name_start = null;
    target.edt_day_name_end = null;
    target.date_length = null;
    target.btn_submit = null;
    target.btn_cancel = null;
    target.lay_remain_time = null;
    target.txt_remain = null;
    target.back_footer = null;
    target.spinner_morakhasi_roozaneh = null;
    target.description_morakhasi_roozaneh = null;
    target.morMamCalculateDailyTime = null;
    target.title_morMam = null;
    target.icon_search = null;
    target.date_lenght_first = null;
    target.icon_disconnect = null;
    target.txt_kind_morakhasi = null;
    target.titleCloud = null;
    target.titleTaker = null;
    target.edtTaker = null;
    target.txtTaker = null;
    target.btnCheckTaker = null;
    target.titleAttach = null;
    target.txtAttach = null;
    target.btnAttach = null;

    // Each listener holds the captured activity, so clearing them releases the activity from views
    // that may outlive it.
    layDateStartView.setOnClickListener(null);
    layDateStartView = null;
    layDateEndView.setOnClickListener(null);
    layDateEndView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnCheckTakerView.setOnClickListener(null);
    btnCheckTakerView = null;
    btnAttachView.setOnClickListener(null);
    btnAttachView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
