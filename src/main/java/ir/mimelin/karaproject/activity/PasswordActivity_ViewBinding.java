/*
 * Connects a PasswordActivity to its layout. The constructor copies the three password inputs, the
 * status and card views, and the buttons from a source view into the activity's fields. Submit,
 * cancel and the two back buttons get click listeners that call the activity's handlers. unbind
 * may run once: it nulls every field and detaches the four listeners kept in this class.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class PasswordActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null and uses that null to reject a second call.
   */
  private PasswordActivity target;

  /**
   * The four viewNNN fields are held only so unbind can remove their click listeners.
   */
  private View view2131362007;

  private View view2131361938;

  private View view2131361907;

  private View view2131361936;

  /**
   * Binds against the activity's window decor view, the top-level view that holds its content.
   */
  public PasswordActivity_ViewBinding(PasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners capture it.
   */
  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    this.target = target;

    View view;
    // The three password inputs are bound without listeners. Reading their text is left to the
    // activity's handlers.
    target.pass_current = Utils.findRequiredViewAsType(source, R.id.pass_current, "field 'pass_current'", AppCompatEditText.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.passwordInput, "field 'passwordInput'", AppCompatEditText.class);
    target.repass_new = Utils.findRequiredViewAsType(source, R.id.repass_new, "field 'repass_new'", AppCompatEditText.class);
    // btn_submit is both a field and a click target. The result of Utils.findRequiredView is narrowed into an
    // AppCompatButton through Utils.castView and also saved for unbind. A click calls setBtn_submit.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'setBtn_submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", AppCompatButton.class);
    view2131362007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtn_submit();
      }
    });
    // Cancel follows the same pattern as submit, and its clicks call setBtn_cancel.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'setBtn_cancel'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", AppCompatButton.class);
    view2131361938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtn_cancel();
      }
    });
    // The card and title views are bound only as fields, with no listener.
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.icon_disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
    target.card2 = Utils.findRequiredViewAsType(source, R.id.card2, "field 'card2'", AppCompatImageView.class);
    target.titleCard2 = Utils.findRequiredViewAsType(source, R.id.title_card2, "field 'titleCard2'", AppCompatTextView.class);
    target.card3 = Utils.findRequiredViewAsType(source, R.id.card3, "field 'card3'", AppCompatImageView.class);
    target.titleCard3 = Utils.findRequiredViewAsType(source, R.id.title_card3, "field 'titleCard3'", AppCompatTextView.class);
    target.card4 = Utils.findRequiredViewAsType(source, R.id.card4, "field 'card4'", AppCompatImageView.class);
    target.titleCard4 = Utils.findRequiredViewAsType(source, R.id.title_card4, "field 'titleCard4'", AppCompatTextView.class);
    target.card5 = Utils.findRequiredViewAsType(source, R.id.card5, "field 'card5'", AppCompatImageView.class);
    target.titleCard5 = Utils.findRequiredViewAsType(source, R.id.title_card5, "field 'titleCard5'", AppCompatTextView.class);
    target.statePass = Utils.findRequiredViewAsType(source, R.id.statePass, "field 'statePass'", AppCompatTextView.class);
    target.layCheckCorrectPassword = Utils.findRequiredViewAsType(source, R.id.layCheckCorrectPassword, "field 'layCheckCorrectPassword'", LinearLayout.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_cloud, "field 'titleCloud'", AppCompatTextView.class);
    target.txtTest = Utils.findRequiredViewAsType(source, R.id.txtTest, "field 'txtTest'", AppCompatTextView.class);
    // The back buttons are bound for clicks only and are not exposed on the activity.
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
    // The target is cleared first, so calling unbind twice throws IllegalStateException.
    PasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pass_current = null;
    target.passwordInput = null;
    target.repass_new = null;
    target.btn_submit = null;
    target.btn_cancel = null;
    target.icon_search = null;
    target.icon_disconnect = null;
    target.card2 = null;
    target.titleCard2 = null;
    target.card3 = null;
    target.titleCard3 = null;
    target.card4 = null;
    target.titleCard4 = null;
    target.card5 = null;
    target.titleCard5 = null;
    target.statePass = null;
    target.layCheckCorrectPassword = null;
    target.titleCloud = null;
    target.txtTest = null;

    // Each listener is removed before its reference is dropped, so a released view cannot call the
    // activity again.
    view2131362007.setOnClickListener(null);
    view2131362007 = null;
    view2131361938.setOnClickListener(null);
    view2131361938 = null;
    view2131361907.setOnClickListener(null);
    view2131361907 = null;
    view2131361936.setOnClickListener(null);
    view2131361936 = null;
  }
}
