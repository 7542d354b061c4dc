/*
 * Connects the view fields and click handlers of InsertTimeRequestActivity to the views of its
 * layout, and undoes that link on unbind. The constructor finds each view by id under a root view,
 * casts it to the field's type and stores it in the activity. For every view that has a click
 * handler, it also keeps the raw View here so that unbind can remove the listener later. Clicks go
 * through ButterKnife's DebouncingOnClickListener, which debounces repeated taps before calling
 * the activity's method. unbind clears the activity's fields and the listeners, and it may run
 * only once.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class InsertTimeRequestActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, and that is how a second
   * call to unbind is detected.
   */
  private InsertTimeRequestActivity target;

  /**
   * The View fields in this class are kept only so that unbind can detach their click listeners.
   * Each one is the same object as the activity field cast from it, when such a field exists.
   */
  private View txtTimeTaradodView;

  private View btnSubmitView;

  private View btnCancelView;

  private View layDateView;

  private View btnCheckTakerView;

  private View btnBackView;

  /**
   * Searches the whole window, so the layout must already be set when this runs. Otherwise the
   * required lookups below find nothing and throw.
   */
  public InsertTimeRequestActivity_ViewBinding(InsertTimeRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is missing under source or the view has another class.
   * The message uses the quoted description. So a layout edit that drops or retypes one of these
   * views fails here at bind time, instead of leaving a null field for later.
   */
  public InsertTimeRequestActivity_ViewBinding(final InsertTimeRequestActivity target,
      View source) {
    this.target = target;

    View view;
    target.spinner_insert_request = Utils.findRequiredViewAsType(source, R.id.spinner_insert_request, "field 'spinner_insert_request'", RelativeLayout.class);
    // A view that has both a field and a handler is fetched once as a plain View and then cast.
    // This way the field and the listener share one object. The local variable view is reused for
    // each such view in turn.
    view = Utils.findRequiredView(source, R.id.txt_time_taradod, "field 'txt_time_taradod' and method 'setTime'");
    target.txt_time_taradod = Utils.castView(view, R.id.txt_time_taradod, "field 'txt_time_taradod'", AppCompatTextView.class);
    txtTimeTaradodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTime();
      }
    });
    target.txt_date_taradod = Utils.findRequiredViewAsType(source, R.id.txt_date_taradod, "field 'txt_date_taradod'", AppCompatTextView.class);
    target.back_footer = Utils.findRequiredViewAsType(source, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'btnSubmit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", AppCompatButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'btnCancel'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", AppCompatButton.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancel();
      }
    });
    target.spinner_time_request = Utils.findRequiredViewAsType(source, R.id.spinner_time_request, "field 'spinner_time_request'", AppCompatSpinner.class);
    target.txt_explain_taradod = Utils.findRequiredViewAsType(source, R.id.txt_explain_taradod, "field 'txt_explain_taradod'", AppCompatEditText.class);
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_date, "field 'lay_date' and method 'getDate'");
    target.lay_date = Utils.castView(view, R.id.lay_date, "field 'lay_date'", LinearLayout.class);
    layDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDate();
      }
    });
    target.txt_minute_duration = Utils.findRequiredViewAsType(source, R.id.txt_minute_duration, "field 'txt_minute_duration'", AppCompatEditText.class);
    target.txt_hour_duration = Utils.findRequiredViewAsType(source, R.id.txt_hour_duration, "field 'txt_hour_duration'", AppCompatEditText.class);
    target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.icon_disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
    target.txt_insert_request = Utils.findRequiredViewAsType(source, R.id.txt_insert_request, "field 'txt_insert_request'", AppCompatTextView.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.titleCloud, "field 'titleCloud'", AppCompatTextView.class);
    target.titleTaker = Utils.findRequiredViewAsType(source, R.id.titleTaker, "field 'titleTaker'", AppCompatTextView.class);
    target.edtTaker = Utils.findRequiredViewAsType(source, R.id.edtTaker, "field 'edtTaker'", AppCompatEditText.class);
    target.txtTaker = Utils.findRequiredViewAsType(source, R.id.txtTaker, "field 'txtTaker'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnCheckTaker, "field 'btnCheckTaker' and method 'btnCheckTaker'");
    target.btnCheckTaker = Utils.castView(view, R.id.btnCheckTaker, "field 'btnCheckTaker'", AppCompatButton.class);
    btnCheckTakerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCheckTaker();
      }
    });
    // btnBack is bound only for its click and has no field in the activity. For that reason unbind
    // nulls no field for it but still clears this listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
  }

  @Override
  public void unbind() {
    InsertTimeRequestActivity target = this.target;
    // Because target is nulled on the first call, a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views, so the views are not kept
    // alive through the activity after unbind.
    target.spinner_insert_request = null;
    target.txt_time_taradod = null;
    target.txt_date_taradod = null;
    target.back_footer = null;
    target.btn_submit = null;
    target.btn_cancel = null;
    target.spinner_time_request = null;
    target.txt_explain_taradod = null;
    target.icon_search = null;
    target.lay_date = null;
    target.txt_minute_duration = null;
    target.txt_hour_duration = null;
    target.icon_disconnect = null;
    target.txt_insert_request = null;
    target.titleCloud = null;
    target.titleTaker = null;
    target.edtTaker = null;
    target.txtTaker = null;
    target.btnCheckTaker = null;

    // The listeners are removed too, because each anonymous listener captures target. If they
    // stayed attached, the views would keep the activity reachable.
    txtTimeTaradodView.setOnClickListener(null);
    txtTimeTaradodView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    layDateView.setOnClickListener(null);
    layDateView = null;
    btnCheckTakerView.setOnClickListener(null);
    btnCheckTakerView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
