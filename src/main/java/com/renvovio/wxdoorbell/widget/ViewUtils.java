package com.renvovio.wxdoorbell.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

/**
 * Helpers for picker dialogs.
 */
public class ViewUtils {

    /**
     * Keeps the number pickers under root from taking focus (which would open the keyboard on
     * their text fields) and clears any focus they hold.
     */
    public static void adjustView(View root) {
        if (root instanceof NumberPicker) {
            ((NumberPicker) root).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) adjustView(group.getChildAt(i));
        }
        root.clearFocus();
    }
}
