package cj.mobile.jt.core.ui.widget;

/** A countdown text that offers to skip. */
public interface SkipTextFormatter extends TextFormatter {
}
