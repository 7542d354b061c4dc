/*
 * Connects a TimeRequestAdapter.ViewHolder to the views of one row: the constructor fills six
 * holder fields from the source view, and unbind later clears them. Construct it before the
 * holder's fields are used, and call unbind at most once, since it records the cleared state by
 * nulling target.
 */
package ir.mimelin.karaproject.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

/**
 * Binds the TimeRequestAdapter.ViewHolder fields to views inside source by id. Utils.findRequiredViewAsType is expected
 * to fail if a required view is missing.
 */
public class TimeRequestAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; null afterwards marks the bindings as
   * cleared.
   */
  private TimeRequestAdapter.ViewHolder target;

  public TimeRequestAdapter$ViewHolder_ViewBinding(TimeRequestAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name goes into the failure message when the id is missing or its view has a
    // different type.
    target.icon_other_mojavez = Utils.findRequiredViewAsType(source, R.id.icon_other_mojavez, "field 'icon_other_mojavez'", AppCompatImageView.class);
    target.btn_mojavez = Utils.findRequiredViewAsType(source, R.id.btn_mojavez, "field 'btn_mojavez'", AppCompatTextView.class);
    target.time_mojavez = Utils.findRequiredViewAsType(source, R.id.time_mojavez, "field 'time_mojavez'", AppCompatTextView.class);
    target.spinner_time_mojavez = Utils.findRequiredViewAsType(source, R.id.spinner_time_mojavez, "field 'spinner_time_mojavez'", AppCompatSpinner.class);
    target.check_delete = Utils.findRequiredViewAsType(source, R.id.check_delete, "field 'check_delete'", AppCompatCheckBox.class);
    target.spinnerSelected = Utils.findRequiredViewAsType(source, R.id.spinner_selected, "field 'spinnerSelected'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TimeRequestAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the holder no longer keeps references to the row's views after
    // unbind.
    target.icon_other_mojavez = null;
    target.btn_mojavez = null;
    target.time_mojavez = null;
    target.spinner_time_mojavez = null;
    target.check_delete = null;
    target.spinnerSelected = null;
  }
}
