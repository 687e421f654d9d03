package com.renvovio.wxdoorbell.electronickey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.model.UserLoginResponseVo;
import com.renvovio.wxdoorbell.nfc.AlignTextView;
import com.renvovio.wxdoorbell.nfc.CardShadow;
import com.renvovio.wxdoorbell.nfc.NfcLogo2Activity;
import com.renvovio.wxdoorbell.view.MyFragmentActivity;
import java.util.List;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renvovio.wxdoorbell.AppLauncher;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.view.DeviceFragmentTest;
import com.renvovio.wxdoorbell.api.CloudRule;
import com.renvovio.wxdoorbell.api.DoorbellAccount;
import com.renvovio.wxdoorbell.view.ModifyNameActivity;
import com.renvovio.wxdoorbell.view.Waits;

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


import stubs.cloud.CloudServer;
import stubs.cloud.KeyEndpoints;

/** A lock's electronic keys, from the lock page's "cloud key" menu: generate, list, share, set up, delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KeyJobsTest {
    @Rule
    public final CloudRule cloud = new CloudRule();
    private List<JsonObject> keys;

    @Before
    public void loggedInOwner() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        new DoorbellAccount(cloud.server);
        keys = KeyEndpoints.of(cloud.server).keys;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    public static <T extends Activity> T next(Activity from, Class<T> type) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    public static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The text of the last toast the app showed. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv)).getText().toString();
    }

    /** The list the lock menu opens (a lock the user owns: listType 0, lock and unlock). */
    private ElectronicKeyListActivity keyList() throws Exception {
        ElectronicKeyListActivity list = open(ElectronicKeyListActivity.class, new Intent()
                .putExtra("uid", "DOORBELL000000000001").putExtra("listType", 0).putExtra("operationBitmask", 3));
        Waits.until(() -> false, 500);
        return list;
    }

    /** Generates a temporary key named name and picks a share target in the share popup. */
    private GenerateElectronicKeyActivity generate(String name, int target) throws Exception {
        ElectronicKeyListActivity list = keyList();
        list.findViewById(R.id.empty_text).performClick();
        GenerateElectronicKeyActivity gen = next(list, GenerateElectronicKeyActivity.class);
        gen.findViewById(R.id.tv_electronic_key_tab_temporary).performClick();
        Waits.until(() -> false, 400);
        ((EditText) gen.findViewById(R.id.et_name)).setText(name);
        gen.findViewById(R.id.ll_share).performClick();
        ShadowLooper.idleMainLooper();
        if (target != 0) {
            AppLauncher.save(gen, "ekey-generate.png");
            click(ShadowDialog.getLatestDialog(), target);
        }
        return gen;
    }

    @Test
    public void generatesAKeyAsQrCodeAndListsIt() throws Exception {
        GenerateElectronicKeyActivity gen = generate("Gate", R.id.tv_share_two);
        assertTrue(Waits.until(() -> shadowOf(gen).peekNextStartedActivity() != null));
        ElectronicKeyQrActivity qr = next(gen, ElectronicKeyQrActivity.class);
        AppLauncher.save(qr, "ekey-qr.png");
        assertEquals(1, keys.size());
        assertEquals("Gate", keys.get(0).get("alias").getAsString());
        ElectronicKeyListActivity list = keyList();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        assertTrue(Waits.until(() -> rv.getChildCount() > 0));
        AppLauncher.save(list, "ekey-list.png");
        TextView name = rv.getChildAt(0).findViewById(R.id.time_text);
        assertEquals("Gate", name.getText().toString());
        assertTrue(name.isShown());
    }

    /** An account of that name on the cloud replacement. */
    private CloudServer.User account(String name) {
        CloudServer.User user = new CloudServer.User();
        user.id = cloud.server.newId();
        user.username = name;
        cloud.server.users.put(user.id, user);
        return user;
    }

    /** Generates a key and gives it to the account of that name. */
    private void give(String account) throws Exception {
        generate("For " + account, R.id.tv_share_one);
        Dialog ask = ShadowDialog.getLatestDialog();
        Waits.find(ask.getWindow().getDecorView(), EditText.class).setText(account);
        click(ask, R.id.tv_confirm);
    }

    @Test
    public void sharesAKeyToAnotherAccountAndRefusesAnUnknownOne() throws Exception {
        CloudServer.User bob = account("bob");
        for (String account : new String[]{"nobody", "bob"}) {
            give(account);
            Waits.until(() -> !keys.isEmpty(), 2000);
        }
        assertEquals(1, keys.size());
        assertEquals(bob.id, keys.get(0).get("userId").getAsLong());
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        GenerateElectronicKeyActivity gen = generate("  ", 0);
        assertEquals(gen.getString(R.string.NewUILanguage507), toast());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(keys.isEmpty());
    }

    /** A limited key's start and end are picked in the time picker; an end not after the start is refused. */
    @Test
    public void aLimitedKeyEndingAtItsStartIsRefused() throws Exception {
        ElectronicKeyListActivity list = keyList();
        list.findViewById(R.id.empty_text).performClick();
        GenerateElectronicKeyActivity gen = next(list, GenerateElectronicKeyActivity.class);
        ((EditText) gen.findViewById(R.id.et_name)).setText("Gate");
        for (int row : new int[]{R.id.ll_start_time, R.id.ll_end_time}) {
            gen.findViewById(row).performClick();
            ShadowLooper.idleMainLooper();
            click(ShadowDialog.getLatestDialog(), R.id.confirm_btn);
        }
        gen.findViewById(R.id.ll_share).performClick();
        assertEquals(gen.getString(R.string.NewUILanguage510), toast());
        assertTrue(keys.isEmpty());
    }

    @Test
    public void deletesAKeyFromItsDetail() throws Exception {
        generate("Gate", R.id.tv_share_two);
        assertTrue(Waits.until(() -> keys.size() == 1));
        ElectronicKeyListActivity list = keyList();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        assertTrue(Waits.until(() -> rv.getChildCount() > 0));
        rv.getChildAt(0).performClick();
        ElectronicKeyDetailActivity detail = next(list, ElectronicKeyDetailActivity.class);
        AppLauncher.save(detail, "ekey-detail.png");
        detail.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        click(ShadowDialog.getLatestDialog(), R.id.tv_confirm);
        assertTrue(Waits.until(keys::isEmpty));
    }

    /** A key given to another account, on that holder's home page: its settings rename it. */
    @Test
    public void setsUpAHeldKey() throws Exception {
        CloudServer.User bob = account("bob");
        give("bob");
        assertTrue(Waits.until(() -> keys.size() == 1));
        App.getInstance().saveLoginInfo(new UserLoginResponseVo(bob.id, cloud.server.newToken(bob), "refresh", System.currentTimeMillis()));
        // Bob's home page lists the key; the card's settings icon opens the key's settings
        MainActivity main = DeviceFragmentTest.home(1);
        ((RecyclerView) main.findViewById(R.id.deviceRecyclerView)).getChildAt(0).findViewById(R.id.button7).performClick();
        ElectronicKeySettingActivity setting = next(main, ElectronicKeySettingActivity.class);
        AppLauncher.save(setting, "ekey-setting.png");
        setting.findViewById(R.id.first_item).performClick();
        ModifyNameActivity rename = next(setting, ModifyNameActivity.class);
        ((EditText) rename.findViewById(R.id.et_name)).setText("Back gate");
        rename.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Waits.until(() -> "Back gate".equals(keys.get(0).get("remark").getAsString())));
    }

    /** App settings, NFC tools, logo: a text logo written to a card held to the phone. */
    @Test
    @Config(shadows = CardShadow.class)
    public void writesATextLogoToACard() throws Exception {
        CardShadow.blank();
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        MyFragmentActivity tools = open(MyFragmentActivity.class, new Intent().putExtra("fragment", 2));
        AppLauncher.save(tools, "nfc-tools.png");
        tools.findViewById(R.id.view_nfcPicture).performClick();
        ActivityController<NfcLogo2Activity> nfc = Robolectric.buildActivity(
                NfcLogo2Activity.class, shadowOf(tools).getNextStartedActivity()).setup();
        ((EditText) nfc.get().findViewById(R.id.et_input)).setText("ANN");
        nfc.get().findViewById(R.id.btn_write).performClick();
        AppLauncher.save(nfc.get(), "nfc-logo.png");
        assertEquals(nfc.get().getString(R.string.NewUILanguage308), toast());
        Bundle nfcA = new Bundle();
        nfcA.putShort("sak", (short) 0x08);
        nfcA.putByteArray("atqa", new byte[]{4, 0});
        Tag card = Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{1, 8}, new Bundle[]{nfcA, new Bundle()}, 1);
        nfc.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, card));
        assertEquals(nfc.get().getString(R.string.NewUILanguage310), toast());
        assertEquals(1, CardShadow.blocks[1][0]);
    }

    /** The colour logo's text, measured by a parent that gives no size (as scrolling lists do), takes its text's size. */
    @Test
    public void aLogoTextTakesItsSizeWhereNoneIsGiven() {
        AlignTextView text = new AlignTextView(RuntimeEnvironment.getApplication());
        text.setText("ANN");
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        text.measure(unspecified, unspecified);
        assertTrue(text.getMeasuredWidth() > 0 && text.getMeasuredHeight() > 0);
    }
}
