/*
 * Connects a SurveySubjectsActivity's view fields and click handlers to views found under a root
 * view, and later undoes that wiring. The constructor looks up each id, stores the cast view in
 * the activity's field, and gives three views debounced click listeners that call btnNewSurvey,
 * btnBackFooter and btnBack on the activity. Those three clickable views are also kept here so
 * unbind can detach their listeners. unbind works only once, and afterwards the activity's bound
 * fields are null.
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

public class SurveySubjectsActivity_ViewBinding implements Unbinder {
  private SurveySubjectsActivity target;

  /**
   * Same view object as target.btnNewSurvey, kept here so unbind can still reach it after the
   * activity's field is nulled.
   */
  private View btnNewSurveyView;

  private View btnBackFooterView;

  private View btnBackView;

  /**
   * Searches the whole window's view tree through the decor view, so the layout must already be
   * set or the required lookups below cannot succeed.
   */
  public SurveySubjectsActivity_ViewBinding(SurveySubjectsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SurveySubjectsActivity_ViewBinding(final SurveySubjectsActivity target, View source) {
    this.target = target;

    View view;
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
    // This view is both a field and a click target, so one lookup supplies the field cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_new_survey, "field 'btnNewSurvey' and method 'btnNewSurvey'");
    target.btnNewSurvey = Utils.castView(view, R.id.btn_new_survey, "field 'btnNewSurvey'", AppCompatButton.class);
    btnNewSurveyView = view;
    // Each anonymous listener captures the final target parameter, which ties the view to the
    // activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnNewSurvey();
      }
    });
    target.listSurvey = Utils.findRequiredViewAsType(source, R.id.list_survey_subjects, "field 'listSurvey'", ListView.class);
    target.allCount = Utils.findRequiredViewAsType(source, R.id.all_count, "field 'allCount'", AppCompatTextView.class);
    target.activeCount = Utils.findRequiredViewAsType(source, R.id.active_count, "field 'activeCount'", AppCompatTextView.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_samaneh_cloud, "field 'titleCloud'", AppCompatTextView.class);
    // The footer and back views have no field on the activity; this class holds them only so their
    // listeners can be cleared.
    view = Utils.findRequiredView(source, R.id.back_footer, "method 'btnBackFooter'");
    btnBackFooterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBackFooter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_toolbar, "method 'btnBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBack();
      }
    });
  }

  @Override
  public void unbind() {
    SurveySubjectsActivity target = this.target;
    // A second call fails fast instead of running into the fields that the first call already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_search = null;
    target.icon_disconnect = null;
    target.btnNewSurvey = null;
    target.listSurvey = null;
    target.allCount = null;
    target.activeCount = null;
    target.titleCloud = null;

    // Removing the listeners drops the views' references to the activity through the captured
    // target.
    btnNewSurveyView.setOnClickListener(null);
    btnNewSurveyView = null;
    btnBackFooterView.setOnClickListener(null);
    btnBackFooterView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
