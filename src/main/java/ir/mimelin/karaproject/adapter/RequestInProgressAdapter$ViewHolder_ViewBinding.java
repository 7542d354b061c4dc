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
 * Binds each ViewHolder field to its view by resource id. Each lookup is required, so a missing
 * view or a view of the wrong type throws when the row is created.
 */
public class RequestInProgressAdapter$ViewHolder_ViewBinding implements Unbinder {
   private RequestInProgressAdapter.ViewHolder target;

   public RequestInProgressAdapter$ViewHolder_ViewBinding(RequestInProgressAdapter.ViewHolder target, View view) {
      this.target = target;
      // The numbers are generated R.id values. They must match the ids in the row layout, or the
      // lookup fails.
      target.requestId = (TextView)Utils.findRequiredViewAsType(view, 2131363266, "field 'requestId'", TextView.class);
      target.startDate = (TextView)Utils.findRequiredViewAsType(view, 2131363814, "field 'startDate'", TextView.class);
      target.endDate = (TextView)Utils.findRequiredViewAsType(view, 2131362273, "field 'endDate'", TextView.class);
      target.duration = (TextView)Utils.findRequiredViewAsType(view, 2131363815, "field 'duration'", TextView.class);
      target.duration_time = (TextView)Utils.findRequiredViewAsType(view, 2131362213, "field 'duration_time'", TextView.class);
      target.title_duration = (TextView)Utils.findRequiredViewAsType(view, 2131363583, "field 'title_duration'", TextView.class);
      target.kindRequest = (TextView)Utils.findRequiredViewAsType(view, 2131363816, "field 'kindRequest'", TextView.class);
      target.txt_ta = (TextView)Utils.findRequiredViewAsType(view, 2131363871, "field 'txt_ta'", TextView.class);
      target.txt_modat = (TextView)Utils.findRequiredViewAsType(view, 2131363645, "field 'txt_modat'", TextView.class);
      target.btn_more = (AppCompatImageView)Utils.findRequiredViewAsType(view, 2131361976, "field 'btn_more'", AppCompatImageView.class);
      target.lay_more = (RelativeLayout)Utils.findRequiredViewAsType(view, 2131363107, "field 'lay_more'", RelativeLayout.class);
      target.lay_inprogress_date = (RelativeLayout)Utils.findRequiredViewAsType(view, 2131362712, "field 'lay_inprogress_date'", RelativeLayout.class);
      target.lay_inprogress_time = (RelativeLayout)Utils.findRequiredViewAsType(view, 2131362713, "field 'lay_inprogress_time'", RelativeLayout.class);
      target.time = (AppCompatTextView)Utils.findRequiredViewAsType(view, 2131363515, "field 'time'", AppCompatTextView.class);
      target.date = (AppCompatTextView)Utils.findRequiredViewAsType(view, 2131362150, "field 'date'", AppCompatTextView.class);
      target.btn_edit = (AppCompatButton)Utils.findRequiredViewAsType(view, 2131361957, "field 'btn_edit'", AppCompatButton.class);
      target.btn_delete = (AppCompatButton)Utils.findRequiredViewAsType(view, 2131361947, "field 'btn_delete'", AppCompatButton.class);
      target.btn_flow = (AppCompatButton)Utils.findRequiredViewAsType(view, 2131361962, "field 'btn_flow'", AppCompatButton.class);
      target.lay_taradod_request = (RelativeLayout)Utils.findRequiredViewAsType(view, 2131362903, "field 'lay_taradod_request'", RelativeLayout.class);
      target.lay_insert_taradod = (RelativeLayout)Utils.findRequiredViewAsType(view, 2131362715, "field 'lay_insert_taradod'", RelativeLayout.class);
      target.lay_edit_taradod = (RelativeLayout)Utils.findRequiredViewAsType(view, 2131362615, "field 'lay_edit_taradod'", RelativeLayout.class);
      target.lay_delete_taradod = (RelativeLayout)Utils.findRequiredViewAsType(view, 2131362601, "field 'lay_delete_taradod'", RelativeLayout.class);
      target.date_taradod = (AppCompatTextView)Utils.findRequiredViewAsType(view, 2131362167, "field 'date_taradod'", AppCompatTextView.class);
      target.insert_time_taradod = (AppCompatTextView)Utils.findRequiredViewAsType(view, 2131362486, "field 'insert_time_taradod'", AppCompatTextView.class);
      target.edit_time_taradod = (AppCompatTextView)Utils.findRequiredViewAsType(view, 2131362221, "field 'edit_time_taradod'", AppCompatTextView.class);
      target.delete_time_taradod = (AppCompatTextView)Utils.findRequiredViewAsType(view, 2131362178, "field 'delete_time_taradod'", AppCompatTextView.class);
      target.untilTime = (AppCompatTextView)Utils.findRequiredViewAsType(view, 2131363902, "field 'untilTime'", AppCompatTextView.class);
   }

   /**
    * Clears every bound field so the holder no longer keeps references to the views. A second call
    * throws, because target is already null.
    */
   public void unbind() {
      RequestInProgressAdapter.ViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // target is cleared before the fields, so a repeated call is detected even though each
         // field is then set to null.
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
