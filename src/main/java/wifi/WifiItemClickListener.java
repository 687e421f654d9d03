package wifi;

import com.renvovio.wxdoorbell.apconfig.WifiNamed;

/**
 * The screen behind the Wi-Fi list popup: told which network was picked, and asked to scan again.
 */
public interface WifiItemClickListener {
    void onItemClick(WifiNamed item);

    void refreshWiFi();
}
