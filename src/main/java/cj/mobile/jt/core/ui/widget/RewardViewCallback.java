package cj.mobile.jt.core.ui.widget;

/** The owner a RewardView reports to. */
public interface RewardViewCallback {
}
