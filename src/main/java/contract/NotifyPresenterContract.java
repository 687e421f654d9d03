package contract;

/**
 * What the device sync reports: whether the refresh worked with the number of devices, and any
 * system notice to show.
 */
public interface NotifyPresenterContract {
    void onRefreshResult(boolean result, int changedSize);

    void showSystemNotify(String content);
}
