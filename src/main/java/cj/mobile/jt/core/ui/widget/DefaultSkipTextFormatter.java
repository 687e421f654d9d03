/*
 * Builds the skip-button label: 5 gives "5s跳过", while zero or negative gives just "跳过".
 */
package cj.mobile.jt.core.ui.widget;

public final class DefaultSkipTextFormatter implements SkipTextFormatter {
    public DefaultSkipTextFormatter() {}

    @Override
    public String format(int seconds) {
        if (seconds <= 0) return "跳过";
        return seconds + "s跳过";
    }

    public DefaultSkipTextFormatter(int unused) {
        this();
    }
}
