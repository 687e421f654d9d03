/*
 * Draws a round four-way direction pad that can be dragged around its parent and toggled between
 * full size and a small inner circle. resolveGesture sorts each touch into one of three zones: the
 * center disc, a direction quadrant of the ring, or outside. A direction press is reported at once
 * through ControlListener. Its release (CONTROL_DEFAULT) is reported once, on lift or when the
 * finger leaves the disc, but not before miniTouchTimeInterval has passed; a delayed Handler
 * message covers early lifts. Size and position are stored per orientation, written by dragging
 * and animateResize and re-applied in onMeasure and onLayout.
 */
package com.renvovio.wxdoorbell.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvovio.wxdoorbell.App;

/**
 * move controller ui.
 */
@SuppressLint("AppCompatCustomView")
public class DraggableControlView extends View {

    public String logTag = DraggableControlView.class.getSimpleName();


    /**
     * State values: 0 means no direction, and the four directions below are single bits 1, 2, 4
     * and 8, though only one is held at a time. gestureState also uses CONTROL_DEFAULT - 1, that
     * is -1, to mark a touch on the center disc, and -1 is its starting value too.
     */
    public static final byte CONTROL_DEFAULT = 0;

    //control direction up.
    public static final byte CONTROL_UP = (byte) (1 << 0);

    //control direction down.
    public static final byte CONTROL_DOWN = (byte) (1 << 1);


    //control direction left.
    public static final byte CONTROL_LEFT = (byte) (1 << 2);


    //control direction right.
    public static final byte CONTROL_RIGHT = (byte) (1 << 3);

    /**
     * Current square size in portrait; animateResize rewrites it on every frame and
     * getViewCurrentWidth/Height return it, so drawing and measuring follow the animation.
     */
    public int portraitWidth = 0;
    public int portraitHeight = 0;

    /**
     * Same for landscape; both pairs start from initialWidth/initialHeight in the first onMeasure,
     * so a resize done in one orientation leaves the other at its own size.
     */
    public int landscapeWidth = 0;
    public int landscapeHeight = 0;

    //view initial width and height.
    public int initialWidth = 0;
    /**
     * initialWidth doubles as a flag: while it is 0, onMeasure has not yet run its one-time setup
     * of sizes, paint and screen size.
     */
    public int initialHeight = 0;


    //flag center point touched.
    public boolean centerTouched = false;

    //current gesture state.
    public byte gestureState = CONTROL_DEFAULT - 1;


    //inner control circle radius.
    public int radius = 0;


    //arrow triangle size.
    public int arrowWidth = 0;
    /**
     * Base and depth of each arrow triangle; the up and down arrows lay the base along x, while
     * the left and right arrows swap them onto the y and x axes.
     */
    public int arrowHeight = 0;

    //arrow triangle offset.
    public int arrowOffset = 0;


    //saved layout bounds per orientation.
    public int portraitLeft = -1;
    /**
     * -1 in all four means no portrait position has been saved, so onLayout leaves the parent's
     * placement alone; dragging and animateResize fill them in.
     */
    public int portraitRight = -1;
    public int portraitTop = -1;
    public int portraitBottom = -1;

    /**
     * Same for landscape, so each orientation keeps its own place.
     */
    public int landscapeLeft = -1;
    public int landscapeRight = -1;
    public int landscapeTop = -1;
    public int landscapeBottom = -1;


    //view touch down point.
    public float touchDownX;
    /**
     * Coordinates are view-local; the view follows the finger while dragging, so on each move the
     * finger's offset from this point is the step to apply to the view's position.
     */
    public float touchDownY;


    //screen size.
    public Point screenSize;


    //parent width
    public int parentWidth;

    //parent height
    public int parentHeight;


    //paint
    public Paint paint;


    //view background radial gradient.
    public RadialGradient radialGradient;

    //inner control circle linear gradient.
    public LinearGradient linearGradient;

    //view width the linear gradient was built for.
    private int linearGradientWidth = -1;

    /**
     * Reused on every draw for the background disc and the sector arcs, so onDraw does not
     * allocate.
     */
    public RectF bounds = new RectF();

    /**
     * Three x,y pairs of the arrow being drawn, tip first and then the two base corners; setPoints
     * writes them and drawArrow reads them, so each setPoints must come right before its
     * drawArrow.
     */
    public final float[] trianglePoints = new float[6];

    //drawing path
    public Path trianglePath = new Path();

