/*
 * ButterKnife-style binding for CustomerCodeActivity. The constructor finds each view in the
 * source view and assigns it to the activity's fields. It attaches debouncing click listeners for
 * receiveCode, btnBackFooter and btnBack, keeping those views so unbind() can clear fields and
 * listeners in reverse.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class CustomerCodeActivity_ViewBinding implements Unbinder {
  private CustomerCodeActivity target;

  private View viewReceiveCode;

  private View viewBackFooter;

  private View viewBtnBack;

  /**
   * Uses the window's decor view as the root, so all ids are searched within the whole activity
   * layout.
   */
  public CustomerCodeActivity_ViewBinding(CustomerCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is missing from the layout or its
   * view has the wrong type, so a layout change fails here at bind time.
   */
  public CustomerCodeActivity_ViewBinding(final CustomerCodeActivity target, View source) {
    this.target = target;

    View view;
    target.edtCustomerId = Utils.findRequiredViewAsType(source, R.id.edtCustomerId, "field 'edtCustomerId'", AppCompatEditText.class);
    // back_footer is both a field and a click source, so it is looked up once, cast for the field
    // and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.back_footer, "field 'back_footer' and method 'btnBackFooter'");
    target.back_footer = Utils.castView(view, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
    viewBackFooter = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls the target method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackFooter();
      }
    });
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.version_app = Utils.findRequiredViewAsType(source, R.id.version_app, "field 'version_app'", AppCompatTextView.class);
    target.title_version_app = Utils.findRequiredViewAsType(source, R.id.title_version_app, "field 'title_version_app'", AppCompatTextView.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.titleCloud, "field 'titleCloud'", AppCompatTextView.class);
    // receiveCode and btn_back_toolbar have click methods but no fields, so only the views are
    // kept.
    view = Utils.findRequiredView(source, R.id.receiveCode, "method 'receiveCode'");
    viewReceiveCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receiveCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_toolbar, "method 'btnBack'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
  }

  @Override
  public void unbind() {
    CustomerCodeActivity target = this.target;
    // A second unbind() call throws instead of silently doing nothing, because target is cleared
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtCustomerId = null;
    target.back_footer = null;
    target.icon_search = null;
    target.version_app = null;
    target.title_version_app = null;
    target.titleCloud = null;

    viewBackFooter.setOnClickListener(null);
    viewBackFooter = null;
    viewReceiveCode.setOnClickListener(null);
    viewReceiveCode = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
