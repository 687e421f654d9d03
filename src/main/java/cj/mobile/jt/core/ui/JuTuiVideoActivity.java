package cj.mobile.jt.core.ui;

import android.app.Activity;

/**
 * The reward video's screen, started by name from RewardVideoHolder.showVideo. Its content, orientation
 * and release are handled by the SDK's lifecycle monitor (MonitorCallbacks) when it is created and destroyed.
 */
public class JuTuiVideoActivity extends Activity {
}
