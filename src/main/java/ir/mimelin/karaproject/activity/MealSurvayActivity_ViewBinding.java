/*
 * Finds the views of MealSurvayActivity by id, stores them in its fields, and wires four of them
 * to click handlers: the food name calls getFutureFood, the save button calls saveSurvay, and the
 * two back controls call btnBack and btnBackFooter. The four clickable views are also kept here,
 * because unbind must detach their listeners after the target fields are nulled. Every lookup is
 * required and throws with the quoted field description when the id is absent. unbind works once,
 * and a second call throws.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;

import ir.mimelin.karaproject.R;

public class MealSurvayActivity_ViewBinding implements Unbinder {
  private MealSurvayActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the three view fields
   * below.
   */
  private View foodNameView;

  private View saveSurvayView;

  private View backToolbarView;

  private View backFooterView;

  /**
   * Uses the window's decor view as the root for every id lookup, so the activity's content must
   * already be set when this runs.
   */
  public MealSurvayActivity_ViewBinding(MealSurvayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MealSurvayActivity_ViewBinding(final MealSurvayActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is found untyped first so the same object can be cast
    // into the target field and also given a listener.
    View view;
    target.scoreFood = Utils.findRequiredViewAsType(source, R.id.score_food, "field 'scoreFood'", RangeSeekBar.class);
    // The description names both the field and the method, so a missing id reports everything that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.food_name, "field 'food_name' and method 'getFutureFood'");
    target.food_name = Utils.castView(view, R.id.food_name, "field 'food_name'", AppCompatTextView.class);
    foodNameView = view;
    // The debouncing listener ignores extra taps that arrive straight after an accepted one, so a
    // fast double tap does not call getFutureFood twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getFutureFood();
      }
    });
    // The layout id btnSaveSurvay maps to the field btn_save_survay; the two names differ, so
    // renaming either one means updating this lookup.
    view = Utils.findRequiredView(source, R.id.btnSaveSurvay, "field 'btn_save_survay' and method 'saveSurvay'");
    target.btn_save_survay = Utils.castView(view, R.id.btnSaveSurvay, "field 'btn_save_survay'", AppCompatButton.class);
    saveSurvayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveSurvay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_toolbar, "field 'btn_back_toolbar' and method 'btnBack'");
    target.btn_back_toolbar = Utils.castView(view, R.id.btn_back_toolbar, "field 'btn_back_toolbar'", ImageView.class);
    backToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_footer, "field 'back_footer' and method 'btnBackFooter'");
    target.back_footer = Utils.castView(view, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
    backFooterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackFooter();
      }
    });
    // The remaining views are bound without listeners, using the typed lookup that finds the view
    // and checks its class in one step.
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.img_food = Utils.findRequiredViewAsType(source, R.id.img_food, "field 'img_food'", AppCompatImageView.class);
    target.res_name = Utils.findRequiredViewAsType(source, R.id.res_name, "field 'res_name'", AppCompatTextView.class);
    target.term_name = Utils.findRequiredViewAsType(source, R.id.term_name, "field 'term_name'", AppCompatTextView.class);
    target.day_name = Utils.findRequiredViewAsType(source, R.id.day_name, "field 'day_name'", AppCompatTextView.class);
    target.date_eaten = Utils.findRequiredViewAsType(source, R.id.date_eaten, "field 'date_eaten'", AppCompatTextView.class);
    target.date_survay = Utils.findRequiredViewAsType(source, R.id.date_survay, "field 'date_survay'", AppCompatTextView.class);
    target.lay_date_survay = Utils.findRequiredViewAsType(source, R.id.lay_date_survay, "field 'lay_date_survay'", RelativeLayout.class);
    target.info_day = Utils.findRequiredViewAsType(source, R.id.info_day, "field 'info_day'", RelativeLayout.class);
    target.line_food_name = Utils.findRequiredViewAsType(source, R.id.line_food_name, "field 'line_food_name'", LinearLayout.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", AppCompatEditText.class);
    target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.icon_disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.titleCloud, "field 'titleCloud'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MealSurvayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a second unbind fails the check above instead of repeating the work.
    this.target = null;

    target.scoreFood = null;
    target.food_name = null;
    target.btn_save_survay = null;
    target.btn_back_toolbar = null;
    target.back_footer = null;
    target.icon_search = null;
    target.img_food = null;
    target.res_name = null;
    target.term_name = null;
    target.day_name = null;
    target.date_eaten = null;
    target.date_survay = null;
    target.lay_date_survay = null;
    target.info_day = null;
    target.line_food_name = null;
    target.desc = null;
    target.icon_disconnect = null;
    target.titleCloud = null;

    // Removes the listeners so the views no longer hold the anonymous classes, which capture the
    // activity.
    foodNameView.setOnClickListener(null);
    foodNameView = null;
    saveSurvayView.setOnClickListener(null);
    saveSurvayView = null;
    backToolbarView.setOnClickListener(null);
    backToolbarView = null;
    backFooterView.setOnClickListener(null);
    backFooterView = null;
  }
}
