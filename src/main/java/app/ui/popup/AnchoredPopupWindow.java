/*
 * Extends PopupWindow to place a content view relative to an anchor by gravity codes, and dims the
 * host activity's window while it shows. Builder stores the content and the dim level; prepare
 * then copies size, touch mode and animation style into the PopupWindow. showAnchored measures the
 * content, converts gravity and offsets into a position, and shows the popup either as a drop-down
 * or at window coordinates. A global-layout listener then records the real content size and, for
 * drop-downs, moves the popup once using it. dismiss undoes the dim, removes the listener and
 * notifies PopupDismissListener.
 */
package app.ui.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.widget.PopupWindowCompat;

public class AnchoredPopupWindow extends PopupWindow {

    /**
     * Host context. Dimming works only when it is an Activity, since setWindowAlpha returns early
     * for any other context.
     */
    public Context context;
    /**
     * Window animation style resource; -1, the default, makes prepare leave PopupWindow's own
     * style in place.
     */
    public int animationStyle;

    /**
     * Popup width in pixels or a LayoutParams constant. It starts at -2 (WRAP_CONTENT), and the
     * layout listener replaces it with the laid-out content width, which the touch interceptor and
     * drop-down repositioning then use.
     */
    public int width;

    public int height;

    public View anchorView;

    public View contentView;

    /**
     * Offsets from the last show call. After showAtLocation they hold the final window
     * coordinates; for drop-downs they hold the raw offsets passed in.
     */
    public int offsetX;

    public int offsetY;

    /**
     * Gravity codes read by computeVerticalOffset and computeHorizontalOffset; the defaults 2 and
     * 1 select below the anchor and left of the anchor.
     */
    public int verticalGravity;

    public int horizontalGravity;

    /**
     * True for placement at window coordinates. Only a drop-down from showAnchored leaves it
     * false, which makes the layout listener move the popup.
     */
    public boolean fixedPosition;

    /**
     * Target alpha for the activity window while the popup shows; a value of 1 or more disables
     * the dimming animation.
     */
    public float dimAmount;

    public ValueAnimator enterAnimator;

    public ValueAnimator exitAnimator;

    /**
     * Handed to configureTouchBehavior by prepare: true lets outside taps dismiss, false keeps the
     * popup modal until Back.
     */
    public boolean focusable;

    public PopupDismissListener dismissListener;

    /**
     * Each animation frame's float becomes the activity window's alpha.
     */
    public final void onAnimationUpdate(ValueAnimator animatorValue) {
        setWindowAlpha((float) animatorValue.getAnimatedValue());
    }

