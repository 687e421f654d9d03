package app.refresh;

import android.view.View;

/**
 * 用于检查滚动条滑动状态
 */
public interface ScrollChecker {
    /**
     * 是否可以向上滚动
     */
    boolean canScrollUp(View mTarget);
    /**
     * 是否可以向下滚动
     */
    boolean canScrollDown(View mTarget);
}
