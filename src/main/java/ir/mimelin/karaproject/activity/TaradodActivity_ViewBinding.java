/*
 * Connects TaradodActivity's nine view fields and its two back handlers to views found under a
 * root view, and clears them again on unbind. The constructor looks up each id, stores the cast
 * view in the activity's field, and gives the footer and back views debounced listeners that call
 * btnBackFooter and btnBack. Those two views are kept here so unbind can remove their listeners.
 * unbind works only once, and afterwards the activity's fields are null.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import ir.mimelin.karaproject.R;

public class TaradodActivity_ViewBinding implements Unbinder {
  private TaradodActivity target;

  private View backFooterView;

  private View backView;

  public TaradodActivity_ViewBinding(TaradodActivity target) {
    // Searches the whole window through its decor view, so the layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public TaradodActivity_ViewBinding(final TaradodActivity target, View source) {
    this.target = target;

    View view;
    target.list_taradod = Utils.findRequiredViewAsType(source, R.id.list_taradod, "field 'list_taradod'", ListView.class);
    target.spinner_partition_date = Utils.findRequiredViewAsType(source, R.id.spinner_partition_date, "field 'spinner_partition_date'", RelativeLayout.class);
    // back_footer is both a field and the btnBackFooter click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.back_footer, "field 'back_footer' and method 'btnBackFooter'");
    target.back_footer = Utils.castView(view, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
    backFooterView = view;
    // The listener captures the final target, tying this view to the activity until unbind clears
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBackFooter();
      }
    });
    target.spinner_taradod_man = Utils.findRequiredViewAsType(source, R.id.spinner_taradod_man, "field 'spinner_taradod_man'", AppCompatSpinner.class);
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.txt_taradod_man = Utils.findRequiredViewAsType(source, R.id.txt_taradod_man, "field 'txt_taradod_man'", AppCompatTextView.class);
    target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_samaneh_cloud, "field 'titleCloud'", AppCompatTextView.class);
    target.txtTest = Utils.findRequiredViewAsType(source, R.id.test_memory, "field 'txtTest'", AppCompatTextView.class);
    // The back view has no field on the activity; this class keeps it only to clear its listener
    // later.
    view = Utils.findRequiredView(source, R.id.btn_back_toolbar, "method 'btnBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBack();
      }
    });
  }

  @Override
  public void unbind() {
    TaradodActivity target = this.target;
    // A second unbind fails here instead of running into fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_taradod = null;
    target.spinner_partition_date = null;
    target.back_footer = null;
    target.spinner_taradod_man = null;
    target.icon_search = null;
    target.txt_taradod_man = null;
    target.icon_disconnect = null;
    target.titleCloud = null;
    target.txtTest = null;

    // Detaching the listeners drops the views' references to the activity held through the
    // captured target.
    backFooterView.setOnClickListener(null);
    backFooterView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
