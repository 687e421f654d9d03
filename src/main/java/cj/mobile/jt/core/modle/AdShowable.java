package cj.mobile.jt.core.modle;

/** The part of an ad that a skip/close click asks first: is it showing, and may it go on. */
public interface AdShowable {
    boolean isShowing();

    /** false: the ad is kept on screen (e.g. the reward is not earned yet). */
    boolean tryShow();
}
