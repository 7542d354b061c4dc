/*
 * Binds the views of the TimeRequestActivity layout to its fields and wires six click targets to
 * its methods, including submitting a request, picking a date and choosing the current month. The
 * constructor performs the lookups and attaches debounced listeners. unbind clears the fields and
 * detaches the listeners and may be called only once. The single-argument constructor searches the
 * window's decor view, so the content view must be set first.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import ir.mimelin.karaproject.R;

public class TimeRequestActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private TimeRequestActivity target;

  /**
   * Each View field stores a clicked view only so unbind can clear its listener.
   */
  private View view2131362009;

  private View view2131361907;

  private View view2131362590;

  private View view2131361975;

  private View view2131363445;

  private View view2131361936;

  public TimeRequestActivity_ViewBinding(TimeRequestActivity target) {
    // Searching the decor view requires the layout to be inflated already, otherwise the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public TimeRequestActivity_ViewBinding(final TimeRequestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the quoted text names the field and handler in
    // that error.
    view = Utils.findRequiredView(source, R.id.btn_submit_taradod, "field 'btn_submit_taradod' and method 'insertTimeRequest'");
    target.btn_submit_taradod = Utils.castView(view, R.id.btn_submit_taradod, "field 'btn_submit_taradod'", AppCompatButton.class);
    view2131362009 = view;
    // Debounced: clicks on any debounced view are ignored until the main thread re-enables them,
    // so a double tap calls insertTimeRequest once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insertTimeRequest();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_footer, "field 'back_footer' and method 'btnBackFooter'");
    target.back_footer = Utils.castView(view, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
    view2131361907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackFooter();
      }
    });
    target.list_time_request = Utils.findRequiredViewAsType(source, R.id.list_time_request, "field 'list_time_request'", RecyclerView.class);
    target.lay_message_no_taradod = Utils.findRequiredViewAsType(source, R.id.lay_message_no_taradod, "field 'lay_message_no_taradod'", LinearLayout.class);
    target.date_message_no_taradod = Utils.findRequiredViewAsType(source, R.id.date_message_no_taradod, "field 'date_message_no_taradod'", AppCompatTextView.class);
    // The id lay_date is bound to the field lay_date, and a click calls DateClick.
    view = Utils.findRequiredView(source, R.id.lay_date, "field 'lay_date' and method 'DateClick'");
    target.lay_date = Utils.castView(view, R.id.lay_date, "field 'lay_date'", LinearLayout.class);
    view2131362590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DateClick();
      }
    });
    // icon_search is only bound as a field here; no click handler is attached to it in this
    // binding.
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
    // The id btn_month_taradod fills the field btn_taradod_month; the word order differs between
    // the id and the field.
    view = Utils.findRequiredView(source, R.id.btn_month_taradod, "field 'btn_taradod_month' and method 'getCurrentMonth'");
    target.btn_taradod_month = Utils.castView(view, R.id.btn_month_taradod, "field 'btn_taradod_month'", AppCompatButton.class);
    view2131361975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCurrentMonth();
      }
    });
    // The view with id submit fills btnSubmit_requests and triggers sendRequest.
    view = Utils.findRequiredView(source, R.id.submit, "field 'btnSubmit_requests' and method 'sendRequest'");
    target.btnSubmit_requests = Utils.castView(view, R.id.submit, "field 'btnSubmit_requests'", AppCompatButton.class);
    view2131363445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendRequest();
      }
    });
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_samaneh_cloud, "field 'titleCloud'", AppCompatTextView.class);
    // The toolbar back button has no field, only the btnBack handler.
    view = Utils.findRequiredView(source, R.id.btn_back_toolbar, "method 'btnBack'");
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
    TimeRequestActivity target = this.target;
    // Calling unbind twice throws rather than nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be released independently of it.
    target.btn_submit_taradod = null;
    target.back_footer = null;
    target.list_time_request = null;
    target.lay_message_no_taradod = null;
    target.date_message_no_taradod = null;
    target.lay_date = null;
    target.icon_search = null;
    target.icon_disconnect = null;
    target.btn_taradod_month = null;
    target.btnSubmit_requests = null;
    target.titleCloud = null;

    // Removing listeners stops the views from calling into the unbound activity.
    view2131362009.setOnClickListener(null);
    view2131362009 = null;
    view2131361907.setOnClickListener(null);
    view2131361907 = null;
    view2131362590.setOnClickListener(null);
    view2131362590 = null;
    view2131361975.setOnClickListener(null);
    view2131361975 = null;
    view2131363445.setOnClickListener(null);
    view2131363445 = null;
    view2131361936.setOnClickListener(null);
    view2131361936 = null;
  }
}
