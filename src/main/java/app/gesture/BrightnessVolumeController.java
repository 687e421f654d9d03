/*
 * Turns swipe gestures reported through SlideGestureCallback into screen-brightness and
 * music-volume changes, and shows an overlay with an icon and progress bar while doing so. A
 * gesture is expected to begin with saveStartLevels, which snapshots the current window brightness
 * and stream volume. Each swipe callback then adds its scaled delta to a running total and
 * recomputes the level from that snapshot. hideOverlay hides the overlay and zeroes the total,
 * which brightness and volume share. Hardware volume keys are handled separately in onKeyDown, and
 * release drops the held references.
 */
package app.gesture;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.renvovio.wxdoorbell.App;
import com.meishu.sdk.R;

import app.media.AppUtils;
import app.slide.SlideGestureCallback;

/**
 * 亮度和音量控制
 */
public class BrightnessVolumeController implements SlideGestureCallback {


    public Activity activity;
    public AudioManager audioManager;
    public LinearLayout overlayLayout;
    public ImageView icon;
    public ProgressBar progressBar;

    /**
     * Multiplier applied to every swipe delta, so a 100-pixel move counts as 130.
     */
    public final float sensitivity = 1.3f;
    /**
     * Sum of scaled deltas since the last hideOverlay; each level is recomputed from the saved
     * start plus this total, so rounding never compounds across calls.
     */
    public float accumulatedDelta = 0f;
    /**
     * Full-range swipe distance: an accumulated drag of this many pixels moves a level across its
     * whole range.
     */
    public int maxSpan = 0;

    /**
     * Brightness fraction from 0.0 to 1.0 at gesture start; adjustBrightness adds its change to
     * this.
     */
    public float originalBrightness;
    public int originalVolume;

    public BrightnessVolumeController(Activity activity) {
        this.activity = activity;
        overlayLayout = activity.findViewById(R.id.overlay_layout);
        icon = activity.findViewById(R.id.overlay_icon);
        progressBar = activity.findViewById(R.id.progress_bar);
        audioManager = (AudioManager) activity.getApplication().getSystemService(Context.AUDIO_SERVICE);
        //移动的最大span，取不到时默认1080
        maxSpan = AppUtils.getMaxScreenSize(App.getInstance());
        if (maxSpan <= 0) {
            maxSpan = 1080;
        }
    }

    @Override
    public void hideOverlay() {
        overlayLayout.setVisibility(View.GONE);
        // Zeroing the running total makes the next gesture start from its own saved level instead
        // of carrying over this one's movement.
        accumulatedDelta = 0f;
    }

    @Override
    public void onBrightnessSwipe(float delta, float maxSpan) {
        // The span used is the smaller of the caller's span and the screen extent, so a shorter
        // span makes the same drag change more.
        adjustBrightness(delta * sensitivity, Math.min(maxSpan, this.maxSpan));
        overlayLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void saveStartLevels() {
        originalBrightness = activity.getWindow().getAttributes().screenBrightness;
        // Without this conversion, the swipe change would be added to -1 instead of to a real 0 to
        // 1 fraction.
        if (originalBrightness == -1) {
            //如果是-1 则代表是跟随系统亮度
            originalBrightness = AppUtils.getSystemBrightness(activity) / AppUtils.getMaxBrightness();
        }
        // Volume is saved as the music stream's integer index, not as a percentage.
        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onVolumeSwipe(float delta, float maxSpan) {
        adjustVolume(delta * sensitivity, Math.min(maxSpan, this.maxSpan));
        overlayLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 处理音量调节
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After release clears audioManager, every key, volume keys included, falls through to
        // false.
        if (audioManager != null) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                // ✅ 调大系统音量
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true; // ✅ 消费事件
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true; // ✅ 消费事件
            }
        }
        return false; // 其他按键不处理
    }

    public void release() {
        activity = null;
        audioManager = null;
        overlayLayout = null;
        icon = null;
        progressBar = null;
    }


    public void adjustBrightness(float delta, float maxSpan) {
        accumulatedDelta += delta;
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 计算亮度变化比例
        float change = accumulatedDelta / maxSpan * 1;
        // 计算当前亮度值并限制在0.0-1.0范围内
        float newBrightness = originalBrightness + change;
        // Example: originalBrightness 0.5 and accumulatedDelta 270 over span 1080 give change 0.25
        // and newBrightness 0.75; results above 1 or below 0 are clamped.
        newBrightness = newBrightness > 1.0f ? 1.0f : newBrightness;
        newBrightness = newBrightness < 0.0f ? 0.0f : newBrightness;

        // 应用新亮度值
        layoutParams.screenBrightness = newBrightness;
        // Writing the attributes back applies the brightness to this activity's window only, not
        // to the system setting.
        window.setAttributes(layoutParams);
        // 计算亮度百分比用于UI显示
        float brightnessPercent = ((newBrightness - 0.0f) / (1.0f - 0.0f)) * 100;
        icon.setBackgroundResource(R.drawable.brightness);
        // 更新进度显示
        progressBar.setProgress((int) brightnessPercent);
        overlayLayout.setVisibility(View.VISIBLE);
    }

    public void adjustVolume(float delta, float maxSpan) {
        accumulatedDelta += delta;

        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // getStreamMinVolume exists only from API 28; older releases use 0 as the floor.
        int minVolume = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC) : 0;

        // 计算音量调整比例
        float change = accumulatedDelta / maxSpan;

        // 计算新音量值并限制在范围内
        float newVolume = originalVolume + (maxVolume - minVolume) * change;
        // Example: range 0 to 15, originalVolume 5, accumulatedDelta 540 over span 1080 give
        // change 0.5, so newVolume is 5 + 15 × 0.5 = 12.5 before clamping.
        newVolume = newVolume > maxVolume ? maxVolume : newVolume;
        newVolume = newVolume < minVolume ? minVolume : newVolume;
        // 计算音量百分比用于UI显示
        int volumePercent = (int) ((newVolume - minVolume) / (maxVolume - minVolume) * 100);
        // The stream gets the truncated value (12 in the example), while the percentage comes from
        // the unrounded one (83 from 12.5). Flag 0 sets the volume without showing the system
        // panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) newVolume, 0);
        icon.setBackgroundResource(R.drawable.volume_mute);
        // 更新进度显示
        progressBar.setProgress(volumePercent);
        overlayLayout.setVisibility(View.VISIBLE);
    }


}
