package cj.mobile.jt.core.ui.widget;

/** A RewardView owner that is a reward ad view (see RewardCallbackAdapter). */
public interface RewardCallback extends RewardViewCallback {
}
