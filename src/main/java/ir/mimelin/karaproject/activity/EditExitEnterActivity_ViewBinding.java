/*
 * Connects the EditExitEnterActivity layout to the activity's fields and sends four kinds of click
 * to its methods, then undoes all of it in unbind. The constructor looks up each view under a root
 * view and stores it on the activity. For a clickable view it also keeps the view here, so that
 * unbind can later detach the listener. Each listener calls back into the same activity, so the
 * listeners keep it reachable until unbind runs, and unbind may run only once.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import ir.mimelin.karaproject.R;

public class EditExitEnterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings were already
   * released.
   */
  private EditExitEnterActivity target;

  /**
   * Kept only so unbind can remove the submit button's listener; the other View fields below serve
   * the same purpose for their views.
   */
  private View btnSubmitView;

  private View btnCancelView;

  private View txtNewTimeView;

  private View btnBackView;

  public EditExitEnterActivity_ViewBinding(EditExitEnterActivity target) {
    // The window's decor view is the lookup root, so the activity's content must already be set,
    // or every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  public EditExitEnterActivity_ViewBinding(final EditExitEnterActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException quoting this description if the id is absent; castView then
    // throws if the view is not an AppCompatButton.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'btnSubmit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", AppCompatButton.class);
    btnSubmitView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables, so a quick
    // double tap calls btnSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'btnCancel'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", AppCompatButton.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCancel();
      }
    });
    // The id and the field name differ here (explain_dialog feeds txt_explain_taradod), as with
    // txt_name_date_mojavez below; search by id when editing the layout.
    target.txt_explain_taradod = Utils.findRequiredViewAsType(source, R.id.explain_dialog, "field 'txt_explain_taradod'", AppCompatEditText.class);
    target.back_footer = Utils.findRequiredViewAsType(source, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
    target.txt_date_taradod = Utils.findRequiredViewAsType(source, R.id.txt_name_date_mojavez, "field 'txt_date_taradod'", AppCompatTextView.class);
    target.txt_old_time = Utils.findRequiredViewAsType(source, R.id.txt_old_time, "field 'txt_old_time'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.txt_new_time, "field 'txt_new_time' and method 'txtSetTime'");
    target.txt_new_time = Utils.castView(view, R.id.txt_new_time, "field 'txt_new_time'", AppCompatTextView.class);
    txtNewTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.txtSetTime();
      }
    });
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_samaneh_cloud, "field 'titleCloud'", AppCompatTextView.class);
    // The back button has no field on the activity; btnBackView is the only reference held, for
    // unbind.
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
    EditExitEnterActivity target = this.target;
    // Calling unbind a second time throws, because target is nulled before anything else is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_submit = null;
    target.btn_cancel = null;
    target.txt_explain_taradod = null;
    target.back_footer = null;
    target.txt_date_taradod = null;
    target.txt_old_time = null;
    target.txt_new_time = null;
    target.icon_search = null;
    target.icon_disconnect = null;
    target.titleCloud = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer point at the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    txtNewTimeView.setOnClickListener(null);
    txtNewTimeView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
