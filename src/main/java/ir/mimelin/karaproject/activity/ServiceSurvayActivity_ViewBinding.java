/*
 * Butter Knife binding for ServiceSurvayActivity. It looks up every annotated view in the given
 * root, stores it in the activity's fields, and attaches click listeners that call the activity's
 * handler methods. The activity's fields are usable once the constructor returns. They stay valid
 * until unbind() clears both the fields and the listeners. unbind() may run only once per binding,
 * and the view references kept here exist only so that it can detach listeners from the same views
 * the constructor wired.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;

import ir.mimelin.karaproject.R;

public class ServiceSurvayActivity_ViewBinding implements Unbinder {
  /**
   * Owning activity; set to null by unbind(), which then uses null to detect a second unbind call.
   */
  private ServiceSurvayActivity target;

  /**
   * Raw views that carry click listeners, kept so unbind() can remove exactly the listeners set in
   * the constructor.
   */
  private View btnSubmitView;

  private View btnCancelView;

  private View checkboxNoIdeaView;

  private View stateNoIdeaView;

  private View stateAgreeView;

  private View stateDisagreeView;

  private View btnBackFooterView;

  private View btnBackView;

  @UiThread
  public ServiceSurvayActivity_ViewBinding(ServiceSurvayActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceSurvayActivity_ViewBinding(final ServiceSurvayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // puts the quoted description into the error message.
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.icon_disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
    // One lookup serves both the field and the click handler: the view is cast for the field,
    // while the uncast view is kept for the listener and for unbind().
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'saveSurvay'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", AppCompatButton.class);
    btnSubmitView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a double tap does not call saveSurvay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveSurvay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'btnCancel'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", AppCompatButton.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancel();
      }
    });
    target.survayName = Utils.findRequiredViewAsType(source, R.id.survayName, "field 'survayName'", AppCompatTextView.class);
    target.dateSurvay = Utils.findRequiredViewAsType(source, R.id.dateSurvay, "field 'dateSurvay'", AppCompatTextView.class);
    // The checkbox gets a plain click listener, so checkboxNoIdea runs on every tap, and it runs
    // after the checkbox has already toggled its own state.
    view = Utils.findRequiredView(source, R.id.selectedNoIdea, "field 'selectedNoIdea' and method 'checkboxNoIdea'");
    target.selectedNoIdea = Utils.castView(view, R.id.selectedNoIdea, "field 'selectedNoIdea'", AppCompatCheckBox.class);
    checkboxNoIdeaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkboxNoIdea();
      }
    });
    target.titleCheckbox = Utils.findRequiredViewAsType(source, R.id.titleCheckbox, "field 'titleCheckbox'", AppCompatTextView.class);
    target.scoreSurvay = Utils.findRequiredViewAsType(source, R.id.scoreSurvay, "field 'scoreSurvay'", RangeSeekBar.class);
    target.layRadios = Utils.findRequiredViewAsType(source, R.id.layRadios, "field 'layRadios'", RadioGroup.class);
    // The three radio buttons all route to the same click_radio method; castParam casts the
    // clicked view to RadioButton, so the activity can tell which button fired.
    view = Utils.findRequiredView(source, R.id.stateNoIdea, "field 'stateNoIdea' and method 'click_radio'");
    target.stateNoIdea = Utils.castView(view, R.id.stateNoIdea, "field 'stateNoIdea'", RadioButton.class);
    stateNoIdeaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_radio(Utils.<RadioButton>castParam(p0, "doClick", 0, "click_radio", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.stateAgree, "field 'stateAgree' and method 'click_radio'");
    target.stateAgree = Utils.castView(view, R.id.stateAgree, "field 'stateAgree'", RadioButton.class);
    stateAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_radio(Utils.<RadioButton>castParam(p0, "doClick", 0, "click_radio", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.stateDisagree, "field 'stateDisagree' and method 'click_radio'");
    target.stateDisagree = Utils.castView(view, R.id.stateDisagree, "field 'stateDisagree'", RadioButton.class);
    stateDisagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_radio(Utils.<RadioButton>castParam(p0, "doClick", 0, "click_radio", 0, RadioButton.class));
      }
    });
    target.descSurvay = Utils.findRequiredViewAsType(source, R.id.descSurvay, "field 'descSurvay'", AppCompatEditText.class);
    target.laySelectSurvay = Utils.findRequiredViewAsType(source, R.id.laySelectSurvay, "field 'laySelectSurvay'", RelativeLayout.class);
    target.layGradeSurvay = Utils.findRequiredViewAsType(source, R.id.layGradeSurvay, "field 'layGradeSurvay'", RelativeLayout.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.titleCloud, "field 'titleCloud'", AppCompatTextView.class);
    // btnBackFooter and btnBack have no matching activity field; their views are only found to
    // attach listeners, and lookup still fails if the id is missing.
    view = Utils.findRequiredView(source, R.id.btnBackFooter, "method 'btnBackFooter'");
    btnBackFooterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackFooter();
      }
    });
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
  @CallSuper
  public void unbind() {
    ServiceSurvayActivity target = this.target;
    // Calling unbind() twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object is still alive; any
    // later access to these fields gets null.
    target.icon_search = null;
    target.icon_disconnect = null;
    target.btn_submit = null;
    target.btn_cancel = null;
    target.survayName = null;
    target.dateSurvay = null;
    target.selectedNoIdea = null;
    target.titleCheckbox = null;
    target.scoreSurvay = null;
    target.layRadios = null;
    target.stateNoIdea = null;
    target.stateAgree = null;
    target.stateDisagree = null;
    target.descSurvay = null;
    target.laySelectSurvay = null;
    target.layGradeSurvay = null;
    target.titleCloud = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener, which captures target.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    checkboxNoIdeaView.setOnClickListener(null);
    checkboxNoIdeaView = null;
    stateNoIdeaView.setOnClickListener(null);
    stateNoIdeaView = null;
    stateAgreeView.setOnClickListener(null);
    stateAgreeView = null;
    stateDisagreeView.setOnClickListener(null);
    stateDisagreeView = null;
    btnBackFooterView.setOnClickListener(null);
    btnBackFooterView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
