/*
 * Fills each view field of a RequestExpireAdapter.ViewHolder from a given item view, and later
 * clears those fields. The constructor looks up every field by resource id inside source and casts
 * it to the field's type. unbind sets the same twenty-five fields to null, so a field added to one
 * list belongs in the other too. The holder is kept in target between the two calls, and unbind
 * may run only once.
 */
package ir.mimelin.karaproject.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import ir.mimelin.karaproject.R;

public class RequestExpireAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It stays set until unbind, which uses null here as the sign that
     * the bindings are already cleared.
     */
    private RequestExpireAdapter.ViewHolder target;

    /**
     * Must run on the UI thread, as the annotation states. Each lookup searches source for the id
     * and casts the found view to the given class, and the quoted field text names the field in
     * the library's error message. If a layout lacks any of these ids, the failure happens when
     * the holder is built rather than when a field is first used.
     */
    @UiThread
    public RequestExpireAdapter$ViewHolder_ViewBinding(RequestExpireAdapter.ViewHolder target, View source) {
        this.target = target;

        // The class argument must match the field's declared type, because the found view is cast
        // to it before assignment.
        target.requestId = Utils.findRequiredViewAsType(source, R.id.requestId_reject, "field 'requestId'", TextView.class);
        target.startDate = Utils.findRequiredViewAsType(source, R.id.txt_reject_date, "field 'startDate'", TextView.class);
        target.endDate = Utils.findRequiredViewAsType(source, R.id.end_date_reject, "field 'endDate'", TextView.class);
        target.duration = Utils.findRequiredViewAsType(source, R.id.txt_reject_duration, "field 'duration'", TextView.class);
        target.kindRequest = Utils.findRequiredViewAsType(source, R.id.txt_reject_request, "field 'kindRequest'", TextView.class);
        target.txt_ta = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'txt_ta'", TextView.class);
        target.txt_modat = Utils.findRequiredViewAsType(source, R.id.title_modat, "field 'txt_modat'", TextView.class);
        target.btn_more = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btn_more'", AppCompatImageView.class);
        target.lay_more = Utils.findRequiredViewAsType(source, R.id.more, "field 'lay_more'", RelativeLayout.class);
        target.lay_reject_date = Utils.findRequiredViewAsType(source, R.id.lay_reject_date, "field 'lay_reject_date'", RelativeLayout.class);
        target.lay_reject_time = Utils.findRequiredViewAsType(source, R.id.lay_reject_time, "field 'lay_reject_time'", RelativeLayout.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", AppCompatTextView.class);
        target.duration_time = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration_time'", TextView.class);
        target.title_duration = Utils.findRequiredViewAsType(source, R.id.title_duration, "field 'title_duration'", TextView.class);
        target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn_delete'", AppCompatButton.class);
        target.lay_taradod_request = Utils.findRequiredViewAsType(source, R.id.lay_taradod_request, "field 'lay_taradod_request'", RelativeLayout.class);
        target.lay_insert_taradod = Utils.findRequiredViewAsType(source, R.id.lay_insert_taradod, "field 'lay_insert_taradod'", RelativeLayout.class);
        target.lay_edit_taradod = Utils.findRequiredViewAsType(source, R.id.lay_edit_taradod, "field 'lay_edit_taradod'", RelativeLayout.class);
        target.lay_delete_taradod = Utils.findRequiredViewAsType(source, R.id.lay_delete_taradod, "field 'lay_delete_taradod'", RelativeLayout.class);
        target.date_taradod = Utils.findRequiredViewAsType(source, R.id.date_taradod, "field 'date_taradod'", AppCompatTextView.class);
        target.insert_time_taradod = Utils.findRequiredViewAsType(source, R.id.insert_time_taradod, "field 'insert_time_taradod'", AppCompatTextView.class);
        target.edit_time_taradod = Utils.findRequiredViewAsType(source, R.id.edit_time_taradod, "field 'edit_time_taradod'", AppCompatTextView.class);
        target.delete_time_taradod = Utils.findRequiredViewAsType(source, R.id.delete_time_taradod, "field 'delete_time_taradod'", AppCompatTextView.class);
        target.untilTime = Utils.findRequiredViewAsType(source, R.id.until_time, "field 'untilTime'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RequestExpireAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference stops the holder from keeping the row's view tree
        // reachable after unbinding.
        target.requestId = null;
        target.startDate = null;
        target.endDate = null;
        target.duration = null;
        target.kindRequest = null;
        target.txt_ta = null;
        target.txt_modat = null;
        target.btn_more = null;
        target.lay_more = null;
        target.lay_reject_date = null;
        target.lay_reject_time = null;
        target.time = null;
        target.date = null;
        target.duration_time = null;
        target.title_duration = null;
        target.btn_delete = null;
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