    //triangle bounds.
    public RectF arrowRect = new RectF();


    //gesture listener.
    public ControlListener clickCallback;


    //control listener.
    public interface ControlListener {
        //control callback.
        void onControl(byte control);
    }


    //control mini judge interval
    public long miniTouchTimeInterval = 0;

    /**
     * time at which a direction was last pressed.
     */
    public long lastTouchTime = 0;


    /**
     * Built in the constructor without a Looper argument, so its callback runs on the constructing
     * thread; any message releases the pressed direction once the minimum interval is over.
     */
    public Handler messageHandler;


    /**
     * is allow response click or not.
     */
    public boolean clickAllowed = true;

    /**
     * whether no resize animation is running.
     */
    public boolean notAnimating = true;


    //the view has been dragged during the current touch.
    public boolean moved = false;

    //flag control fired.
    public boolean gestureFired = false;


    /**
     * CLEAR transfer mode, used in onDraw to erase a hole in the gradient layer around the inner
     * circle.
     */
    public PorterDuffXfermode clearXfermode;


    /**
     * constructor.
     */
    public DraggableControlView(Context context) {
        this(context, null);
    }


    public DraggableControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * constructor.
     */
    public DraggableControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Draws this view through a software layer; onDraw combines saveLayer with the CLEAR
        // transfer mode.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // Re-enables touch handling that onTouchEvent or checkDragDistance turned off
                // while waiting out the minimum interval.
                clickAllowed = true;

