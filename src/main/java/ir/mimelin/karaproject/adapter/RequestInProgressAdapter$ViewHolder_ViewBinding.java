/*
 * Connects each view field of a RequestInProgressAdapter.ViewHolder to a view inside its inflated
 * row, and can later undo that link. The constructor finds every field's view by resource id,
 * checks its class, and keeps the holder. unbind then uses that holder to null the same fields
 * again. The pair works once per construction: after unbind the stored holder is gone, so a second
 * unbind throws instead of clearing anything.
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
 * ButterKnife.bind(holder, itemView) in the ViewHolder constructor runs this class's constructor.
 * The row's views then live in the holder's fields; this object keeps only the reference it needs
 * to clear them.
 */
public class RequestInProgressAdapter$ViewHolder_ViewBinding implements Unbinder {
   /**
    * Stays non-null from construction until unbind. unbind treats null as the sign that the
    * bindings are already cleared.
    */
   private RequestInProgressAdapter.ViewHolder target;

   /**
    * Each lookup passes the row view, an id, a description and the expected class. ButterKnife's
    * Utils.findRequiredViewAsType throws IllegalStateException with that description when the id
    * is absent or the view has another class, so a layout mismatch fails here at bind time rather
    * than as a null later in onBindViewHolder.
    */
   public RequestInProgressAdapter$ViewHolder_ViewBinding(RequestInProgressAdapter.ViewHolder target, View view) {
      this.target = target;
      // The quoted text only names the field in the failure message. Keep it in step with the
      // field on the left when renaming.
      target.requestId = Utils.findRequiredViewAsType(view, R.id.requestId_inprogress, "field 'requestId'", TextView.class);
      target.startDate = Utils.findRequiredViewAsType(view, R.id.txt_inprogress_date, "field 'startDate'", TextView.class);
      target.endDate = Utils.findRequiredViewAsType(view, R.id.end_date_inprogress, "field 'endDate'", TextView.class);
      target.duration = Utils.findRequiredViewAsType(view, R.id.txt_inprogress_duration, "field 'duration'", TextView.class);
      // The ids here do not follow the field names. duration reads R.id.txt_inprogress_duration
      // and serves day requests, while duration_time reads R.id.duration and serves hourly
      // requests in the adapter's bind code. Search by id when changing the layout.
      target.duration_time = Utils.findRequiredViewAsType(view, R.id.duration, "field 'duration_time'", TextView.class);
      target.title_duration = Utils.findRequiredViewAsType(view, R.id.title_duration, "field 'title_duration'", TextView.class);
      target.kindRequest = Utils.findRequiredViewAsType(view, R.id.txt_inprogress_request, "field 'kindRequest'", TextView.class);
      target.txt_ta = Utils.findRequiredViewAsType(view, R.id.txt_ta, "field 'txt_ta'", TextView.class);
      target.txt_modat = Utils.findRequiredViewAsType(view, R.id.title_modat, "field 'txt_modat'", TextView.class);
      target.btn_more = Utils.findRequiredViewAsType(view, R.id.btn_more, "field 'btn_more'", AppCompatImageView.class);
      target.lay_more = Utils.findRequiredViewAsType(view, R.id.more, "field 'lay_more'", RelativeLayout.class);
      target.lay_inprogress_date = Utils.findRequiredViewAsType(view, R.id.lay_inprogress_date, "field 'lay_inprogress_date'", RelativeLayout.class);
      target.lay_inprogress_time = Utils.findRequiredViewAsType(view, R.id.lay_inprogress_time, "field 'lay_inprogress_time'", RelativeLayout.class);
      target.time = Utils.findRequiredViewAsType(view, R.id.time, "field 'time'", AppCompatTextView.class);
      target.date = Utils.findRequiredViewAsType(view, R.id.date, "field 'date'", AppCompatTextView.class);
      target.btn_edit = Utils.findRequiredViewAsType(view, R.id.btn_edit, "field 'btn_edit'", AppCompatButton.class);
      target.btn_delete = Utils.findRequiredViewAsType(view, R.id.btn_delete, "field 'btn_delete'", AppCompatButton.class);
      target.btn_flow = Utils.findRequiredViewAsType(view, R.id.btn_flow, "field 'btn_flow'", AppCompatButton.class);
      target.lay_taradod_request = Utils.findRequiredViewAsType(view, R.id.lay_taradod_request, "field 'lay_taradod_request'", RelativeLayout.class);
      target.lay_insert_taradod = Utils.findRequiredViewAsType(view, R.id.lay_insert_taradod, "field 'lay_insert_taradod'", RelativeLayout.class);
      target.lay_edit_taradod = Utils.findRequiredViewAsType(view, R.id.lay_edit_taradod, "field 'lay_edit_taradod'", RelativeLayout.class);
      target.lay_delete_taradod = Utils.findRequiredViewAsType(view, R.id.lay_delete_taradod, "field 'lay_delete_taradod'", RelativeLayout.class);
      // The taradod fields from here to untilTime are the views that onBindViewHolder switches on
      // and fills for action ids 4 and 8.
      target.date_taradod = Utils.findRequiredViewAsType(view, R.id.date_taradod, "field 'date_taradod'", AppCompatTextView.class);
      target.insert_time_taradod = Utils.findRequiredViewAsType(view, R.id.insert_time_taradod, "field 'insert_time_taradod'", AppCompatTextView.class);
      target.edit_time_taradod = Utils.findRequiredViewAsType(view, R.id.edit_time_taradod, "field 'edit_time_taradod'", AppCompatTextView.class);
      target.delete_time_taradod = Utils.findRequiredViewAsType(view, R.id.delete_time_taradod, "field 'delete_time_taradod'", AppCompatTextView.class);
      target.untilTime = Utils.findRequiredViewAsType(view, R.id.until_time, "field 'untilTime'", AppCompatTextView.class);
   }

   /**
    * Clears the holder reference first and then every field the constructor set, so the holder no
    * longer reaches the row's views through these fields. Any field added to the constructor needs
    * a matching line here.
    */
   public void unbind() {
      RequestInProgressAdapter.ViewHolder target = this.target;
      // A second call, or a call after another unbind, ends here with IllegalStateException.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // The reference is dropped before the fields are cleared, so any later call sees null and
         // throws instead of clearing twice.
         this.target = null;
         target.requestId = null;
         target.startDate = null;
         target.endDate = null;
         target.duration = null;
         target.duration_time = null;
         target.title_duration = null;
         target.kindRequest = null;
         target.txt_ta = null;
         target.txt_modat = null;
         target.btn_more = null;
         target.lay_more = null;
         target.lay_inprogress_date = null;
         target.lay_inprogress_time = null;
         target.time = null;
         target.date = null;
         target.btn_edit = null;
         target.btn_delete = null;
         target.btn_flow = null;
         target.lay_taradod_request = null;
         target.lay_insert_taradod = null;
         target.lay_edit_taradod = null;
         target.lay_delete_taradod = null;
         target.date_taradod = null;
         target.insert_time_taradod = null;
         target.edit_time_taradod = null;
         target.delete_time_taradod = null;
         target.untilTime = null;
      }
   }
}
