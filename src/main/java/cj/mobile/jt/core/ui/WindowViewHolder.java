/*
 * Holds the state of an interstitial shown in its own system window: the window manager taken from
 * the anchor's context, the window view, the content view and the presenter. The constructor
 * records the anchor as the content, and attach ignores new content while showing is true. dismiss
 * acts once per showing period: it notifies the presenter's listener, removes the window view,
 * detaches and empties the content view, then drops its references.
 */
package cj.mobile.jt.core.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import cj.mobile.jt.core.interfaces.AdEventListener;
import cj.mobile.jt.core.interstitial.api.InterstitialPresenter;

/**
 * 插屏广告
 */
public final class WindowViewHolder {
    public WindowManager windowManager;

    public WindowContentView windowView;
    public View contentView;
    public Context context;
    public boolean showing;

    public InterstitialPresenter presenter;


    public WindowViewHolder(View anchor) {
        // A null anchor leaves context and windowManager null, and attach then stores null
        // content.
        if (anchor != null) {
            Context anchorContext = anchor.getContext();
            context = anchorContext;
            Object winService = anchorContext.getSystemService(Context.WINDOW_SERVICE);
            windowManager = (WindowManager) winService;
        }
        this.attach(anchor);
    }

    public final void attach(View adView) {
        // While showing, attach returns early, so the content cannot be swapped under a visible
        // window.
        if (showing) {
            return;
        }
        this.contentView = adView;
    }

    /**
     * 销毁窗口
     */
    public final void dismiss() {
        if (!showing) return;
        // showing is cleared before the listener runs, so a dismiss call made from onAdDismissed
        // returns early instead of repeating the teardown.
        showing = false;

        if (presenter != null) {
            AdEventListener listener = presenter.base.adListener;
            if (listener != null) {
                listener.onAdDismissed();
            }
        }

        // The window view has a parent only while it is still attached to the window manager, so
        // it is removed just in that case.
        if (windowView.getParent() != null) {
            windowManager.removeViewImmediate(windowView);
        }

        ViewParent contentParent = contentView.getParent();
        if (contentParent instanceof ViewGroup) {
            contentParent = contentView.getParent();
        } else {
            contentParent = null;
        }

        ViewGroup contentContainer = (ViewGroup) contentParent;
        if (contentContainer != null) {
            contentContainer.removeView(contentView);
        }

        View content = contentView;
        // A ViewGroup content view also loses all its children, so nothing inside it is left
        // attached after dismissal.
        if (content instanceof ViewGroup) {
            Object container = content;
            ((ViewGroup) container).removeAllViews();
        }

        contentView = null;
        windowView = null;
        context = null;
    }
}
