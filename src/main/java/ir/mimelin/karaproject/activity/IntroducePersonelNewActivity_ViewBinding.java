/*
 * Uses ButterKnife helpers to connect the inflated layout of IntroducePersonelNewActivity to its
 * fields and click handlers. The constructor resolves each required id under a root view, casts it
 * to the field's widget type and assigns it to the target. For nine clickable views it also stores
 * the view and attaches a debouncing listener that calls a target method. Both gender radio
 * buttons feed the same handler, which receives the clicked button as its argument. unbind clears
 * all bound fields and listeners and can run only once.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import ir.mimelin.karaproject.R;

public class IntroducePersonelNewActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, and unbind uses that null as its guard.
   */
  private IntroducePersonelNewActivity target;

  /**
   * Each of these nine view fields exists so unbind can remove the listener it set; the back
   * toolbar, date and cancel views are bound to methods only, so these fields are their only
   * references.
   */
  private View viewBackFooter;

  private View viewRadioManState;

  private View viewRadioWomanState;

  private View viewReset;

  private View viewSubmit;

  private View viewSection;

  private View viewBackToolbar;

  private View viewGetDate;

  private View viewCancel;

  /**
   * Uses the activity window's decor view as the search root, so any view in the content hierarchy
   * can be found; the content view must already be set.
   */
  public IntroducePersonelNewActivity_ViewBinding(IntroducePersonelNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntroducePersonelNewActivity_ViewBinding(final IntroducePersonelNewActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, and it appears in the error
    // raised if back_footer is missing or is not an AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.back_footer, "field 'back_footer' and method 'btnBackFooter'");
    target.back_footer = Utils.castView(view, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
    viewBackFooter = view;
    // The listener captures target, so it holds the activity until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackFooter();
      }
    });
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    // Some field names differ from their ids, as with edt_empno read from R.id.empno, so renaming
    // an id means editing this lookup and not the field.
    target.edt_empno = Utils.findRequiredViewAsType(source, R.id.empno, "field 'edt_empno'", AppCompatEditText.class);
    target.txt_empno = Utils.findRequiredViewAsType(source, R.id.txt_empno, "field 'txt_empno'", AppCompatTextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatEditText.class);
    target.family = Utils.findRequiredViewAsType(source, R.id.family, "field 'family'", AppCompatEditText.class);
    target.edtDayName = Utils.findRequiredViewAsType(source, R.id.edt_day_name, "field 'edtDayName'", AppCompatTextView.class);
    // Each clickable view follows the same order: find it, cast it to the field type, keep it in a
    // private field, then attach the listener; skipping the keep step would leave unbind unable to
    // detach it.
    view = Utils.findRequiredView(source, R.id.man_state, "field 'radioManState' and method 'click_radio_gender'");
    target.radioManState = Utils.castView(view, R.id.man_state, "field 'radioManState'", RadioButton.class);
    viewRadioManState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to RadioButton before the call; for a tap on man_state,
        // p0 is that button, so click_radio_gender receives radioManState and can tell it apart
        // from radioWomanState.
        target.click_radio_gender(Utils.castParam(p0, "doClick", 0, "click_radio_gender", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.woman_state, "field 'radioWomanState' and method 'click_radio_gender'");
    target.radioWomanState = Utils.castView(view, R.id.woman_state, "field 'radioWomanState'", RadioButton.class);
    viewRadioWomanState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the same handler as the man button; the view passed in, not the handler, tells
        // the two choices apart.
        target.click_radio_gender(Utils.castParam(p0, "doClick", 0, "click_radio_gender", 0, RadioButton.class));
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", AppCompatEditText.class);
    // The password and its confirmation are Material TextInputEditText, unlike the other
    // AppCompatEditText inputs, so their layout widgets must match this type or the cast fails.
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextInputEditText.class);
    target.rePassword = Utils.findRequiredViewAsType(source, R.id.repassword, "field 'rePassword'", TextInputEditText.class);
    target.txtTitlePage = Utils.findRequiredViewAsType(source, R.id.txt_title_page, "field 'txtTitlePage'", AppCompatTextView.class);
    target.layInfoUser = Utils.findRequiredViewAsType(source, R.id.lay_info_user, "field 'layInfoUser'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_pass, "field 'btnReset' and method 'resetPass'");
    target.btnReset = Utils.castView(view, R.id.btn_reset_pass, "field 'btnReset'", AppCompatButton.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPass();
      }
    });
    target.layAccessDomain = Utils.findRequiredViewAsType(source, R.id.lay_access_domain, "field 'layAccessDomain'", RelativeLayout.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", AppCompatEditText.class);
    target.spinnerAccessDomain = Utils.findRequiredViewAsType(source, R.id.spinner_access_domain, "field 'spinnerAccessDomain'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'insertPersonel'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insertPersonel();
      }
    });
    target.titleAccessDomain = Utils.findRequiredViewAsType(source, R.id.title_access_domain, "field 'titleAccessDomain'", AppCompatTextView.class);
    target.textAccessDomain = Utils.findRequiredViewAsType(source, R.id.text_access_domain, "field 'textAccessDomain'", AppCompatTextView.class);
    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txtUsername'", AppCompatTextView.class);
    target.titlePass = Utils.findRequiredViewAsType(source, R.id.title_password, "field 'titlePass'", AppCompatTextView.class);
    target.titleRePass = Utils.findRequiredViewAsType(source, R.id.title_repassword, "field 'titleRePass'", AppCompatTextView.class);
    target.layUser = Utils.findRequiredViewAsType(source, R.id.lay_user, "field 'layUser'", RelativeLayout.class);
    target.layPass = Utils.findRequiredViewAsType(source, R.id.lay_pass, "field 'layPass'", RelativeLayout.class);
    target.layRePass = Utils.findRequiredViewAsType(source, R.id.lay_repass, "field 'layRePass'", RelativeLayout.class);
    target.titleUsername = Utils.findRequiredViewAsType(source, R.id.title_username, "field 'titleUsername'", AppCompatTextView.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_samaneh_cloud, "field 'titleCloud'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_section, "field 'btnSection' and method 'showDilaogUpSection'");
    target.btnSection = Utils.castView(view, R.id.btn_section, "field 'btnSection'", AppCompatImageView.class);
    viewSection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDilaogUpSection();
      }
    });
    target.txtSection = Utils.findRequiredViewAsType(source, R.id.txt_section, "field 'txtSection'", AppCompatTextView.class);
    target.txtTest = Utils.findRequiredViewAsType(source, R.id.test_memory, "field 'txtTest'", AppCompatTextView.class);
    // From here on the bindings are method-only: no target field is set, and only the reference
    // kept for unbind is stored.
    view = Utils.findRequiredView(source, R.id.btn_back_toolbar, "method 'btnBackToolbar'");
    viewBackToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackToolbar();
      }
    });
    // The whole lay_date container is the click target, and a tap on it calls getDate.
    view = Utils.findRequiredView(source, R.id.lay_date, "method 'getDate'");
    viewGetDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    // Taking target into a local and nulling the field first makes a repeat call throw
    // IllegalStateException before any field is touched.
    IntroducePersonelNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the old views can no longer be reached through the activity
    // after unbind.
    target.back_footer = null;
    target.icon_search = null;
    target.edt_empno = null;
    target.txt_empno = null;
    target.name = null;
    target.family = null;
    target.edtDayName = null;
    target.radioManState = null;
    target.radioWomanState = null;
    target.username = null;
    target.password = null;
    target.rePassword = null;
    target.txtTitlePage = null;
    target.layInfoUser = null;
    target.btnReset = null;
    target.layAccessDomain = null;
    target.tel = null;
    target.spinnerAccessDomain = null;
    target.btnSubmit = null;
    target.titleAccessDomain = null;
    target.textAccessDomain = null;
    target.txtUsername = null;
    target.titlePass = null;
    target.titleRePass = null;
    target.layUser = null;
    target.layPass = null;
    target.layRePass = null;
    target.titleUsername = null;
    target.titleCloud = null;
    target.btnSection = null;
    target.txtSection = null;
    target.txtTest = null;

    // Removing the nine listeners drops the references to the activity they captured, and nulling
    // the fields afterwards means this binding holds no views either.
    viewBackFooter.setOnClickListener(null);
    viewBackFooter = null;
    viewRadioManState.setOnClickListener(null);
    viewRadioManState = null;
    viewRadioWomanState.setOnClickListener(null);
    viewRadioWomanState = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewSection.setOnClickListener(null);
    viewSection = null;
    viewBackToolbar.setOnClickListener(null);
    viewBackToolbar = null;
    viewGetDate.setOnClickListener(null);
    viewGetDate = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