                if (gestureState != CONTROL_DEFAULT) {
                    // With condition true the release reaches the listener only if a press set
                    // gestureFired and it has not been cleared yet, so a release already sent is
                    // not sent twice.
                    notifyCallback(CONTROL_DEFAULT, true);
                    gestureState = CONTROL_DEFAULT;
                    invalidate();
                }
                return false;
            }
        });

        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    }


    //get current view height.
    public int getViewCurrentHeight() {
        //current orientation.
        int orientation = getResources().getConfiguration().orientation;
        // Sizes come from the orientation's own fields, not from getWidth/getHeight, so they
        // follow an animation value as soon as it is stored.
        int viewHeight = 0;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewHeight = portraitHeight;
        } else {
            viewHeight = landscapeHeight;
        }
        return viewHeight;
    }


    //get current view width.
    public int getViewCurrentWidth() {
        //current orientation.
        int orientation = getResources().getConfiguration().orientation;
        int viewWidth = 0;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewWidth = portraitWidth;
        } else {
            viewWidth = landscapeWidth;
        }
        return viewWidth;
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending delayed release, so the handler neither changes the view nor calls the
        // listener after detach.
        messageHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //current view's width and height.
        int viewWidth = getViewCurrentWidth();
        int viewHeight = getViewCurrentHeight();

        //init radial gradient
        if (radialGradient == null) {
            // Built only once, from the first drawn size, centered on the view and reaching its
            // edge; it fades from the mint color at the center to white at the rim.
            radialGradient = new RadialGradient(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f,
                    0xFFD5F2ED, 0xffffffff,
                    Shader.TileMode.CLAMP);
        }

        //init linear gradient.
        if (linearGradient == null || linearGradientWidth != viewWidth) {
            // Rebuilt whenever the current width changes, as it does on each animateResize frame,
            // so the vertical gradient keeps spanning the inner circle from center - radius to
            // center + radius.
            linearGradientWidth = viewWidth;
            linearGradient = new LinearGradient(viewWidth / 2f, viewHeight / 2f - radius,
                    viewWidth / 2f, viewHeight / 2f + radius,
                    0xFF08E6BD, 0xFF04BB9A,
                    Shader.TileMode.CLAMP);
        }

        //draw background circle.
        bounds.set(0, 0, viewWidth, viewHeight);
        // paint is created in the first onMeasure, so onDraw relies on a measure pass having run
        // first.
        paint.setColor(Color.WHITE);
        canvas.drawArc(bounds, 0, 360, true, paint);


        // Off-screen layer, so the CLEAR circle below only erases the gradient just drawn and not
        // the white disc beneath it.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(),
                null, Canvas.ALL_SAVE_FLAG);
        paint.setShader(radialGradient);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f, paint);
        paint.setShader(null);
        paint.setXfermode(clearXfermode);
        // The hole is 1.2 times the inner circle's radius, which leaves a thin ring around that
        // circle; for example radius 34 gives 40.8.
        canvas.drawCircle(viewWidth / 2f, viewHeight / 2f,
                radius + radius / 5f, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(count);

        //gesture sector.
        switch (gestureState) {

            // Each direction paints a 270-degree white wedge that leaves only its own quadrant
            // uncovered, so the gradient shows there. Angles run clockwise from the 3 o'clock
            // position: -45 plus 270 covers everything but 225 to 315 degrees, the top.
            case CONTROL_UP:
                paint.setColor(Color.WHITE);
                canvas.drawArc(bounds, -45, 270, true, paint);
                break;


            case CONTROL_DOWN:
                paint.setColor(Color.WHITE);
                canvas.drawArc(bounds, 135, 270, true, paint);
                break;

            case CONTROL_LEFT:
                paint.setColor(Color.WHITE);
                canvas.drawArc(bounds, -135, 270, true, paint);
                break;

            case CONTROL_RIGHT:
                paint.setColor(Color.WHITE);
                canvas.drawArc(bounds, 45, 270, true, paint);
                break;

            // Covers the idle and center-touch states (0 and -1): a full white disc hides the
            // gradient entirely.
            default:
                paint.setColor(Color.WHITE);
                canvas.drawArc(bounds, 0, 360, true, paint);
                break;
        }


        //draw four directional arrows.
        paint.setStrokeWidth((float) radius / 12f);
        //up arrow.
        arrowRect.set(viewWidth / 2f - (float) arrowWidth / 2f, arrowOffset,
                viewWidth / 2f + (float) arrowWidth / 2f, arrowOffset + arrowHeight);
        // Up arrow: tip at the top middle of its rectangle and base along its bottom, placed
        // arrowOffset below the top edge. The stroke width radius/12 set just before rounds its
        // corners when drawArrow outlines it.
        setPoints(arrowRect.centerX(), arrowRect.top,
                arrowRect.left, arrowRect.bottom,
                +arrowRect.right, arrowRect.bottom);

        drawArrow(canvas, CONTROL_UP);


        //down arrow.
        arrowRect.set(viewWidth / 2f - (float) arrowWidth / 2f, viewHeight - arrowOffset - arrowHeight,
                viewWidth / 2f + (float) arrowWidth / 2f, viewHeight - arrowOffset);
        // Down arrow mirrors the up arrow: tip at the bottom, base on top, arrowOffset above the
        // bottom edge.
        setPoints(arrowRect.centerX(), arrowRect.bottom,
                arrowRect.left, arrowRect.top,
                arrowRect.right, arrowRect.top);

        drawArrow(canvas, CONTROL_DOWN);


        //left arrow.
        arrowRect.set(arrowOffset, viewHeight / 2f - (float) arrowWidth / 2f,
                arrowOffset + arrowHeight, +(float) arrowWidth / 2f + viewHeight / 2f);
        // Left arrow uses arrowHeight as its horizontal depth and arrowWidth as its vertical base,
        // with the tip pointing left.
        setPoints(arrowRect.left, arrowRect.centerY(),
                arrowRect.right, arrowRect.top,
                arrowRect.right, arrowRect.bottom);
        drawArrow(canvas, CONTROL_LEFT);


        //right arrow.
        arrowRect.set(viewWidth - arrowOffset - arrowHeight, viewHeight / 2f - (float) arrowWidth / 2f,
                viewWidth - arrowOffset, +(float) arrowWidth / 2f + viewHeight / 2f);
        // Right arrow mirrors the left one against the right edge.
        setPoints(arrowRect.right, arrowRect.centerY(),
                arrowRect.left, arrowRect.top,
                arrowRect.left, arrowRect.bottom);
        drawArrow(canvas, CONTROL_RIGHT);


        //draw the inside circle.
        paint.setShader(linearGradient);
        // Inner circle, which is the drag handle and the resize tap target in onTouchEvent; it
        // sits inside the white ring left by the cleared hole.
        canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, radius, paint);
        paint.setShader(null);
        paint.setColor(Color.WHITE);
        // A round cap with stroke width radius/6 turns each drawPoint into a dot. The four dots
        // sit radius/5 from the center on each axis, about 6.8 px for radius 34.
        paint.setStrokeWidth(radius / 6f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawPoint(viewWidth / 2f, viewHeight / 2f - radius / 5f, paint);
        canvas.drawPoint(viewWidth / 2f, viewHeight / 2f + radius / 5f, paint);
        canvas.drawPoint(viewWidth / 2f - radius / 5f, viewHeight / 2f, paint);
        canvas.drawPoint(viewWidth / 2f + radius / 5f, viewHeight / 2f, paint);
    }

    /**
     * record the parent size and re-apply the saved position for the current orientation.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // getParent is cast to ViewGroup when present.
        ViewGroup parentView = (ViewGroup) getParent();

        if (parentView != null) {
            // Parent size is the limit that drags and resize frames are clamped to; without a
            // parent, the display size found in onMeasure stands in.
            parentWidth = parentView.getWidth();
            parentHeight = parentView.getHeight();
        } else {
            parentWidth = screenSize.x;
            parentHeight = screenSize.y;
        }
        //current orientation.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // A saved value other than -1 means a portrait position was stored, and it is
            // re-applied when it differs from the current bounds, so a parent relayout does not
            // move the view back. The inner comparison stops the nested layout call from
            // repeating, since the second onLayout finds equal bounds.
            if (portraitLeft != -1 || portraitRight != -1 || portraitTop != -1 || portraitBottom != -1) {
                if (portraitLeft != getLeft() || portraitTop != getTop() ||
                        portraitRight != getRight() || portraitBottom != getBottom()) {
                    layout(portraitLeft, portraitTop, portraitRight, portraitBottom);
                }
            }
        } else {
            // Same for landscape, so rotating restores the position saved for that orientation.
            if (landscapeLeft != -1 || landscapeRight != -1 || landscapeTop != -1 || landscapeBottom != -1) {
                if (landscapeLeft != getLeft() || landscapeTop != getTop() ||
                        landscapeRight != getRight() || landscapeBottom != getBottom()) {

                    layout(landscapeLeft, landscapeTop, landscapeRight, landscapeBottom);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
        // First pass only: sizes, paint, radius, arrow sizes and screen size are derived once from
        // the first measured width and kept for the life of the view.
        if (initialWidth == 0) {
            //initial
            this.initialWidth = getMeasuredWidth();
            this.initialHeight = getMeasuredHeight();

            this.portraitWidth = landscapeWidth = this.initialWidth;
            this.portraitHeight = landscapeHeight = this.initialHeight;

            //init paint.
            this.paint = new Paint();
            this.paint.setAntiAlias(true);

            //calculate the proper width and height.
            this.radius = (int) ((34.0 * initialWidth) / 94.0) / 2;
            // Sizes scale as fractions of width/94: inner diameter 34, arrow 4 by 3, arrow inset
            // 7. For initialWidth 188 this gives radius 68/2 = 34, arrowWidth 8, arrowHeight 6 and
            // arrowOffset 14.
            this.arrowWidth = (int) ((4.0f * initialWidth) / 94.0f);
            this.arrowHeight = (int) ((3.0f * initialWidth) / 94.0f);

            this.arrowOffset = (int) ((7.0 * initialWidth) / 94.0);

            //get the mobile screen width and height.
            this.screenSize = getScreenSize(App.getInstance());

        } else {
            // Later passes report the orientation's stored size, so a resize or a rotation
            // measures to what animateResize last wrote.
            setMeasuredDimension(getViewCurrentWidth(), getViewCurrentHeight());
        }

    }

    /**
     * touch event handle.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        // While clickAllowed is false a delayed release is pending, and every event is refused,
        // including a new ACTION_DOWN. Returning false on ACTION_DOWN also means the view receives
        // no further events of that gesture.
        if (!isEnabled() || !clickAllowed) return false;

        int viewWidth = getViewCurrentWidth();
        int viewHeight = getViewCurrentHeight();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //find the touch point location.
                touchDownX = event.getX();
                touchDownY = event.getY();

                // moved is cleared for each touch; ACTION_UP uses it to tell a drag from a tap.
                // resolveGesture then classifies the down point and may report a press at once.
                moved = false;

                //check gesture event.
                resolveGesture(touchDownX, touchDownY, viewWidth / 2, viewHeight / 2);

                break;


            case MotionEvent.ACTION_MOVE:

                // x and y offsets of the finger from the down point, in view-local coordinates.
                float downDelta = event.getX() - touchDownX;
                float upDelta = event.getY() - touchDownY;

                // Releases the direction if the finger has slid outside the disc, whether or not
                // the press began on the center.
                checkDragDistance(event.getX(), event.getY(), viewWidth / 2, viewHeight / 2);

                // Only a press that began on the center disc drags the view, and a 10 px dead zone
                // on each axis keeps a plain tap from moving it.
                if (centerTouched) {
                    //move this control.
                    if (Math.abs(downDelta) > 10 || Math.abs(upDelta) > 10) {

                        int left = (int) (getLeft() + downDelta);
                        int right = left + viewWidth;
                        int top = (int) (getTop() + upDelta);
                        int bottom = top + viewHeight;

                        // Clamp to the parent. For example, with parentWidth 1080, viewWidth 188
                        // and a proposed left of 950, right would be 1138, so right becomes 1080
                        // and left 892.
                        if (left < 0) {
                            left = 0;
                            right = viewWidth;
                        } else if (right > parentWidth) {
                            right = parentWidth;
                            left = right - viewWidth;
                        }

                        if (top < 0) {
                            top = 0;
                            bottom = viewHeight;
                        } else if (bottom > parentHeight) {
                            bottom = parentHeight;
                            top = bottom - viewHeight;
                        }
                        moved = true;

                        // The new bounds are saved for the current orientation, so the next
                        // onLayout re-applies them instead of snapping back.
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            portraitLeft = left;
                            portraitRight = right;
                            portraitTop = top;
                            portraitBottom = bottom;
                        } else {
                            landscapeLeft = left;
                            landscapeRight = right;
                            landscapeTop = top;
                            landscapeBottom = bottom;
                        }

                        layout(left, top, right, bottom);
                    }
                }

                break;
            // Cancel falls through to the same handling as a lift.
            case MotionEvent.ACTION_CANCEL:

            case MotionEvent.ACTION_UP:
                long currentTime = System.currentTimeMillis();
                // lastTouchTime is the time of the last direction press, so this checks whether
                // the minimum press time has passed.
                if (currentTime - lastTouchTime > miniTouchTimeInterval) {
                    // After a drag, or while a resize animation runs, nothing is toggled or
                    // released here.
                    if (notAnimating && !moved) {
                        //a tap on the center toggles the size,
                        //otherwise release the pressed direction.

                        if (gestureState == CONTROL_DEFAULT - 1) {
                            //animate the layout params.
                            animateResize();
                        } else if (gestureState != CONTROL_DEFAULT) {
                            // The release goes through notifyCallback with condition true, so it
                            // reaches the listener only for a press that was reported and not
                            // already released by checkDragDistance.
                            notifyCallback(CONTROL_DEFAULT, true);
                        }
                    }

                    // The state is reset even when no release was sent, which also clears a center
                    // touch.
                    gestureState = CONTROL_DEFAULT;
                    invalidate();
                } else {
                    // Too soon. For example, with an interval of 500 ms, a press at 1000 ms and a
                    // lift at 1200 ms, sleeping = 500 - 200 = 300 ms; touches are blocked, and the
                    // handler sends the release and resets the state at 1500 ms.
                    if (notAnimating && !moved) {
                        if (gestureState != CONTROL_DEFAULT - 1) {
                            clickAllowed = false;
                            long sleeping = miniTouchTimeInterval - (currentTime - lastTouchTime);
                            if (messageHandler != null)
                                messageHandler.sendEmptyMessageDelayed(1, sleeping);
                        } else {
                            //animate the layout params.
                            animateResize();
                            // A center tap is not held back; the resize starts at once.
                            gestureState = CONTROL_DEFAULT;
                            invalidate();
                        }

                    }
                }

                break;
        }
        // Consumes every event that was not refused above.
        return true;
    }


    public void setClickCallback(ControlListener clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * sets the mini ui operation interval.
     */
    public void setMiniTouchTimeInterval(long interval) {
        // Left at 0, releases go out at once, or after a 0 ms delay when the press and the lift
        // fall in the same millisecond.
        this.miniTouchTimeInterval = interval;
    }


    /**
     * condition false delivers unconditionally and is used for presses. condition true is used for
     * releases and consumes the gestureFired flag that the press set, so each press gets at most
     * one release.
     */
    public final void notifyCallback(byte control, boolean condition) {
        if (clickCallback != null) {
            if (condition) {
                if (!gestureFired) return;
                gestureFired = false;
            }

            clickCallback.onControl(control);
        }
    }


    //release the pressed direction when the finger leaves the control circle.
    public final void checkDragDistance(float x, float y, int centerPointX, int centerPointY) {
        float dx = Math.abs(x - centerPointX);
        float dy = Math.abs(y - centerPointY);

        // Distance of the finger from the center; beyond half the width the finger is outside the
        // drawn disc. For example, center 94,94 and finger at 200,94 give 106 > 94.
        double dragDistance = Math.sqrt(dx * dx + dy * dy);

        if (dragDistance > centerPointX) {
            //the finger is outside the control circle.
            long currentTime = System.currentTimeMillis();
            // Same minimum-interval rule as in ACTION_UP: release now, or block touches and
            // schedule the release for the remaining time.
            if (currentTime - lastTouchTime > miniTouchTimeInterval) {
                //the minimum interval has passed, release now.
                if (gestureState != CONTROL_DEFAULT) {
                    notifyCallback(CONTROL_DEFAULT, true);
                }
                // The state is reset even if no direction was pressed. A center touch (-1)
                // therefore becomes 0, and a later lift skips the resize toggle.
                gestureState = CONTROL_DEFAULT;
            } else {
                //release once the minimum interval has elapsed.
                clickAllowed = false;
                long sleeping = miniTouchTimeInterval - (currentTime - lastTouchTime);

                if (messageHandler != null)
                    messageHandler.sendEmptyMessageDelayed(1, sleeping);
            }
        }

        // Redraws on every move, so the highlight follows the state.
        invalidate();
    }


    /**
     * toggle the view size between full size and the inner circle, keeping its center.
     */
    public void animateResize() {
        // Stays false for the whole animation; onAnimationEnd sets it back to true, and ACTION_UP
        // ignores taps meanwhile.
        notAnimating = false;


        int viewWidth = getViewCurrentWidth();

        ValueAnimator valueAnimator = null;
        // Toggle: at full size, shrink to the inner circle's diameter; otherwise grow back to the
        // initial size. With initialWidth 188 and radius 34 this animates 188 to 68, and a second
        // tap animates 68 to 188.
        if (viewWidth == initialWidth) {
            valueAnimator = ValueAnimator.ofInt(viewWidth, radius * 2);
        } else {
            valueAnimator = ValueAnimator.ofInt(viewWidth, initialHeight);
        }

        // The center is taken once, from the bounds before the animation, so every frame grows or
        // shrinks around the same point.
        int viewCenterX = getLeft() + (getRight() - getLeft()) / 2;
        int viewCenterY = getTop() + (getBottom() - getTop()) / 2;

        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                // Width and height get the same value, which keeps the view square.
                int currentChangeValue = (int) valueAnimator.getAnimatedValue();

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    portraitWidth = currentChangeValue;
                    portraitHeight = currentChangeValue;
                } else {
                    landscapeWidth = currentChangeValue;
                    landscapeHeight = currentChangeValue;
                }


                // Bounds are centered on the saved center, then shifted back inside the parent the
                // same way as a drag.
                int left = viewCenterX - currentChangeValue / 2;
                int right = viewCenterX + currentChangeValue / 2;
                int top = viewCenterY - currentChangeValue / 2;
                int bottom = viewCenterY + currentChangeValue / 2;

                if (left < 0) {
                    left = 0;
                    right = left + currentChangeValue;
                } else if (right > parentWidth) {
                    right = parentWidth;
                    left = right - currentChangeValue;
                }


                if (top < 0) {
                    top = 0;
                    bottom = top + currentChangeValue;
                } else if (bottom > parentHeight) {
                    bottom = parentHeight;
                    top = bottom - currentChangeValue;
                }

                // Saved so onLayout keeps the animated bounds instead of restoring an older
                // position.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    portraitLeft = left;
                    portraitRight = right;
                    portraitTop = top;
                    portraitBottom = bottom;
                } else {
                    landscapeLeft = left;
                    landscapeRight = right;
                    landscapeTop = top;
                    landscapeBottom = bottom;
                }


                layout(left, top, right, bottom);
            }
        });


        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Lets ACTION_UP toggle the size again.
                notAnimating = true;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        valueAnimator.start();

    }


    /**
     * Stores the triangle as tip x,y, then the two base corners.
     */
    private void setPoints(float a, float b, float c, float d, float e, float f) {
        trianglePoints[0] = a;
        trianglePoints[1] = b;
        trianglePoints[2] = c;
        trianglePoints[3] = d;
        trianglePoints[4] = e;
        trianglePoints[5] = f;
    }

    //draw the arrow triangle from the current points.
    public final void drawArrow(Canvas canvas, int direction) {

        // The closed triangle is filled with the paint's default fill style, then its three edges
        // are stroked with a round cap so the corners look rounded.
        trianglePath.reset();
        trianglePath.moveTo(trianglePoints[0], trianglePoints[1]);
        trianglePath.lineTo(trianglePoints[2], trianglePoints[3]);
        trianglePath.lineTo(trianglePoints[4], trianglePoints[5]);
        trianglePath.close();

        // The arrow matching gestureState gets the accent color and the rest are grey; direction
        // is compared as an int against the byte state.
        paint.setColor(gestureState == direction ? 0xFF04BA99 : 0xFF7F8BA8);
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawPath(trianglePath, paint);
        canvas.drawLine(trianglePoints[0], trianglePoints[1], trianglePoints[2], trianglePoints[3], paint);
        canvas.drawLine(trianglePoints[2], trianglePoints[3], trianglePoints[4], trianglePoints[5], paint);
        canvas.drawLine(trianglePoints[4], trianglePoints[5], trianglePoints[0], trianglePoints[1], paint);

    }

    /**
     * resolve gesture event.
     */
    public final void resolveGesture(float touchX, float touchY, int centerX, int centerY) {
        // Absolute offsets feed asin below, which gives an angle of 0 to 90 degrees from the
        // horizontal; the signed offsets then pick the quadrant.
        float dx = Math.abs(touchX - centerX);
        float dy = Math.abs(touchY - centerY);
        //get the distance of the touch point to the center point of the control.
        double distance = Math.sqrt(dx * dx + dy * dy);

        // Three zones by distance from the center: beyond half the width (the square's corners)
        // counts as nothing, inside radius is the center disc, and the ring between is a
        // direction.
        centerTouched = false;

        //use distance to adjust current gesture state.
        if (distance > centerX) {
            gestureState = CONTROL_DEFAULT;
        } else if (distance < radius) {
            centerTouched = true;
            gestureState = CONTROL_DEFAULT - 1;
        } else {


            // Only a direction press sets the press time that release timing is measured from.
            lastTouchTime = System.currentTimeMillis();

            //based on the trigonometric function.
            long angle = Math.round((Math.asin(dy / distance) / Math.PI) * 180);

            // Positive deltaLeft means left of the center and positive deltaUp means above it.
            // Example: center 94,94 and touch 100,40 give dx 6, dy 54, distance about 54.3 and
            // angle about 84. deltaLeft is -6 and deltaUp is 54, so the touch is top-right and UP.
            float deltaLeft = centerX - touchX;
            float deltaUp = centerY - touchY;

            // Angles over 45 are nearer vertical and pick up or down, and exactly 45 picks left or
            // right. A touch exactly on an axis, with a zero delta, matches no branch and leaves
            // gestureState as it was.
            if (deltaLeft > 0 && deltaUp > 0) {
                //touch point at the top-left corner direction.
                if (angle > 45) {
                    //up direction.
                    gestureState = CONTROL_UP;
                } else {
                    //left direction.
                    gestureState = CONTROL_LEFT;
                }
            } else if (deltaLeft < 0 && deltaUp > 0) {
                //touch point at the top-right corner direction.
                if (angle > 45) {
                    //up direction.
                    gestureState = CONTROL_UP;
                } else {
                    //right direction.
                    gestureState = CONTROL_RIGHT;
                }
            } else if (deltaLeft < 0 && deltaUp < 0) {
                //touch point at the bottom-right corner direction.
                if (angle > 45) {
                    //down direction.
                    gestureState = CONTROL_DOWN;
                } else {
                    //right direction.
                    gestureState = CONTROL_RIGHT;
                }
            } else if (deltaLeft > 0 && deltaUp < 0) {
                //touch point at the bottom-left corner direction.
                if (angle > 45) {
                    //down direction.
                    gestureState = CONTROL_DOWN;
                } else {
                    //left direction.
                    gestureState = CONTROL_LEFT;
                }
            }

        }

        // Only direction presses are reported here; gestureFired is set so the matching release is
        // delivered once later.
        if (gestureState != CONTROL_DEFAULT - 1 && gestureState != CONTROL_DEFAULT) {
            //fire the callback now.
            gestureFired = true;
            notifyCallback(gestureState, false);
        }

        invalidate();
    }


    //get the default display size.
    public final Point getScreenSize(Context context) {
        // Size of the default display, which onLayout uses as the bounds when the view has no
        // parent.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        return point;
    }
}
