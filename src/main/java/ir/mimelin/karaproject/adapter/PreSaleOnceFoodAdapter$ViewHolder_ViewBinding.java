/*
 * Binds the eight row views of PreSaleOnceFoodAdapter.ViewHolder to the views of an inflated row,
 * and releases them again. The constructor finds each id in the source view and casts it to the
 * field's type. unbind sets the same fields to null and works only once.
 */
package ir.mimelin.karaproject.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class PreSaleOnceFoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PreSaleOnceFoodAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is missing or has another view type, and the message names the
   * field. A row layout that lacks any of these views therefore fails as soon as the holder is
   * built, not later when the field is first used.
   */
  public PreSaleOnceFoodAdapter$ViewHolder_ViewBinding(PreSaleOnceFoodAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.layDate = Utils.findRequiredViewAsType(source, R.id.layDate, "field 'layDate'", RelativeLayout.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", AppCompatTextView.class);
    target.layVaadeh = Utils.findRequiredViewAsType(source, R.id.layVaadeh, "field 'layVaadeh'", RelativeLayout.class);
    target.txtVaadeh = Utils.findRequiredViewAsType(source, R.id.txtVaadeh, "field 'txtVaadeh'", AppCompatTextView.class);
    target.txtNameFood = Utils.findRequiredViewAsType(source, R.id.txtNameFood, "field 'txtNameFood'", AppCompatSpinner.class);
    target.delete_food = Utils.findRequiredViewAsType(source, R.id.delete_food, "field 'delete_food'", AppCompatTextView.class);
    target.end_line = Utils.findRequiredViewAsType(source, R.id.end_line, "field 'end_line'", LinearLayout.class);
    target.harmfulText = Utils.findRequiredViewAsType(source, R.id.harmfulText, "field 'harmfulText'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PreSaleOnceFoodAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layDate = null;
    target.txtDate = null;
    target.layVaadeh = null;
    target.txtVaadeh = null;
    target.txtNameFood = null;
    target.delete_food = null;
    target.end_line = null;
    target.harmfulText = null;
  }
}
