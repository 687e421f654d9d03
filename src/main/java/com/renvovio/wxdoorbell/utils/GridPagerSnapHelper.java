/*
 * Pages a grid RecyclerView in steps of rowCount * columnCount items. After a fling,
 * findTargetSnapPosition takes the adapter position of the first visible child and the fling
 * direction, and returns the first item of the current or an adjacent page. The scroller from
 * createSnapScroller moves there, and its onTargetFound aligns that item's start with the list
 * start. When scrolling stops without a fling, findSnapView and calculateDistanceToFinalSnap do
 * the same alignment on the child nearest the start. Both orientation helpers are cached and
 * shared by these paths.
 */
package com.renvovio.wxdoorbell.utils;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Snaps a grid RecyclerView page by page, a page holding rowCount * columnCount items.
 */
public class GridPagerSnapHelper extends SnapHelper {

    /**
     * rowCount * columnCount is the page size and the divisor in findTargetSnapPosition, so both
     * must be set non-zero before the first fling.
     */
    public int rowCount;
    public int columnCount;

    /**
     * On attach, the list jumps to initialPosition - 1 and then smooth-scrolls back to 0.
     */
    public int initialPosition;

    /**
     * Set only by attachToRecyclerView with a non-null view; createSnapScroller reads its context
     * from it.
     */
    public RecyclerView recyclerView;

    @Nullable
    public OrientationHelper verticalHelper;

    @Nullable
    public OrientationHelper horizontalHelper;

    /**
     * Static accessor used by the anonymous Runnable and scroller to reach the attached view.
     */
    public static RecyclerView getRecyclerView(GridPagerSnapHelper helper) {
        return helper.recyclerView;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        if (recyclerView!=null){
            // SnapHelper throws IllegalStateException if an OnFlingListener is already set, so it
            // is cleared before super attaches this helper.
            recyclerView.setOnFlingListener(null);
            this.recyclerView = recyclerView;
            recyclerView.scrollToPosition(initialPosition - 1);
            // After 150 ms, the delayed smooth scroll back to position 0 runs through the snap
            // machinery.
            this.recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GridPagerSnapHelper.getRecyclerView(GridPagerSnapHelper.this).smoothScrollToPosition(0);
                }
            }, 150);
        }
        // Also runs for null, which detaches the helper from any previous view.
        super.attachToRecyclerView(recyclerView);
    }

    // Orientation helpers are lazily created per LayoutManager.

    public final int distanceFromStart(
            @NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView, OrientationHelper helper) {
        // Positive means scroll forward. For example, a child starting at 130 px with 10 px start
        // padding under clipToPadding yields 120.
        return helper.getDecoratedStart(targetView) - (layoutManager.getClipToPadding() ? helper.getStartAfterPadding() : 0);
    }

    @Nullable
    public final View findNearestToStart(
            RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        // The reference line is the padded start when the layout clips to padding, otherwise 0.
        int startest = layoutManager.getClipToPadding() ? helper.getStartAfterPadding() : 0;
        int absClosest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);
            int absDistance = Math.abs(childStart - startest);

            // The strict comparison keeps the earlier child on a tie.
            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(
            @NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // An axis that cannot scroll keeps 0, so the snap moves along one axis only.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceFromStart(layoutManager, targetView, getHorizontalHelper(layoutManager));
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceFromStart(layoutManager, targetView, getVerticalHelper(layoutManager));
        }
        return out;
    }

    @Override
    public LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager){
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        return new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel. At 480 dpi this is about 0.208 ms/px, so 1000 px would
                // take about 208 ms before the cap below.
                return 100f / displayMetrics.densityDpi;
            }

            @Override
            public int calculateTimeForScrolling(int dx) {
                // Caps every scroll step at 100 ms, whatever the distance.
                return Math.min(100, super.calculateTimeForScrolling(dx));
            }

            @Override
            public void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                // If the view or its layout manager is gone, the action is left unchanged.
                if (GridPagerSnapHelper.getRecyclerView(GridPagerSnapHelper.this) == null
                        || GridPagerSnapHelper.getRecyclerView(GridPagerSnapHelper.this).getLayoutManager() == null)
                    return;
                int[] snapDistances = calculateDistanceToFinalSnap(
                        GridPagerSnapHelper.getRecyclerView(GridPagerSnapHelper.this).getLayoutManager(), targetView);
                if (snapDistances != null && snapDistances.length > 1) {
                    final int dx = snapDistances[0];
                    final int dy = snapDistances[1];
                    // The larger axis distance sets the deceleration time; a zero distance gives
                    // time 0, and no update is made.
                    final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                    if (time > 0) {
                        action.update(dx, dy, time, mDecelerateInterpolator);
                    }
                }
            }
        };
    }

    @Nullable
    public final View findFirstVisibleView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        // Unlike findNearestToStart, this picks the smallest start even if negative. With starts
        // -80 and 20, this returns the -80 child, while findNearestToStart returns the 20 child.
        View closestChild = null;
        int absClosest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);
            if (childStart < absClosest) {
                absClosest = childStart;
                closestChild = child;
            }
        }
        return closestChild;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Vertical is checked first, so a manager that scrolls both ways snaps vertically.
        if (layoutManager.canScrollVertically()) {
            //垂直 找最接近start的
            return findNearestToStart(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            return findNearestToStart(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }

        View currentView = null;

        if (layoutManager.canScrollVertically()) {
            //垂直 找top为0的
            currentView = findFirstVisibleView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            currentView = findFirstVisibleView(layoutManager, getHorizontalHelper(layoutManager));
        }

        if (currentView == null) {
            return RecyclerView.NO_POSITION;
        }

        // A child with no adapter position ends the search with NO_POSITION.
        int curPosition = layoutManager.getPosition(currentView);
        if (curPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        //当前处于第几page
        int curPageIndex = curPosition / (rowCount*columnCount);


        // A positive velocity means toward the end; zero counts as not forward, so the current
        // page is kept.
        boolean forwardDirection = false;
        if (layoutManager.canScrollHorizontally()) {
            forwardDirection = velocityX > 0;
        } else {
            forwardDirection = velocityY > 0;
        }

        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider =
                    (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
            // A negative vector to the last item means the layout runs in reverse. There, a
            // forward fling moves to the previous page, stopping at page 0.
            PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
            if (vectorForEnd != null) {
                if (vectorForEnd.x < 0 || vectorForEnd.y < 0) {
                    if (forwardDirection && curPageIndex > 0)
                        curPageIndex--;
                    return curPageIndex *(rowCount*columnCount);
                }
            }
        }

        // Example: position 13 with pages of 8 and a forward fling becomes page 2, returning
        // position 16.
        if (forwardDirection) {
            curPageIndex++;
        }
        return curPageIndex * (rowCount*columnCount);
    }

    @NonNull
    public final OrientationHelper getHorizontalHelper(
            @NonNull RecyclerView.LayoutManager layoutManager) {
        // Rebuilt when the layout manager changes, so a stale helper is never measured against
        // another manager.
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    @NonNull
    public final OrientationHelper getVerticalHelper(
            @NonNull RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }



}
