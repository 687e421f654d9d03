package com.renvovio.wxdoorbell.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.AppLauncher;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.CloudRule;
import com.renvovio.wxdoorbell.api.DoorbellAccount;
import com.renvovio.wxdoorbell.api.ServerConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;

/** The Products tab; services, purchase (WeChat Pay stand-in never pays), orders, plan transfer; help screens of the mine page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HelpAndOrdersTest {
    private static final String DOOR = "DOORBELL000000000001";
    @Rule
    public final CloudRule cloud = new CloudRule();
    private DoorbellAccount ann;

    @Before
    public void loggedIn() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        ann = new DoorbellAccount(cloud.server);
    }

    private static <T extends Activity> T open(Intent next, Class<T> type) {
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The services page as a device's settings open it; its page calls the app through the bridge. */
    private ValueAddedServiceActivity servicesPageSays(String message) {
        ValueAddedServiceActivity services = Robolectric.buildActivity(ValueAddedServiceActivity.class,
                new Intent().putExtra("uid", DOOR).putExtra("gms", 0)).setup().get();
        BridgeWebView page = Waits.find(services.getWindow().getDecorView(), BridgeWebView.class);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/paypal/"));
        page.call("webNativeCallback", message, "cb1");
        ShadowLooper.idleMainLooper();
        return services;
    }

    @Test
    public void aPurchaseOfAServiceStaysUnpaidInTheOrders() throws Exception {
        ValueAddedServiceActivity services = servicesPageSays("{\"type\":\"open\",\"model\":1}");
        AppLauncher.save(services, "orders-services.png");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Intent toBuy = shadowOf(services).getNextStartedActivityForResult().intent;
        assertEquals(ValueAddedServiceBuyActivity.class.getName(), toBuy.getComponent().getClassName());
        ActivityController<ValueAddedServiceBuyActivity> buying = Robolectric.buildActivity(ValueAddedServiceBuyActivity.class, toBuy).setup();
        ValueAddedServiceBuyActivity buy = buying.get();
        RecyclerView plans = buy.findViewById(R.id.rv);
        assertTrue(Waits.until(() -> plans.getChildCount() == 2, 30000));
        assertFalse(buy.findViewById(R.id.loading).isShown());
        AppLauncher.save(buy, "orders-buy.png");
        buy.findViewById(R.id.image_view).performClick(); // agrees to the terms
        buy.findViewById(R.id.fourth_layout).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment terms = (DialogFragment) buy.getSupportFragmentManager().findFragmentByTag("WebViewDialog");
        WebView note = Waits.find(terms.getView(), WebView.class);
        shadowOf(note).getWebViewClient().onPageFinished(note, shadowOf(note).getLastLoadedUrl()); // the terms have loaded
        View agree = terms.getView().findViewById(R.id.tv_positive);
        assertTrue(Waits.until(agree::hasOnClickListeners, 8000)); // after the terms' countdown
        agree.performClick();
        // WeChat is asked to pay and never does; coming back opens the orders
        assertTrue(Waits.until(() -> {
            buying.pause().resume();
            return shadowOf(buy).peekNextStartedActivity() != null;
        }));
        OrderActivity orders = open(shadowOf(buy).getNextStartedActivity(), OrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.rv);
        assertTrue(Waits.until(() -> list.getChildCount() == 1, 30000));
        AppLauncher.save(orders, "orders-list.png");
        assertEquals(App.getInstance().getString(R.string.NewLanguage48),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_commodity_quantity)).getText().toString());
    }

    @Test
    public void theProductsTabShowsTheCloudsProductPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Waits.tap(main.findViewById(R.id.tab_more_layout));
        WebView page = Waits.find(main.findViewById(R.id.linearLayoutTwo), WebView.class);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(cloud.server.baseUrl() + "paypal/product.html?"));
        HttpURLConnection product = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, product.getResponseCode());
        assertTrue(product.getContentType(), product.getContentType().startsWith("text/html"));
        // the page fills the tab (Robolectric's WebView itself measures 0x0: its frame is the page's size)
        View frame = (View) page.getParent(), tab = main.findViewById(R.id.view_pager2);
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) tab).getCurrentItem());
        assertTrue(Waits.until(() -> page.isShown() && frame.getWidth() == tab.getWidth() && frame.getHeight() > tab.getHeight() / 2));
        AppLauncher.save(main, "main-products.png");
    }

    private static void pick(int row) throws Exception {
        RecyclerView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.alertMsgList);
        items.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 720, items.getMeasuredHeight());
        items.getChildAt(row).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void transfersAPlanToAnotherDevice() throws Exception {
        ann.doorbell.addProperty("gms", 1);
        JsonObject back = ann.doorbell.deepCopy();
        back.addProperty("uid", "DOORBELL000000000002");
        back.addProperty("name", "Back door");
        back.addProperty("gms", 0);
        cloud.server.devices.add(back);
        ValueAddedServiceActivity services = servicesPageSays("{\"type\":\"transfer\"}");
        Intent toTransfer = shadowOf(services).getNextStartedActivityForResult().intent;
        AuthorityTransferActivity transfer = open(toTransfer, AuthorityTransferActivity.class);
        View models = transfer.findViewById(R.id.row5);
        assertTrue(Waits.until(() -> models.getVisibility() == View.VISIBLE, 30000));
        models.performClick();
        pick(0);
        assertTrue(Waits.until(() -> transfer.findViewById(R.id.row13).getVisibility() == View.VISIBLE, 30000));
        transfer.findViewById(R.id.row22).performClick();
        pick(0); // from the front door
        transfer.findViewById(R.id.row4).performClick();
        pick(0); // to the back door
        assertFalse(transfer.findViewById(R.id.loading).isShown());
        AppLauncher.save(transfer, "orders-transfer.png");
        transfer.findViewById(R.id.confirm_btn).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(Waits.until(transfer::isFinishing));
        assertEquals(1, back.get("gms").getAsInt());
        assertEquals(0, ann.doorbell.get("gms").getAsInt());
    }

    @Test
    public void feedbackOpensTheFormOfThisUser() throws Exception {
        CustomerServiceActivity service = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        AppLauncher.save(service, "help-customer-service.png");
        service.findViewById(R.id.first_layout).performClick();
        FeedBackActivity feedback = open(shadowOf(service).getNextStartedActivity(), FeedBackActivity.class);
        String url = shadowOf((WebView) feedback.findViewById(R.id.wv)).getLastLoadedUrl();
        assertTrue(url, url.contains("/help/content.html?userid=" + ann.user.id + "&bundleid="));
        assertTrue(url, url.contains("&language="));
        AppLauncher.save(feedback, "help-feedback.png");
    }

    @Test
    public void hotlineDialsAndAboutOpensThePrivacyPolicy() throws Exception {
        CustomerServiceActivity service = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        service.findViewById(R.id.second_layout).performClick();
        HotlineActivity hotline = open(shadowOf(service).getNextStartedActivity(), HotlineActivity.class);
        AppLauncher.save(hotline, "help-hotline.png");
        hotline.findViewById(R.id.btn_call).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(hotline).getNextStartedActivity().getAction());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        AppLauncher.save(about, "help-about.png");
        about.findViewById(R.id.fifth_row2).performClick();
        ShadowLooper.idleMainLooper();
        WebActivity web = open(shadowOf(about).getNextStartedActivity(), WebActivity.class);
        WebView page = Waits.find(web.findViewById(R.id.clWeb), WebView.class);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(ServerConfig.getPrivacyUrl() + "?language="));
        AppLauncher.save(web, "help-privacy.png");

        about.findViewById(R.id.tv_third_sdk).performClick();
        String sdks = shadowOf(about).getNextStartedActivity().getStringExtra("webUrl");
        about.getAssets().open(sdks.replace("file:///android_asset/", "")).close(); // the SDK list ships with the app
    }
}
