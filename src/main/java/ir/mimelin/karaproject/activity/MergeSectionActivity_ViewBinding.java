/*
 * Connects a MergeSectionActivity to its layout. The constructor looks up each required view under
 * a source view, stores typed references in the activity's fields, and attaches debounced click
 * listeners that call the matching activity methods. Views that carry listeners are also kept in
 * this object's own fields so unbind can detach them later. Construction must run once the layout
 * is in place, because every lookup is required and fails with an exception naming the field when
 * the id is absent. unbind reverses everything and may run only once per instance.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class MergeSectionActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private MergeSectionActivity target;

  /**
   * Views holding click listeners. They are kept here so unbind can still clear their listeners
   * after the activity's own fields are nulled.
   */
  private View btnDestinationSection;

  private View btnDeleteDestinationSection;

  private View btnSubmit;

  private View btnCancel;

  private View btnBackToolbar;

  private View btnBack;

  /**
   * Uses the window's decor view as the search root, so each id is found anywhere in the
   * activity's content.
   */
  public MergeSectionActivity_ViewBinding(MergeSectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MergeSectionActivity_ViewBinding(final MergeSectionActivity target, View source) {
    this.target = target;

    View view;
    target.sourceSection = Utils.findRequiredViewAsType(source, R.id.sourceSection, "field 'sourceSection'", AppCompatTextView.class);
    // One lookup serves both the field and the click handler. The description names both uses, so
    // a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.btnDestinationSection, "field 'btnDestinationSection' and method 'showDilaogDestinationSection'");
    target.btnDestinationSection = Utils.castView(view, R.id.btnDestinationSection, "field 'btnDestinationSection'", AppCompatImageView.class);
    btnDestinationSection = view;
    // The debounced listener turns rapid repeated taps into a single call of the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDilaogDestinationSection();
      }
    });
    target.nameDestinationSection = Utils.findRequiredViewAsType(source, R.id.nameDestinationSection, "field 'nameDestinationSection'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnDeleteDestinationSection, "field 'btnDeleteDestinationSection' and method 'deleteDestinationSection'");
    target.btnDeleteDestinationSection = Utils.castView(view, R.id.btnDeleteDestinationSection, "field 'btnDeleteDestinationSection'", AppCompatImageView.class);
    btnDeleteDestinationSection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteDestinationSection();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", AppCompatButton.class);
    btnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.titleCloud, "field 'titleCloud'", AppCompatTextView.class);
    // btnCancel, btnBackToolbar and btnBack only carry click methods and have no activity field,
    // so only the local reference is kept.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'btnCancel'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancel();
      }
    });
    // This view is looked up by a raw resource id instead of an R constant; the lookup is still
    // required.
    view = Utils.findRequiredView(source, R.id.btn_back_toolbar, "method 'btnBackToolbar'");
    btnBackToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackToolbar();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBack'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
  }

  @Override
  public void unbind() {
    MergeSectionActivity target = this.target;
    // The first unbind nulls target, so any later call fails fast here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views. Views that only hold a listener are handled
    // below.
    target.sourceSection = null;
    target.btnDestinationSection = null;
    target.nameDestinationSection = null;
    target.btnDeleteDestinationSection = null;
    target.btnSubmit = null;
    target.icon_search = null;
    target.titleCloud = null;

    // Each listener captures target, so it is removed before the view reference is dropped.
    btnDestinationSection.setOnClickListener(null);
    btnDestinationSection = null;
    btnDeleteDestinationSection.setOnClickListener(null);
    btnDeleteDestinationSection = null;
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
    btnCancel.setOnClickListener(null);
    btnCancel = null;
    btnBackToolbar.setOnClickListener(null);
    btnBackToolbar = null;
    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
