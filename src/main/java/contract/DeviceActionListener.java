package contract;

/**
 * The home device view as the notify presenter drives it.
 */
public interface DeviceActionListener {
    void showRefreshResult(boolean result, int allDeviceNum);

    void showSystemNotify(String content);
}
