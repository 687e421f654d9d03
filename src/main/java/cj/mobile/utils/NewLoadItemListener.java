package cj.mobile.utils;

/** Result of one network's load: loaded at a price (cpm), or failed. */
public interface NewLoadItemListener {
    void onLoad(String plat, String posId, int priceCpm);

    void onError(String plat, String posId);
}
