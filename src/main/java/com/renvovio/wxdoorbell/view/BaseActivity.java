/*
 * Base activity for the app's screens. On create it runs shared activity setup, applies the saved
 * locale, and locks orientation from a stored setting. It also offers two helpers that map an
 * event code or a device type string to an icon on an ImageView.
 */
package com.renvovio.wxdoorbell.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;

import com.renvovio.libpush.R;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import resources.LocaleUtil;
import app.media.AppUtils;

public class BaseActivity extends RxAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so the shared setup and locale apply before a subclass
        // inflates its layout.
        AppUtils.initActivity(this);

        LocaleUtil.applyLocale(this);
        // stored screen setting: 0 = landscape, 1 = portrait
        if (AppUtils.getScreenOrientation() == 0) {
            // Stored values other than 0 and 1 request nothing, leaving the activity's default
            // orientation.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (AppUtils.getScreenOrientation() == 1) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Codes 1, 3 and 8 share the sos icon. Code 2 and any value outside 0 to 8 leave the image
     * unchanged; for example, code 2 keeps whatever icon the view already held.
     */
    public void setOrderTypeImage(int orderType, ImageView imageView) {
        switch (orderType) {
            case 0:
                imageView.setImageResource(R.drawable.warn);
                break;
            case 1:
            case 3:
            case 8:
                imageView.setImageResource(R.drawable.sos);
                break;
            case 4:
                imageView.setImageResource(R.drawable.doorcall);
                break;
            case 5:
                imageView.setImageResource(R.drawable.door);
                break;
            case 6:
                imageView.setImageResource(R.drawable.battery);
                break;
            case 7:
                imageView.setImageResource(R.drawable.ring);
        }

    }


    /**
     * A switch on a null String throws NullPointerException, so type must not be null. "lock" and
     * any unlisted string both show ic_setting_lock.
     */
    public void setSettingDeviceImageType(String type, ImageView imageView) {
        switch (type) {
            case "camera":
                imageView.setImageResource(R.drawable.ic_bell_camera);
                break;
            case "bleLock":
                imageView.setImageResource(R.mipmap.ic_setting_ble_lock);
                break;
            case "catEye":
                imageView.setImageResource(R.drawable.ic_bell_lock_keyhole);
                break;
            case "lock":
                imageView.setImageResource(R.mipmap.ic_setting_lock);
                break;
            default:
                imageView.setImageResource(R.mipmap.ic_setting_lock);
        }

    }
}
