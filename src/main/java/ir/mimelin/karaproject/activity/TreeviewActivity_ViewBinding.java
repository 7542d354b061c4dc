/*
 * Connects a TreeviewActivity to its views. The constructor looks up each required view under a
 * root view, stores it in the activity's fields, and attaches click listeners that call the
 * matching activity methods. unbind undoes this: it nulls the activity's view fields and removes
 * every listener. It works only once per binding, because the target reference is cleared as its
 * first step. A lookup that fails stops the constructor, so all listed ids must exist in the
 * layout the activity shows.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class TreeviewActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set to null on unbind; null also means the bindings are already gone.
   */
  private TreeviewActivity target;

  /**
   * Views that got click listeners are kept here so unbind can detach them; the header back view
   * has no field on the activity and lives only in viewBackToolbar.
   */
  private View viewBackFooter;

  private View viewAddSection;

  private View viewExpandAll;

  private View viewCollapseAll;

  private View viewBackToolbar;

  public TreeviewActivity_ViewBinding(TreeviewActivity target) {
    // Searches the window's decor view, so the activity must already have its content view set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TreeviewActivity_ViewBinding(final TreeviewActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw; the quoted description is the
    // text used in that error.
    target.container = Utils.findRequiredViewAsType(source, R.id.container_loading_tree_view, "field 'container'", RelativeLayout.class);
    // The view is looked up once and used twice: it is cast into back_footer and it is also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btnFooterBack, "field 'back_footer' and method 'btnBack'");
    target.back_footer = Utils.castView(view, R.id.btnFooterBack, "field 'back_footer'", AppCompatImageView.class);
    viewBackFooter = view;
    // The debouncing listener drops a click that comes before its reset is posted back to the main
    // thread, so a quick double tap calls btnBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBack();
      }
    });
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search_sep, "field 'icon_search'", AppCompatImageView.class);
    target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.clous_pres_sep, "field 'icon_disconnect'", AppCompatImageView.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_clouds_sep, "field 'titleCloud'", AppCompatTextView.class);
    target.titleCountSection = Utils.findRequiredViewAsType(source, R.id.filer_fast_sep, "field 'titleCountSection'", AppCompatTextView.class);
    // Same pattern as the footer back button: the field and the click handler share one view.
    view = Utils.findRequiredView(source, R.id.btnadd_Folder_main, "field 'layAddSection' and method 'addSection'");
    target.layAddSection = Utils.castView(view, R.id.btnadd_Folder_main, "field 'layAddSection'", RelativeLayout.class);
    viewAddSection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addSection();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_expandAll, "field 'iconExpandAll' and method 'expandAll'");
    target.iconExpandAll = Utils.castView(view, R.id.icon_expandAll, "field 'iconExpandAll'", AppCompatImageView.class);
    viewExpandAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.expandAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_collapseAll, "field 'iconCollapseAll' and method 'collapseAll'");
    target.iconCollapseAll = Utils.castView(view, R.id.icon_collapseAll, "field 'iconCollapseAll'", AppCompatImageView.class);
    viewCollapseAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collapseAll();
      }
    });
    // This view is only wired for clicks; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.btnHeaderBack, "method 'btnBackToolbar'");
    viewBackToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBackToolbar();
      }
    });
  }

  @Override
  public void unbind() {
    TreeviewActivity target = this.target;
    // A second unbind call fails here instead of silently clearing fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes the guard above trip on any later call.
    this.target = null;

    target.container = null;
    target.back_footer = null;
    target.icon_search = null;
    target.icon_disconnect = null;
    target.titleCloud = null;
    target.titleCountSection = null;
    target.layAddSection = null;
    target.iconExpandAll = null;
    target.iconCollapseAll = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable after unbind.
    viewBackFooter.setOnClickListener(null);
    viewBackFooter = null;
    viewAddSection.setOnClickListener(null);
    viewAddSection = null;
    viewExpandAll.setOnClickListener(null);
    viewExpandAll = null;
    viewCollapseAll.setOnClickListener(null);
    viewCollapseAll = null;
    viewBackToolbar.setOnClickListener(null);
    viewBackToolbar = null;
  }
}
