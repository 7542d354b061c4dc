/*
 * Binds the views of the TaradodPersonelActivity layout to its fields and routes clicks on seven
 * of those views to its handler methods. The constructor looks up every view and attaches
 * debounced listeners. unbind undoes this by clearing the activity's fields and detaching each
 * listener. The one-argument constructor searches the window's decor view, so the activity's
 * content must be set before it runs. unbind may run only once per binding.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import ir.mimelin.karaproject.R;

public class TaradodPersonelActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null here marks the bindings as already cleared.
   */
  private TaradodPersonelActivity target;

  /**
   * This and the other View fields keep each clicked view only so unbind can remove its listener
   * later; they are independent of the activity's own fields.
   */
  private View view2131361907;

  private View view2131362597;

  private View view2131362424;

  private View view2131362072;

  private View view2131361978;

  private View view2131361982;

  private View view2131361936;

  public TaradodPersonelActivity_ViewBinding(TaradodPersonelActivity target) {
    // Uses the whole window as the search root, so every required id must already be inflated or
    // the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public TaradodPersonelActivity_ViewBinding(final TaradodPersonelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a ListView; the quoted
    // text names the field in that error.
    target.list_taradod_personel = Utils.findRequiredViewAsType(source, R.id.list_taradod_personel, "field 'list_taradod_personel'", ListView.class);
    // For a view that is both a field and a click target, the view is looked up once, cast for the
    // field, stored for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.back_footer, "field 'back_footer' and method 'btnBackFooter'");
    target.back_footer = Utils.castView(view, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
    view2131361907 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs its re-enable task, so a fast double tap calls btnBackFooter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackFooter();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_date_taradod_personel, "field 'lay_date' and method 'getDate'");
    target.lay_date = Utils.castView(view, R.id.lay_date_taradod_personel, "field 'lay_date'", LinearLayout.class);
    view2131362597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_search, "field 'icon_search' and method 'search'");
    target.icon_search = Utils.castView(view, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    view2131362424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.lay_search = Utils.findRequiredViewAsType(source, R.id.lay_search, "field 'lay_search'", RelativeLayout.class);
    // The edit text fills the field named search, while the icon above calls the method search();
    // Java keeps the field and the method apart.
    target.search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'search'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.close_search, "field 'close_search' and method 'closeSearch'");
    target.close_search = Utils.castView(view, R.id.close_search, "field 'close_search'", AppCompatImageView.class);
    view2131362072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeSearch();
      }
    });
    target.icon_sort_name = Utils.findRequiredViewAsType(source, R.id.icon_sort_name, "field 'icon_sort_name'", AppCompatImageView.class);
    target.icon_sort_emp = Utils.findRequiredViewAsType(source, R.id.icon_sort_emp, "field 'icon_sort_emp'", AppCompatImageView.class);
    target.lay_header_name = Utils.findRequiredViewAsType(source, R.id.lay_header_name, "field 'lay_header_name'", RelativeLayout.class);
    target.lay_header_title_emp_no = Utils.findRequiredViewAsType(source, R.id.lay_header_title_emp_no, "field 'lay_header_title_emp_no'", RelativeLayout.class);
    // The view with id disconnect fills the field icon_disconnect; the names differ, so a layout
    // change must keep this id.
    target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next_day, "field 'btn_next_day' and method 'nextDay'");
    target.btn_next_day = Utils.castView(view, R.id.btn_next_day, "field 'btn_next_day'", AppCompatButton.class);
    view2131361978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_prev_day, "field 'btn_prev_day' and method 'prevDay'");
    target.btn_prev_day = Utils.castView(view, R.id.btn_prev_day, "field 'btn_prev_day'", AppCompatButton.class);
    view2131361982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.prevDay();
      }
    });
    target.titleCountPersonel = Utils.findRequiredViewAsType(source, R.id.title_count_personel, "field 'titleCountPersonel'", AppCompatTextView.class);
    target.layFilter = Utils.findRequiredViewAsType(source, R.id.lay_filter, "field 'layFilter'", RelativeLayout.class);
    target.edtFilter = Utils.findRequiredViewAsType(source, R.id.edt_filter, "field 'edtFilter'", AppCompatEditText.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_samaneh_cloud, "field 'titleCloud'", AppCompatTextView.class);
    // This toolbar button has no field in the activity, only the btnBack handler, so the view is
    // kept just for unbind.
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
    TaradodPersonelActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the layout's views so they are not kept alive through
    // these fields.
    target.list_taradod_personel = null;
    target.back_footer = null;
    target.lay_date = null;
    target.icon_search = null;
    target.lay_search = null;
    target.search = null;
    target.close_search = null;
    target.icon_sort_name = null;
    target.icon_sort_emp = null;
    target.lay_header_name = null;
    target.lay_header_title_emp_no = null;
    target.icon_disconnect = null;
    target.btn_next_day = null;
    target.btn_prev_day = null;
    target.titleCountPersonel = null;
    target.layFilter = null;
    target.edtFilter = null;
    target.titleCloud = null;

    // Detaching each listener stops the stored views from calling back into the activity once it
    // is unbound.
    view2131361907.setOnClickListener(null);
    view2131361907 = null;
    view2131362597.setOnClickListener(null);
    view2131362597 = null;
    view2131362424.setOnClickListener(null);
    view2131362424 = null;
    view2131362072.setOnClickListener(null);
    view2131362072 = null;
    view2131361978.setOnClickListener(null);
    view2131361978 = null;
    view2131361982.setOnClickListener(null);
    view2131361982 = null;
    view2131361936.setOnClickListener(null);
    view2131361936 = null;
  }
}
