package cj.mobile.listener;

/** Events of a reward video; onReward gets the reward token. */
public interface CJRewardListener {
    void onShow();

    void onVideoStart();

    void onClick();

    void onReward(String token);

    void onVideoEnd();

    void onClose();
}
