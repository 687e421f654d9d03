package cj.mobile.jt.core.modle;

/** Told when the user clicks the ad. */
public interface AdInteractionListener {
    void onAdClick();
}
