package com.renvovio.wxdoorbell.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.AppLauncher;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.adapter.RegionSelectAdapter;
import com.renvovio.wxdoorbell.api.CloudRule;
import com.renvovio.wxdoorbell.databinding.ActivityDeleteAccount2Binding;
import com.renvovio.wxdoorbell.databinding.ActivityLoginBinding;
import com.renvovio.wxdoorbell.databinding.ActivityModifyPsdNewBinding;
import com.renvovio.wxdoorbell.databinding.ActivityModifyUserNameBinding;
import com.renvovio.wxdoorbell.databinding.ActivityMyQrcodeBinding;
import com.renvovio.wxdoorbell.databinding.ActivityRegionSelectBinding;
import com.renvovio.wxdoorbell.databinding.ActivityRegisterBinding;
import com.renvovio.wxdoorbell.databinding.ActivityUserBinding;
import com.renvovio.wxdoorbell.databinding.ActivityUserLogBinding;
import com.renvovio.wxdoorbell.databinding.ItemUserLogBinding;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.kvstore.ConfigStore;

import stubs.cloud.CloudServer;

/**
 * The account jobs through their screens, against the cloud replacement on 127.0.0.1, each from
 * where the app starts it: the login screen (sign-up by email and phone, login, forgotten
 * password, region) or the mine page and its account page (logout, user name, password, binding,
 * QR code, login log, avatar, account deletion).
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

    /**
     * Screens the test opened, closed after it as the system closes them: a code page's countdown
     * runs on a timer thread for a minute and would otherwise lay the page out in the next test.
     */
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
    }

    private static <T extends Activity> T shown(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup().get();
    }

    /**
     * Runs the main looper, 50 ms of its clock a step, until the condition holds; the requests run
     * on io threads.
     */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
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

    /**
     * Lets the screen lay out what the last steps changed and its drawables end their state
     * animations (a ticked box), then saves its PNG.
     */
    private static void save(Activity activity, String name) throws Exception {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        activity.getWindow().getDecorView().jumpDrawablesToCurrentState();
        AppLauncher.save(activity, name);
    }

    /** The screen the last tap started, opened as the system opens it. */
    private static <T extends Activity> T opened(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return shown(Robolectric.buildActivity(type, next));
    }

    /** An account the server holds; a user name with @ is its email too. */
    private CloudServer.User onServer(String username, String password) {
        CloudServer.User user = new CloudServer.User();
        user.id = cloud.server.newId();
        user.username = username;
        user.password = password;
        if (username.contains("@")) {
            user.email = username;
        }
        cloud.server.users.put(user.id, user);
        return user;
    }

    /** The login screen as the start opens it, its privacy notice accepted. */
    private static LoginActivity loginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_allow).performClick();
        return login;
    }

    /** Logs in from the login screen and opens the main screen's mine tab, which fetches the user. */
    private MainActivity minePage(CloudServer.User user) throws InterruptedException {
        LoginActivity login = loginScreen();
        ActivityLoginBinding b = ActivityLoginBinding.bind(content(login));
        b.usernameEdit.setText(user.username);
        b.passwordEdit.setText(user.password);
        b.loginButton.performClick();
        until(login::isFinishing);
        MainActivity main = opened(MainActivity.class);
        main.findViewById(R.id.tab_settings_layout).performClick();
        until(() -> App.getInstance().getUserInfo() != null);
        return main;
    }

    /** The account page, through the mine page's account card. */
    private ActivityUserBinding userPage(CloudServer.User user) throws InterruptedException {
        minePage(user).findViewById(R.id.profile_layout).performClick();
        UserActivity page = opened(UserActivity.class);
        return ActivityUserBinding.bind(content(page));
    }

    @Test
    public void registersByEmail() throws Exception {
        loginScreen().findViewById(R.id.register_button).performClick();
        NewRegisterActivity activity = opened(NewRegisterActivity.class);
        ((TabLayout) activity.findViewById(R.id.tl_type)).getTabAt(0).view.performClick();
        View page = fragment(activity, EmailRegisterFragment.class).getView();
        type(page, R.id.et_account, "ann@example.com");
        page.findViewById(R.id.btn_captcha).performClick();
        until(() -> cloud.server.codeFor("ann@example.com") != null);
        type(page, R.id.et_password, "password1");
        type(page, R.id.et_password_again, "password1");
        type(page, R.id.et_code, cloud.server.codeFor("ann@example.com"));
        page.findViewById(R.id.cb_agreement).performClick();
        save(activity, "account-register-email.png");
        page.findViewById(R.id.btn_register).performClick();
        until(activity::isFinishing);
        assertEquals("password1", cloud.server.find("ann@example.com").password);
        assertEquals("ann@example.com", shadowOf(activity).getResultIntent().getStringExtra("user"));
    }

    @Test
    public void registerRefusesAnEmptyAccount() {
        NewRegisterActivity activity = shown(Robolectric.buildActivity(NewRegisterActivity.class));
        View page = fragment(activity, EmailRegisterFragment.class).getView();
        page.findViewById(R.id.btn_register).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.RegisterViewLanguage9), toast());
        assertTrue(cloud.server.users.isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registerRefusesAWrongCode() throws Exception {
        NewRegisterActivity activity = shown(Robolectric.buildActivity(NewRegisterActivity.class));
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
        loginScreen().findViewById(R.id.register_button).performClick();
        NewRegisterActivity activity = opened(NewRegisterActivity.class);
        ((TabLayout) activity.findViewById(R.id.tl_type)).getTabAt(1).view.performClick();
        View page = fragment(activity, PhoneRegisterFragment.class).getView();
        page.findViewById(R.id.ll_phone_area).performClick();
        PhoneCodeActivity codes = opened(PhoneCodeActivity.class);
        RecyclerView list = codes.findViewById(R.id.rv);
        until(() -> list.getChildCount() > 1);
        save(codes, "account-phone-codes.png");
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("+86", ((TextView) page.findViewById(R.id.tv_phone_area)).getText().toString());
        type(page, R.id.et_account_input, "13800000001");
        page.findViewById(R.id.btn_captcha).performClick();
        until(() -> cloud.server.codeFor("13800000001") != null);
        type(page, R.id.et_account_password, "password1");
        type(page, R.id.et_account_password_again, "password1");
        type(page, R.id.et_code_input, cloud.server.codeFor("13800000001"));
        page.findViewById(R.id.cb_agreement).performClick();
        save(activity, "account-register-phone.png");
        page.findViewById(R.id.btn_register).performClick();
        until(activity::isFinishing);
        assertEquals("13800000001", cloud.server.find("13800000001").phone);
    }

    @Test
    public void logsInAndRefusesAWrongPassword() throws Exception {
        CloudServer.User user = onServer("cat@example.com", "password1");
        LoginActivity login = loginScreen();
        ActivityLoginBinding b = ActivityLoginBinding.bind(content(login));
        b.usernameEdit.setText("cat@example.com");
        b.passwordEdit.setText("wrong-one");
        Waits.tap(b.loginButton);
        until(() -> b.loginButton.isEnabled());
        assertEquals("", App.getLoginToken());
        assertEquals(View.VISIBLE, b.errorText.getVisibility());

        b.passwordEdit.setText("password1");
        Waits.tap(b.loginButton);
        until(login::isFinishing);
        assertEquals(user, cloud.server.tokens.get(App.getLoginToken()));
        // the login log shows both logins, the wrong password's first, each with its result
        MainActivity main = opened(MainActivity.class);
        Waits.tap(main.findViewById(R.id.tab_settings_layout));
        until(() -> App.getInstance().getUserInfo() != null);
        Waits.tap(main.findViewById(R.id.profile_layout));
        Waits.tap(ActivityUserBinding.bind(content(opened(UserActivity.class))).row5Layout);
        UserLogActivity log = opened(UserLogActivity.class);
        ActivityUserLogBinding l = ActivityUserLogBinding.bind(content(log));
        RecyclerView rows = l.recyclerView;
        until(() -> rows.getChildCount() == 2);
        save(log, "account-user-log.png");
        assertEquals(View.GONE, l.listContainer.getVisibility());
        String[] results = {log.getString(R.string.NewUILanguage483), log.getString(R.string.NewUILanguage480)};
        for (int i = 0; i < 2; i++) {
            ItemUserLogBinding row = ItemUserLogBinding.bind(rows.getChildAt(i));
            assertEquals(log.getString(R.string.NewUILanguage460), row.typeText.getText().toString());
            assertEquals(log.getString(R.string.NewUILanguage479) + results[i], row.resultText.getText().toString());
        }
    }

    @Test
    public void logsOut() throws Exception {
        MainActivity main = minePage(onServer("dan@example.com", "password1"));
        String token = App.getLoginToken();
        View logout = main.findViewById(R.id.logout_text);
        ((ScrollView) main.findViewById(R.id.scroll_view)).scrollTo(0, logout.getBottom());
        save(main, "account-mine-logout.png");
        logout.performClick();
        until(() -> "".equals(App.getLoginToken()));
        assertNull(cloud.server.tokens.get(token));
        opened(LoginActivity.class);
    }

    @Test
    public void resetsAForgottenPassword() throws Exception {
        CloudServer.User user = onServer("eve@example.com", "old-password");
        loginScreen().findViewById(R.id.forgot_password_text).performClick();
        NewForgetActivity activity = opened(NewForgetActivity.class);
        ((TabLayout) activity.findViewById(R.id.tl_type)).getTabAt(0).view.performClick();
        View page = fragment(activity, EmailForgetFragment.class).getView();
        type(page, R.id.et_account, "eve@example.com");
        page.findViewById(R.id.btn_captcha).performClick();
        until(() -> cloud.server.codeFor("eve@example.com") != null);
        type(page, R.id.et_password, "new-password");
        type(page, R.id.et_password_again, "new-password");
        type(page, R.id.et_code, cloud.server.codeFor("eve@example.com"));
        save(activity, "account-forget-email.png");
        page.findViewById(R.id.btn_register).performClick();
        until(() -> "new-password".equals(user.password));
    }

    @Test
    public void resetsAForgottenPasswordByPhone() throws Exception {
        CloudServer.User user = onServer("13800000002", "old-password");
        user.phone = "13800000002";
        loginScreen().findViewById(R.id.forgot_password_text).performClick();
        NewForgetActivity activity = opened(NewForgetActivity.class);
        ((TabLayout) activity.findViewById(R.id.tl_type)).getTabAt(1).view.performClick();
        View page = fragment(activity, PhoneForgetFragment.class).getView();
        type(page, R.id.etAccount, "13800000002");
        page.findViewById(R.id.btnCaptcha).performClick();
        until(() -> cloud.server.codeFor("13800000002") != null);
        type(page, R.id.etPassword, "new-password");
        type(page, R.id.etPasswordAgain, "new-password");
        type(page, R.id.etCode, cloud.server.codeFor("13800000002"));
        save(activity, "account-forget-phone.png");
        page.findViewById(R.id.btnRegister).performClick();
        until(() -> "new-password".equals(user.password));
    }

    @Test
    public void choosesARegion() throws Exception {
        LoginActivity login = loginScreen();
        ActivityLoginBinding l = ActivityLoginBinding.bind(content(login));
        l.subtitleText.performClick();
        Intent toRegions = shadowOf(login).getNextStartedActivityForResult().intent;
        RegionSelectActivity activity = Robolectric.buildActivity(RegionSelectActivity.class, toRegions).setup().get();
        ActivityRegionSelectBinding b = ActivityRegionSelectBinding.bind(content(activity));
        until(() -> b.recyclerView.getChildCount() > 1);
        RegionSelectAdapter.RegionViewHolder hongKong =
                (RegionSelectAdapter.RegionViewHolder) b.recyclerView.findViewHolderForAdapterPosition(1);
        hongKong.binding.layout.performClick();
        ShadowLooper.idleMainLooper();
        save(activity, "account-region.png");
        b.confirmText.performClick();
        assertTrue(activity.isFinishing());
        shadowOf(login).receiveResult(toRegions, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        assertEquals("Hong Kong (China)", l.subtitleText.getText().toString());
        assertEquals("HK", App.getInstance().getStringPref("config_local_server_region_key", ""));
    }

    @Test
    public void changesTheUserName() throws Exception {
        CloudServer.User user = onServer("fay@example.com", "password1");
        ActivityUserBinding u = userPage(user);
        u.row1Layout.performClick();
        Activity name = opened(ModifyUserNameActivity.class);
        ActivityModifyUserNameBinding n = ActivityModifyUserNameBinding.bind(content(name));
        n.nameInput.setText("fay_second");
        save(name, "account-user-name.png");
        n.titleBar.confirmText.performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        until(() -> "fay_second".equals(user.username));
        // the login log shows the change under the app's own type, not the new name as a device
        u.row5Layout.performClick();
        UserLogActivity log = opened(UserLogActivity.class);
        RecyclerView rows = ActivityUserLogBinding.bind(content(log)).recyclerView;
        until(() -> rows.getChildCount() == 2);
        save(log, "account-user-log-name.png");
        ItemUserLogBinding change = ItemUserLogBinding.bind(rows.getChildAt(1));
        assertEquals(log.getString(R.string.NewUILanguage472), change.typeText.getText().toString());
        assertFalse(change.deviceText.getText().toString().contains("fay_second"));
    }

    @Test
    public void changesThePassword() throws Exception {
        CloudServer.User user = onServer("gil@example.com", "password1");
        userPage(user).row4Layout.performClick();
        ModifyPasswordActivity password = opened(ModifyPasswordActivity.class);
        ActivityModifyPsdNewBinding p = ActivityModifyPsdNewBinding.bind(content(password));
        p.oldPasswordInput.setText("password1");
        p.newPasswordInput.setText("password2");
        p.confirmPasswordInput.setText("password2");
        save(password, "account-modify-password.png");
        p.submitButton.performClick();
        until(() -> "password2".equals(user.password));
    }

    @Test
    public void passwordChangeRefusesAWrongOldPassword() throws Exception {
        CloudServer.User user = onServer("gus@example.com", "password1");
        userPage(user).row4Layout.performClick();
        ModifyPasswordActivity password = opened(ModifyPasswordActivity.class);
        ActivityModifyPsdNewBinding p = ActivityModifyPsdNewBinding.bind(content(password));
        p.oldPasswordInput.setText("password9");
        p.newPasswordInput.setText("password2");
        p.confirmPasswordInput.setText("password2");
        p.submitButton.performClick();
        until(() -> password.getString(R.string.ModifyPWDViewLanguage6).equals(toast()));
        assertEquals("password1", user.password);
    }

    @Test
    public void resetsThePasswordFromThePasswordPage() throws Exception {
        CloudServer.User user = onServer("lee@example.com", "password1");
        userPage(user).row4Layout.performClick();
        opened(ModifyPasswordActivity.class).findViewById(R.id.password_text_first).performClick();
        RegisterActivity reset = opened(RegisterActivity.class);
        ActivityRegisterBinding r = ActivityRegisterBinding.bind(content(reset));
        r.firstEditText.setText("lee@example.com");
        save(reset, "account-reset-account.png");
        r.nextButton.performClick();
        until(() -> r.codeLayout.getVisibility() == View.VISIBLE); // the code step, once the cloud has sent it
        save(reset, "account-reset-code.png");
        r.passwordInput.setText(cloud.server.codeFor("lee@example.com"));
        until(() -> r.passwordLayout.getVisibility() == View.VISIBLE);
        r.secondEditText.setText("password2");
        r.thirdEditText.setText("password2");
        save(reset, "account-reset-password.png");
        r.confirmBtn.performClick();
        until(() -> "password2".equals(user.password));
    }

    @Test
    public void bindsANewEmail() throws Exception {
        CloudServer.User user = onServer("hal@example.com", "password1");
        ActivityUserBinding u = userPage(user);
        save((Activity) u.getRoot().getContext(), "account-user.png");
        u.row2Layout.performClick();
        ChangeBindingInfoActivity binding = opened(ChangeBindingInfoActivity.class);
        ((EditText) binding.findViewById(R.id.input)).setText("hal2@example.com");
        save(binding, "account-binding-email.png");
        binding.findViewById(R.id.button2).performClick();
        // the code page shows once the app has the cloud's answer
        until(() -> binding.findViewById(R.id.pe_code).isShown());
        save(binding, "account-binding-code.png");
        ((EditText) binding.findViewById(R.id.pe_code)).setText(cloud.server.codeFor("hal2@example.com"));
        until(() -> "hal2@example.com".equals(user.email));
    }

    @Test
    public void minePageMasksOnlyTheMiddleOfThePhone() throws Exception {
        CloudServer.User user = onServer("13800000000", "password1");
        user.phone = "13800000000";
        TextView phone = minePage(user).findViewById(R.id.textViewTwo);
        until(() -> phone.getText().length() > 0);
        assertEquals("138****0000", phone.getText().toString());
    }

    @Test
    public void showsMyQrCode() throws Exception {
        userPage(onServer("ivy@example.com", "password1")).iconImage.performClick();
        MyQrcodeActivity qr = opened(MyQrcodeActivity.class);
        ActivityMyQrcodeBinding q = ActivityMyQrcodeBinding.bind(content(qr));
        until(() -> q.qrcodeContainer.qrcodeImageView.getVisibility() == View.VISIBLE
                && q.qrcodeContainer.qrcodeImageView.getDrawable() != null);
        save(qr, "account-my-qrcode.png");
    }

    @Test
    public void changesTheAvatar() throws Exception {
        CloudServer.User user = onServer("kim@example.com", "password1");
        ActivityUserBinding u = userPage(user);
        UserActivity page = (UserActivity) u.getRoot().getContext();
        u.avatarImage.performClick();
        // the gallery answers with a picture (Robolectric's MediaStore reads it as a blank 100 px one)
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(page.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // the crop screen, reading the picture through the app's file provider
        String authority = page.getPackageName() + ".selector.provider";
        ProviderInfo provider = page.getPackageManager()
                .resolveContentProvider(authority, PackageManager.GET_META_DATA);
        provider.authority = authority;
        Robolectric.buildContentProvider(FileProvider.class).create(provider);
        Intent toCrop = shadowOf(page).getNextStartedActivityForResult().intent;
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, toCrop).setup().get();
        shadowOf(page).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        until(() -> !user.avatar.isEmpty());
        until(() -> page.getString(R.string.ShareSettingViewLanguage17).equals(toast()));
        // the page shows the cropped picture in place of the placeholder
        Bitmap cropped = BitmapFactory.decodeFile(App.getInstance().getUserInfo().getAvatar());
        int croppedCentre = cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2);
        until(() -> {
            Bitmap shown = ((BitmapDrawable) u.avatarImage.getDrawable()).getBitmap();
            return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == croppedCentre;
        });
        save(page, "account-avatar.png");
    }

    @Test
    public void deletesTheAccount() throws Exception {
        CloudServer.User user = onServer("ida@example.com", "password1");
        userPage(user).row6Layout.performClick();
        DeleteAccountActivity choice = opened(DeleteAccountActivity.class);
        save(choice, "account-delete-1.png");
        choice.findViewById(R.id.lt_email).performClick();
        DeleteAccount2Activity activity = opened(DeleteAccount2Activity.class);
        ActivityDeleteAccount2Binding d = ActivityDeleteAccount2Binding.bind(content(activity));
        save(activity, "account-delete-2.png");
        d.tvSubmit.performClick();
        until(() -> cloud.server.codeFor("ida@example.com") != null);
        d.passwordEditEorrowOrPassword.setText(cloud.server.codeFor("ida@example.com"));
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        until(() -> !cloud.server.users.containsKey(user.id));
        until(() -> "".equals(App.getLoginToken()));
        opened(LoginActivity.class);
    }

    @Test
    public void showsThePersonalInformationList() throws Exception {
        // the mine page's About row, then the About screen's personal-information row
        minePage(onServer("jon@example.com", "password1")).findViewById(R.id.item_layout_eight).performClick();
        opened(AboutActivity.class).findViewById(R.id.seventh_row2).performClick();
        PersonalInfoActivity info = opened(PersonalInfoActivity.class);
        RecyclerView rows = info.findViewById(R.id.rv);
        ShadowLooper.idleMainLooper();
        assertEquals(5, rows.getChildCount());
        save(info, "personal-info.png");
        rows.getChildAt(0).performClick();
        PersonalInfoActivity mine = opened(PersonalInfoActivity.class);
        assertEquals(PersonalInfoActivity.TYPE_PERSON_INFO, mine.getIntent().getIntExtra("person_type", -1));
        RecyclerView mineRows = mine.findViewById(R.id.rv);
        until(() -> mineRows.getChildCount() > 0);
        save(mine, "personal-info-user.png");
    }
}
