package cj.mobile.jt.core.modle;

/** The part of an ad that a skip/close click asks first: is it showing, and may it go on. */
public interface AdShowable {
    /** An ad that does not track it is showing while it is on screen. */
    default boolean isShowing() {
        return true;
    }

    /** false: the ad is kept on screen (e.g. the reward is not earned yet). */
    boolean tryShow();
}
