package cj.mobile.jt.core.ui.widget;

/**
 * 渲染 Widget 的配置
 */
public final class WidgetConfig extends AdSlotData {
}
