/*
 * Wires the five row views of ExitEnterAdapter.ViewHolder. The constructor finds each view by id
 * in the inflated row and stores it in the holder's matching field, and unbind sets those fields
 * back to null. Binding has to happen first, and unbind can run only once.
 */
package ir.mimelin.karaproject.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class ExitEnterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExitEnterAdapter.ViewHolder target;

  public ExitEnterAdapter$ViewHolder_ViewBinding(ExitEnterAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the row or the
    // view has a different type.
    target.icon_other_mojavez = Utils.findRequiredViewAsType(source, R.id.icon_other_mojavez, "field 'icon_other_mojavez'", AppCompatImageView.class);
    target.btn_mojavez = Utils.findRequiredViewAsType(source, R.id.btn_mojavez, "field 'btn_mojavez'", AppCompatButton.class);
    target.time_mojavez_new = Utils.findRequiredViewAsType(source, R.id.time_mojavez_new, "field 'time_mojavez_new'", AppCompatTextView.class);
    target.time_mojavez_old = Utils.findRequiredViewAsType(source, R.id.time_mojavez_old, "field 'time_mojavez_old'", AppCompatTextView.class);
    target.title_mojavez = Utils.findRequiredViewAsType(source, R.id.title_mojavez, "field 'title_mojavez'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ExitEnterAdapter.ViewHolder target = this.target;
    // target also serves as the bound flag: it is cleared here, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_other_mojavez = null;
    target.btn_mojavez = null;
    target.time_mojavez_new = null;
    target.time_mojavez_old = null;
    target.title_mojavez = null;
  }
}
