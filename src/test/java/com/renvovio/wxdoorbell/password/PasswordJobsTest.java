package com.renvovio.wxdoorbell.password;

import static com.renvovio.wxdoorbell.electronickey.KeyJobsTest.click;
import static com.renvovio.wxdoorbell.electronickey.KeyJobsTest.next;
import static com.renvovio.wxdoorbell.electronickey.KeyJobsTest.open;
import static com.renvovio.wxdoorbell.view.Waits.tap;
import static com.renvovio.wxdoorbell.electronickey.KeyJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.AppLauncher;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.CloudRule;
import com.renvovio.wxdoorbell.api.DoorbellAccount;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.sqlcipher.password.PasswordDB2;
import com.renvovio.wxdoorbell.sqlcipher.password.PasswordEntity2;
import com.renvovio.wxdoorbell.view.Waits;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import stubs.cloud.KeyEndpoints;

/**
 * A device's temporary passwords (its settings' "temporary password" row): list, add, delete, and
 * a weak password refused (a lock's offline passwords: LockJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PasswordJobsTest {
    private static final String UID = "DOORBELL000000000001";
    @Rule
    public final CloudRule cloud = new CloudRule();
    private KeyEndpoints state;
    private PasswordListActivity list;

    @Before
    public void loggedInOwner() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        new DoorbellAccount(cloud.server);
        state = KeyEndpoints.of(cloud.server);
    }

    private List<PasswordEntity2> stored() {
        return PasswordDB2.getInstance().passwordDao().getByUserAndKey(App.getCurrentUserId(), ServerConfig.getServerId(), UID);
    }

    /** From the password list, adds a temporary password; returns the add screen. */
    private AddPasswordActivity add(String password) throws Exception {
        list = open(PasswordListActivity.class, new Intent().putExtra("uid", UID));
        Waits.until(() -> false, 500);
        list.findViewById(R.id.tv_confirm).performClick();
        AddPasswordActivity add = next(list, AddPasswordActivity.class);
        ((EditText) add.findViewById(R.id.name_input)).setText("Cleaner");
        ((EditText) add.findViewById(R.id.pe_password)).setText(password);
        add.findViewById(R.id.sixth_row).performClick(); // the daily start, picked in the time picker
        ShadowLooper.idleMainLooper();
        ((android.widget.NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.num_begin_hour)).setValue(8);
        click(ShadowDialog.getLatestDialog(), R.id.confirm_btn);
        AppLauncher.save(add, "temp-password-add.png");
        add.findViewById(R.id.tv_save).performClick();
        return add;
    }

    @Test
    public void addsATemporaryPasswordListedAndStoredLocally() throws Exception {
        AddPasswordActivity add = add("135790");
        assertTrue(Waits.until(add::isFinishing));
        assertEquals("135790", state.temporary.get(0).get("data").getAsString());
        assertEquals(8 * 3600, state.temporary.get(0).get("start_time").getAsLong());
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        assertTrue(Waits.until(() -> rv.getChildCount() == 1 && rv.getChildAt(0).findViewById(R.id.time_text) != null && stored().size() == 1));
        AppLauncher.save(list, "temp-password-list.png");
        assertEquals("Cleaner", ((TextView) rv.getChildAt(0).findViewById(R.id.time_text)).getText().toString());
        assertEquals("135790", com.renvovio.api.IVIEWSPassword.decodeTemporaryPassword(stored().get(0).getData(), UID, stored().get(0).getRand_key()));
    }

    @Test
    public void aWeakPasswordIsRefused() throws Exception {
        AddPasswordActivity add = add("123456");
        Waits.until(() -> false, 1000);
        assertEquals(add.getString(R.string.NewUILanguage180), toast());
        assertTrue(state.temporary.isEmpty());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void deletesATemporaryPassword() throws Exception {
        assertTrue(Waits.until(add("246810")::isFinishing));
        list = open(PasswordListActivity.class, new Intent().putExtra("uid", UID));
        RecyclerView rv = list.findViewById(R.id.rv_list);
        assertTrue(Waits.until(() -> rv.getChildCount() == 1 && rv.getChildAt(0).findViewById(R.id.time_text) != null));
        tap(rv.getChildAt(0));
        ShowPasswordActivity show = next(list, ShowPasswordActivity.class);
        AppLauncher.save(show, "temp-password-show.png");
        assertEquals("246810", ((TextView) show.findViewById(R.id.et_password)).getText().toString());
        show.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        click(ShadowDialog.getLatestDialog(), R.id.tv_confirm);
        assertTrue(Waits.until(() -> state.temporary.isEmpty()));
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(Waits.until(() -> stored().isEmpty()));
    }

    /** A usage count typed past int's range is capped at 9999 instead of closing the app. */
    @Test
    public void aHugeUsageCountIsCappedAt9999() {
        UsageCountActivity count = open(UsageCountActivity.class, new Intent().putExtra(UsageCountActivity.KEY, 5));
        ((EditText) count.findViewById(R.id.et_count)).setText("99999999999");
        count.findViewById(R.id.tv_confirm).performClick();
        assertEquals(9999, shadowOf(count).getResultIntent().getIntExtra(UsageCountActivity.KEY, 0));
    }
}
