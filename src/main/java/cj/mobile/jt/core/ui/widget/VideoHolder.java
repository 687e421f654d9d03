package cj.mobile.jt.core.ui.widget;

/** Lets the view builder hand the video player it made to its template view. */
public final class VideoHolder {
    public final TemplateAdView target;

    public VideoHolder(TemplateAdView target) {
        this.target = target;
    }
}
