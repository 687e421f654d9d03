package com.renvovio.wxdoorbell.widget.qmuiswipe;

import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import swipe.SwipeAction;

/**
 * The holder of a row that can be swiped open to show its actions, in the order they were added.
 */
public class QMUISwipeViewHolder extends RecyclerView.ViewHolder {
    final List<SwipeAction> actions = new ArrayList<>();

    public QMUISwipeViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void addSwipeAction(SwipeAction action) {
        actions.add(action);
    }

    /** Width of one action: its text plus the padding on both sides. */
    static float actionWidth(SwipeAction action, Paint paint) {
        paint.setTextSize(action.textSize);
        return paint.measureText(action.text) + 2 * action.paddingStartEnd;
    }

    float actionsWidth(Paint paint) {
        float w = 0;
        for (SwipeAction a : actions) w += actionWidth(a, paint);
        return w;
    }
}
