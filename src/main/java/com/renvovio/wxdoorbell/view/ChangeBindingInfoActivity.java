/*
 * Lets the signed-in user change a bound email address or phone number in two steps, using an
 * info-entry fragment and a code-entry fragment that share one container and are switched with
 * show and hide. doGetCode calls registerApp to request a code. On "success" it passes the value
 * and type to the code fragment and brings that fragment into view. confirmGetCode then sends the
 * value and code through submitUserData, and on "success" it writes the new value into the cached
 * UserInfo, saves it and closes the screen. Both requests show a wait dialog that the back button
 * cannot cancel, and each callback dismisses it; both requests are bound to end when the activity
 * is destroyed.
 */
package com.renvovio.wxdoorbell.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.ApiClient;
import com.renvovio.wxdoorbell.model.UserInfo;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.media.AppLog;
import resources.AppContext;

public class ChangeBindingInfoActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton btnBack;
    private TextView tvTitle, tvContent;
    private FragmentManager fragmentManager;
    /**
     * Both fragments are set in initData; the static getters below hand them to the doGetCode
     * callback.
     */
    private Fragment fragmentBindingInfo, fragmentCode;

    /**
     * Replaced on every showWaitDialog call, and the previous dialog is dismissed first if it is
     * still showing.
     */
    public AlertDialog waitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources.LocaleUtil.applyLocale(this);
        setContentView(R.layout.activity_change_binding_info);
        initView();
        initData();
    }

    private void initView() {
        btnBack = findViewById(R.id.btn_back);
        tvTitle = findViewById(R.id.tv_title);
        btnBack.setOnClickListener(this);

    }

    private void initData() {
        App app = App.getInstance();
        UserInfo userInfo = app.getUserInfo();

        // The "type" extra only reaches fragments that getFragmentByTag has to create; a recovered
        // fragment keeps the value it was built with.
        String t = getIntent().getStringExtra("type");
        // getFragmentByTag returns the fragment the manager already holds under the tag, for
        // example after the activity is recreated, and builds a new one only when none is found.
        fragmentBindingInfo = getFragmentByTag("input_binding_info", t);
        fragmentCode = getFragmentByTag("input_binding_code", t);
        fragmentManager = getSupportFragmentManager();

        // A fragment that was never added has a null tag, which TextUtils.isEmpty treats as empty,
        // so only new fragments are added here; a recovered fragment already carries its tag and
        // is not added a second time.
        if (TextUtils.isEmpty(fragmentBindingInfo.getTag())) {
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, fragmentBindingInfo, "input_binding_info")
                    .commit();
        }
        if (TextUtils.isEmpty(fragmentCode.getTag())) {
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, fragmentCode, "input_binding_code")
                    .commit();
        }
        // Starts on the info step in both the new and the recovered case. The transactions commit
        // in order, so the adds above run before this show/hide.
        fragmentManager.beginTransaction().show(fragmentBindingInfo).hide(fragmentCode).commit();
    }

    /**
     * str is the new email or phone, code is the code the user entered, and type picks the field:
     * "email" updates the email, and any other value updates the phone. The server message is
     * matched as an exact string. "code error" and "userDataCode length error" share one toast,
     * and any other text gets the general one.
     */
    public void confirmGetCode(String str, String code, String type) {
        showWaitDialog("");
        ApiClient.getInstance().submitUserData(type, str, code, bindUntilEvent(ActivityEvent.DESTROY), new ApiClient.ValueCallback2<String>() {
            @Override
            public void onResult(String message) {
                // Dismissed before the branching, so every outcome clears the dialog.
                ChangeBindingInfoActivity.this.dismissWaitDialogOf(ChangeBindingInfoActivity.this);
                AppLog.logVerbose("confirmGetCode", "message" + message);
                if ("success".equals(message)) {
                    App.showToast(AppContext.getString(R.string.ShareSettingViewLanguage17));
                    // The cached user is updated and saved only if one exists, but the screen
                    // closes on "success" either way.
                    UserInfo mUserInfo = App.getInstance().getUserInfo();
                    if (mUserInfo != null) {
                        if ("email".equals(type)) {
                            mUserInfo.setEmail(str);
                        } else {
                            mUserInfo.setPhone(str);
                        }
                        App.getInstance().saveUserInfo(mUserInfo);
                    }
                    ChangeBindingInfoActivity.this.finish();
                } else if ("userDataCode length error".equals(message) || "code error".equals(message)) {
                    App.showToast(AppContext.getString(R.string.RegisterViewLanguage39));
                } else {
                    App.showToast(AppContext.getString(R.string.tips21));
                }
            }
        });
    }

    /**
     * Here type is an int, sent to registerApp together with the app-name string. On "success" the
     * same str and type go to the code fragment through setData before it is shown. "mail bound"
     * and "phone bound" each get their own toast and leave the info step in view.
     */
    public void doGetCode(int type, String str, String code) {
        showWaitDialog("");
        ApiClient.getInstance().registerApp(AppContext.getString(R.string.dingding_app_name), type, code, str, bindUntilEvent(ActivityEvent.DESTROY), new ApiClient.ValueCallback2<String>() {
            @Override
            public void onResult(String message) {
                dismissWaitDialogOf(ChangeBindingInfoActivity.this);
                if ("success".equals(message)) {
                    ((InputBindingCodeFragment) getBindingCodeFragment(ChangeBindingInfoActivity.this)).setData(str, type);
                    getFragmentManagerOf(ChangeBindingInfoActivity.this).beginTransaction()
                            .show(getBindingCodeFragment(ChangeBindingInfoActivity.this))
                            .hide(getBindingInfoFragment(ChangeBindingInfoActivity.this))
                            .commit();
                } else if ("mail bound".equals(message)) {
                    App.showToast(AppContext.getString(R.string.NewLanguage38));
                } else if ("phone bound".equals(message)) {
                    App.showToast(AppContext.getString(R.string.NewLanguage37));
                } else {
                    App.showToast(AppContext.getString(R.string.tips20));
                }
            }
        });
    }

    /**
     * Any tag other than "input_binding_info" produces a code fragment, so only the two tags used
     * in initData are expected.
     */
    public Fragment getFragmentByTag(String tag, String t) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            if (tag.equals("input_binding_info")) {
                fragment = new InputBindingInfoFragment(t);
            } else {
                fragment = new InputBindingCodeFragment(t);
            }
        }
        return fragment;
    }


    /**
     * Static accessors that read the private fields of a given instance. The doGetCode callback
     * uses them to reach the manager and the fragments.
     */
    public static FragmentManager getFragmentManagerOf(ChangeBindingInfoActivity activity) {
        return activity.fragmentManager;
    }

    public static Fragment getBindingInfoFragment(ChangeBindingInfoActivity activity) {
        return activity.fragmentBindingInfo;
    }

    public static Fragment getBindingCodeFragment(ChangeBindingInfoActivity activity) {
        return activity.fragmentCode;
    }

    /**
     * A null or empty prompt leaves tv_content as the layout defines it; a non-empty prompt makes
     * it visible and shows the text.
     */
    public void showWaitDialog(String prompt) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // tvContent is reassigned to the view of the newest dialog each time.
        waitDialog = new AlertDialog.Builder(this, R.style.freshDialog).create();
        View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_title, null);
        tvContent = view.findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(prompt)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(prompt);
        }
        // Back presses and outside taps do not close it. Only cancelWaitDialog does, from a
        // callback or from onDestroy.
        waitDialog.setCancelable(false);
        waitDialog.show();
        // Set after show(), because an AlertDialog installs its own layout when it is first shown
        // and would replace a view set earlier.
        waitDialog.setContentView(view);
    }

    public static void dismissWaitDialogOf(ChangeBindingInfoActivity activity) {
        activity.cancelWaitDialog();
    }

    /**
     * Dismisses the dialog created last, whether or not it is still showing; it does nothing if no
     * dialog was ever created.
     */
    private void cancelWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Closes the dialog before the activity's window goes away.
        cancelWaitDialog();
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed. On each such
        // ACTION_DOWN, the keyboard of the focused view is hidden, and the event still goes on to
        // the default handling.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //获取当前页面获得焦点的控件
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View mCurrentFocus = getCurrentFocus();
            if (mCurrentFocus != null && mCurrentFocus.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(mCurrentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
        return super.onTouchEvent(event);
    }
}
