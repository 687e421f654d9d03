/*
 * Adds spacing around items in a grid laid out with spanCount columns, choosing a column from each
 * item's adapter position. Every item gets topSpacing above and bottomSpacing below, and every
 * column except the first gets spacing on its left.
 */
package com.renvovio.wxdoorbell.live;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount; // 列数

    public int spacing; // 列之间的间距
    public int topSpacing; // 行距
    public int edgeSpacing;
    public int bottomSpacing; // 每一项底部的间距

    public SpacesItemDecoration(int spanCount, int spacing, int topSpacing, int edgeSpacing, int bottomSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.topSpacing = topSpacing;
        this.edgeSpacing = edgeSpacing;
        this.bottomSpacing = bottomSpacing;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int currentPosition = parent.getChildAdapterPosition(view);
        // Example with spanCount 3: positions 0 and 3 get no left gap, 2 and 5 get spacing on the
        // left and none on the right, and 1 and 4 get spacing on the left.
        if (currentPosition % spanCount == 0) { // 第一列
            outRect.left = 0;
            outRect.top = topSpacing;
        } else if (currentPosition % spanCount == spanCount - 1) { // 最后一列
            outRect.left = spacing;
            outRect.top = topSpacing;
            outRect.right = 0;
        } else {
            outRect.left = spacing;
            outRect.top = topSpacing;
        }
        outRect.bottom = bottomSpacing;
    }
}
