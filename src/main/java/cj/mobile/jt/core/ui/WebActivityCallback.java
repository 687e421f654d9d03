package cj.mobile.jt.core.ui;

/** Closes the landing page. */
public interface WebActivityCallback {
    void finishCurrentActivity();
}
