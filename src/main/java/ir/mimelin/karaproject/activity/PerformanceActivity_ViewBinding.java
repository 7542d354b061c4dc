/*
 * Connects PerformanceActivity's view fields and click handlers to the views of an inflated
 * layout, and undoes that on unbind. The constructor looks up each required id in the source view,
 * casts it and stores it in the activity's field. For four clickable views it installs a
 * debouncing listener that forwards to an activity method, and keeps those views in this object's
 * own fields so unbind can detach their listeners. Binding must happen before the activity reads
 * its fields, and unbind may run only once.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import ir.mimelin.karaproject.R;

public class PerformanceActivity_ViewBinding implements Unbinder {
  private PerformanceActivity target;

  /**
   * Kept so unbind can clear the listener on back_footer; the other three view fields below do the
   * same for the toolbar back button and the two date layouts.
   */
  private View view7f0a0073;

  private View view7f0a0090;

  private View view7f0a0323;

  private View view7f0a0321;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs, or the lookups fail.
   */
  public PerformanceActivity_ViewBinding(PerformanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PerformanceActivity_ViewBinding(final PerformanceActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing; here one
    // view serves both a field and a click method.
    view = Utils.findRequiredView(source, R.id.back_footer, "field 'back_footer' and method 'btnBack'");
    target.back_footer = Utils.castView(view, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
    view7f0a0073 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls btnBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_toolbar, "field 'btn_back_toolbar' and method 'btnBackToolbar'");
    target.btn_back_toolbar = Utils.castView(view, R.id.btn_back_toolbar, "field 'btn_back_toolbar'", ImageView.class);
    view7f0a0090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBackToolbar();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call; these views get a field but
    // no click handler.
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_samaneh_cloud, "field 'titleCloud'", AppCompatTextView.class);
    target.spinner_performance = Utils.findRequiredViewAsType(source, R.id.spinner_performance, "field 'spinner_performance'", AppCompatSpinner.class);
    target.layFromDateToDate = Utils.findRequiredViewAsType(source, R.id.lay_from_date_to_date, "field 'layFromDateToDate'", LinearLayout.class);
    target.date_start = Utils.findRequiredViewAsType(source, R.id.date_start, "field 'date_start'", TextView.class);
    target.date_end = Utils.findRequiredViewAsType(source, R.id.date_end, "field 'date_end'", TextView.class);
    target.countInKartable = Utils.findRequiredViewAsType(source, R.id.count_in_kartable_count, "field 'countInKartable'", AppCompatButton.class);
    target.countExpire = Utils.findRequiredViewAsType(source, R.id.count_expire_count, "field 'countExpire'", AppCompatButton.class);
    target.countAccept = Utils.findRequiredViewAsType(source, R.id.count_accept_count, "field 'countAccept'", AppCompatButton.class);
    target.countReject = Utils.findRequiredViewAsType(source, R.id.count_reject_count, "field 'countReject'", AppCompatButton.class);
    target.countRevoke = Utils.findRequiredViewAsType(source, R.id.count_revoke_count, "field 'countRevoke'", AppCompatButton.class);
    target.countError = Utils.findRequiredViewAsType(source, R.id.count_error_count, "field 'countError'", AppCompatButton.class);
    target.countMoveUp = Utils.findRequiredViewAsType(source, R.id.count_moveup_count, "field 'countMoveUp'", AppCompatButton.class);
    // The two date layouts have a click method but no field in the activity, so only the listener
    // is wired and the view is kept here.
    view = Utils.findRequiredView(source, R.id.lay_date_start, "method 'startDateClick'");
    view7f0a0323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_date_end, "method 'endDateClick'");
    view7f0a0321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.endDateClick();
      }
    });
  }

  /**
   * Clears the activity's fields and detaches the four listeners, since each anonymous listener
   * holds a reference to the activity through target.
   */
  @Override
  public void unbind() {
    PerformanceActivity target = this.target;
    // Nulling target first makes a second call fail here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_footer = null;
    target.btn_back_toolbar = null;
    target.icon_search = null;
    target.titleCloud = null;
    target.spinner_performance = null;
    target.layFromDateToDate = null;
    target.date_start = null;
    target.date_end = null;
    target.countInKartable = null;
    target.countExpire = null;
    target.countAccept = null;
    target.countReject = null;
    target.countRevoke = null;
    target.countError = null;
    target.countMoveUp = null;

    view7f0a0073.setOnClickListener(null);
    view7f0a0073 = null;
    view7f0a0090.setOnClickListener(null);
    view7f0a0090 = null;
    view7f0a0323.setOnClickListener(null);
    view7f0a0323 = null;
    view7f0a0321.setOnClickListener(null);
    view7f0a0321 = null;
  }
}
