package app.media;

import android.content.IntentFilter;

public class ReceiverFilters {

    /**
     * Broadcast filter for video-encode completion, phone state, connectivity,
     * headset plug, date change and Bluetooth headset connection state events.
     */
    public static IntentFilter createStateFilter() {
        // One filter carries all six actions, so a receiver registered with it has to branch on
        // the intent's action to tell the events apart.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.renvovio.api.Mp4Coder.ACTION_ON_VIDEO_ENCODE_COMPLETE");
        filter.addAction("android.intent.action.PHONE_STATE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.intent.action.HEADSET_PLUG");
        filter.addAction("android.intent.action.DATE_CHANGED");
        filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        return filter;
    }
}
