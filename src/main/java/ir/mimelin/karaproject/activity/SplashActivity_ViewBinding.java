/*
 * Looks up every view SplashActivity needs from a root view, stores each in the activity's fields,
 * and wires the save-URL button to goMapPage; unbind later undoes all of it. The constructor does
 * all the work through the ButterKnife Utils helpers, which fail at once when an id is absent or
 * the view has another type. So a layout change that drops or retypes one of these ids breaks the
 * activity at bind time, not later. The one view with a listener is kept in view2131361991 so
 * unbind can detach it. The object is single-use: after unbind, target is null and a second unbind
 * throws.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

/**
 * Implements ButterKnife's Unbinder so the owner can release every view reference and the click
 * listener through one call.
 */
public class SplashActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It is non-null from construction until unbind, and unbind
     * uses the null to detect a repeated call.
     */
    private SplashActivity target;
    /**
     * The btn_save_url view, held only so unbind can clear its click listener. It is the same
     * object as target.btn_save_url.
     */
    private View view2131361991;

    /**
     * Binds against the window's decor view, so every id below is searched in the whole window
     * hierarchy. The content layout must already be set, or the required lookups throw.
     */
    public SplashActivity_ViewBinding(SplashActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Binds against any root: each findRequired call searches the subtree of source by id. The
     * string argument only names the field in the exception message when a lookup fails.
     */
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        // Scratch reference for the one view that needs both a field and a listener.
        View view;
        target.http_state = Utils.findRequiredViewAsType(source, R.id.http_state, "field 'http_state'", RadioButton.class);
        target.https_state = Utils.findRequiredViewAsType(source, R.id.https_state, "field 'https_state'", RadioButton.class);
        target.ip_state = Utils.findRequiredViewAsType(source, R.id.ip_state, "field 'ip_state'", RadioButton.class);
        target.url_state = Utils.findRequiredViewAsType(source, R.id.url_state, "field 'url_state'", RadioButton.class);
        target.edt_port = Utils.findRequiredViewAsType(source, R.id.edt_port, "field 'edt_port'", AppCompatEditText.class);
        // Fetched untyped first so the same View object can also receive the click listener. The
        // description names goMapPage too, so an error for a missing button points at both the
        // field and the handler.
        view = Utils.findRequiredView(source, R.id.btn_save_url, "field 'btn_save_url' and method 'goMapPage'");
        // castView checks the type separately, so a btn_save_url that is not an AppCompatButton
        // fails here even though the lookup above succeeded.
        target.btn_save_url = Utils.castView(view, R.id.btn_save_url, "field 'btn_save_url'", AppCompatButton.class);
        view2131361991 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // calls goMapPage once. target is captured as the final parameter rather than read from
        // this.target, which unbind sets to null.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.goMapPage();
            }
        });
        // Each lookup is independent, so their order does not matter. If one throws, the fields
        // assigned before it stay set on the activity.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.edt_ip_address1 = Utils.findRequiredViewAsType(source, R.id.edt_ip_address1, "field 'edt_ip_address1'", AppCompatEditText.class);
        target.edt_ip_address2 = Utils.findRequiredViewAsType(source, R.id.edt_ip_address2, "field 'edt_ip_address2'", AppCompatEditText.class);
        target.edt_ip_address3 = Utils.findRequiredViewAsType(source, R.id.edt_ip_address3, "field 'edt_ip_address3'", AppCompatEditText.class);
        target.edt_ip_address4 = Utils.findRequiredViewAsType(source, R.id.edt_ip_address4, "field 'edt_ip_address4'", AppCompatEditText.class);
        target.icon_port = Utils.findRequiredViewAsType(source, R.id.icon_port, "field 'icon_port'", AppCompatImageView.class);
        target.lay_url = Utils.findRequiredViewAsType(source, R.id.lay_url, "field 'lay_url'", LinearLayout.class);
        target.lay_ip_port = Utils.findRequiredViewAsType(source, R.id.lay_ip_port, "field 'lay_ip_port'", RelativeLayout.class);
        target.edt_url = Utils.findRequiredViewAsType(source, R.id.edt_url, "field 'edt_url'", AppCompatEditText.class);
        target.icon_url = Utils.findRequiredViewAsType(source, R.id.icon_url, "field 'icon_url'", AppCompatImageView.class);
        target.preUrlTxt = Utils.findRequiredViewAsType(source, R.id.pre_url_txt, "field 'preUrlTxt'", AppCompatTextView.class);
        target.preIpTxt = Utils.findRequiredViewAsType(source, R.id.pre_ip_txt, "field 'preIpTxt'", AppCompatTextView.class);
        target.preIpTxtSelf = Utils.findRequiredViewAsType(source, R.id.pre_ip_txt_self, "field 'preIpTxtSelf'", AppCompatTextView.class);
        target.lay_ip_state = Utils.findRequiredViewAsType(source, R.id.lay_ip_state, "field 'lay_ip_state'", RelativeLayout.class);
        target.lay_url_state = Utils.findRequiredViewAsType(source, R.id.lay_url_state, "field 'lay_url_state'", RelativeLayout.class);
        // The _self group mirrors the controls above with separate ids. btn_save_url_self is bound
        // as a field only and gets no listener here.
        target.http_state_self = Utils.findRequiredViewAsType(source, R.id.http_state_self, "field 'http_state_self'", RadioButton.class);
        target.https_state_self = Utils.findRequiredViewAsType(source, R.id.https_state_self, "field 'https_state_self'", RadioButton.class);
        target.ip_state_self = Utils.findRequiredViewAsType(source, R.id.ip_state_self, "field 'ip_state_self'", RadioButton.class);
        target.url_state_self = Utils.findRequiredViewAsType(source, R.id.url_state_self, "field 'url_state_self'", RadioButton.class);
        target.edt_ip_address1_self = Utils.findRequiredViewAsType(source, R.id.edt_ip_address1_self, "field 'edt_ip_address1_self'", AppCompatEditText.class);
        target.edt_ip_address2_self = Utils.findRequiredViewAsType(source, R.id.edt_ip_address2_self, "field 'edt_ip_address2_self'", AppCompatEditText.class);
        target.edt_ip_address3_self = Utils.findRequiredViewAsType(source, R.id.edt_ip_address3_self, "field 'edt_ip_address3_self'", AppCompatEditText.class);
        target.edt_ip_address4_self = Utils.findRequiredViewAsType(source, R.id.edt_ip_address4_self, "field 'edt_ip_address4_self'", AppCompatEditText.class);
        target.icon_port_self = Utils.findRequiredViewAsType(source, R.id.icon_port_self, "field 'icon_port_self'", AppCompatImageView.class);
        target.edt_port_self = Utils.findRequiredViewAsType(source, R.id.edt_port_self, "field 'edt_port_self'", AppCompatEditText.class);
        target.lay_url_state_self = Utils.findRequiredViewAsType(source, R.id.lay_url_state_self, "field 'lay_url_state_self'", RelativeLayout.class);
        target.icon_url_self = Utils.findRequiredViewAsType(source, R.id.icon_url_self, "field 'icon_url_self'", AppCompatImageView.class);
        target.lay_url_self = Utils.findRequiredViewAsType(source, R.id.lay_url_self, "field 'lay_url_self'", LinearLayout.class);
        target.preUrlTxtSelf = Utils.findRequiredViewAsType(source, R.id.pre_url_txt_self, "field 'preUrlTxtSelf'", AppCompatTextView.class);
        target.edt_url_self = Utils.findRequiredViewAsType(source, R.id.edt_url_self, "field 'edt_url_self'", AppCompatEditText.class);
        target.btn_save_url_self = Utils.findRequiredViewAsType(source, R.id.btn_save_url_self, "field 'btn_save_url_self'", AppCompatButton.class);
        target.lay_ip_select_self = Utils.findRequiredViewAsType(source, R.id.lay_ip_select_self, "field 'lay_ip_select_self'", LinearLayout.class);
        target.lay_ip_state_self = Utils.findRequiredViewAsType(source, R.id.lay_ip_state_self, "field 'lay_ip_state_self'", RelativeLayout.class);
        target.layActiveRestBox = Utils.findRequiredViewAsType(source, R.id.lay_active_rest_box, "field 'layActiveRestBox'", RelativeLayout.class);
        target.checkboxRestBox = Utils.findRequiredViewAsType(source, R.id.checkbox_rest_box, "field 'checkboxRestBox'", AppCompatCheckBox.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", AppCompatTextView.class);
        // The two RadioGroups are bound as groups, apart from the RadioButtons bound above by
        // their own ids.
        target.selectStateIpUrl = Utils.findRequiredViewAsType(source, R.id.select_state_ip_url, "field 'selectStateIpUrl'", RadioGroup.class);
        target.selectStateHttp = Utils.findRequiredViewAsType(source, R.id.select_state_http, "field 'selectStateHttp'", RadioGroup.class);
    }

    /**
     * Undoes the constructor: every field it assigned is set back to null and the button listener
     * is removed. Any field added to the constructor must also be cleared here, or that view stays
     * referenced by the activity.
     */
    public void unbind() {
        SplashActivity target = this.target;
        // A second call finds target already null and throws instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields are nulled, so any later call is rejected by the check above
        // even if a step below throws.
        this.target = null;
        target.http_state = null;
        target.https_state = null;
        target.ip_state = null;
        target.url_state = null;
        target.edt_port = null;
        target.btn_save_url = null;
        target.scrollView = null;
        target.edt_ip_address1 = null;
        target.edt_ip_address2 = null;
        target.edt_ip_address3 = null;
        target.edt_ip_address4 = null;
        target.icon_port = null;
        target.lay_url = null;
        target.lay_ip_port = null;
        target.edt_url = null;
        target.icon_url = null;
        target.preUrlTxt = null;
        target.preIpTxt = null;
        target.preIpTxtSelf = null;
        target.lay_ip_state = null;
        target.lay_url_state = null;
        target.http_state_self = null;
        target.https_state_self = null;
        target.ip_state_self = null;
        target.url_state_self = null;
        target.edt_ip_address1_self = null;
        target.edt_ip_address2_self = null;
        target.edt_ip_address3_self = null;
        target.edt_ip_address4_self = null;
        target.icon_port_self = null;
        target.edt_port_self = null;
        target.lay_url_state_self = null;
        target.icon_url_self = null;
        target.lay_url_self = null;
        target.preUrlTxtSelf = null;
        target.edt_url_self = null;
        target.btn_save_url_self = null;
        target.lay_ip_select_self = null;
        target.lay_ip_state_self = null;
        target.layActiveRestBox = null;
        target.checkboxRestBox = null;
        target.version = null;
        target.selectStateIpUrl = null;
        target.selectStateHttp = null;

        // Detaches the debouncing listener, which holds the activity through its captured target,
        // so the button no longer reaches goMapPage.
        this.view2131361991.setOnClickListener(null);
        this.view2131361991 = null;
    }
}