    public AnchoredPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.width = -2;
        this.height = -2;
        this.dimAmount = 1.0f;
        this.focusable = true;
        this.animationStyle = -1;
        this.fixedPosition = true;
        this.verticalGravity = 2;
        this.horizontalGravity = 1;
        // Runs after the content view is laid out, so getWidth and getHeight give real pixel sizes
        // rather than the measured guess.
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                assignWidth(AnchoredPopupWindow.this, AnchoredPopupWindow.this.getContentView().getWidth());
                assignHeight(AnchoredPopupWindow.this, AnchoredPopupWindow.this.getContentView().getHeight());
                // Fixed placements only need the size recorded, while drop-downs are moved once
                // using it, keeping the chosen gravity and raw offsets. Removing the listener
                // afterwards makes this run once per show.
                if (isFixedPosition(AnchoredPopupWindow.this)) {
                    unregisterLayoutListener(AnchoredPopupWindow.this);
                } else {
                    repositionPopup(AnchoredPopupWindow.this, getWidth2(AnchoredPopupWindow.this),
                            getHeight2(AnchoredPopupWindow.this), getAnchorView(AnchoredPopupWindow.this),
                            getVerticalGravity(AnchoredPopupWindow.this),
                            getHorizontalGravity(AnchoredPopupWindow.this),
                            getOffsetX(AnchoredPopupWindow.this), getOffsetY(AnchoredPopupWindow.this));
                    unregisterLayoutListener(AnchoredPopupWindow.this);
                }
            }
        };
        this.context = context;
    }

    public AnchoredPopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchoredPopupWindow(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * Copies the stored fields into the PopupWindow. It must run before showing or configuring
     * touch, since those use getContentView; Builder.build calls it.
     */
    public void prepare() {
        setContentView(contentView);
        setHeight(height);
        setWidth(width);
        configureTouchBehavior(focusable);
        if (this.animationStyle != -1) {
            setAnimationStyle(this.animationStyle);
        }
    }

    /**
     * The parameter receives the focusable field. False gives a modal popup with no background,
     * where outside taps are swallowed and only Back dismisses. True gives a transparent
     * background with outside touch enabled, so PopupWindow dismisses on an outside tap.
     */
    public final void configureTouchBehavior(boolean fullScreenInteractive) {
        if (!fullScreenInteractive) {
            setFocusable(true);
            setOutsideTouchable(false);
            setBackgroundDrawable(null);
            getContentView().setFocusable(true);
            getContentView().setFocusableInTouchMode(true);
            // The content takes key focus so this listener sees Back, the only way out in this
            // mode.
            getContentView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        AnchoredPopupWindow.this.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            // Returning true consumes the event. A down press outside the recorded width-by-height
            // box, or any ACTION_OUTSIDE, therefore never reaches PopupWindow's own handling.
            setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    int eventX = (int) event.getX();
                    int eventY = (int) event.getY();
                    return (event.getAction() == MotionEvent.ACTION_DOWN)
                            && (eventX < 0 || eventX >= getWidth2(AnchoredPopupWindow.this)
                            || eventY < 0 || eventY >= getHeight2(AnchoredPopupWindow.this))
                            || (event.getAction() == MotionEvent.ACTION_OUTSIDE);
                }
            });
        } else {
            setFocusable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }

    /**
     * Every absolute placement, including the non-drop-down path of showAnchored, passes through
     * here. The position is marked fixed, so the layout listener only records the size.
     */
    @Override
    public void showAtLocation(View anchor, int gravity, int x, int y) {
        fixedPosition = true;
        anchorView = anchor;
        offsetX = x;
        offsetY = y;
        registerLayoutListener(getContentView());
        super.showAtLocation(anchor, gravity, x, y);
    }

    /**
     * Example, not a drop-down: anchor at window position (100, 200), size 80 by 40, content 300
     * by 150, offsets 0, vertical gravity 1, horizontal gravity 0. Then y = 200 + 40 - (40 + 150)
     * = 50 and x = 100 + (40 - 150) = -10. The popup sits directly above the anchor, centred on
     * it.
     */
    public void showAnchored(@NonNull final View anchorView,
                             final int verticalGravity,
                             final int horizontalGravity,
                             final int offsetX,
                             final int offsetY,
                             final boolean dropdown) {

        this.fixedPosition = false;

        this.anchorView = anchorView;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.verticalGravity = verticalGravity;
        this.horizontalGravity = horizontalGravity;

        // Dimming begins before the popup is shown.
        startEnterAnimation();


        View contentView = getContentView();
        registerLayoutListener(contentView);
        // Clipping to the screen stays on for drop-downs and is turned off for absolute placement.
        setClippingEnabled(dropdown);
        // The content is measured here because the window is not laid out yet; toMeasureSpec
        // decides how each size is measured.
        contentView.measure(toMeasureSpec(getWidth()), toMeasureSpec(getHeight()));

        int finalWidth = contentView.getMeasuredWidth();
        int finalHeight = contentView.getMeasuredHeight();

        int resolvedX = offsetX;
        int resolvedY = offsetY;
        if (!dropdown) {
            // Not a drop-down: turn the offsets into window coordinates below the anchor
            int[] anchorPosition = new int[2];
            anchorView.getLocationInWindow(anchorPosition);
            resolvedX += anchorPosition[0];
            resolvedY += anchorPosition[1] + anchorView.getHeight();
        }
        // Apply gravity adjustments
        resolvedY = computeVerticalOffset(anchorView, verticalGravity, finalHeight, resolvedY);
        resolvedX = computeHorizontalOffset(anchorView, horizontalGravity, finalWidth, resolvedX);
        // Drop-down offsets are relative to the anchor's bottom-left corner, so no window position
        // is added. Absolute placement goes through showAtLocation with gravity 0, which counts
        // from the window's top-left.
        if (dropdown) {
            PopupWindowCompat.showAsDropDown(this, anchorView, resolvedX, resolvedY, 0);
        } else {
            showAtLocation(anchorView, 0, resolvedX, resolvedY);
        }
    }

    /**
     * Convenience form of showAnchored that always shows as a drop-down.
     */
    public void showDropDownAt(@NonNull final View anchorView,
                               final int verticalGravity,
                               final int horizontalGravity,
                               final int offsetX,
                               final int offsetY) {

        showAnchored(anchorView, verticalGravity, horizontalGravity, offsetX, offsetY, true);
    }

    /**
     * The static accessors and setters below give the layout listener and Builder one-line access
     * to the fields.
     */
    public static boolean isFixedPosition(AnchoredPopupWindow anchoredPopupWindow) {
        return anchoredPopupWindow.fixedPosition;
    }

    public static int getVerticalGravity(AnchoredPopupWindow anchoredPopupWindow) {
        return anchoredPopupWindow.verticalGravity;
    }

    public static int getHorizontalGravity(AnchoredPopupWindow anchoredPopupWindow) {
        return anchoredPopupWindow.horizontalGravity;
    }

    public static int getWidth2(AnchoredPopupWindow anchoredPopupWindow) {
        return anchoredPopupWindow.width;
    }

    public static int getOffsetX(AnchoredPopupWindow anchoredPopupWindow) {
        return anchoredPopupWindow.offsetX;
    }

    public static int getOffsetY(AnchoredPopupWindow anchoredPopupWindow) {
        return anchoredPopupWindow.offsetY;
    }

    public static View getAnchorView(AnchoredPopupWindow anchoredPopupWindow) {
        return anchoredPopupWindow.anchorView;
    }

    public static void unregisterLayoutListener(AnchoredPopupWindow anchoredPopupWindow) {
        anchoredPopupWindow.removeLayoutListener();
    }

    public static int getHeight2(AnchoredPopupWindow anchoredPopupWindow) {
        return anchoredPopupWindow.height;
    }

    /**
     * Passes through to updateLocation, which takes the width and height in its first two
     * parameters.
     */
    public static void repositionPopup(AnchoredPopupWindow anchoredPopupWindow, int width, int height,
                                       View view, int vGravity, int hGravity, int xOffset, int yOffset) {
        anchoredPopupWindow.updateLocation(width, height, view, vGravity, hGravity, xOffset, yOffset);
    }


    public static void assignWidth(AnchoredPopupWindow anchoredPopupWindow, int width) {
        anchoredPopupWindow.width = width;
    }

    public static void assignHeight(AnchoredPopupWindow anchoredPopupWindow, int height) {
        anchoredPopupWindow.height = height;
    }

    /**
     * Builds a popup for an Activity, so that dimming can work, and finishes with prepare.
     */
    public static class Builder {
        public AnchoredPopupWindow popup;

        public Builder(Activity ctx, View contentView) {
            popup = new AnchoredPopupWindow(ctx);
            assignContext(popup,ctx);
            assignContentView(popup, contentView);
        }

        public static Builder create(Activity context, View content) {
            return new Builder(context, content);
        }

        /**
         * The dim level is read by showAnchored, so it applies to the next anchored show.
         */
        public Builder setDimAmount(float amount) {
            AnchoredPopupWindow.setDimAmount(popup, amount);
            return this;
        }

        public AnchoredPopupWindow build() {
            popup.prepare();
            return this.popup;
        }
    }
    public static void setDimAmount(AnchoredPopupWindow anchoredPopupWindow, float f) {
        anchoredPopupWindow.dimAmount = f;
    }

    public static void assignContentView(AnchoredPopupWindow anchoredPopupWindow, View contentView) {
        anchoredPopupWindow.contentView = contentView;
    }

    /**
     * xPos and yPos carry the popup width and height. Gravity turns the stored offsets into
     * anchor-relative offsets, and PopupWindow.update moves and resizes the popup as a drop-down
     * of that anchor.
     */
    public final void updateLocation(final int xPos,
                                     final int yPos,
                                     @NonNull final View anchor,
                                     final int vGravity,
                                     final int hGravity,
                                     final int xOffset,
                                     final int yOffset) {
        int positionX = computeHorizontalOffset(anchor, hGravity, xPos, xOffset);
        int positionY = computeVerticalOffset(anchor, vGravity, yPos, yOffset);
        update(anchor, positionX, positionY, xPos, yPos);
    }

    public static int toMeasureMode(int sizeSpec) {
        // WRAP_CONTENT and MATCH_PARENT measure UNSPECIFIED so the content chooses its own size.
        // Any other value is measured EXACTLY at MeasureSpec.getSize of it.
        return sizeSpec == ViewGroup.LayoutParams.WRAP_CONTENT || sizeSpec == ViewGroup.LayoutParams.MATCH_PARENT
                ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
    }

    /**
     * Example: 300 becomes EXACTLY 300, while -2 (WRAP_CONTENT) becomes UNSPECIFIED and leaves the
     * size to the content.
     */
    public static int toMeasureSpec(int sizeSpec) {
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(sizeSpec), toMeasureMode(sizeSpec));
    }

    /**
     * Both callers pass the content view; removeLayoutListener later removes this same
     * layoutListener instance.
     */
    public final void registerLayoutListener(View anchorView) {
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * yOffset is the anchor's bottom edge, in window or drop-down coordinates, and the result is
     * the popup's top. Example: anchor height 40, popup height 150, yOffset 240, centred gives 240
     * - (20 + 75) = 145. That puts the popup's middle at 220, the anchor's middle.
     */
    public final int computeVerticalOffset(final View anchor,
                                           final int vGravity,
                                           final int offsetHeight,
                                           final int yOffset) {
        int anchorY;
        switch (vGravity) {
            case 0:
                // centred on the anchor
                anchorY = yOffset - ((anchor.getHeight() / 2) + (offsetHeight / 2));
                break;
            case 1:
                // above the anchor
                anchorY = yOffset - (anchor.getHeight() + offsetHeight);
                break;
            case 3:
                // top aligned with the anchor's top
                anchorY = yOffset - anchor.getHeight();
                break;
            case 4:
                // bottom aligned with the anchor's bottom
                anchorY = yOffset - offsetHeight;
                break;
            default:
                // below the anchor
                anchorY = yOffset;
                break;
        }
        return anchorY;
    }

    /**
     * Created in the constructor; keeping one instance lets registration and removal match.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * xOffset is the anchor's left edge and the result is the popup's left. Example: anchor width
     * 80, popup width 300, xOffset 100, right-aligned (4) gives 100 - (300 - 80) = -120. The
     * popup's right edge then lands at 180, the anchor's right edge.
     */
    public final int computeHorizontalOffset(final View anchor,
                                             final int hGravity,
                                             final int offsetWidth,
                                             final int xOffset) {

        int anchorX;
        switch (hGravity) {
            case 0:
                // centred on the anchor
                anchorX = xOffset + (anchor.getWidth() / 2 - offsetWidth / 2);
                break;
            case 1:
                // left of the anchor
                anchorX = xOffset - offsetWidth;
                break;
            case 2:
                // right of the anchor
                anchorX = xOffset + anchor.getWidth();
                break;
            case 4:
                // right edge aligned with the anchor's right edge
                anchorX = xOffset - (offsetWidth - anchor.getWidth());
                break;
            default:
                // left edge aligned with the anchor's left edge
                anchorX = xOffset;
                break;
        }
        return anchorX;
    }

    /**
     * Closes the window first, then stops any running dim animation so no later frame changes the
     * alpha again. It then restores full opacity, detaches the layout listener and notifies the
     * dismiss listener last.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (enterAnimator != null && enterAnimator.isRunning()) {
            enterAnimator.cancel();
        }
        if (exitAnimator != null && exitAnimator.isRunning()) {
            exitAnimator.cancel();
        }
        setWindowAlpha(1f);

        removeLayoutListener();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public interface PopupDismissListener {
        void onDismiss();
    }

    /**
     * The content view can still be null before prepare, in which case this does nothing.
     */
    public final void removeLayoutListener() {
        if (getContentView() != null) {
            ViewTreeObserver o = getContentView().getViewTreeObserver();
            o.removeOnGlobalLayoutListener(layoutListener);
        }
    }

    public static void assignContext(AnchoredPopupWindow anchoredPopupWindow, Context context) {
        anchoredPopupWindow.context = context;
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void setmListener(PopupDismissListener l) {
        dismissListener = l;
    }

    /**
     * Animates the activity window from opaque down to dimAmount over 360 ms; for example, 0.5
     * fades the alpha from 1.0 to 0.5. A running animation is cancelled first, so two never write
     * the alpha at once.
     */
    public final void startEnterAnimation() {
        if (this.dimAmount >= 1f) {
            return;
        }
        if (enterAnimator != null && enterAnimator.isRunning()) {
            enterAnimator.cancel();
        }
        enterAnimator = ValueAnimator.ofFloat(1.0f, this.dimAmount);
        enterAnimator.addUpdateListener(animatorValue -> AnchoredPopupWindow.this.onAnimationUpdate(animatorValue));
        long duration = 360;

        enterAnimator.setDuration(duration);
        enterAnimator.start();
    }

    /**
     * Sets the alpha of the whole activity window behind the popup, where 1 means fully opaque.
     * Null and non-Activity contexts are ignored.
     */
    public final void setWindowAlpha(float bgAlpha) {
        if (context == null || (!(context instanceof Activity))) {
            return;
        }
        Activity activity = (Activity) this.context;
        Window window = activity.getWindow();
        WindowManager.LayoutParams lph = window.getAttributes();
        lph.alpha = bgAlpha;
        activity.getWindow().setAttributes(lph);
    }
}
