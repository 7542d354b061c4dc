package app.snap;

import app.util.Checks;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n_2;

/**
 * Snap helper that scrolls so the chosen item's start edge lines up with the parent's start
 * padding.
 */
public final class CenterSnapHelper extends n_2 {

    public OrientationHelper verticalHelper;
    public OrientationHelper horizontalHelper;

    @Override
    public int[] c(RecyclerView.LayoutManager layoutManager,
                   View targetView) {

        Checks.checkNotNullParameter(layoutManager, "layoutManager");
        Checks.checkNotNullParameter(targetView, "targetView");
        // Distance per axis; an axis the layout manager cannot scroll gets 0 so it never moves
        // there.
        return new int[]{layoutManager.n()
                ? distanceToCenter(targetView, getHorizontalHelper(layoutManager)) : 0,
                layoutManager.o()
                        ? distanceToCenter(targetView, getVerticalHelper(layoutManager)) : 0};
    }

    @Override
    public View h(RecyclerView.LayoutManager layoutManager) {
        Checks.checkNotNullParameter(layoutManager, "layoutManager");
        // Only LinearLayoutManager gets custom snap-target logic; other layouts fall back to the
        // base class behaviour.
        return layoutManager instanceof LinearLayoutManager
                ? layoutManager.n()
                ? findCenterView(layoutManager, getHorizontalHelper(layoutManager))
                : findCenterView(layoutManager, getVerticalHelper(layoutManager))
                : super.h(layoutManager);
    }

    /**
     * Created on first use and then reused, so it stays bound to the first layout manager passed
     * in.
     */
    public final OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.c(layoutManager);
        }
        OrientationHelper orientationHelper = verticalHelper;
        Checks.checkNotNull(orientationHelper);
        return orientationHelper;
    }

    public final OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.a(layoutManager);
        }
        OrientationHelper orientationHelper = horizontalHelper;
        Checks.checkNotNull(orientationHelper);
        return orientationHelper;
    }

    /**
     * Despite the name, this measures the offset from the helper's start padding; for example 120
     * - 16 gives a scroll of 104.
     */
    public final int distanceToCenter(View targetView, OrientationHelper helper) {
        return helper.g(targetView) - helper.m();
    }

    public final View findCenterView(RecyclerView.LayoutManager layoutManager,
                                     OrientationHelper helper) {
        int visibleItemPosition;
        LinearLayoutManager linearLayoutManager;
        int lastVisibleItemPosition;
        boolean lastView;
        View centerView = null;
        if (layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
            visibleItemPosition = linearLayoutManager.f2();
            lastVisibleItemPosition = linearLayoutManager.g2();
            // When the last adapter item is visible no snap view is returned, so the list can rest
            // at its end.
            lastView = lastVisibleItemPosition == layoutManager.b0() - 1;
            if (visibleItemPosition != -1 && !lastView) {

                View visibleView = layoutManager.F(visibleItemPosition);

                // Keep the first visible item only if at least half of it is still showing;
                // otherwise snap to the next one.
                if (helper.d(visibleView)
                        >= helper.e(visibleView) / 2
                        && helper.d(visibleView) > 0) {

                    centerView = visibleView;
                } else if (linearLayoutManager.g2()
                        != layoutManager.b0() - 1) {

                    centerView = layoutManager.F(visibleItemPosition + 1);
                }
            }
            return centerView;
        } else {
            return super.h(layoutManager);
        }
    }
}
