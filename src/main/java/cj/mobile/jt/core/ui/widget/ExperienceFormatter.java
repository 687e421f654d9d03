/*
 * Caps the shown seconds at the task length: with 15000 ms and 20 seconds left it shows 15, and
 * zero or less shows the done text.
 */
package cj.mobile.jt.core.ui.widget;

/**
 * 体验广告跳过文本格式化
 */
public final class ExperienceFormatter implements TextFormatter {

    public final int durationMs;

    public ExperienceFormatter(int durationMs) {
        this.durationMs = durationMs;
    }

    @Override
    public String format(int seconds) {
        if (seconds <= 0) {
            return "成功领取奖励｜跳过";
        } else {
            return "去体验" + Math.min(seconds, durationMs / 1000) + "秒即可立即领奖｜跳过";
        }
    }
}
