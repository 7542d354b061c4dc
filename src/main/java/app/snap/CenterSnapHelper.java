/*
 * Snaps a RecyclerView so that one item lines up with the start edge after padding. findSnapView
 * picks the target through findStartView when the layout manager is a LinearLayoutManager.
 * calculateDistanceToFinalSnap returns the scroll needed for that target as {dx, dy}. Orientation
 * helpers are created lazily and cached in the two fields, so one instance is tied to the first
 * layout manager it sees.
 */
package app.snap;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

public final class CenterSnapHelper extends LinearSnapHelper {

    /**
     * Each cached helper is built on first use from the layout manager passed in, then reused for
     * later calls.
     */
    public OrientationHelper verticalHelper;
    public OrientationHelper horizontalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager,
                   View targetView) {

        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        Intrinsics.checkNotNullParameter(targetView, "targetView");
        // Only an axis the layout manager can scroll gets a distance; the other stays 0. A
        // vertical list with its target 104px below the padded start returns {0, 104}.
        return new int[]{layoutManager.canScrollHorizontally()
                ? distanceToStart(targetView, getHorizontalHelper(layoutManager)) : 0,
                layoutManager.canScrollVertically()
                        ? distanceToStart(targetView, getVerticalHelper(layoutManager)) : 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        // A horizontally scrolling LinearLayoutManager uses the horizontal helper and every other
        // LinearLayoutManager uses the vertical one. Other layout managers fall back to the
        // parent's snap logic.
        return layoutManager instanceof LinearLayoutManager
                ? layoutManager.canScrollHorizontally()
                ? findStartView(layoutManager, getHorizontalHelper(layoutManager))
                : findStartView(layoutManager, getVerticalHelper(layoutManager))
                : super.findSnapView(layoutManager);
    }

    public final OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        OrientationHelper orientationHelper = verticalHelper;
        // Throws if the creation call left the field null, so the return value is never null.
        Intrinsics.checkNotNull(orientationHelper);
        return orientationHelper;
    }

    public final OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        OrientationHelper orientationHelper = horizontalHelper;
        Intrinsics.checkNotNull(orientationHelper);
        return orientationHelper;
    }

    /**
     * Measures the offset from the helper's start padding; for example 120 - 16 gives a scroll of
     * 104.
     */
    public final int distanceToStart(View targetView, OrientationHelper helper) {
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    public final View findStartView(RecyclerView.LayoutManager layoutManager,
                                    OrientationHelper helper) {
        int visibleItemPosition;
        LinearLayoutManager linearLayoutManager;
        int lastVisibleItemPosition;
        boolean lastView;
        View startView = null;
        if (layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
            // Returns -1 when nothing is visible, which skips snapping.
            visibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            // When the last item is already fully shown, no snap view is chosen. This keeps the
            // list from being pulled back away from its end.
            lastView = lastVisibleItemPosition == layoutManager.getItemCount() - 1;
            if (visibleItemPosition != -1 && !lastView) {

                View visibleView = layoutManager.findViewByPosition(visibleItemPosition);

                // If at least half of the first visible item is still on screen, the list snaps
                // back to it. For a 200px item, an end at 120 meets the half mark of 100, while an
                // end at 80 moves on to the next item.
                if (helper.getDecoratedEnd(visibleView)
                        >= helper.getDecoratedMeasurement(visibleView) / 2
                        && helper.getDecoratedEnd(visibleView) > 0) {

                    startView = visibleView;
                } else if (linearLayoutManager.findLastCompletelyVisibleItemPosition()
                        != layoutManager.getItemCount() - 1) {

                    // The next position's view may be null if it is not laid out, in which case
                    // null is returned.
                    startView = layoutManager.findViewByPosition(visibleItemPosition + 1);
                }
            }
            // Null means the helper has no view to snap to.
            return startView;
        } else {
            return super.findSnapView(layoutManager);
        }
    }
}
