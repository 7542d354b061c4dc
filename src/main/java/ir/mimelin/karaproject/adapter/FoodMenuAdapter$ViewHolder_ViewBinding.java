/*
 * Binds the five view fields of FoodMenuAdapter.ViewHolder to views found by id in a row view, and
 * clears them again on unbind. The constructor fills each field from the source view. unbind nulls
 * every field and the stored target, so each binding can be unbound only once.
 */
package ir.mimelin.karaproject.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class FoodMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FoodMenuAdapter.ViewHolder target;

  public FoodMenuAdapter$ViewHolder_ViewBinding(FoodMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is absent from source or the
    // view found is not of the given class.
    target.layDate = Utils.findRequiredViewAsType(source, R.id.layDate, "field 'layDate'", RelativeLayout.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", AppCompatTextView.class);
    target.layTerm = Utils.findRequiredViewAsType(source, R.id.layTerm, "field 'layTerm'", RelativeLayout.class);
    target.txtTerm = Utils.findRequiredViewAsType(source, R.id.txtTerm, "field 'txtTerm'", AppCompatTextView.class);
    target.listFood = Utils.findRequiredViewAsType(source, R.id.listFood, "field 'listFood'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FoodMenuAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layDate = null;
    target.txtDate = null;
    target.layTerm = null;
    target.txtTerm = null;
    target.listFood = null;
  }
}
