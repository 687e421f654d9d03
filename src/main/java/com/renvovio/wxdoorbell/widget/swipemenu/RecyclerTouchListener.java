package com.renvovio.wxdoorbell.widget.swipemenu;

import android.app.Activity;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe-to-reveal rows for a RecyclerView. A row's foreground view slides left by up to
 * optionsWidth to show the option views lying under it; a release past half opens the row, else it
 * closes. A tap on a shown option reports it, a tap elsewhere closes the open row; a tap on a
 * closed row reports a row click, a long press a row long click.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnRowClickListener {
        void onRowClicked(int position);

        void onIndependentWidgetClicked(int independentViewID, int position);
    }

    public interface OnRowLongClickListener {
        void onRowLongClicked(int position);
    }

    public interface OnSwipeOptionClickListener {
        void onSwipeOptionClicked(int viewID, int position);
    }

    private final RecyclerView recyclerView;
    private final int optionsWidth;
    private final int touchSlop;
    private final GestureDetector detector;
    private OnRowClickListener rowClickListener;
    private OnRowLongClickListener rowLongClickListener;
    private boolean longClickVibrate;
    private OnSwipeOptionClickListener swipeOptionClickListener;
    private final List<Integer> optionViews = new ArrayList<>();
    private int fgViewId;
    private View touchedRow, openRow;
    private float downX, downY, startTranslation;
    private boolean swiping;

    public RecyclerTouchListener(Activity activity, RecyclerView recyclerView, int optionsWidth) {
        this.recyclerView = recyclerView;
        this.optionsWidth = optionsWidth;
        this.touchSlop = android.view.ViewConfiguration.get(activity).getScaledTouchSlop();
        detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (swiping || openRow != null || touchedRow == null || rowLongClickListener == null) return;
                int position = recyclerView.getChildAdapterPosition(touchedRow);
                if (position == RecyclerView.NO_POSITION) return;
                if (longClickVibrate) touchedRow.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                rowLongClickListener.onRowLongClicked(position);
            }
        });
    }

    public RecyclerTouchListener setOnRowClickListener(OnRowClickListener listener) {
        this.rowClickListener = listener;
        return this;
    }

    public RecyclerTouchListener setOnRowLongClickListener(boolean vibrate, OnRowLongClickListener listener) {
        this.longClickVibrate = vibrate;
        this.rowLongClickListener = listener;
        return this;
    }

    public RecyclerTouchListener setSwipeOptionViews(Integer... viewIds) {
        optionViews.clear();
        for (Integer id : viewIds) optionViews.add(id);
        return this;
    }

    /** fgViewId slides; bgViewId is the layer under it that holds the option views. */
    public RecyclerTouchListener setSwipeOptionClickListener(int fgViewId, int bgViewId, OnSwipeOptionClickListener listener) {
        this.fgViewId = fgViewId;
        this.swipeOptionClickListener = listener;
        return this;
    }

    private View foreground(View row) {
        View fg = row == null ? null : row.findViewById(fgViewId);
        return fg == null ? row : fg;
    }

    private void closeOpenRow() {
        if (openRow != null) foreground(openRow).animate().translationX(0).setDuration(150).start();
        openRow = null;
    }

    private void onTap(MotionEvent e) {
        if (touchedRow == null) {
            closeOpenRow();
            return;
        }
        int position = recyclerView.getChildAdapterPosition(touchedRow);
        if (openRow != null) {
            if (openRow == touchedRow && swipeOptionClickListener != null && position != RecyclerView.NO_POSITION) {
                for (int id : optionViews) {
                    View option = touchedRow.findViewById(id);
                    if (option != null && option.isShown() && hit(option, e)) {
                        closeOpenRow();
                        swipeOptionClickListener.onSwipeOptionClicked(id, position);
                        return;
                    }
                }
            }
            closeOpenRow();
            return;
        }
        if (rowClickListener != null && position != RecyclerView.NO_POSITION) rowClickListener.onRowClicked(position);
    }

    private static boolean hit(View v, MotionEvent e) {
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        return r.contains((int) e.getRawX(), (int) e.getRawY());
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        detector.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedRow = rv.findChildViewUnder(e.getX(), e.getY());
                downX = e.getX();
                downY = e.getY();
                swiping = false;
                startTranslation = touchedRow == null ? 0 : foreground(touchedRow).getTranslationX();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - downX;
                if (touchedRow != null && swipeOptionClickListener != null && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                    if (openRow != null && openRow != touchedRow) closeOpenRow();
                    swiping = true;
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        detector.onTouchEvent(e);
        if (!swiping || touchedRow == null) return;
        View fg = foreground(touchedRow);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                fg.setTranslationX(Math.max(-optionsWidth, Math.min(0, startTranslation + e.getX() - downX)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                boolean open = fg.getTranslationX() < -optionsWidth / 2f;
                fg.animate().translationX(open ? -optionsWidth : 0).setDuration(150).start();
                openRow = open ? touchedRow : null;
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
