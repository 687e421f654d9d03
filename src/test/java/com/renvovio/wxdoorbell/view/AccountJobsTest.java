package com.renvovio.wxdoorbell.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.AppLauncher;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.adapter.RegionSelectAdapter;
import com.renvovio.wxdoorbell.api.CloudRule;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.databinding.ActivityDeleteAccount2Binding;
import com.renvovio.wxdoorbell.databinding.ActivityLoginBinding;
import com.renvovio.wxdoorbell.databinding.ActivityModifyPsdNewBinding;
import com.renvovio.wxdoorbell.databinding.ActivityModifyUserNameBinding;
import com.renvovio.wxdoorbell.databinding.ActivityRegionSelectBinding;
import com.renvovio.wxdoorbell.databinding.ActivityUserBinding;
import com.renvovio.wxdoorbell.databinding.ActivityUserLogBinding;
import com.renvovio.wxdoorbell.model.UserInfo;
import com.renvovio.wxdoorbell.model.UserLoginResponseVo;

import org.junit.After;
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

import java.util.function.BooleanSupplier;

import app.kvstore.ConfigStore;

import stubs.cloud.CloudServer;

/**
 * The account jobs through their screens, against the cloud replacement on 127.0.0.1: sign-up by
 * email and phone, login, logout, forgotten password, region, profile edits and account deletion.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountJobsTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    @Before
    public void startProviders() {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
    }

    /** The next test's App builds its own store (the store keeps the first instance it gets). */
    @After
    public void dropStore() {
        ConfigStore.instance = null;
    }

    /** Runs the main looper until the condition holds; the requests run on io threads. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The text of the app's latest toast (App.showToast shows its own toast layout). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv)).getText().toString();
    }

    /** The root of the screen's layout, for its binding class. */
    private static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** An account the server holds, under its user name and password. */
    private CloudServer.User onServer(String username, String password) {
        CloudServer.User user = new CloudServer.User();
        user.id = cloud.server.newId();
        user.username = username;
        user.password = password;
        cloud.server.users.put(user.id, user);
        return user;
    }

    /** An account made on the server, logged in through the app's own call, its user saved. */
    private CloudServer.User loggedIn(String email, String password) throws InterruptedException {
        CloudServer.User user = onServer(email, password);
        user.email = email;
        UserLoginResponseVo[] login = new UserLoginResponseVo[1];
        DoorbellApi2.getInstance().login(email, password, null, new DoorbellApi2.ResultCallback<UserLoginResponseVo, String>() {
            @Override
            public void onSuccess(UserLoginResponseVo result) {
                login[0] = result;
            }
        });
        until(() -> login[0] != null);
        App.getInstance().saveLoginInfo(login[0]);
        UserInfo[] info = new UserInfo[1];
        DoorbellApi2.getInstance().fetchUserInfo(null, new DoorbellApi2.ResultCallback<UserInfo, String>() {
            @Override
            public void onSuccess(UserInfo result) {
                info[0] = result;
            }
        });
        until(() -> info[0] != null);
        return user;
    }

    @Test
    public void registersByEmail() throws Exception {
        NewRegisterActivity activity = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        View page = fragment(activity, EmailRegisterFragment.class).getView();
        type(page, R.id.et_account, "ann@example.com");
        page.findViewById(R.id.btn_captcha).performClick();
        until(() -> cloud.server.codeFor("ann@example.com") != null);
        type(page, R.id.et_password, "password1");
        type(page, R.id.et_password_again, "password1");
        type(page, R.id.et_code, cloud.server.codeFor("ann@example.com"));
        ((CheckBox) page.findViewById(R.id.cb_agreement)).setChecked(true);
        AppLauncher.save(activity, "register-email.png");
        page.findViewById(R.id.btn_register).performClick();
        until(activity::isFinishing);
        assertEquals("password1", cloud.server.find("ann@example.com").password);
        assertEquals("ann@example.com", shadowOf(activity).getResultIntent().getStringExtra("user"));
    }

    @Test
    public void registerRefusesAnEmptyAccount() {
        NewRegisterActivity activity = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        View page = fragment(activity, EmailRegisterFragment.class).getView();
        page.findViewById(R.id.btn_register).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.RegisterViewLanguage9), toast());
        assertTrue(cloud.server.users.isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registerRefusesAWrongCode() throws Exception {
        NewRegisterActivity activity = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        View page = fragment(activity, EmailRegisterFragment.class).getView();
        type(page, R.id.et_account, "bob@example.com");
        page.findViewById(R.id.btn_captcha).performClick();
        until(() -> cloud.server.codeFor("bob@example.com") != null);
        type(page, R.id.et_password, "password1");
        type(page, R.id.et_password_again, "password1");
        type(page, R.id.et_code, "x" + cloud.server.codeFor("bob@example.com"));
        page.findViewById(R.id.btn_register).performClick();
        until(() -> activity.getString(R.string.RegisterViewLanguage39).equals(toast()));
        assertNull(cloud.server.find("bob@example.com"));
    }

    @Test
    public void registersByPhone() throws Exception {
        NewRegisterActivity activity = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        View page = fragment(activity, PhoneRegisterFragment.class).getView();
        type(page, R.id.et_account_input, "13800000001");
        page.findViewById(R.id.btn_captcha).performClick();
        until(() -> cloud.server.codeFor("13800000001") != null);
        type(page, R.id.et_account_password, "password1");
        type(page, R.id.et_account_password_again, "password1");
        type(page, R.id.et_code_input, cloud.server.codeFor("13800000001"));
        ((CheckBox) page.findViewById(R.id.cb_agreement)).setChecked(true);
        page.findViewById(R.id.btn_register).performClick();
        until(activity::isFinishing);
        assertEquals("13800000001", cloud.server.find("13800000001").phone);
    }

    @Test
    public void logsInAndRefusesAWrongPassword() throws Exception {
        CloudServer.User user = onServer("cat@example.com", "password1");
        user.email = "cat@example.com";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding b = ActivityLoginBinding.bind(content(login));
        b.usernameEdit.setText("cat@example.com");
        b.passwordEdit.setText("wrong-one");
        b.loginButton.performClick();
        until(() -> b.loginButton.isEnabled());
        assertEquals("", App.getLoginToken());
        assertEquals(View.VISIBLE, b.errorText.getVisibility());

        b.passwordEdit.setText("password1");
        b.loginButton.performClick();
        until(login::isFinishing);
        assertEquals(user, cloud.server.tokens.get(App.getLoginToken()));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void logsOut() throws Exception {
        loggedIn("dan@example.com", "password1");
        String token = App.getLoginToken();
        String[] answer = new String[1];
        DoorbellApi2.getInstance().logout(value -> answer[0] = value);
        until(() -> answer[0] != null);
        assertEquals("success", answer[0]);
        assertNull(cloud.server.tokens.get(token));
        App.getInstance().logoutWithMessage("");
        assertEquals("", App.getLoginToken());
    }

    @Test
    public void resetsAForgottenPassword() throws Exception {
        CloudServer.User user = onServer("eve@example.com", "old-password");
        user.email = "eve@example.com";
        NewForgetActivity activity = Robolectric.buildActivity(NewForgetActivity.class).setup().get();
        View page = fragment(activity, EmailForgetFragment.class).getView();
        type(page, R.id.et_account, "eve@example.com");
        page.findViewById(R.id.btn_captcha).performClick();
        until(() -> cloud.server.codeFor("eve@example.com") != null);
        type(page, R.id.et_password, "new-password");
        type(page, R.id.et_password_again, "new-password");
        type(page, R.id.et_code, cloud.server.codeFor("eve@example.com"));
        AppLauncher.save(activity, "forget-email.png");
        page.findViewById(R.id.btn_register).performClick();
        until(() -> "new-password".equals(user.password));
    }

    @Test
    public void choosesARegion() throws Exception {
        RegionSelectActivity activity = Robolectric.buildActivity(RegionSelectActivity.class).setup().get();
        ActivityRegionSelectBinding b = ActivityRegionSelectBinding.bind(content(activity));
        RegionSelectAdapter adapter = (RegionSelectAdapter) b.recyclerView.getAdapter();
        until(() -> adapter.getItemCount() > 0);
        int usa = 0;
        while (adapter.filteredRegions.get(usa).getServer() != 1) {
            usa++;
        }
        b.recyclerView.scrollToPosition(usa);
        b.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        b.recyclerView.layout(0, 0, 720, 1280);
        ((RegionSelectAdapter.RegionViewHolder) b.recyclerView.findViewHolderForAdapterPosition(usa)).binding.layout.performClick();
        ShadowLooper.idleMainLooper();
        AppLauncher.save(activity, "region.png");
        b.confirmText.performClick();
        assertEquals(1, ServerConfig.getServerId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editsUserNameAndPassword() throws Exception {
        CloudServer.User user = loggedIn("fay@example.com", "password1");
        Activity name = Robolectric.buildActivity(ModifyUserNameActivity.class).setup().get();
        ActivityModifyUserNameBinding n = ActivityModifyUserNameBinding.bind(content(name));
        n.nameInput.setText("fay_second");
        n.titleBar.confirmText.performClick();
        until(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        until(() -> "fay_second".equals(user.username));

        ModifyPasswordActivity password = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        ActivityModifyPsdNewBinding p = ActivityModifyPsdNewBinding.bind(content(password));
        p.oldPasswordInput.setText("password1");
        p.newPasswordInput.setText("password2");
        p.confirmPasswordInput.setText("password2");
        AppLauncher.save(password, "modify-password.png");
        p.submitButton.performClick();
        until(() -> "password2".equals(user.password));
    }

    @Test
    public void passwordChangeRefusesAWrongOldPassword() throws Exception {
        CloudServer.User user = loggedIn("gus@example.com", "password1");
        ModifyPasswordActivity password = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        ActivityModifyPsdNewBinding p = ActivityModifyPsdNewBinding.bind(content(password));
        p.oldPasswordInput.setText("password9");
        p.newPasswordInput.setText("password2");
        p.confirmPasswordInput.setText("password2");
        p.submitButton.performClick();
        until(() -> password.getString(R.string.ModifyPWDViewLanguage6).equals(toast()));
        assertEquals("password1", user.password);
    }

    @Test
    public void showsTheUserPageAndLog() throws Exception {
        loggedIn("hal@example.com", "password1");
        UserActivity page = Robolectric.buildActivity(UserActivity.class).setup().get();
        AppLauncher.save(page, "user.png");
        ActivityUserBinding u = ActivityUserBinding.bind(content(page));
        View[] rows = {u.row2Layout, u.row3Layout, u.row4Layout, u.iconImage, u.row6Layout, u.row5Layout};
        Class<?>[] screens = {ChangeBindingInfoActivity.class, ChangeBindingInfoActivity.class, ModifyPasswordActivity.class,
                MyQrcodeActivity.class, DeleteAccountActivity.class, UserLogActivity.class};
        Intent opened = null;
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened).setup().get();
            AppLauncher.save(screen, "user-" + i + "-" + screens[i].getSimpleName() + ".png");
            if (i == 0) { // a new email asks for its code
                ((EditText) screen.findViewById(R.id.input)).setText("hal2@example.com");
                screen.findViewById(R.id.button2).performClick();
                until(() -> cloud.server.codeFor("hal2@example.com") != null);
            }
        }
        UserLogActivity log = Robolectric.buildActivity(UserLogActivity.class, opened).setup().get();
        RecyclerView list = ActivityUserLogBinding.bind(content(log)).recyclerView;
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        AppLauncher.save(log, "user-log.png");
    }

    @Test
    public void deletesTheAccount() throws Exception {
        CloudServer.User user = loggedIn("ida@example.com", "password1");
        DeleteAccount2Activity activity = Robolectric.buildActivity(DeleteAccount2Activity.class,
                new Intent().putExtra("type", "email")).setup().get();
        ActivityDeleteAccount2Binding d = ActivityDeleteAccount2Binding.bind(content(activity));
        d.tvSubmit.performClick();
        until(() -> cloud.server.codeFor("ida@example.com") != null);
        // The code field reports itself complete at its maximum length, six digits.
        d.passwordEditEorrowOrPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        d.passwordEditEorrowOrPassword.setText(cloud.server.codeFor("ida@example.com"));
        AppLauncher.save(activity, "delete-account.png");
        until(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        until(() -> !cloud.server.users.containsKey(user.id));
        until(() -> "".equals(App.getLoginToken()));
    }
    @Test
    public void resetsAForgottenPasswordByPhone() throws Exception {
        CloudServer.User user = onServer("13800000002", "old-password");
        user.phone = "13800000002";
        NewForgetActivity activity = Robolectric.buildActivity(NewForgetActivity.class).setup().get();
        View page = fragment(activity, PhoneForgetFragment.class).getView();
        type(page, R.id.etAccount, "13800000002");
        page.findViewById(R.id.btnCaptcha).performClick();
        until(() -> cloud.server.codeFor("13800000002") != null);
        type(page, R.id.etPassword, "new-password");
        type(page, R.id.etPasswordAgain, "new-password");
        type(page, R.id.etCode, cloud.server.codeFor("13800000002"));
        page.findViewById(R.id.btnRegister).performClick();
        until(() -> "new-password".equals(user.password));
    }
    @Test
    public void showsThePersonalInformationList() throws Exception {
        loggedIn("jon@example.com", "password1");
        // as the mine page's About screen opens it: its personal-information row
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.seventh_row2).performClick();
        Intent toInfo = shadowOf(about).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), toInfo.getComponent().getClassName());
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class, toInfo).setup().get();
        RecyclerView rows = info.findViewById(R.id.rv);
        ShadowLooper.idleMainLooper();
        assertEquals(5, rows.getChildCount());
        AppLauncher.save(info, "personal-info.png");
        rows.getChildAt(0).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.TYPE_PERSON_INFO, opened.getIntExtra("person_type", -1));
        PersonalInfoActivity mine = Robolectric.buildActivity(PersonalInfoActivity.class, opened).setup().get();
        RecyclerView mineRows = mine.findViewById(R.id.rv);
        until(() -> mineRows.getChildCount() > 0);
        AppLauncher.save(mine, "personal-info-user.png");
    }
}
