/*
 * Binds RequestNotSendActivity's request list, search and disconnect icons and cloud title to its
 * fields, and attaches debounced click listeners that call btnBackFooter() and btnBack(). The two
 * clickable views are not stored on the activity; they are kept in the view fields here only so
 * unbind() can remove their listeners. unbind() works once: it clears the target, nulls the four
 * fields and then detaches both listeners, and a second call throws IllegalStateException.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class RequestNotSendActivity_ViewBinding implements Unbinder {
  private RequestNotSendActivity target;

  private View view2131361907;

  private View view2131361936;

  /**
   * Searches under the window's decor view, so the layout must already be set; a missing id throws
   * IllegalStateException naming the field or method.
   */
  @UiThread
  public RequestNotSendActivity_ViewBinding(RequestNotSendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestNotSendActivity_ViewBinding(final RequestNotSendActivity target, View source) {
    this.target = target;

    View view;
    target.list_request = Utils.findRequiredViewAsType(source, R.id.list_request, "field 'list_request'", RecyclerView.class);
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.icon_disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_cloud, "field 'titleCloud'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.back_footer, "method 'btnBackFooter'");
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
  @CallSuper
  public void unbind() {
    RequestNotSendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_request = null;
    target.icon_search = null;
    target.icon_disconnect = null;
    target.titleCloud = null;

    view2131361907.setOnClickListener(null);
    view2131361907 = null;
    view2131361936.setOnClickListener(null);
    view2131361936 = null;
  }
}
