/*
 * Wires the 26 view fields of KartableAdapter.ViewHolderDay to views inside a row by resource id,
 * following the Butter Knife Unbinder pattern. The constructor takes the holder and the row's root
 * view and fills every field at once; unbind later clears them all and drops the holder reference.
 * The two calls pair up once per binding: a second unbind throws.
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

public class KartableAdapter$ViewHolderDay_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private KartableAdapter.ViewHolderDay target;

  /**
   * Every lookup is required: a missing id, or a view of a different type, makes
   * findRequiredViewAsType throw with the quoted field description in its message, so the row
   * layout must contain all these ids.
   */
  public KartableAdapter$ViewHolderDay_ViewBinding(KartableAdapter.ViewHolderDay target,
      View source) {
    this.target = target;

    // The ids spinner_doings, applicant, title, duration and checkboxItem are also looked up by
    // the time holder's binding under the same field names.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner_doings, "field 'spinner'", Spinner.class);
    target.applicant = Utils.findRequiredViewAsType(source, R.id.applicant, "field 'applicant'", AppCompatTextView.class);
    target.card_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'card_title'", AppCompatTextView.class);
    // Start and end dates plus the time_day title give the day holder its span, where the time
    // holder has a single date and time instead.
    target.date_start = Utils.findRequiredViewAsType(source, R.id.txtStart, "field 'date_start'", AppCompatTextView.class);
    target.date_end = Utils.findRequiredViewAsType(source, R.id.txtEnd, "field 'date_end'", AppCompatTextView.class);
    target.title_modat = Utils.findRequiredViewAsType(source, R.id.time_day, "field 'title_modat'", AppCompatTextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", AppCompatTextView.class);
    target.selected = Utils.findRequiredViewAsType(source, R.id.checkboxItem, "field 'selected'", CheckBox.class);
    target.empNo = Utils.findRequiredViewAsType(source, R.id.txt_empNo, "field 'empNo'", AppCompatTextView.class);
    // The expandable lay_day_more area is bound together with the btn_more image that sits beside
    // it.
    target.lay_day_more = Utils.findRequiredViewAsType(source, R.id.lay_day_more, "field 'lay_day_more'", RelativeLayout.class);
    target.btn_more = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btn_more'", AppCompatImageView.class);
    target.requestId = Utils.findRequiredViewAsType(source, R.id.txt_request_id, "field 'requestId'", AppCompatTextView.class);
    target.titleRemainMorakhasi = Utils.findRequiredViewAsType(source, R.id.title_remain_morakhasi, "field 'titleRemainMorakhasi'", AppCompatTextView.class);
    target.remainMorakhasi = Utils.findRequiredViewAsType(source, R.id.txt_remain_morakhasi, "field 'remainMorakhasi'", AppCompatTextView.class);
    // The flow and idea buttons, the layout showing ideas and its LinearLayout list are bound
    // under the same names in both holders.
    target.btnFlow = Utils.findRequiredViewAsType(source, R.id.btn_flow, "field 'btnFlow'", AppCompatButton.class);
    target.btnInsertIdea = Utils.findRequiredViewAsType(source, R.id.btn_insert_idea, "field 'btnInsertIdea'", AppCompatButton.class);
    target.btnEditIdea = Utils.findRequiredViewAsType(source, R.id.btn_edit_idea, "field 'btnEditIdea'", AppCompatButton.class);
    target.btnShowIdeas = Utils.findRequiredViewAsType(source, R.id.btn_show_ideas, "field 'btnShowIdeas'", AppCompatButton.class);
    target.layShowIdeas = Utils.findRequiredViewAsType(source, R.id.lay_show_ideas, "field 'layShowIdeas'", RelativeLayout.class);
    target.listIdeas = Utils.findRequiredViewAsType(source, R.id.list_ideas, "field 'listIdeas'", LinearLayout.class);
    target.txt_ta = Utils.findRequiredViewAsType(source, R.id.txt_ta, "field 'txt_ta'", AppCompatTextView.class);
    // Here revoke_icon comes from the id revoke_icon, while the time holder maps the same field
    // name to revoke_icon_time.
    target.revoke_icon = Utils.findRequiredViewAsType(source, R.id.revoke_icon, "field 'revoke_icon'", AppCompatImageView.class);
    target.error_icon = Utils.findRequiredViewAsType(source, R.id.error_icon, "field 'error_icon'", AppCompatImageView.class);
    target.lay_last_error = Utils.findRequiredViewAsType(source, R.id.lay_last_error, "field 'lay_last_error'", RelativeLayout.class);
    target.last_error = Utils.findRequiredViewAsType(source, R.id.last_error, "field 'last_error'", AppCompatTextView.class);
    target.icon_app_id = Utils.findRequiredViewAsType(source, R.id.icon_app_id, "field 'icon_app_id'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    // The member is copied to a local, checked and cleared before any field is touched, so a
    // second call fails immediately instead of clearing an already cleared holder.
    KartableAdapter.ViewHolderDay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder outlive its row without keeping any of those views
    // reachable through it.
    target.spinner = null;
    target.applicant = null;
    target.card_title = null;
    target.date_start = null;
    target.date_end = null;
    target.title_modat = null;
    target.duration = null;
    target.selected = null;
    target.empNo = null;
    target.lay_day_more = null;
    target.btn_more = null;
    target.requestId = null;
    target.titleRemainMorakhasi = null;
    target.remainMorakhasi = null;
    target.btnFlow = null;
    target.btnInsertIdea = null;
    target.btnEditIdea = null;
    target.btnShowIdeas = null;
    target.layShowIdeas = null;
    target.listIdeas = null;
    target.txt_ta = null;
    target.revoke_icon = null;
    target.error_icon = null;
    target.lay_last_error = null;
    target.last_error = null;
    target.icon_app_id = null;
  }
}
