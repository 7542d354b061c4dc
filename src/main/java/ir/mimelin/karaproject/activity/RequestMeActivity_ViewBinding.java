/*
 * Connects RequestMeActivity's search bar, tab layout, request list, three count rows and three
 * radio buttons to the activity's fields and click methods. Each required view is looked up under
 * the source root and cast to its field type, failing with IllegalStateException on a missing id
 * or wrong type. Ten views receive debounced click listeners, and their View references are kept
 * in the view fields only so unbind() can later detach them. unbind() runs once: it clears the
 * target first, then nulls all nineteen fields and removes all ten listeners in the order they
 * were bound.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ir.mimelin.karaproject.R;

public class RequestMeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind() sets it to null so that a repeated call can be detected.
   */
  private RequestMeActivity target;

  private View view2131361884;

  private View view2131361907;

  private View view2131361936;

  private View view2131362072;

  private View view2131362171;

  private View view2131362424;

  private View view2131362572;

  private View view2131362574;

  private View view2131362584;

  private View view2131363527;

  /**
   * Searches under the window's decor view, so the activity's layout must be set before this
   * constructor runs.
   */
  @UiThread
  public RequestMeActivity_ViewBinding(RequestMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestMeActivity_ViewBinding(final RequestMeActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list_request, "field 'list'", RecyclerView.class);
    // The view with id btn_back is stored in the field btn_home; the id and field name differ, so
    // check both names when changing the layout.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_home' and method 'btnBack'");
    target.btn_home = Utils.castView(view, R.id.btn_back, "field 'btn_home'", AppCompatImageView.class);
    view2131361936 = view;
    // The debouncing listener ignores clicks that arrive before its reset is posted to the main
    // thread, so a double tap runs btnBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_footer, "field 'back_footer' and method 'btnBackFooter'");
    target.back_footer = Utils.castView(view, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
    view2131361907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackFooter();
      }
    });
    // icon_disconnect goes into the field disconnect and gets no click handler.
    target.disconnect = Utils.findRequiredViewAsType(source, R.id.icon_disconnect, "field 'disconnect'", AppCompatImageView.class);
    // Tapping icon_search calls the target's search() method, while the EditText with id search
    // goes into a field also named search; Java keeps field and method names apart, so both can
    // exist on the target.
    view = Utils.findRequiredView(source, R.id.icon_search, "field 'icon_search' and method 'search'");
    target.icon_search = Utils.castView(view, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    view2131362424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.close_search, "field 'close_search' and method 'closeSearch'");
    target.close_search = Utils.castView(view, R.id.close_search, "field 'close_search'", AppCompatImageView.class);
    view2131362072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeSearch();
      }
    });
    target.lay_search = Utils.findRequiredViewAsType(source, R.id.lay_search, "field 'lay_search'", RelativeLayout.class);
    target.count_all_state = Utils.findRequiredViewAsType(source, R.id.count_all_state, "field 'count_all_state'", AppCompatTextView.class);
    target.count_day_state = Utils.findRequiredViewAsType(source, R.id.count_day_state, "field 'count_day_state'", AppCompatTextView.class);
    target.count_time_state = Utils.findRequiredViewAsType(source, R.id.count_time_state, "field 'count_time_state'", AppCompatTextView.class);
    // Each count row has its own handler, separate from the radio buttons below, so tapping a row
    // and tapping its radio button reach different methods.
    view = Utils.findRequiredView(source, R.id.lay_count_all, "field 'lay_count_all' and method 'clickRadioAll'");
    target.lay_count_all = Utils.castView(view, R.id.lay_count_all, "field 'lay_count_all'", RelativeLayout.class);
    view2131362572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRadioAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_count_day, "field 'lay_count_day' and method 'clickRadioDay'");
    target.lay_count_day = Utils.castView(view, R.id.lay_count_day, "field 'lay_count_day'", RelativeLayout.class);
    view2131362574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRadioDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_count_time, "field 'lay_count_time' and method 'clickRadioTime'");
    target.lay_count_time = Utils.castView(view, R.id.lay_count_time, "field 'lay_count_time'", RelativeLayout.class);
    view2131362584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRadioTime();
      }
    });
    // All three radio buttons go to the single click_radio method, which receives the clicked
    // button so it can tell which one was tapped.
    view = Utils.findRequiredView(source, R.id.radio_all_state, "field 'radio_all_state' and method 'click_radio'");
    target.radio_all_state = Utils.castView(view, R.id.radio_all_state, "field 'radio_all_state'", RadioButton.class);
    view2131361884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        // castParam casts the clicked View to RadioButton and throws IllegalStateException naming
        // doClick and click_radio on failure. It cannot fail here, because the listener is
        // attached only to a view that castView has already accepted as a RadioButton.
        target.click_radio(Utils.castParam(p0, "doClick", 0, "click_radio", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_day_state, "field 'radio_day_state' and method 'click_radio'");
    target.radio_day_state = Utils.castView(view, R.id.radio_day_state, "field 'radio_day_state'", RadioButton.class);
    view2131362171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.click_radio(Utils.castParam(p0, "doClick", 0, "click_radio", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_time_state, "field 'radio_time_state' and method 'click_radio'");
    target.radio_time_state = Utils.castView(view, R.id.radio_time_state, "field 'radio_time_state'", RadioButton.class);
    view2131363527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.click_radio(Utils.castParam(p0, "doClick", 0, "click_radio", 0, RadioButton.class));
      }
    });
    // titleCloud is bound last and has no listener.
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_cloud, "field 'titleCloud'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestMeActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.list = null;
    target.btn_home = null;
    target.back_footer = null;
    target.disconnect = null;
    target.icon_search = null;
    target.search = null;
    target.close_search = null;
    target.lay_search = null;
    target.count_all_state = null;
    target.count_day_state = null;
    target.count_time_state = null;
    target.lay_count_all = null;
    target.lay_count_day = null;
    target.lay_count_time = null;
    target.radio_all_state = null;
    target.radio_day_state = null;
    target.radio_time_state = null;
    target.titleCloud = null;

    // Each stored view has its listener removed and its reference dropped, which releases the
    // anonymous listeners that capture target.
    view2131361936.setOnClickListener(null);
    view2131361936 = null;
    view2131361907.setOnClickListener(null);
    view2131361907 = null;
    view2131362424.setOnClickListener(null);
    view2131362424 = null;
    view2131362072.setOnClickListener(null);
    view2131362072 = null;
    view2131362572.setOnClickListener(null);
    view2131362572 = null;
    view2131362574.setOnClickListener(null);
    view2131362574 = null;
    view2131362584.setOnClickListener(null);
    view2131362584 = null;
    view2131361884.setOnClickListener(null);
    view2131361884 = null;
    view2131362171.setOnClickListener(null);
    view2131362171 = null;
    view2131363527.setOnClickListener(null);
    view2131363527 = null;
  }
}
