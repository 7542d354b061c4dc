/*
 * Connects a RequestAcceptAdapter.ViewHolder to the views of one inflated row and later releases
 * them. The constructor looks up every view by resource id in the given source view, checks its
 * type and stores it in the matching holder field; unbind sets those same fields back to null. The
 * two steps run in that order, once each: the stored target is both the holder to clear and the
 * marker that the bindings are still live. Calling unbind a second time throws rather than doing
 * nothing.
 */
package ir.mimelin.karaproject.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import ir.mimelin.karaproject.R;

public class RequestAcceptAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object filled; it stays set until unbind, which nulls it to mark the
   * bindings cleared.
   */
  private RequestAcceptAdapter.ViewHolder target;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which fails with an error naming the
   * quoted field when the id is not found in source or the view has another type. A row layout
   * missing any of these ids therefore cannot be bound at all.
   */
  public RequestAcceptAdapter$ViewHolder_ViewBinding(RequestAcceptAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Field names and ids do not always match: duration_time is read from R.id.duration, duration
    // from R.id.txt_accept_duration, and requestId from R.id.requestId_accept. When changing the
    // row layout, go by the ids used here, not by the field names.
    target.duration_time = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration_time'", TextView.class);
    target.title_duration = Utils.findRequiredViewAsType(source, R.id.title_duration, "field 'title_duration'", TextView.class);
    target.requestId = Utils.findRequiredViewAsType(source, R.id.requestId_accept, "field 'requestId'", TextView.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.txt_accept_date, "field 'startDate'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.end_date_accept, "field 'endDate'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.txt_accept_duration, "field 'duration'", TextView.class);
    target.kindRequest = Utils.findRequiredViewAsType(source, R.id.txt_accept_request, "field 'kindRequest'", TextView.class);
    target.txt_ta = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'txt_ta'", TextView.class);
    target.txt_modat = Utils.findRequiredViewAsType(source, R.id.title_modat, "field 'txt_modat'", TextView.class);
    // btn_more and revoke_icon must be AppCompatImageView views, and btn_revoke, btn_flow and
    // btn_cancel_revoke AppCompatButton views, or a subclass of these, for the type check to pass.
    target.btn_more = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btn_more'", AppCompatImageView.class);
    target.lay_more = Utils.findRequiredViewAsType(source, R.id.more, "field 'lay_more'", RelativeLayout.class);
    target.btn_revoke = Utils.findRequiredViewAsType(source, R.id.btn_revoke, "field 'btn_revoke'", AppCompatButton.class);
    target.btn_flow = Utils.findRequiredViewAsType(source, R.id.btn_flow, "field 'btn_flow'", AppCompatButton.class);
    target.lay_accept_date = Utils.findRequiredViewAsType(source, R.id.lay_accept_date, "field 'lay_accept_date'", RelativeLayout.class);
    target.lay_accept_time = Utils.findRequiredViewAsType(source, R.id.lay_accept_time, "field 'lay_accept_time'", RelativeLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", AppCompatTextView.class);
    target.revoke_icon = Utils.findRequiredViewAsType(source, R.id.revoke_icon, "field 'revoke_icon'", AppCompatImageView.class);
    target.lay_taradod_request = Utils.findRequiredViewAsType(source, R.id.lay_taradod_request, "field 'lay_taradod_request'", RelativeLayout.class);
    target.lay_insert_taradod = Utils.findRequiredViewAsType(source, R.id.lay_insert_taradod, "field 'lay_insert_taradod'", RelativeLayout.class);
    target.lay_edit_taradod = Utils.findRequiredViewAsType(source, R.id.lay_edit_taradod, "field 'lay_edit_taradod'", RelativeLayout.class);
    target.lay_delete_taradod = Utils.findRequiredViewAsType(source, R.id.lay_delete_taradod, "field 'lay_delete_taradod'", RelativeLayout.class);
    target.date_taradod = Utils.findRequiredViewAsType(source, R.id.date_taradod, "field 'date_taradod'", AppCompatTextView.class);
    target.insert_time_taradod = Utils.findRequiredViewAsType(source, R.id.insert_time_taradod, "field 'insert_time_taradod'", AppCompatTextView.class);
    target.edit_time_taradod = Utils.findRequiredViewAsType(source, R.id.edit_time_taradod, "field 'edit_time_taradod'", AppCompatTextView.class);
    target.delete_time_taradod = Utils.findRequiredViewAsType(source, R.id.delete_time_taradod, "field 'delete_time_taradod'", AppCompatTextView.class);
    target.btn_cancel_revoke = Utils.findRequiredViewAsType(source, R.id.btn_cancel_revoke, "field 'btn_cancel_revoke'", AppCompatButton.class);
    target.untilTime = Utils.findRequiredViewAsType(source, R.id.until_time, "field 'untilTime'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RequestAcceptAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's fields, so for the rest of this method the holder
    // is reached only through the local copy.
    this.target = null;

    // Every field set in the constructor is nulled here, so after unbinding the holder keeps no
    // reference to the row's views. A field added to the constructor needs a matching line in this
    // list.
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
