package cj.mobile.jt.core.ui.widget;

/** The countdown's text for the seconds left. */
public interface TextFormatter {
    String format(int seconds);
}
