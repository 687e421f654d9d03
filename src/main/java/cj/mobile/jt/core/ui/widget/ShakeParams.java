/*
 * Icon size in dp and text size that ShakeAdView copies into a ShakeView.
 */
package cj.mobile.jt.core.ui.widget;

public final class ShakeParams {
    public float iconSize;
    public float textSize;
}
