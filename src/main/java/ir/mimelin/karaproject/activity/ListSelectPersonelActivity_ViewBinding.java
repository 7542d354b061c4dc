/*
 * Connects ListSelectPersonelActivity to its layout through ButterKnife. The constructor finds
 * each required view, checks it against the field's type and stores it in the activity, and it
 * wires six clickable views to activity methods with debouncing listeners. A view that has both a
 * field and a click method is found once and then cast. back and back_footer have no field and are
 * kept only in this class for their listeners. unbind clears every field and listener and can run
 * only once.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class ListSelectPersonelActivity_ViewBinding implements Unbinder {
  private ListSelectPersonelActivity target;

  /**
   * One reference per clickable view, held only so unbind can detach its listener.
   */
  private View selectPersonelView;

  private View selectAllView;

  private View countPersonelView;

  private View filterView;

  private View footerBackView;

  private View backView;

  public ListSelectPersonelActivity_ViewBinding(ListSelectPersonelActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from the layout, or a view of another class, makes this constructor throw
   * IllegalStateException whose message includes the quoted field or method string.
   */
  public ListSelectPersonelActivity_ViewBinding(ListSelectPersonelActivity target, View source) {
    this.target = target;

    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_cloud, "field 'titleCloud'", AppCompatTextView.class);
    target.listSelectManager = Utils.findRequiredViewAsType(source, R.id.list_select_manager, "field 'listSelectManager'", ListView.class);
    target.edtFilter = Utils.findRequiredViewAsType(source, R.id.edt_filter, "field 'edtFilter'", AppCompatEditText.class);
    target.layHeaderName = Utils.findRequiredViewAsType(source, R.id.lay_header_name, "field 'layHeaderName'", RelativeLayout.class);
    // Field names and ids differ here: layHeaderEmpNo and iconSortEmpNo read the lay_header_code
    // and icon_sort_code views.
    target.layHeaderEmpNo = Utils.findRequiredViewAsType(source, R.id.lay_header_code, "field 'layHeaderEmpNo'", RelativeLayout.class);
    target.iconSortName = Utils.findRequiredViewAsType(source, R.id.icon_sort_name, "field 'iconSortName'", AppCompatImageView.class);
    target.iconSortEmpNo = Utils.findRequiredViewAsType(source, R.id.icon_sort_code, "field 'iconSortEmpNo'", AppCompatImageView.class);
    View view = Utils.findRequiredView(source, R.id.btn_select_personel, "field 'btnSelectPersonel' and method 'selectPersonel'");
    target.btnSelectPersonel = Utils.castView(view, R.id.btn_select_personel, "field 'btnSelectPersonel'", AppCompatButton.class);
    selectPersonelView = view;
    // A click disables every debouncing listener until the main thread runs its queued re-enable.
    // A quick double tap, or taps on two of these views at once, therefore call only one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPersonel();
      }
    });
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.txtTitlePage = Utils.findRequiredViewAsType(source, R.id.txt_title_page, "field 'txtTitlePage'", AppCompatTextView.class);
    target.countPersonel = Utils.findRequiredViewAsType(source, R.id.count_personel, "field 'countPersonel'", AppCompatTextView.class);
    // The header checkbox toggles its checked state before the click listener runs, so
    // selectAllPersonel sees the new state.
    view = Utils.findRequiredView(source, R.id.title_header_select_personel, "field 'titleHeaderSelectPersonel' and method 'selectAllPersonel'");
    target.titleHeaderSelectPersonel = Utils.castView(view, R.id.title_header_select_personel, "field 'titleHeaderSelectPersonel'", AppCompatCheckBox.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAllPersonel();
      }
    });
    // A click anywhere on the count layout calls showSelectedPersonel.
    view = Utils.findRequiredView(source, R.id.lay_count_personel, "field 'layCountPersonel' and method 'showSelectedPersonel'");
    target.layCountPersonel = Utils.castView(view, R.id.lay_count_personel, "field 'layCountPersonel'", RelativeLayout.class);
    countPersonelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelectedPersonel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter, "field 'btnFilter' and method 'btnFilter'");
    target.btnFilter = Utils.castView(view, R.id.btn_filter, "field 'btnFilter'", AppCompatButton.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFilter();
      }
    });
    // back_footer and back are looked up only for their click methods; no activity field receives
    // them.
    view = Utils.findRequiredView(source, R.id.back_footer, "method 'btnBackFooter'");
    footerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackFooter();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'btnBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
  }

  @Override
  public void unbind() {
    ListSelectPersonelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw at the check above.
    this.target = null;

    // Only fields set in the constructor are cleared here; back and back_footer never had one.
    target.titleCloud = null;
    target.listSelectManager = null;
    target.edtFilter = null;
    target.layHeaderName = null;
    target.layHeaderEmpNo = null;
    target.iconSortName = null;
    target.iconSortEmpNo = null;
    target.btnSelectPersonel = null;
    target.icon_search = null;
    target.txtTitlePage = null;
    target.countPersonel = null;
    target.titleHeaderSelectPersonel = null;
    target.layCountPersonel = null;
    target.btnFilter = null;

    // The listeners call the activity captured in the constructor, so removing them stops these
    // views from keeping it reachable or calling it after unbind.
    selectPersonelView.setOnClickListener(null);
    selectPersonelView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    countPersonelView.setOnClickListener(null);
    countPersonelView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    footerBackView.setOnClickListener(null);
    footerBackView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
