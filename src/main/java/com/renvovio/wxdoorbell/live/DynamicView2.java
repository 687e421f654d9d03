/*
 * Paints a rounded bar with one reusable GradientDrawable, either as a single solid shape or as
 * two touching segments whose split point moves. In split mode the left segment is a solid color
 * with rounded left corners, and the right segment is a left-to-right two-color gradient with
 * rounded right corners. Callers move the split with setMoveDistance and switch modes with
 * setType, and both request a redraw. onDraw rebuilds the radii and colors right before each
 * segment is drawn.
 */
package com.renvovio.wxdoorbell.live;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.renvovio.wxdoorbell.R;

import java.util.Arrays;

public class DynamicView2 extends View {

    /**
     * Eight radii in GradientDrawable order, an x and y pair per corner going clockwise from
     * top-left, so indices 0-1 are top-left, 2-3 top-right, 4-5 bottom-right and 6-7 bottom-left.
     */
    public final float[] cornerRadii = new float[8];
    /**
     * Start and end gradient colors; filling both slots with the same value gives a solid fill.
     */
    public final int[] colors = new int[2];

    public float cornerRadius;
    public int singleColor;

    public int leftColor;

    public int rightStartColor;

    public int rightEndColor;

    public GradientDrawable gradient;

    /**
     * 0 draws one full-size shape; any other value draws the two segments split at offset plus
     * moveDistance.
     */
    public int type = 0;
    /**
     * Base x position of the split in pixels, read from the layout attributes and added to
     * moveDistance in onDraw.
     */
    public float offset = 0;

    public float moveDistance = 0;

    public DynamicView2(Context context) {
        this(context, null);
    }

    /**
     * Called once from the constructor, since updateDrawable and onDraw assume gradient exists;
     * LEFT_RIGHT makes colors[0] the left end of the gradient.
     */
    public final void initDrawable() {
        gradient = new GradientDrawable();
        gradient.setShape(GradientDrawable.RECTANGLE);
        gradient.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
    }


    // With type 0 the whole view uses one color; otherwise 0 prepares the left segment and any other value the right one.
    public final void updateDrawable(int can) {
        if (type == 0) {
            Arrays.fill(cornerRadii, cornerRadius);
            Arrays.fill(colors, singleColor);
        } else {
            // Left segment: rounds top-left (0,1) and bottom-left (6,7), squares the right corners
            // and fills with leftColor alone.
            if (can == 0) {
                cornerRadii[7] = cornerRadius;
                cornerRadii[6] = cornerRadius;
                cornerRadii[1] = cornerRadius;
                cornerRadii[0] = cornerRadius;
                cornerRadii[5] = 0f;
                cornerRadii[4] = 0f;
                cornerRadii[3] = 0f;
                cornerRadii[2] = 0f;
                Arrays.fill(colors, leftColor);
            } else {
                // Right segment, the mirror of the left: rounded right corners and a
                // rightStartColor to rightEndColor gradient.
                cornerRadii[7] = 0f;
                cornerRadii[6] = 0f;
                cornerRadii[1] = 0f;
                cornerRadii[0] = 0f;
                cornerRadii[5] = cornerRadius;
                cornerRadii[4] = cornerRadius;
                cornerRadii[3] = cornerRadius;
                cornerRadii[2] = cornerRadius;
                colors[0] = rightStartColor;
                colors[1] = rightEndColor;
            }
        }
        // The arrays are shared between calls, so each call overwrites whatever the previous
        // segment set.
        gradient.setCornerRadii(cornerRadii);
        gradient.setColors(colors);
    }

    public void resetMove() {
        moveDistance = 0f;
        invalidate();
    }

    /**
     * Only stores the values; they take effect when onDraw next calls updateDrawable, and this
     * method requests no redraw itself.
     */
    public void setColors(int single, int left, int rightStart, int rightEnd) {
        this.singleColor = single;
        this.leftColor = left;
        this.rightStartColor = rightStart;
        this.rightEndColor = rightEnd;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (type == 0) {
            updateDrawable(-1);
            gradient.setBounds(0, 0, getWidth(), getHeight());
            gradient.draw(canvas);
        } else {
            // The same drawable serves both segments, so each is configured and bounded right
            // before its own draw; with offset 40 and moveDistance 60 the left part covers x 0 to
            // 100 and the right part x 100 to the width.
            updateDrawable(0);
            gradient.setBounds(0, 0, (int) (offset + moveDistance), getHeight());
            gradient.draw(canvas);
            updateDrawable(1);
            gradient.setBounds((int) (offset + moveDistance), 0, getWidth(), getHeight());
            gradient.draw(canvas);
        }
    }

    public void setMoveDistance(float moveDistance) {
        this.moveDistance = moveDistance;
        invalidate();
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public DynamicView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Colors, offset and corner radius are read by index from the DynamicViewStyle2 array,
        // with the defaults given here when unset; dimensions come back in pixels.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DynamicViewStyle2, defStyleAttr, 0);
        singleColor = typedArray.getInt(2, 0xb3ffffff);
        leftColor = typedArray.getInt(0, 0xb3ffffff);
        rightStartColor = typedArray.getInt(5, 0x33ffffff);
        rightEndColor = typedArray.getInt(4, 0xccffffff);
        offset = typedArray.getDimension(1, 0);
        cornerRadius = typedArray.getDimension(3, 0f);
        typedArray.recycle();
        initDrawable();
    }
}
