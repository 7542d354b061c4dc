/*
 * Wires the 33 view fields of KartableAdapter.ViewHolderTime to views inside a row by resource id,
 * following the Butter Knife Unbinder pattern. The constructor fills every field from the row's
 * root view, and unbind later clears them and drops the holder reference, once per binding. Beyond
 * the fields it shares with the day holder, it binds the taradod insert, edit and delete controls
 * and the two request layouts.
 */
package ir.mimelin.karaproject.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class KartableAdapter$ViewHolderTime_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, which makes a repeated unbind throw.
   */
  private KartableAdapter.ViewHolderTime target;

  /**
   * Each lookup is required: a missing id, or a view of an unexpected type, throws with the quoted
   * field description, so the row layout must provide every id listed here.
   */
  public KartableAdapter$ViewHolderTime_ViewBinding(KartableAdapter.ViewHolderTime target,
      View source) {
    this.target = target;

    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner_doings, "field 'spinner'", Spinner.class);
    target.applicant = Utils.findRequiredViewAsType(source, R.id.applicant, "field 'applicant'", AppCompatTextView.class);
    target.card_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'card_title'", AppCompatTextView.class);
    // Where the day holder has start and end dates, this holder has a single date and time plus a
    // title bound from time_duration.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", AppCompatTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
    target.title_duration = Utils.findRequiredViewAsType(source, R.id.time_duration, "field 'title_duration'", AppCompatTextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", AppCompatTextView.class);
    target.selected = Utils.findRequiredViewAsType(source, R.id.checkboxItem, "field 'selected'", CheckBox.class);
    target.empNo = Utils.findRequiredViewAsType(source, R.id.txt_empNo, "field 'empNo'", AppCompatTextView.class);
    // The expandable lay_time_more area is bound together with its btn_more image.
    target.lay_time_more = Utils.findRequiredViewAsType(source, R.id.lay_time_more, "field 'lay_time_more'", RelativeLayout.class);
    target.btn_more = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btn_more'", AppCompatImageView.class);
    target.requestId = Utils.findRequiredViewAsType(source, R.id.txt_request_id, "field 'requestId'", AppCompatTextView.class);
    // The flow and idea buttons and the ideas list use the same ids and field names as in the day
    // holder.
    target.btnFlow = Utils.findRequiredViewAsType(source, R.id.btn_flow, "field 'btnFlow'", AppCompatButton.class);
    target.btnInsertIdea = Utils.findRequiredViewAsType(source, R.id.btn_insert_idea, "field 'btnInsertIdea'", AppCompatButton.class);
    target.btnEditIdea = Utils.findRequiredViewAsType(source, R.id.btn_edit_idea, "field 'btnEditIdea'", AppCompatButton.class);
    target.btnShowIdeas = Utils.findRequiredViewAsType(source, R.id.btn_show_ideas, "field 'btnShowIdeas'", AppCompatButton.class);
    target.layShowIdeas = Utils.findRequiredViewAsType(source, R.id.lay_show_ideas, "field 'layShowIdeas'", RelativeLayout.class);
    target.listIdeas = Utils.findRequiredViewAsType(source, R.id.list_ideas, "field 'listIdeas'", LinearLayout.class);
    // The insert, edit and delete taradod layouts and their three text labels are bound only for
    // this holder, as are the taradod and time request layouts that follow.
    target.lay_insert_taradod = Utils.findRequiredViewAsType(source, R.id.lay_insert_taradod, "field 'lay_insert_taradod'", RelativeLayout.class);
    target.lay_edit_taradod = Utils.findRequiredViewAsType(source, R.id.lay_edit_taradod, "field 'lay_edit_taradod'", RelativeLayout.class);
    target.lay_delete_taradod = Utils.findRequiredViewAsType(source, R.id.lay_delete_taradod, "field 'lay_delete_taradod'", RelativeLayout.class);
    target.insert_time_taradod = Utils.findRequiredViewAsType(source, R.id.insert_time_taradod, "field 'insert_time_taradod'", AppCompatTextView.class);
    target.delete_time_taradod = Utils.findRequiredViewAsType(source, R.id.delete_time_taradod, "field 'delete_time_taradod'", AppCompatTextView.class);
    target.edit_time_taradod = Utils.findRequiredViewAsType(source, R.id.edit_time_taradod, "field 'edit_time_taradod'", AppCompatTextView.class);
    target.lay_taradod_request = Utils.findRequiredViewAsType(source, R.id.lay_taradod_request, "field 'lay_taradod_request'", RelativeLayout.class);
    target.lay_time_request = Utils.findRequiredViewAsType(source, R.id.lay_time_request, "field 'lay_time_request'", RelativeLayout.class);
    // date_taradod is a separate text view from date, found by its own id.
    target.date_taradod = Utils.findRequiredViewAsType(source, R.id.date_taradod, "field 'date_taradod'", AppCompatTextView.class);
    // The field is named revoke_icon but is looked up under revoke_icon_time, unlike the day
    // holder.
    target.revoke_icon = Utils.findRequiredViewAsType(source, R.id.revoke_icon_time, "field 'revoke_icon'", AppCompatImageView.class);
    target.error_icon = Utils.findRequiredViewAsType(source, R.id.error_icon, "field 'error_icon'", AppCompatImageView.class);
    target.lay_last_error = Utils.findRequiredViewAsType(source, R.id.lay_last_error, "field 'lay_last_error'", RelativeLayout.class);
    target.last_error = Utils.findRequiredViewAsType(source, R.id.last_error, "field 'last_error'", AppCompatTextView.class);
    target.icon_app_id = Utils.findRequiredViewAsType(source, R.id.icon_app_id, "field 'icon_app_id'", AppCompatImageView.class);
    // untilTime is read from the id time_pishkhani; it is the last field bound here and the last
    // one cleared in unbind.
    target.untilTime = Utils.findRequiredViewAsType(source, R.id.time_pishkhani, "field 'untilTime'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // The member is copied, checked and nulled before the fields, so a repeat call throws instead
    // of running the clearing again.
    KartableAdapter.ViewHolderTime target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null, in the same order it was bound, so the holder no
    // longer keeps references to this row's views.
    target.spinner = null;
    target.applicant = null;
    target.card_title = null;
    target.date = null;
    target.time = null;
    target.title_duration = null;
    target.duration = null;
    target.selected = null;
    target.empNo = null;
    target.lay_time_more = null;
    target.btn_more = null;
    target.requestId = null;
    target.btnFlow = null;
    target.btnInsertIdea = null;
    target.btnEditIdea = null;
    target.btnShowIdeas = null;
    target.layShowIdeas = null;
    target.listIdeas = null;
    target.lay_insert_taradod = null;
    target.lay_edit_taradod = null;
    target.lay_delete_taradod = null;
    target.insert_time_taradod = null;
    target.delete_time_taradod = null;
    target.edit_time_taradod = null;
    target.lay_taradod_request = null;
    target.lay_time_request = null;
    target.date_taradod = null;
    target.revoke_icon = null;
    target.error_icon = null;
    target.lay_last_error = null;
    target.last_error = null;
    target.icon_app_id = null;
    target.untilTime = null;
  }
}
