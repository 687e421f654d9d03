package cj.mobile.jt.core.reward.api;

/** The reward video being shown: its view holder, and the id its video screen is started with. */
public final class RewardSession {
    public final RewardContainerHolder containerHolder;
    public final String uniqueId;

    public RewardSession(RewardContainerHolder containerHolder, String uniqueId) {
        this.containerHolder = containerHolder;
        this.uniqueId = uniqueId;
    }
}
