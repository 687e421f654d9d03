package com.renvovio.wxdoorbell.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.anythink.core.api.ATSDK;
import com.google.gson.JsonParser;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.CloudRule;
import com.renvovio.wxdoorbell.api.DoorbellAccount;
import com.renvovio.wxdoorbell.widget.CustomSwitchView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.media.AdManager;

/** The personalised-ads switch of the app settings: shown once ads are allowed, kept across screens, handed to the ad SDK. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PersonalizedAdsSettingTest {
    @Rule
    public final CloudRule cloud = new CloudRule();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        new DoorbellAccount(cloud.server);
        cloud.server.adConfigs.put(App.getInstance().getPackageName(), JsonParser.parseString("{ad_enabled:true}").getAsJsonObject());
        App.getInstance().setBooleanPref("has_read_service_and_policy", true); // accepted in an earlier session
    }

    private static AppSettingActivity openSettings() {
        return Robolectric.buildActivity(AppSettingActivity.class).setup().get();
    }

    @Test
    public void theSwitchIsShownOnceAdsAreAllowedKeptAndReachesTheAdSdk() throws Exception {
        // before the cloud's ad settings and the user's device are known, there is no switch
        assertEquals(View.GONE, openSettings().findViewById(R.id.ad_personal_layout).getVisibility());
        // being in front, the app fetched the cloud's ad settings; the home page syncs the device list
        assertTrue(Waits.until(AdManager::isAdShowEnabled));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Waits.until(AdManager::hasUserDevice));

        App app = App.getInstance();
        AppSettingActivity settings = openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ad_personal_layout).getVisibility());
        CustomSwitchView sw = settings.findViewById(R.id.ad_personal_switch);
        assertTrue(sw.isChecked());

        // the switch takes effect when the ad SDK is next set up (App.onCreate at the next start)
        sw.performClick();
        app.initAdSettings();
        assertEquals(1, ATSDK.getPersionalizedAdStatus());
        assertFalse(((CustomSwitchView) openSettings().findViewById(R.id.ad_personal_switch)).isChecked());

        ((CustomSwitchView) openSettings().findViewById(R.id.ad_personal_switch)).performClick();
        app.initAdSettings();
        assertEquals(2, ATSDK.getPersionalizedAdStatus());
    }
}
