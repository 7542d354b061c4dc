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

/**
 * ButterKnife binding for the row holder. Each view is required, so a missing id or a wrong view
 * type fails when the holder is created.
 */
public class RequestExpireAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RequestExpireAdapter.ViewHolder target;

    @UiThread
    public RequestExpireAdapter$ViewHolder_ViewBinding(RequestExpireAdapter.ViewHolder target, View source) {
        this.target = target;

        // These numbers are resource ids that must match the R.id values in the holder's
        // annotations, and they change whenever resources are regenerated.
        target.requestId = Utils.findRequiredViewAsType(source, 2131363268, "field 'requestId'", TextView.class);
        target.startDate = Utils.findRequiredViewAsType(source, 2131363854, "field 'startDate'", TextView.class);
        target.endDate = Utils.findRequiredViewAsType(source, 2131362275, "field 'endDate'", TextView.class);
        target.duration = Utils.findRequiredViewAsType(source, 2131363855, "field 'duration'", TextView.class);
        target.kindRequest = Utils.findRequiredViewAsType(source, 2131363856, "field 'kindRequest'", TextView.class);
        target.txt_ta = Utils.findRequiredViewAsType(source, 2131363871, "field 'txt_ta'", TextView.class);
        target.txt_modat = Utils.findRequiredViewAsType(source, 2131363645, "field 'txt_modat'", TextView.class);
        target.btn_more = Utils.findRequiredViewAsType(source, 2131361976, "field 'btn_more'", AppCompatImageView.class);
        target.lay_more = Utils.findRequiredViewAsType(source, 2131363107, "field 'lay_more'", RelativeLayout.class);
        target.lay_reject_date = Utils.findRequiredViewAsType(source, 2131362806, "field 'lay_reject_date'", RelativeLayout.class);
        target.lay_reject_time = Utils.findRequiredViewAsType(source, 2131362807, "field 'lay_reject_time'", RelativeLayout.class);
        target.time = Utils.findRequiredViewAsType(source, 2131363515, "field 'time'", AppCompatTextView.class);
        target.date = Utils.findRequiredViewAsType(source, 2131362150, "field 'date'", AppCompatTextView.class);
        target.duration_time = Utils.findRequiredViewAsType(source, 2131362213, "field 'duration_time'", TextView.class);
        target.title_duration = Utils.findRequiredViewAsType(source, 2131363583, "field 'title_duration'", TextView.class);
        target.btn_delete = Utils.findRequiredViewAsType(source, 2131361925, "field 'btn_delete'", AppCompatButton.class);
        target.lay_taradod_request = Utils.findRequiredViewAsType(source, 2131362903, "field 'lay_taradod_request'", RelativeLayout.class);
        target.lay_insert_taradod = Utils.findRequiredViewAsType(source, 2131362715, "field 'lay_insert_taradod'", RelativeLayout.class);
        target.lay_edit_taradod = Utils.findRequiredViewAsType(source, 2131362615, "field 'lay_edit_taradod'", RelativeLayout.class);
        target.lay_delete_taradod = Utils.findRequiredViewAsType(source, 2131362601, "field 'lay_delete_taradod'", RelativeLayout.class);
        target.date_taradod = Utils.findRequiredViewAsType(source, 2131362167, "field 'date_taradod'", AppCompatTextView.class);
        target.insert_time_taradod = Utils.findRequiredViewAsType(source, 2131362486, "field 'insert_time_taradod'", AppCompatTextView.class);
        target.edit_time_taradod = Utils.findRequiredViewAsType(source, 2131362221, "field 'edit_time_taradod'", AppCompatTextView.class);
        target.delete_time_taradod = Utils.findRequiredViewAsType(source, 2131362178, "field 'delete_time_taradod'", AppCompatTextView.class);
        target.untilTime = Utils.findRequiredViewAsType(source, 2131363902, "field 'untilTime'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RequestExpireAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views so the holder does not keep the row hierarchy
        // alive.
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
