/*
 * Shows the seconds left, e.g. 5 becomes "5s｜跳过", and the done text at zero or below.
 */
package cj.mobile.jt.core.ui.widget;

/**
 * 跳过倒计时文本格式化
 */
public final class SkipFormatter implements TextFormatter {

    @Override
    public String format(int seconds) {
        return seconds <= 0 ? "成功领取奖励｜跳过" : seconds + "s｜跳过";
    }
}
