package ir.mimelin.karaproject.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife binding for the ViewHolder. Each view is looked up by id and cast to the field's
 * type. A missing view or a wrong type throws during construction, so an error shows up when the
 * row is created.
 */
public class RequestAcceptAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RequestAcceptAdapter.ViewHolder target;

  public RequestAcceptAdapter$ViewHolder_ViewBinding(RequestAcceptAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.duration_time = Utils.findRequiredViewAsType(source, 2131362213, "field 'duration_time'", TextView.class);
    target.title_duration = Utils.findRequiredViewAsType(source, 2131363583, "field 'title_duration'", TextView.class);
    target.requestId = Utils.findRequiredViewAsType(source, 2131363265, "field 'requestId'", TextView.class);
    target.startDate = Utils.findRequiredViewAsType(source, 2131363779, "field 'startDate'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, 2131362272, "field 'endDate'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, 2131363780, "field 'duration'", TextView.class);
    target.kindRequest = Utils.findRequiredViewAsType(source, 2131363781, "field 'kindRequest'", TextView.class);
    target.txt_ta = Utils.findRequiredViewAsType(source, 2131363871, "field 'txt_ta'", TextView.class);
    target.txt_modat = Utils.findRequiredViewAsType(source, 2131363645, "field 'txt_modat'", TextView.class);
    target.btn_more = Utils.findRequiredViewAsType(source, 2131361976, "field 'btn_more'", AppCompatImageView.class);
    target.lay_more = Utils.findRequiredViewAsType(source, 2131363107, "field 'lay_more'", RelativeLayout.class);
    target.btn_revoke = Utils.findRequiredViewAsType(source, 2131361987, "field 'btn_revoke'", AppCompatButton.class);
    target.btn_flow = Utils.findRequiredViewAsType(source, 2131361962, "field 'btn_flow'", AppCompatButton.class);
    target.lay_accept_date = Utils.findRequiredViewAsType(source, 2131362525, "field 'lay_accept_date'", RelativeLayout.class);
    target.lay_accept_time = Utils.findRequiredViewAsType(source, 2131362526, "field 'lay_accept_time'", RelativeLayout.class);
    target.time = Utils.findRequiredViewAsType(source, 2131363515, "field 'time'", AppCompatTextView.class);
    target.date = Utils.findRequiredViewAsType(source, 2131362150, "field 'date'", AppCompatTextView.class);
    target.revoke_icon = Utils.findRequiredViewAsType(source, 2131363276, "field 'revoke_icon'", AppCompatImageView.class);
    target.lay_taradod_request = Utils.findRequiredViewAsType(source, 2131362903, "field 'lay_taradod_request'", RelativeLayout.class);
    target.lay_insert_taradod = Utils.findRequiredViewAsType(source, 2131362715, "field 'lay_insert_taradod'", RelativeLayout.class);
    target.lay_edit_taradod = Utils.findRequiredViewAsType(source, 2131362615, "field 'lay_edit_taradod'", RelativeLayout.class);
    target.lay_delete_taradod = Utils.findRequiredViewAsType(source, 2131362601, "field 'lay_delete_taradod'", RelativeLayout.class);
    target.date_taradod = Utils.findRequiredViewAsType(source, 2131362167, "field 'date_taradod'", AppCompatTextView.class);
    target.insert_time_taradod = Utils.findRequiredViewAsType(source, 2131362486, "field 'insert_time_taradod'", AppCompatTextView.class);
    target.edit_time_taradod = Utils.findRequiredViewAsType(source, 2131362221, "field 'edit_time_taradod'", AppCompatTextView.class);
    target.delete_time_taradod = Utils.findRequiredViewAsType(source, 2131362178, "field 'delete_time_taradod'", AppCompatTextView.class);
    target.btn_cancel_revoke = Utils.findRequiredViewAsType(source, 2131361940, "field 'btn_cancel_revoke'", AppCompatButton.class);
    target.untilTime = Utils.findRequiredViewAsType(source, 2131363902, "field 'untilTime'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RequestAcceptAdapter.ViewHolder target = this.target;
    // Unbinding a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target first, so a second call is detected. Then the view fields are set to null so
    // the holder no longer keeps the views.
    this.target = null;

    target.duration_time = null;
    target.title_duration = null;
    target.requestId = null;
    target.startDate = null;
    target.endDate = null;
    target.duration = null;
    target.kindRequest = null;
    target.txt_ta = null;
    target.txt_modat = null;
    target.btn_more = null;
    target.lay_more = null;
    target.btn_revoke = null;
    target.btn_flow = null;
    target.lay_accept_date = null;
    target.lay_accept_time = null;
    target.time = null;
    target.date = null;
    target.revoke_icon = null;
    target.lay_taradod_request = null;
    target.lay_insert_taradod = null;
    target.lay_edit_taradod = null;
    target.lay_delete_taradod = null;
    target.date_taradod = null;
    target.insert_time_taradod = null;
    target.edit_time_taradod = null;
    target.delete_time_taradod = null;
    target.btn_cancel_revoke = null;
    target.untilTime = null;
  }
}
