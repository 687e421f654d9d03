package com.renvovio.wxdoorbell.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.anythink.core.api.ATSDK;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.model.UserLoginResponseVo;
import com.renvovio.wxdoorbell.widget.CustomSwitchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The personalised-ads switch of the app settings: kept across screens and handed to the ad SDK. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PersonalizedAdsSettingTest {
    @Before
    public void setUp() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        App.getInstance().saveLoginInfo(new UserLoginResponseVo(7, "token-7", "refresh-7", System.currentTimeMillis()));
    }

    private static AppSettingActivity openSettings() {
        return Robolectric.buildActivity(AppSettingActivity.class).setup().get();
    }

    @Test
    public void theSwitchIsKeptAndReachesTheAdSdk() {
        App app = App.getInstance();
        app.setBooleanPref("adShowEnabled", true);
        app.setBooleanPref("has_read_service_and_policy", true);
        app.setBooleanPref("ad_user_have_device", true);
        AppSettingActivity settings = openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ad_personal_layout).getVisibility());
        CustomSwitchView sw = settings.findViewById(R.id.ad_personal_switch);
        assertTrue(sw.isChecked());

        sw.performClick();
        app.initAdSettings();
        assertEquals(1, ATSDK.getPersionalizedAdStatus());
        assertFalse(((CustomSwitchView) openSettings().findViewById(R.id.ad_personal_switch)).isChecked());

        ((CustomSwitchView) openSettings().findViewById(R.id.ad_personal_switch)).performClick();
        app.initAdSettings();
        assertEquals(2, ATSDK.getPersionalizedAdStatus());
    }

    @Test
    public void withoutAdsTheSwitchIsHidden() {
        assertEquals(View.GONE, openSettings().findViewById(R.id.ad_personal_layout).getVisibility());
    }
}
