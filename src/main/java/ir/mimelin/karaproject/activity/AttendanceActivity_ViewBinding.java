/*
 * Binds AttendanceActivity's layout to the activity. It fills txtSendTaradod, btnSendTaradod,
 * list, titleCloud, icon_search and txtCountDay from the view tree. Clicks are routed to
 * btnSendTaradod, getDate (lay_date_day), getListLocations (btnMap), btnBackFooter and btnBack.
 * unbind reverses all of this: it clears the activity's fields and detaches each listener, and a
 * second call throws.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class AttendanceActivity_ViewBinding implements Unbinder {
  private AttendanceActivity target;

  /**
   * Each of these five fields keeps one clickable view so unbind can detach its listener later.
   */
  private View view7f0a00d2;

  private View view7f0a0320;

  private View view7f0a00b0;

  private View view7f0a0073;

  private View view7f0a0090;

  /**
   * The decor view is the root, so the activity must have set its content view before this
   * constructor runs.
   */
  public AttendanceActivity_ViewBinding(AttendanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceActivity_ViewBinding(final AttendanceActivity target, View source) {
    this.target = target;

    View view;
    target.txtSendTaradod = Utils.findRequiredViewAsType(source, R.id.txtSendTaradod, "field 'txtSendTaradod'", AppCompatTextView.class);
    // btnSendTaradod is both stored on the activity and given a listener, so one lookup serves
    // both uses, and castView checks that it is an AppCompatButton.
    view = Utils.findRequiredView(source, R.id.btnSendTaradod, "field 'btnSendTaradod' and method 'btnSendTaradod'");
    target.btnSendTaradod = Utils.castView(view, R.id.btnSendTaradod, "field 'btnSendTaradod'", AppCompatButton.class);
    view7f0a00d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSendTaradod();
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.titleCloud, "field 'titleCloud'", AppCompatTextView.class);
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.txtCountDay = Utils.findRequiredViewAsType(source, R.id.txtCountDay, "field 'txtCountDay'", AppCompatTextView.class);
    // lay_date_day, btnMap and the two back views are bound only for clicks; the activity gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.lay_date_day, "method 'getDate'");
    view7f0a0320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMap, "method 'getListLocations'");
    view7f0a00b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getListLocations();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBackFooter, "method 'btnBackFooter'");
    view7f0a0073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackFooter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBack'");
    view7f0a0090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
  }

  @Override
  public void unbind() {
    AttendanceActivity target = this.target;
    // Fails on a repeated unbind because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that touches these fields sees null.
    target.txtSendTaradod = null;
    target.btnSendTaradod = null;
    target.list = null;
    target.titleCloud = null;
    target.icon_search = null;
    target.txtCountDay = null;

    // Each listener is detached before its reference is dropped so the views stop calling into the
    // activity.
    view7f0a00d2.setOnClickListener(null);
    view7f0a00d2 = null;
    view7f0a0320.setOnClickListener(null);
    view7f0a0320 = null;
    view7f0a00b0.setOnClickListener(null);
    view7f0a00b0 = null;
    view7f0a0073.setOnClickListener(null);
    view7f0a0073 = null;
    view7f0a0090.setOnClickListener(null);
    view7f0a0090 = null;
  }
}
