/*
 * Pages through a list of bitmaps in a ViewPager, one zoomable PhotoView per page. instantiateItem
 * creates and adds the view for a position and returns it as the page key. isViewFromObject
 * compares that key with the view, and destroyItem removes the view.
 */
package ir.mimelin.karaproject.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class PDFPagerAdapter extends PagerAdapter
{
    private final List<Bitmap> bitmaps;

    public PDFPagerAdapter(List<Bitmap> bitmaps)
    {
        this.bitmaps = bitmaps;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View)object);
    }

    @Override
    public int getCount()
    {
        return bitmaps.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // PhotoView is an image view that adds pinch-zoom and pan gestures.
        AppCompatImageView imageView = new PhotoView(container.getContext());
        imageView.setImageBitmap(bitmaps.get(position));
        // Passing -1 for width and height means MATCH_PARENT, so each page fills the pager.
        container.addView(imageView,-1, -1);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
}
