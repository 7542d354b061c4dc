/*
 * Wires QualityActivity's views to its fields and click handlers, and undoes that wiring in
 * unbind(). The constructor looks up each required view under a root view, casts it to the field's
 * declared type and assigns it on the target. Four views also get debounced click listeners that
 * call back into the target, and those views are kept in the view fields here so unbind() can
 * detach them. unbind() can run only once: it clears the target reference first, then nulls every
 * bound field and removes each stored listener.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class QualityActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind(); null afterwards marks the binding as cleared.
   */
  private QualityActivity target;

  private View view2131362705;

  private View view2131362787;

  private View view2131361907;

  private View view2131361936;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  @UiThread
  public QualityActivity_ViewBinding(QualityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualityActivity_ViewBinding(final QualityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // under source or the view has a different type.
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.list_food_point = Utils.findRequiredViewAsType(source, R.id.list_food_point, "field 'list_food_point'", ListView.class);
    target.icon_sort_name = Utils.findRequiredViewAsType(source, R.id.icon_sort_name, "field 'icon_sort_name'", AppCompatImageView.class);
    target.icon_sort_point = Utils.findRequiredViewAsType(source, R.id.icon_sort_point, "field 'icon_sort_point'", AppCompatImageView.class);
    target.lay_header_point = Utils.findRequiredViewAsType(source, R.id.lay_header_point, "field 'lay_header_point'", RelativeLayout.class);
    target.lay_header_food_name = Utils.findRequiredViewAsType(source, R.id.lay_header_food_name, "field 'lay_header_food_name'", RelativeLayout.class);
    target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.icon_disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
    // The description string appears only in the error message if lay_info_meal is missing; the
    // same view is both stored on the target and given a listener.
    view = Utils.findRequiredView(source, R.id.lay_info_meal, "field 'layInfoMeal' and method 'showInfoMeal'");
    target.layInfoMeal = Utils.castView(view, R.id.lay_info_meal, "field 'layInfoMeal'", RelativeLayout.class);
    view2131362705 = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset is posted back to the
    // main thread, so a fast double tap calls showInfoMeal once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInfoMeal();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_personel_idea, "field 'layPersonelIdea' and method 'showPersonelIdea'");
    target.layPersonelIdea = Utils.castView(view, R.id.lay_personel_idea, "field 'layPersonelIdea'", RelativeLayout.class);
    view2131362787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPersonelIdea();
      }
    });
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_cloud, "field 'titleCloud'", AppCompatTextView.class);
    // back_footer and btn_back are not stored on the target; their View is kept only in this class
    // so unbind() can remove the listener.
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
    QualityActivity target = this.target;
    // A second unbind() throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_search = null;
    target.list_food_point = null;
    target.icon_sort_name = null;
    target.icon_sort_point = null;
    target.lay_header_point = null;
    target.lay_header_food_name = null;
    target.icon_disconnect = null;
    target.layInfoMeal = null;
    target.layPersonelIdea = null;
    target.titleCloud = null;

    // Removing each listener drops the anonymous class, which holds the activity through the
    // captured target.
    view2131362705.setOnClickListener(null);
    view2131362705 = null;
    view2131362787.setOnClickListener(null);
    view2131362787 = null;
    view2131361907.setOnClickListener(null);
    view2131361907 = null;
    view2131361936.setOnClickListener(null);
    view2131361936 = null;
  }
}
