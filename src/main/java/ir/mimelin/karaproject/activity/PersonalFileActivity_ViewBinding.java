/*
 * Connects PersonalFileActivity's four view fields to views under the given root and wires the
 * footer and toolbar back views to btnBackFooter and btnBack through debouncing listeners. The two
 * clickable views are kept in this object so unbind can detach their listeners after clearing the
 * activity's fields; a second unbind throws.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import ir.mimelin.karaproject.R;

public class PersonalFileActivity_ViewBinding implements Unbinder {
  private PersonalFileActivity target;

  private View view7f0a0073;

  private View view7f0a0090;

  /**
   * Searches from the window's decor view, so the content view must be set first.
   */
  public PersonalFileActivity_ViewBinding(PersonalFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalFileActivity_ViewBinding(final PersonalFileActivity target, View source) {
    this.target = target;

    View view;
    target.list_files = Utils.findRequiredViewAsType(source, R.id.list_files, "field 'list_files'", ListView.class);
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    // icon_disconnect is looked up by R.id.disconnect and titleCloud by R.id.title_samaneh_cloud;
    // a missing id makes findRequiredViewAsType throw.
    target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_samaneh_cloud, "field 'titleCloud'", AppCompatTextView.class);
    // Neither back view has a field in the activity, so only the listeners are wired and the views
    // kept here.
    view = Utils.findRequiredView(source, R.id.back_footer, "method 'btnBackFooter'");
    view7f0a0073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBackFooter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_toolbar, "method 'btnBack'");
    view7f0a0090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBack();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_files = null;
    target.icon_search = null;
    target.icon_disconnect = null;
    target.titleCloud = null;

    view7f0a0073.setOnClickListener(null);
    view7f0a0073 = null;
    view7f0a0090.setOnClickListener(null);
    view7f0a0090 = null;
  }
}
