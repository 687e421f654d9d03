package cj.mobile.jt.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.renvovio.wxdoorbell.view.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cj.mobile.jt.core.modle.AdError;
import cj.mobile.jt.core.modle.AdErrorCode;
import cj.mobile.jt.core.modle.IJuTuiBiddingAdData;
import cj.mobile.jt.core.modle.SecurityConfig;
import cj.mobile.jt.core.reward.JuTuiRewardVideoAd;
import cj.mobile.jt.core.reward.JuTuiRewardVideoAdListener;
import cj.mobile.jt.core.ui.JuTuiWebActivity;

/** The JuTui ad SDK with its ad server stood in: init loads no hidden config, a reward load ends with no ad. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JuTuiAdSdkTest {
    private final AdError[] noAd = new AdError[1];

    @Test
    public void aRewardVideoWithoutAdServerReportsNoAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JuTuiAdSdk.getInstance().init(app, new JuTuiInitConfig("app", "token", false, true, null));
        assertTrue(JuTuiAdSdk.isInitComplete());
        JuTuiRewardVideoAd ad = new JuTuiRewardVideoAd(app, new JuTuiAdSlot("slot", 3000), listener());
        ad.loadAd();
        assertTrue(Waits.until(() -> noAd[0] != null));
        assertEquals(AdErrorCode.NETWORK_ERROR.code, noAd[0].getCode());
        assertTrue(!ad.isValid());
        // the hidden config address is not decoded: no config is loaded, the defaults stay
        assertTrue(SecurityConfig.getInstance().useSecurityDl);
    }

    @Test
    public void theLandingPageClosesWithItsCloseButton() {
        JuTuiWebActivity page = Robolectric.buildActivity(JuTuiWebActivity.class,
                new Intent().putExtra("webUrl", "http://127.0.0.1:1/landing")).setup().get();
        assertNotNull(page.webView);
        page.findViewById(10004).performClick();
        assertTrue(page.isFinishing());
    }

    private JuTuiRewardVideoAdListener listener() {
        return new JuTuiRewardVideoAdListener() {
            public void onAdLoaded(IJuTuiBiddingAdData adData) { }
            public void onNoAd(AdError adError) { noAd[0] = adError; }
            public void onVideoCached() { }
            public void onVideoAdComplete() { }
            public void onVideoSkipped() { }
            public void onVideoRewarded() { }
            public void onAdPresent() { }
            public void onAdDismissed() { }
            public void onAdClicked() { }
            public void onShowError(AdError adError) { }
        };
    }
}
