/*
 * CoordinatorLayout behavior that keeps the control panel vertically centered in the band between
 * a fixed 80dp top offset and the top of the calling_parent view. The position is recomputed
 * whenever that view changes.
 */
package com.renvovio.wxdoorbell.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.renvovio.wxdoorbell.R;

import app.media.AppUtils;

public class CenterBehavior extends CoordinatorLayout.Behavior<View> {
    public int offset = 0;

    public CenterBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        offset = AppUtils.dpToPx(context, 80.0F);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency.getId() == R.id.calling_parent;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, View child, View dependency) {
        switch (child.getId()) {
            case R.id.control_panel:
                // Takes the midpoint of the band minus half the child's height. Example: offset
                // 240, dependency top 1200 and child height 200 give (1200-240)/2 - 100 + 240 =
                // 620, which centers the child at 720.
                float y = (dependency.getTop() - offset) / 2F - child.getMeasuredHeight() / 2F+offset;
                child.setY(y);
                break;
        }

        // Reports a change for every child, including children the switch leaves untouched.
        return true;
    }
}
