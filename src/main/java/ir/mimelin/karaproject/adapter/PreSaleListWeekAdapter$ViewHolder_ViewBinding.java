/*
 * Fills the seven view fields of a PreSaleListWeekAdapter row holder from an inflated item view,
 * and clears them again. The constructor looks up each field by its R.id through ButterKnife's
 * Utils, which throws and names the field when the view is missing or has another type. unbind
 * then nulls the same fields.
 */
package ir.mimelin.karaproject.adapter;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class  PreSaleListWeekAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PreSaleListWeekAdapter.ViewHolder target;

  public  PreSaleListWeekAdapter$ViewHolder_ViewBinding(PreSaleListWeekAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.layDateAndTerm = Utils.findRequiredViewAsType(source, R.id.layDateAndTerm, "field 'layDateAndTerm'", RelativeLayout.class);
    target.txtDateAndTerm = Utils.findRequiredViewAsType(source, R.id.txtDateAndTerm, "field 'txtDateAndTerm'", AppCompatTextView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btnMore, "field 'btnMore'", AppCompatImageView.class);
    target.countListFood = Utils.findRequiredViewAsType(source, R.id.countListFood, "field 'countListFood'", AppCompatTextView.class);
    target.listFood = Utils.findRequiredViewAsType(source, R.id.listFood, "field 'listFood'", ListView.class);
    target.infoShift = Utils.findRequiredViewAsType(source, R.id.infoShift, "field 'infoShift'", AppCompatTextView.class);
    target.shiftTitle = Utils.findRequiredViewAsType(source, R.id.shiftTitle, "field 'shiftTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // The target is read and then detached before its fields are cleared, so a second unbind finds
    // null and throws instead of clearing twice.
    PreSaleListWeekAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layDateAndTerm = null;
    target.txtDateAndTerm = null;
    target.btnMore = null;
    target.countListFood = null;
    target.listFood = null;
    target.infoShift = null;
    target.shiftTitle = null;
  }
}
