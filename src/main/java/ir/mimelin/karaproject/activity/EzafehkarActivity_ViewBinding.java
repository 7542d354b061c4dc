/*
 * Binds the EzafehkarActivity screen. It fills eighteen view fields, among them two duration edit
 * texts, a spinner and the taker views, and attaches five click handlers that call insertRequest,
 * cancel, getDate, btnCheckTaker and btnBack. Every lookup is required, so a layout without one of
 * these ids makes construction throw. References to the clicked views are kept on this object, so
 * that unbind, allowed once, can strip their listeners after it clears the activity's fields.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import ir.mimelin.karaproject.R;

public class EzafehkarActivity_ViewBinding implements Unbinder {
  /**
   * Live from construction until unbind; null afterwards makes another unbind throw.
   */
  private EzafehkarActivity target;

  /**
   * Held only so unbind can remove the submit listener; the other View fields here play the same
   * role.
   */
  private View btnSubmitView;

  private View btnCancelView;

  private View layDateView;

  private View btnCheckTakerView;

  private View btnBackView;

  public EzafehkarActivity_ViewBinding(EzafehkarActivity target) {
    // Uses the decor view as the root, so this constructor needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  public EzafehkarActivity_ViewBinding(final EzafehkarActivity target, View source) {
    this.target = target;

    View view;
    // back_footer is only stored here and gets no click handler.
    target.back_footer = Utils.findRequiredViewAsType(source, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
    // The submit button calls insertRequest. The debouncing listener keeps a fast double tap from
    // calling it twice in a row.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'insertRequest'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", AppCompatButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.insertRequest();
      }
    });
    // Cancel routes to the activity's cancel method; its view is held in btnCancelView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'cancel'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", AppCompatButton.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    // lay_date, a LinearLayout, is bound as a field and also acts as the tap target for getDate.
    view = Utils.findRequiredView(source, R.id.lay_date, "field 'lay_date' and method 'getDate'");
    target.lay_date = Utils.castView(view, R.id.lay_date, "field 'lay_date'", LinearLayout.class);
    layDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getDate();
      }
    });
    // The minute and hour durations are bound as two separate AppCompatEditText fields.
    target.txt_minute_duration = Utils.findRequiredViewAsType(source, R.id.txt_minute_duration, "field 'txt_minute_duration'", AppCompatEditText.class);
    target.txt_hour_duration = Utils.findRequiredViewAsType(source, R.id.txt_hour_duration, "field 'txt_hour_duration'", AppCompatEditText.class);
    target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_samaneh_cloud, "field 'titleCloud'", AppCompatTextView.class);
    target.txt_date_taradod = Utils.findRequiredViewAsType(source, R.id.txt_date_taradod, "field 'txt_date_taradod'", AppCompatTextView.class);
    target.txtTitlePage = Utils.findRequiredViewAsType(source, R.id.txt_title_page, "field 'txtTitlePage'", AppCompatTextView.class);
    target.spinner_ezafehkar = Utils.findRequiredViewAsType(source, R.id.spinner_ezafehkar, "field 'spinner_ezafehkar'", AppCompatSpinner.class);
    target.layCurrentDuration = Utils.findRequiredViewAsType(source, R.id.lay_current_duration, "field 'layCurrentDuration'", LinearLayout.class);
    target.currentDuration = Utils.findRequiredViewAsType(source, R.id.current_duration, "field 'currentDuration'", AppCompatTextView.class);
    target.layTakerEmpNo = Utils.findRequiredViewAsType(source, R.id.lay_taker_empno, "field 'layTakerEmpNo'", RelativeLayout.class);
    // The layout id edt_empNo feeds the field edtTaker, so renaming the id in the layout breaks
    // this lookup at bind time.
    target.edtTaker = Utils.findRequiredViewAsType(source, R.id.edt_empNo, "field 'edtTaker'", AppCompatEditText.class);
    target.txtTaker = Utils.findRequiredViewAsType(source, R.id.txt_taker, "field 'txtTaker'", AppCompatTextView.class);
    // The field and the click method share the name btnCheckTaker; the button is both stored and
    // wired.
    view = Utils.findRequiredView(source, R.id.btn_check_taker, "field 'btnCheckTaker' and method 'btnCheckTaker'");
    target.btnCheckTaker = Utils.castView(view, R.id.btn_check_taker, "field 'btnCheckTaker'", AppCompatButton.class);
    btnCheckTakerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCheckTaker();
      }
    });
    // The back button has no activity field; btnBackView is the only reference, kept so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btnBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBack();
      }
    });
  }

  @Override
  public void unbind() {
    EzafehkarActivity target = this.target;
    // Calling unbind again throws, because target is nulled on the first call before any clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eighteen fields set in the constructor, so the activity drops its view
    // references.
    target.back_footer = null;
    target.btn_submit = null;
    target.btn_cancel = null;
    target.icon_search = null;
    target.lay_date = null;
    target.txt_minute_duration = null;
    target.txt_hour_duration = null;
    target.icon_disconnect = null;
    target.titleCloud = null;
    target.txt_date_taradod = null;
    target.txtTitlePage = null;
    target.spinner_ezafehkar = null;
    target.layCurrentDuration = null;
    target.currentDuration = null;
    target.layTakerEmpNo = null;
    target.edtTaker = null;
    target.txtTaker = null;
    target.btnCheckTaker = null;

    // Detaches the five listeners, each of which captures target, so the views stop holding the
    // activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    layDateView.setOnClickListener(null);
    layDateView = null;
    btnCheckTakerView.setOnClickListener(null);
    btnCheckTakerView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
