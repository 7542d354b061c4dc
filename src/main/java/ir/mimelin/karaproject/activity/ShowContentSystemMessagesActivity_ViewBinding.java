/*
 * Connects ShowContentSystemMessagesActivity to its layout. Six views are looked up by id and
 * stored in the activity's bound fields. Clicks on btnBackFooter and btnBackHeader are forwarded
 * to the activity's btnBackFooter and btnBack methods. unbind undoes all of this once, nulling the
 * fields and detaching both listeners.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class ShowContentSystemMessagesActivity_ViewBinding implements Unbinder {
    private ShowContentSystemMessagesActivity target;

    private View view2131361907;

    private View view2131361936;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    public ShowContentSystemMessagesActivity_ViewBinding(ShowContentSystemMessagesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShowContentSystemMessagesActivity_ViewBinding(final ShowContentSystemMessagesActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout mismatch fails at bind time rather than on first use.
        target.idMessage = Utils.findRequiredViewAsType(source, R.id.idMessage, "field 'idMessage'", AppCompatTextView.class);
        target.kindMessage = Utils.findRequiredViewAsType(source, R.id.kindMessage, "field 'kindMessage'", AppCompatTextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", AppCompatTextView.class);
        target.contentMessage = Utils.findRequiredViewAsType(source, R.id.contentMessage, "field 'contentMessage'", AppCompatTextView.class);
        target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
        target.titleCloud = Utils.findRequiredViewAsType(source, R.id.titleCloud, "field 'titleCloud'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btnBackFooter, "method 'btnBackFooter'");
        // The two click views are kept only so unbind can remove their listeners.
        view2131361907 = view;
        // DebouncingOnClickListener ignores a further click that arrives before the first has been
        // handled, so a double tap does not run the back method twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBackFooter();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBackHeader, "method 'btnBack'");
        view2131361936 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBack();
            }
        });
    }

    @Override
    public void unbind() {
        ShowContentSystemMessagesActivity target = this.target;
        // A second unbind is rejected, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idMessage = null;
        target.kindMessage = null;
        target.date = null;
        target.contentMessage = null;
        target.icon_search = null;
        target.titleCloud = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back into the activity.
        view2131361907.setOnClickListener(null);
        view2131361907 = null;
        view2131361936.setOnClickListener(null);
        view2131361936 = null;
    }
}
