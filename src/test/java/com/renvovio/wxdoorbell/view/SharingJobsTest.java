package com.renvovio.wxdoorbell.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.AppLauncher;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.CloudRule;
import com.renvovio.wxdoorbell.api.DoorbellAccount;
import com.renvovio.wxdoorbell.model.UserLoginResponseVo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import stubs.cloud.CloudServer;

/** Friends and sharing from the mine page and a device's settings: Ann (owns "Front door") and Bob. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SharingJobsTest {
    private static final String DOOR = "DOORBELL000000000001";
    @Rule
    public final CloudRule cloud = new CloudRule();
    private DoorbellAccount ann;
    private final CloudServer.User bob = new CloudServer.User();
    private String annToken, bobToken;

    @Before
    public void twoAccounts() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        ann = new DoorbellAccount(cloud.server);
        annToken = App.getLoginToken();
        bob.id = cloud.server.newId();
        bob.username = "bob";
        cloud.server.users.put(bob.id, bob);
        bobToken = cloud.server.newToken(bob);
    }

    /** A request of the other user's app. */
    private String call(String method, String path, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(cloud.server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Token", token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new String((c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8);
    }

    private JsonObject friendRecord(long owner, long suid) {
        for (JsonElement f : CloudServer.where(cloud.server.friends, "owner", owner)) {
            if (f.getAsJsonObject().get("suid").getAsLong() == suid) return f.getAsJsonObject();
        }
        return null;
    }

    private void friends() throws Exception {
        call("POST", "v1/api/add/share/friend", bobToken, "{\"suid\":" + ann.user.id + "}");
        call("POST", "v1/api/device/share/friend", annToken, "{\"id\":" + bob.id + "}");
    }

    private void shareDoorWithBob() throws Exception {
        friends();
        call("PUT", "v1/api/device/share/group/bob", annToken, "{\"uuid\":\"" + DOOR + "\",\"friendId\":[" + bob.id
                + "],\"group_name\":\"bob\",\"startTime\":0,\"endTime\":0,\"permissions\":[\"See_video\",\"Alarm_push\"]}");
    }

    private static <T extends Activity> T open(Intent next, Class<T> type) {
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void clickRow(Activity a, int list, int row) throws Exception {
        RecyclerView rv = a.findViewById(list);
        assertTrue(Waits.until(() -> rv.getChildCount() > row, 30000));
        rv.getChildAt(row).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void clickInDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Add friend, opened from the friend list's add button, with account typed in its search field. */
    private AddFriendActivity addFriend(String account) throws Exception {
        FriendsActivity friendsPage = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        friendsPage.findViewById(R.id.tv_confirm).performClick();
        AddFriendActivity add = open(shadowOf(friendsPage).getNextStartedActivity(), AddFriendActivity.class);
        ((EditText) add.findViewById(R.id.password_edit)).setText(account);
        return add;
    }

    @Test
    public void addsAFriendFromTheFriendList() throws Exception {
        AddFriendActivity add = addFriend("bob");
        add.findViewById(R.id.add_friend_search).performClick();
        android.widget.ListView found = add.findViewById(R.id.friend_list);
        assertTrue(Waits.until(() -> found.getAdapter().getCount() == 1, 30000));
        AppLauncher.save(add, "sharing-add-friend.png");
        found.getAdapter().getView(0, null, found).findViewById(R.id.adapter_my_friends_data_item_ll_container).performClick();
        assertTrue(Waits.until(() -> friendRecord(bob.id, ann.user.id) != null));
        assertEquals(1, friendRecord(ann.user.id, bob.id).get("type").getAsInt());
        assertEquals(2, friendRecord(bob.id, ann.user.id).get("type").getAsInt());
    }

    @Test
    public void aSearchFindingNobodySaysSo() throws Exception {
        AddFriendActivity add = addFriend("nobody");
        Waits.tap(add.findViewById(R.id.add_friend_search));
        TextView none = add.findViewById(R.id.no_data_text);
        // the word is on the screen, not only set visible
        assertTrue(Waits.until(() -> none.isShown() && none.getGlobalVisibleRect(new android.graphics.Rect()), 30000));
        assertEquals(add.getString(R.string.NewUILanguage84), none.getText().toString());
        AppLauncher.save(add, "sharing-add-friend-none.png");
    }

    @Test
    public void acceptsAFriendRequest() throws Exception {
        call("POST", "v1/api/add/share/friend", bobToken, "{\"suid\":" + ann.user.id + "}");
        FriendsActivity friendsPage = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        clickRow(friendsPage, R.id.friends_recycler_view, 0);
        AppLauncher.save(friendsPage, "sharing-friends.png");
        clickInDialog(R.id.tv_operate_rename);
        assertTrue(Waits.until(() -> friendRecord(ann.user.id, bob.id).get("type").getAsInt() == 0));
        assertEquals(0, friendRecord(bob.id, ann.user.id).get("type").getAsInt());
    }

    @Test
    public void sharesADeviceWithPermissionsAndATimeWindow() throws Exception {
        friends();
        DeviceFragmentTest.home(1);
        FriendsActivity friendsPage = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        clickRow(friendsPage, R.id.friends_recycler_view, 0);
        clickInDialog(R.id.tv_operate_share);
        ShareToFriendActivity pick = open(shadowOf(friendsPage).getNextStartedActivity(), ShareToFriendActivity.class);
        AppLauncher.save(pick, "sharing-pick-device.png");
        clickRow(pick, R.id.rv_share, 0);
        Intent toSettings = shadowOf(pick).getNextStartedActivityForResult().intent;
        ShareToFriendSettingActivity settings = open(toSettings, ShareToFriendSettingActivity.class);
        // Bob, the friend the share started from, is ticked
        RecyclerView friendRows = settings.findViewById(R.id.recyclerView);
        assertTrue(Waits.until(() -> friendRows.getChildCount() == 1
                && ((android.widget.CheckBox) friendRows.getChildAt(0).findViewById(R.id.check_box3)).isChecked()));

        settings.findViewById(R.id.rl_share_rights).performClick();
        ShadowLooper.idleMainLooper();
        Intent toRights = shadowOf(settings).getNextStartedActivityForResult().intent;
        SharePermissionsActivity rights = open(toRights, SharePermissionsActivity.class);
        clickRow(rights, R.id.rv_rights, 3); // the doorbell's fourth right: alarm notifications, off
        AppLauncher.save(rights, "sharing-permissions.png");
        rights.findViewById(R.id.tv_confirm).performClick();
        shadowOf(settings).receiveResult(toRights, Activity.RESULT_OK, shadowOf(rights).getResultIntent());

        settings.findViewById(R.id.rl_share_time).performClick();
        ShadowLooper.idleMainLooper();
        Intent toTime = shadowOf(settings).getNextStartedActivityForResult().intent;
        ShareTimeActivity time = open(toTime, ShareTimeActivity.class);
        ((android.widget.TimePicker) time.findViewById(R.id.tp_start)).setHour(22);
        ((android.widget.TimePicker) time.findViewById(R.id.tp_end)).setHour(6);
        AppLauncher.save(time, "sharing-time.png");
        time.findViewById(R.id.tv_confirm).performClick();
        shadowOf(settings).receiveResult(toTime, Activity.RESULT_OK, shadowOf(time).getResultIntent());
        assertEquals("22:00 - 06:00(next day)", ((TextView) settings.findViewById(R.id.secondary_text)).getText().toString());
        AppLauncher.save(settings, "sharing-settings.png");

        settings.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Waits.until(() -> cloud.server.shares.size() == 1));
        JsonObject group = cloud.server.shares.get(0);
        assertEquals(DOOR, group.get("uuid").getAsString());
        assertEquals(bob.id, group.getAsJsonArray("friendId").get(0).getAsLong());
        JsonArray granted = group.getAsJsonArray("permissions");
        assertEquals("[\"See_video\",\"Replay_theater\",\"Video_intercom\"]", granted.toString());
        assertEquals(22 * 60, group.get("startTime").getAsLong());
        assertEquals(6 * 60, group.get("endTime").getAsLong());
    }

    /** Bob's phone (another process: no devices loaded yet) with his saved login: his home page. */
    private MainActivity bobsHome(int devices) throws Exception {
        App.devices.clear();
        App.getInstance().saveLoginInfo(new UserLoginResponseVo(bob.id, bobToken, "refresh", System.currentTimeMillis()));
        return DeviceFragmentTest.home(devices);
    }

    /** The settings of the device shared to Bob, from its card on his home page. */
    private ShareDeviceSettingActivity bobsSharedDeviceSettings() throws Exception {
        MainActivity main = bobsHome(1);
        ((RecyclerView) main.findViewById(R.id.deviceRecyclerView)).getChildAt(0).findViewById(R.id.button7).performClick();
        return open(shadowOf(main).getNextStartedActivity(), ShareDeviceSettingActivity.class);
    }

    @Test
    public void renamesADeviceSharedToMe() throws Exception {
        shareDoorWithBob();
        ShareDeviceSettingActivity settings = bobsSharedDeviceSettings();
        AppLauncher.save(settings, "sharing-shared-device-settings.png");
        settings.findViewById(R.id.rl_gome_name).performClick();
        Intent toRename = shadowOf(settings).getNextStartedActivityForResult().intent;
        RenameShareDeviceActivity rename = open(toRename, RenameShareDeviceActivity.class);
        EditText name = rename.findViewById(R.id.et_name);
        assertEquals("Front door", name.getText().toString());
        name.setText("Ann's door");
        AppLauncher.save(rename, "sharing-rename-shared-device.png");
        rename.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Waits.until(rename::isFinishing));
        shadowOf(settings).receiveResult(toRename, Activity.RESULT_OK, shadowOf(rename).getResultIntent());
        assertEquals("Ann's door", ((TextView) settings.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(JsonParser.parseString(call("GET", "v1/api/user/all/device/list", bobToken, null)).toString().contains("Ann's door"));
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        shareDoorWithBob();
        ShareDeviceSettingActivity settings = bobsSharedDeviceSettings();
        settings.findViewById(R.id.rl_gome_name).performClick();
        RenameShareDeviceActivity rename = open(shadowOf(settings).getNextStartedActivityForResult().intent, RenameShareDeviceActivity.class);
        ((EditText) rename.findViewById(R.id.et_name)).setText("  ");
        rename.findViewById(R.id.tv_confirm).performClick();
        assertFalse(Waits.until(rename::isFinishing, 1000));
        assertFalse(call("GET", "v1/api/device/app/group/share", annToken, null).contains("remarkname"));
    }

    @Test
    public void revokesAShareFromMyShares() throws Exception {
        shareDoorWithBob();
        DeviceFragmentTest.home(1);
        MyShareActivity shares = Robolectric.buildActivity(MyShareActivity.class).setup().get();
        clickRow(shares, R.id.recyclerView, 0);
        AppLauncher.save(shares, "sharing-my-shares.png");
        assertTrue(Waits.until(() -> shadowOf(shares).peekNextStartedActivityForResult() != null));
        ShareToFriendSettingActivity settings = open(shadowOf(shares).getNextStartedActivityForResult().intent, ShareToFriendSettingActivity.class);
        clickRow(settings, R.id.recyclerView, 0); // unticks Bob
        settings.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        clickInDialog(R.id.tv_confirm); // delete the share with no friends left
        assertTrue(Waits.until(() -> cloud.server.shares.isEmpty()));
        MyShareActivity none = Robolectric.buildActivity(MyShareActivity.class).setup().get();
        RecyclerView rows = none.findViewById(R.id.recyclerView);
        assertTrue(Waits.until(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.empty) != null));
        assertEquals(none.getString(R.string.NewLanguage118), ((TextView) rows.getChildAt(0).findViewById(R.id.empty)).getText().toString());
        AppLauncher.save(none, "sharing-my-shares-none.png");
        bobsHome(0);
    }

    /** From Ann's home page: its single-device page, share, and the "by QR code" entry of that sheet. */
    private static View qrCodeEntry(MainActivity home) {
        home.findViewById(R.id.singlePageTypeIcon).performClick();
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.SingleShare).performClick();
        ShadowLooper.idleMainLooper();
        ArrayList<View> byQr = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(byQr, home.getString(R.string.share_qrcode), View.FIND_VIEWS_WITH_TEXT);
        return byQr.get(0);
    }

    @Test
    public void aRefusedShareCodeStopsTheLoadingAndSaysSo() throws Exception {
        MainActivity home = DeviceFragmentTest.home(1);
        View byQr = qrCodeEntry(home);
        cloud.server.devices.clear(); // the doorbell left Ann's account after her home page loaded
        int toasts = ShadowToast.shownToastCount();
        byQr.performClick();
        QrShareActivity qr = open(shadowOf(home).getNextStartedActivity(), QrShareActivity.class);
        View loading = Waits.find(qr.getWindow().getDecorView(), com.renvovio.wxdoorbell.widget.LoadingView.class);
        assertTrue(Waits.until(() -> !loading.isShown(), 30000));
        assertTrue(ShadowToast.shownToastCount() > toasts);
    }

    @Test
    public void acceptsADeviceSharedByQrCode() throws Exception {
        // Ann's home page, its single-device page, share, by QR code
        MainActivity home = DeviceFragmentTest.home(1);
        qrCodeEntry(home).performClick();
        QrShareActivity qr = open(shadowOf(home).getNextStartedActivity(), QrShareActivity.class);
        ImageView code = qr.findViewById(R.id.qrcode_image_view);
        assertTrue(Waits.until(() -> code.getDrawable() instanceof BitmapDrawable, 30000));
        AppLauncher.save(qr, "sharing-qr-code.png");
        Bitmap bm = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] px = new int[bm.getWidth() * bm.getHeight()];
        bm.getPixels(px, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), px)))).getText();
        // Bob scans it from his home page
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = bobsHome(0);
        main.findViewById(R.id.camera).performClick();
        ShadowLooper.idleMainLooper();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", link));
        assertTrue(Waits.until(() -> cloud.server.shares.size() == 1, 30000));
        // his home page loads the device shared to him
        assertTrue(Waits.until(() -> ((RecyclerView) main.findViewById(R.id.deviceRecyclerView)).getChildCount() == 1));
        assertEquals(DOOR, App.devices.get(0).getUid());
    }
}
