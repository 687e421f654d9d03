/*
 * Base FrameLayout that holds an ad record and a slot config and returns true from onTouchEvent,
 * so touches reaching it stop here instead of passing to views behind it. initViews runs from the
 * constructor after both fields are set, which is before subclass field initializers run.
 */
package cj.mobile.jt.core.ui.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import cj.mobile.jt.core.modle.AdRecord;
import cj.mobile.jt.core.modle.AdSlotConfig;

/**
 * 触摸事件拦截容器基类
 */
public abstract class TouchConsumeFrameLayout extends FrameLayout {

    public final AdRecord adData;
    public final AdSlotConfig slotConfig;

    public TouchConsumeFrameLayout(Context context, AdRecord adData, AdSlotConfig editConfig) {
        super(context);
        this.adData = adData;
        this.slotConfig = editConfig;
        initViews();
    }

    /**
     * 消费全部触摸事件
     */
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * 声明容器自身底层视图加载结构
     */
    public abstract void initViews();
}
