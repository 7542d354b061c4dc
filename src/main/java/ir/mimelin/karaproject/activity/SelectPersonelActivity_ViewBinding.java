/*
 * Binds SelectPersonelActivity's fields and click handlers to views under a layout root and
 * releases them in unbind(). Seven fields are assigned. Three of them are buttons that also get
 * debounced listeners calling selectPersonel, btnSubmit and btnCancel. The footer back view and
 * backButton get listeners calling btnBackFooter and btnBack but are not stored on the target.
 * unbind() may run only once: it drops the target, nulls each of the seven fields and detaches all
 * five listeners.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class SelectPersonelActivity_ViewBinding implements Unbinder {
  private SelectPersonelActivity target;

  private View listPersonelButtonView;

  private View submitButtonView;

  private View cancelButtonView;

  private View backFooterButtonView;

  private View backButtonView;

  @UiThread
  public SelectPersonelActivity_ViewBinding(SelectPersonelActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPersonelActivity_ViewBinding(final SelectPersonelActivity target, View source) {
    this.target = target;

    View view;
    target.infoCountPersonel = Utils.findRequiredViewAsType(source, R.id.info_count_personel, "field 'infoCountPersonel'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_list_personel, "field 'btnListPersonel' and method 'selectPersonel'");
    target.btnListPersonel = Utils.castView(view, R.id.btn_list_personel, "field 'btnListPersonel'", AppCompatButton.class);
    listPersonelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPersonel();
      }
    });
    target.countListPersonel = Utils.findRequiredViewAsType(source, R.id.count_list_personel, "field 'countListPersonel'", AppCompatTextView.class);
    // The field and the click method are both named btnSubmit; the listener below calls the
    // method.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'btnSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'btnCancel'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", AppCompatButton.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancel();
      }
    });
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_Cloud, "field 'titleCloud'", AppCompatTextView.class);
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    // These two views have no target field, so only the view kept here lets unbind() detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.footer_back_btn, "method 'btnBackFooter'");
    backFooterButtonView = view;
    // Debouncing drops a repeat click that arrives right after one already being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackFooter();
      }
    });
    view = Utils.findRequiredView(source, R.id.backButton, "method 'btnBack'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
  }

  @Override
  public void unbind() {
    SelectPersonelActivity target = this.target;
    // A null target means unbind() already ran. this.target is cleared next, so the check holds
    // for any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoCountPersonel = null;
    target.btnListPersonel = null;
    target.countListPersonel = null;
    target.btnSubmit = null;
    target.btnCancel = null;
    target.titleCloud = null;
    target.icon_search = null;

    // Listeners are removed through the stored view references, not the target's fields, which
    // also covers the two back views that have no field.
    listPersonelButtonView.setOnClickListener(null);
    listPersonelButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    backFooterButtonView.setOnClickListener(null);
    backFooterButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
