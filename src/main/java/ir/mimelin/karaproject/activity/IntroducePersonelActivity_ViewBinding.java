/*
 * Uses ButterKnife helpers to bind the views of an inflated layout to fields of
 * IntroducePersonelActivity and to wire three click handlers to its methods. The constructor looks
 * up each id under a root view, casts it to the declared widget type and stores it on the target.
 * It also keeps each clickable view in a private field. unbind reverses this by nulling every
 * bound field and removing the three listeners, and it may run only once per binding. Every lookup
 * is required, so the layout must already be inflated.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import ir.mimelin.karaproject.R;

public class IntroducePersonelActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views; unbind sets it to null and uses that null as its
   * already-unbound check.
   */
  private IntroducePersonelActivity target;

  /**
   * The clickable views are held here so unbind can detach the listeners it set on them.
   */
  private View viewBackFooter;

  private View viewIntroducePersonelNew;

  /**
   * The toolbar back view is bound to a method only, so this field is the sole reference to it.
   */
  private View viewBackToolbar;

  /**
   * Searches the window's decor view, so the whole activity hierarchy is in scope; call this after
   * the content view is set, or the required lookups fail.
   */
  public IntroducePersonelActivity_ViewBinding(IntroducePersonelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntroducePersonelActivity_ViewBinding(final IntroducePersonelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent, and castView then checks
    // the widget type, so a missing id or a changed widget class breaks binding immediately.
    view = Utils.findRequiredView(source, R.id.back_footer, "field 'back_footer' and method 'btnBack'");
    target.back_footer = Utils.castView(view, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
    viewBackFooter = view;
    // The debouncing listener drops rapid repeat taps; the anonymous class captures target, which
    // is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_introduce_personel_new, "field 'btnIntroducePersonelNew' and method 'personelNew'");
    target.btnIntroducePersonelNew = Utils.castView(view, R.id.btn_introduce_personel_new, "field 'btnIntroducePersonelNew'", AppCompatTextView.class);
    viewIntroducePersonelNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personelNew();
      }
    });
    target.listPersonel = Utils.findRequiredViewAsType(source, R.id.list_personel, "field 'listPersonel'", ListView.class);
    target.titleCountPersonel = Utils.findRequiredViewAsType(source, R.id.title_count_personel, "field 'titleCountPersonel'", AppCompatTextView.class);
    target.layFilter = Utils.findRequiredViewAsType(source, R.id.lay_filter, "field 'layFilter'", RelativeLayout.class);
    target.edtFilter = Utils.findRequiredViewAsType(source, R.id.edt_filter, "field 'edtFilter'", AppCompatEditText.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_samaneh_cloud, "field 'titleCloud'", AppCompatTextView.class);
    target.icon_sort_name = Utils.findRequiredViewAsType(source, R.id.icon_sort_name, "field 'icon_sort_name'", AppCompatImageView.class);
    target.icon_sort_emp = Utils.findRequiredViewAsType(source, R.id.icon_sort_emp, "field 'icon_sort_emp'", AppCompatImageView.class);
    target.lay_header_name = Utils.findRequiredViewAsType(source, R.id.lay_header_name, "field 'lay_header_name'", RelativeLayout.class);
    target.lay_header_empno = Utils.findRequiredViewAsType(source, R.id.lay_header_empno, "field 'lay_header_empno'", RelativeLayout.class);
    target.txtTest = Utils.findRequiredViewAsType(source, R.id.test_memory, "field 'txtTest'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back_toolbar, "method 'btnBackToolbar'");
    viewBackToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackToolbar();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and then nulling the field first makes a second unbind throw
    // instead of touching cleared fields.
    IntroducePersonelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_footer = null;
    target.icon_search = null;
    target.btnIntroducePersonelNew = null;
    target.listPersonel = null;
    target.titleCountPersonel = null;
    target.layFilter = null;
    target.edtFilter = null;
    target.titleCloud = null;
    target.icon_sort_name = null;
    target.icon_sort_emp = null;
    target.lay_header_name = null;
    target.lay_header_empno = null;
    target.txtTest = null;

    // Detaching the listeners releases the reference to the activity that each of them captured.
    viewBackFooter.setOnClickListener(null);
    viewBackFooter = null;
    viewIntroducePersonelNew.setOnClickListener(null);
    viewIntroducePersonelNew = null;
    viewBackToolbar.setOnClickListener(null);
    viewBackToolbar = null;
  }
}
