/*
 * Binds and releases the view fields of NewsAdapter.ViewHolder. The constructor looks up each
 * required view in the row's root view by id and stores it on the holder, and unbind sets those
 * same fields back to null. ButterKnife.bind in the holder's constructor reaches this class, so
 * the fields are already set when onBindViewHolder first reads them.
 */
package ir.mimelin.karaproject.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class NewsAdapter$ViewHolder_ViewBinding implements Unbinder
{
    /**
     * Holds the holder only until unbind runs; null afterwards marks the bindings as cleared.
     */
    private NewsAdapter.ViewHolder target;

    @UiThread
    public NewsAdapter$ViewHolder_ViewBinding(NewsAdapter.ViewHolder target, View source)
    {
        this.target = target;

        // Each lookup needs a view with this id and type in the row; if it is missing or of
        // another type, the lookup fails with an error that names the quoted field.
        target.date_news = Utils.findRequiredViewAsType(source, R.id.date_news, "field 'date_news'", AppCompatTextView.class);
        target.txt_title_news = Utils.findRequiredViewAsType(source, R.id.txt_title_news, "field 'txt_title_news'", AppCompatTextView.class);
        target.number_news = Utils.findRequiredViewAsType(source, R.id.number_news, "field 'number_news'", AppCompatTextView.class);
        target.content_news = Utils.findRequiredViewAsType(source, R.id.content_news, "field 'content_news'", AppCompatTextView.class);
        target.title_news = Utils.findRequiredViewAsType(source, R.id.title_news, "field 'title_news'", AppCompatTextView.class);
        target.title_content_news = Utils.findRequiredViewAsType(source, R.id.title_content_news, "field 'title_content_news'", AppCompatTextView.class);
        target.info_lay = Utils.findRequiredViewAsType(source, R.id.info_lay, "field 'info_lay'", RelativeLayout.class);
        target.icon_attachment = Utils.findRequiredViewAsType(source, R.id.icon_attachment, "field 'icon_attachment'", AppCompatImageView.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        NewsAdapter.ViewHolder target = this.target;
        // A second call to unbind fails here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call hit the check above.
        this.target = null;

        target.date_news = null;
        target.txt_title_news = null;
        target.number_news = null;
        target.content_news = null;
        target.title_news = null;
        target.title_content_news = null;
        target.info_lay = null;
        target.icon_attachment = null;
    }
}
