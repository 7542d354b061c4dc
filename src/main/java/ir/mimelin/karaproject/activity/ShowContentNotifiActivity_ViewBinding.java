/*
 * Connects the activity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each required view by id under source and stores it in the target's field.
 * It also attaches debouncing listeners that call btnAttachment, btnBackFooter and btnBack. The
 * clickable views are kept so unbind can detach their listeners, then unbind clears every field
 * and can run only once.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class ShowContentNotifiActivity_ViewBinding implements Unbinder {
  private ShowContentNotifiActivity target;

  private View viewBtnAttachment;

  private View viewBackFooter;

  private View viewBtnBack;

  public ShowContentNotifiActivity_ViewBinding(ShowContentNotifiActivity target) {
    // Using the window's decor view as the root finds ids anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public ShowContentNotifiActivity_ViewBinding(final ShowContentNotifiActivity target,
      View source) {
    this.target = target;

    View view;
    target.number_notifi = Utils.findRequiredViewAsType(source, R.id.number_notifi, "field 'number_notifi'", AppCompatTextView.class);
    target.content_notifi = Utils.findRequiredViewAsType(source, R.id.content_notifi, "field 'content_notifi'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_attachment, "field 'btn_attachment' and method 'btnAttachment'");
    target.btn_attachment = Utils.castView(view, R.id.btn_attachment, "field 'btn_attachment'", AppCompatButton.class);
    viewBtnAttachment = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap saves the attachment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAttachment();
      }
    });
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.icon_disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.back_footer, "field 'back_footer' and method 'btnBackFooter'");
    target.back_footer = Utils.castView(view, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
    viewBackFooter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackFooter();
      }
    });
    target.txtTitlePage = Utils.findRequiredViewAsType(source, R.id.txtTitlePage, "field 'txtTitlePage'", AppCompatTextView.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.titleCloud, "field 'titleCloud'", AppCompatTextView.class);
    // Only a click handler is bound for this id, so viewBtnBack is the only reference unbind uses
    // for it.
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
    ShowContentNotifiActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number_notifi = null;
    target.content_notifi = null;
    target.btn_attachment = null;
    target.icon_search = null;
    target.icon_disconnect = null;
    target.back_footer = null;
    target.txtTitlePage = null;
    target.titleCloud = null;

    viewBtnAttachment.setOnClickListener(null);
    viewBtnAttachment = null;
    viewBackFooter.setOnClickListener(null);
    viewBackFooter = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
