package cj.mobile.zy.ad;

/** The reward a finished reward video grants. */
public class RewardItem {
}
