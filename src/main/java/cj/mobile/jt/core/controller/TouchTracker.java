/*
 * Records where a touch on a view was pressed and released into a ClickEvent. ACTION_DOWN stores
 * raw and view-relative positions and sets pressed; a later ACTION_UP, when pressed is set, resets
 * the event and fills it with both positions, area type 3 and the view size. The listener never
 * consumes the event, so the view's own click handling still runs.
 */
package cj.mobile.jt.core.controller;

import android.view.MotionEvent;
import android.view.View;

import cj.mobile.jt.common.track.event.ClickEvent;

public final class TouchTracker implements View.OnTouchListener {

    public final ClickEvent tracker;
    public final View view;

    /**
     * Raw values are screen coordinates from getRawX and getRawY; the others are relative to the
     * view, both truncated to int.
     */
    public int downRawX, downRawY;
    public int downX, downY;
    public boolean pressed = false;

    public TouchTracker(View view, ClickEvent event) {
        this.tracker = event;
        this.view = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int UpRawX = (int) event.getRawX();
        int UpRawY = (int) event.getRawY();
        int UpX = (int) event.getX();
        int UpY = (int) event.getY();

        ClickEvent event1;
        // Any other action, such as a move, changes nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = UpRawX;
                downRawY = UpRawY;
                downX = UpX;
                downY = UpY;
                pressed = true;
                System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                if (pressed) {
                    event1 = tracker;
                    if (event1 != null) {
                        event1.reset();
                        event1.areaType = 3;
                        event1.downRawX = this.downRawX;
                        event1.downRawY = this.downRawY;
                        event1.upRawX = UpRawX;
                        event1.upRawY = UpRawY;
                        event1.downX = this.downX;
                        event1.downY = this.downY;
                        event1.upX = UpX;
                        event1.upY = UpY;
                        System.currentTimeMillis();
                        View view1 = this.view;
                        // Without a view only the coordinates are written; width and height are
                        // not set here.
                        if (view1 != null) {
                            event1.width = view1.getWidth();
                            tracker.height = this.view.getHeight();
                        }
                        return false;
                    }
                }
        }
        return false;
    }
}
