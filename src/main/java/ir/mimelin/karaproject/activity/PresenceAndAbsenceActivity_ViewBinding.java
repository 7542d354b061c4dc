/*
 * Finds the views of PresenceAndAbsenceActivity's layout and stores them in the activity's fields.
 * It also attaches click listeners that call activity methods, and unbind() undoes both. Every
 * lookup is required, so if an id is absent or its view has another type, ButterKnife's Utils
 * throws and the constructor aborts. Views that receive a listener are also held here, so unbind()
 * can detach those listeners later. unbind() may be called only once.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

/**
 * Binds the 25 view fields of PresenceAndAbsenceActivity by the ids in their @BindView annotations
 * and its ten click handlers, and clears both again in unbind(). The handlers' @OnClick annotations
 * carry no ids; each is wired to the view it works on (the count panels, the date row, the time
 * field, the search icons, the toolbar and footer back buttons).
 */
public class PresenceAndAbsenceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind() sets this to null, and that null is how a second
   * unbind() call is detected.
   */
  private PresenceAndAbsenceActivity target;

  /**
   * Held only so unbind() can remove this view's click listener. The nine other View fields below
   * serve the same purpose.
   */
  private View view7f0a0073;

  private View view7f0a01cc;

  private View view7f0a0320;

  private View view7f0a0278;

  private View view7f0a0118;

  private View view7f0a0311;

  private View view7f0a0310;

  private View view7f0a030c;

  private View view7f0a030b;

  private View view7f0a0090;

  @UiThread
  public PresenceAndAbsenceActivity_ViewBinding(PresenceAndAbsenceActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PresenceAndAbsenceActivity_ViewBinding(final PresenceAndAbsenceActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener.
    View view;
    target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.icon_disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
    // Looked up once as a plain View, then cast for the field, so one object fills the field, is
    // kept for unbind() and gets the listener. The description names both the field and the
    // method, so an error says which one needed the id.
    view = Utils.findRequiredView(source, R.id.back_footer, "field 'back_footer' and method 'btnBackFooter'");
    target.back_footer = Utils.castView(view, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
    view7f0a0073 = view;
    // The debouncing listener ignores a click that arrives before the re-enable posted by the
    // previous click has run. A fast double tap therefore reaches btnBackFooter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackFooter();
      }
    });
    target.edt_day_name = Utils.findRequiredViewAsType(source, R.id.edt_day_name, "field 'edt_day_name'", AppCompatTextView.class);
    // Despite its name, edt_time is bound as a read-only text view. Tapping it calls getTime
    // rather than opening a keyboard.
    view = Utils.findRequiredView(source, R.id.edt_time, "field 'edt_time' and method 'getTime'");
    target.edt_time = Utils.castView(view, R.id.edt_time, "field 'edt_time'", AppCompatTextView.class);
    view7f0a01cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_date_day, "field 'lay_date_day' and method 'getDate'");
    target.lay_date_day = Utils.castView(view, R.id.lay_date_day, "field 'lay_date_day'", LinearLayout.class);
    view7f0a0320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDate();
      }
    });
    target.icon_sort_name = Utils.findRequiredViewAsType(source, R.id.icon_sort_name, "field 'icon_sort_name'", AppCompatImageView.class);
    target.icon_sort_emp = Utils.findRequiredViewAsType(source, R.id.icon_sort_emp, "field 'icon_sort_emp'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.icon_search, "field 'icon_search' and method 'search'");
    target.icon_search = Utils.castView(view, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    view7f0a0278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    // Views without a handler use findRequiredViewAsType, which looks up and casts in one step. No
    // reference to them is kept in this class.
    target.list_presence_absent = Utils.findRequiredViewAsType(source, R.id.list_presence_absent, "field 'list_presence_absent'", ListView.class);
    target.txtTest = Utils.findRequiredViewAsType(source, R.id.txt_test, "field 'txtTest'", AppCompatTextView.class);
    target.count_hozour = Utils.findRequiredViewAsType(source, R.id.count_hozour, "field 'count_hozour'", AppCompatTextView.class);
    target.countAll = Utils.findRequiredViewAsType(source, R.id.countAll, "field 'countAll'", AppCompatTextView.class);
    target.count_absent = Utils.findRequiredViewAsType(source, R.id.count_absent, "field 'count_absent'", AppCompatTextView.class);
    target.countError = Utils.findRequiredViewAsType(source, R.id.countError, "field 'countError'", AppCompatTextView.class);
    target.lay_header_title_state = Utils.findRequiredViewAsType(source, R.id.lay_header_title_state, "field 'lay_header_title_state'", RelativeLayout.class);
    target.lay_header_title_emp_no = Utils.findRequiredViewAsType(source, R.id.lay_header_title_emp_no, "field 'lay_header_title_emp_no'", RelativeLayout.class);
    target.lay_search = Utils.findRequiredViewAsType(source, R.id.lay_search, "field 'lay_search'", RelativeLayout.class);
    // The field search holds the text box. The method search() is a different member, wired to
    // icon_search above.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.close_search, "field 'close_search' and method 'closeSearch'");
    target.close_search = Utils.castView(view, R.id.close_search, "field 'close_search'", AppCompatImageView.class);
    view7f0a0118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeSearch();
      }
    });
    target.lay_header_name = Utils.findRequiredViewAsType(source, R.id.lay_header_name, "field 'lay_header_name'", RelativeLayout.class);
    // The four count panels follow the same pattern. Each one routes its tap to a different
    // activity method that shows a list.
    view = Utils.findRequiredView(source, R.id.layCountHozour, "field 'layCountHozour' and method 'showListHozour'");
    target.layCountHozour = Utils.castView(view, R.id.layCountHozour, "field 'layCountHozour'", RelativeLayout.class);
    view7f0a0311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showListHozour();
      }
    });
    view = Utils.findRequiredView(source, R.id.layCountError, "field 'layCountError' and method 'showListError'");
    target.layCountError = Utils.castView(view, R.id.layCountError, "field 'layCountError'", RelativeLayout.class);
    view7f0a0310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showListError();
      }
    });
    view = Utils.findRequiredView(source, R.id.layCountAll, "field 'layCountAll' and method 'showListAll'");
    target.layCountAll = Utils.castView(view, R.id.layCountAll, "field 'layCountAll'", RelativeLayout.class);
    view7f0a030c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showListAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.layCountAbsent, "field 'layCountAbsent' and method 'showListAbsent'");
    target.layCountAbsent = Utils.castView(view, R.id.layCountAbsent, "field 'layCountAbsent'", RelativeLayout.class);
    view7f0a030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showListAbsent();
      }
    });
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.titleCloud, "field 'titleCloud'", AppCompatTextView.class);
    // This button gets a listener but fills no activity field. For that reason unbind() clears
    // nothing on the target for it.
    view = Utils.findRequiredView(source, R.id.btn_back_toolbar, "method 'btnBack'");
    view7f0a0090 = view;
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
    // Copied to a local so the rest of the method can still reach the activity after the field is
    // nulled.
    PresenceAndAbsenceActivity target = this.target;
    // A second call fails loudly instead of doing nothing, because the first call left target
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the guard above still trips on a later call even if a step
    // below throws.
    this.target = null;

    // After this block, each bound field on the activity reads null. Any code touching these
    // fields after unbind() must allow for that.
    target.icon_disconnect = null;
    target.back_footer = null;
    target.edt_day_name = null;
    target.edt_time = null;
    target.lay_date_day = null;
    target.icon_sort_name = null;
    target.icon_sort_emp = null;
    target.icon_search = null;
    target.list_presence_absent = null;
    target.txtTest = null;
    target.count_hozour = null;
    target.countAll = null;
    target.count_absent = null;
    target.countError = null;
    target.lay_header_title_state = null;
    target.lay_header_title_emp_no = null;
    target.lay_search = null;
    target.search = null;
    target.close_search = null;
    target.lay_header_name = null;
    target.layCountHozour = null;
    target.layCountError = null;
    target.layCountAll = null;
    target.layCountAbsent = null;
    target.titleCloud = null;

    // Each listener's anonymous class holds a reference to the activity. Removing the listener
    // cuts the link from view to activity, and then the held view reference is dropped.
    view7f0a0073.setOnClickListener(null);
    view7f0a0073 = null;
    view7f0a01cc.setOnClickListener(null);
    view7f0a01cc = null;
    view7f0a0320.setOnClickListener(null);
    view7f0a0320 = null;
    view7f0a0278.setOnClickListener(null);
    view7f0a0278 = null;
    view7f0a0118.setOnClickListener(null);
    view7f0a0118 = null;
    view7f0a0311.setOnClickListener(null);
    view7f0a0311 = null;
    view7f0a0310.setOnClickListener(null);
    view7f0a0310 = null;
    view7f0a030c.setOnClickListener(null);
    view7f0a030c = null;
    view7f0a030b.setOnClickListener(null);
    view7f0a030b = null;
    view7f0a0090.setOnClickListener(null);
    view7f0a0090 = null;
  }
}
