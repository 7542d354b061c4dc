/*
 * Binds the child views of one request row to the fields of RequestNotSendAdapter.ViewHolder, and
 * later releases them. The constructor looks up each view by resource id under the given root view
 * and stores it in the matching holder field. unbind clears the same fields and the stored target.
 * A binding can be unbound only once; a second call throws.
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

/**
 * ButterKnife.bind(this, view) in the ViewHolder locates this class by its name and constructs it
 * with the holder and the row view, so the holder's fields are filled before the adapter binds any
 * data.
 */
public class RequestNotSendAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the holder's fields; null marks a binding that has already been
   * released.
   */
  private RequestNotSendAdapter.ViewHolder target;

  /**
   * source is the inflated row root, and every id below must exist somewhere under it.
   */
  public RequestNotSendAdapter$ViewHolder_ViewBinding(RequestNotSendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the requested class, and the quoted field description appears in that message, so a
    // layout change that drops or retypes a view fails here at creation rather than later in
    // onBindViewHolder.
    target.duration_time = Utils.findRequiredViewAsType(source, R.id.rqs_send_duration_time, "field 'duration_time'", TextView.class);
    target.title_duration = Utils.findRequiredViewAsType(source, R.id.title_duration, "field 'title_duration'", TextView.class);
    target.requestId = Utils.findRequiredViewAsType(source, R.id.rqs_send_id, "field 'requestId'", TextView.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.rqs_send_date, "field 'startDate'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.item_end_min_date, "field 'endDate'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.rqs_send_duration, "field 'duration'", TextView.class);
    target.kindRequest = Utils.findRequiredViewAsType(source, R.id.rqs_send_item, "field 'kindRequest'", TextView.class);
    target.txt_ta = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'txt_ta'", TextView.class);
    target.txt_modat = Utils.findRequiredViewAsType(source, R.id.txt_modat, "field 'txt_modat'", TextView.class);
    // btn_more is bound as an image view, not a button; the adapter swaps its drawable to show
    // whether the row is expanded.
    target.btn_more = Utils.findRequiredViewAsType(source, R.id.btn_Note_send_more, "field 'btn_more'", AppCompatImageView.class);
    target.lay_more = Utils.findRequiredViewAsType(source, R.id.lay_Note_send_more, "field 'lay_more'", RelativeLayout.class);
    target.lay_note_send_date = Utils.findRequiredViewAsType(source, R.id.lay_note_send_date, "field 'lay_note_send_date'", RelativeLayout.class);
    target.lay_note_send_time = Utils.findRequiredViewAsType(source, R.id.lay_note_send_time, "field 'lay_note_send_time'", RelativeLayout.class);
    // The AppCompatTextView fields from here on are the time and date labels that onBindViewHolder
    // fills for hourly requests.
    target.time = Utils.findRequiredViewAsType(source, R.id.rqs_send_time, "field 'time'", AppCompatTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.rqs_send_minDateTaradod_hiden, "field 'date'", AppCompatTextView.class);
    target.lay_taradod_request = Utils.findRequiredViewAsType(source, R.id.lay_taradod_request, "field 'lay_taradod_request'", RelativeLayout.class);
    target.lay_insert_taradod = Utils.findRequiredViewAsType(source, R.id.lay_insert_taradod, "field 'lay_insert_taradod'", RelativeLayout.class);
    target.lay_edit_taradod = Utils.findRequiredViewAsType(source, R.id.lay_edit_taradod, "field 'lay_edit_taradod'", RelativeLayout.class);
    target.lay_delete_taradod = Utils.findRequiredViewAsType(source, R.id.lay_delete_taradod, "field 'lay_delete_taradod'", RelativeLayout.class);
    target.date_taradod = Utils.findRequiredViewAsType(source, R.id.rqs_send_minDate_taradod, "field 'date_taradod'", AppCompatTextView.class);
    target.insert_time_taradod = Utils.findRequiredViewAsType(source, R.id.rqs_send_time_taradod, "field 'insert_time_taradod'", AppCompatTextView.class);
    target.edit_time_taradod = Utils.findRequiredViewAsType(source, R.id.rqs_edit_time_taradod, "field 'edit_time_taradod'", AppCompatTextView.class);
    target.delete_time_taradod = Utils.findRequiredViewAsType(source, R.id.rqs_send_time_delete_taradod, "field 'delete_time_taradod'", AppCompatTextView.class);
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send_note, "field 'btn_send'", AppCompatButton.class);
    target.btn_edit = Utils.findRequiredViewAsType(source, R.id.btn_edit_note, "field 'btn_edit'", AppCompatButton.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete_note, "field 'btn_delete'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    // Reading the target into a local first lets the field be cleared before the holder's fields
    // are nulled.
    RequestNotSendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the guard above and
    // throws.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views; the field list must
    // match the constructor's list exactly.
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
    target.lay_note_send_date = null;
    target.lay_note_send_time = null;
    target.time = null;
    target.date = null;
    target.lay_taradod_request = null;
    target.lay_insert_taradod = null;
    target.lay_edit_taradod = null;
    target.lay_delete_taradod = null;
    target.date_taradod = null;
    target.insert_time_taradod = null;
    target.edit_time_taradod = null;
    target.delete_time_taradod = null;
    target.btn_send = null;
    target.btn_edit = null;
    target.btn_delete = null;
  }
}
