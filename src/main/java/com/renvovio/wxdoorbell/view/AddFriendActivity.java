/*
 * Lets the user look up another account, by typed text or a scanned QR code, and send it a friend
 * request. Input can come from intent extras, from the search field (the enter key or the
 * suggestion row) or from the scanner activity. Typed text, extras and non-URL codes end in
 * searchUser, which fills userVos for the list adapter; URL codes that resolve to one user go
 * straight to addFriends. The isSearching and isAdding flags refuse overlapping search and add
 * requests, and one shared wait dialog covers each network call. An add answered with "success" or
 * "friend exist" shows a short popup whose dismissal closes the activity and sets
 * FriendsActivity.hasLoadData to false.
 */
package com.renvovio.wxdoorbell.view;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvovio.libscan.activity.CaptureActivity;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.ApiClient;
import com.renvovio.wxdoorbell.api.HttpHelper;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.databinding.ActivityAddFriendBinding;
import com.renvovio.wxdoorbell.dialog.xpopup.CustomPopupMsg;
import com.renvovio.wxdoorbell.model.AddUserVo;
import com.renvovio.wxdoorbell.model.NetModel;
import com.lxj.xpopup.core.BasePopupView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import com.lxj.xpopup.XPopup;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import app.data.ApiResponse;
import app.data.ExtraInfoResult;
import app.data.IsNeedResult;

import app.media.AppLog;
import app.media.AppUtils;
import app.media.PermissionPrefs;

import resources.AppContext;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AddFriendActivity extends BaseActivity implements View.OnClickListener {
    /**
     * User of the most recently tapped result row; set just before its add request is sent.
     */
    private AddUserVo vo;

    /**
     * Raised once a search request has been issued and cleared by showSeachData or onFailure3;
     * while it is true, searchUser only shows a toast.
     */
    private boolean isSearching = false;

    /**
     * Backing list read by SearchResultAdapter on every call. It is cleared at the start of each
     * search and replaced, not refilled, when the server returns a non-empty list.
     */
    private List<AddUserVo> userVos = new ArrayList<>();
    private SearchResultAdapter adapter;
    /**
     * Guards result-row taps. It is set before addFriends and reset in both of its callbacks, or
     * at once when the tapped user is the current user.
     */
    private boolean isAdding = false;

    private String TAG = "AddFriendActivity>>";

    private ActivityAddFriendBinding binding;
    /**
     * Single progress dialog shared by the search, scan lookup and QR add flows; showWaitDialog
     * dismisses any instance still showing before it creates a new one.
     */
    private AlertDialog waitDialog;
    /**
     * Request code for CaptureActivity, checked in onActivityResult; the only other request code,
     * 1011, is used for UserActivity.
     */
    private final int REQUEST_CODE_SCAN_QRCODE = 0x001;

    /**
     * Order matters: initView must set the adapter before initData, because initData may start a
     * search that calls adapter.notifyDataSetChanged. Adjust-pan makes the window pan instead of
     * resizing when the keyboard opens.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = ActivityAddFriendBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initEvent();
        initData();
    }

    /**
     * Handles two optional extras. "a" is put in the field through setText, so the text watcher
     * also runs, then searched. "account" goes through onScanAccount, which keeps the watcher out.
     * If both extras are present, the second searchUser meets isSearching already true and only
     * shows the searching toast.
     */
    private void initData() {
        String a = getIntent().getStringExtra("a");
        if (!TextUtils.isEmpty(a)) {
            binding.searchInput.setText(a);
            searchUser(a);
        }
        String account = getIntent().getStringExtra("account");
        if (!TextUtils.isEmpty(account)) {
            onScanAccount(account);
        }
    }

    /**
     * Wires the back, cancel, suggestion-row and scan buttons to onClick, the text watcher to the
     * field, and an enter-key handler that hides the keyboard and searches.
     */
    private void initEvent() {
        binding.getRoot().<android.widget.Button>findViewById(R.id.iv_back).setOnClickListener(this);
        binding.getRoot().<android.widget.Button>findViewById(R.id.iv_add_friend_cancels_search).setOnClickListener(this);
        binding.getRoot().<TextView>findViewById(R.id.add_friend_search).setOnClickListener(this);
        binding.getRoot().<android.widget.Button>findViewById(R.id.iv_add_friend_zx).setOnClickListener(this);
        binding.searchInput.addTextChangedListener(textWatcher);
        binding.searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN runs one search per key press rather than a second
                // one on key-up. Returning false leaves the key event to the field's own handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search();
                }
                return false;
            }
        });
    }

    private void initView() {
        binding.getRoot().<TextView>findViewById(R.id.title_text).setText(com.renvovio.libpush.R.string.NewUILanguage50);
        adapter = new SearchResultAdapter();
        binding.friendList.setAdapter(adapter);
    }

    /**
     * Keeps the search field free of spaces and switches the placeholder, suggestion row, hint and
     * no-data views to match the current text.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = s.toString();
            if (text.isEmpty()) {
                binding.getRoot().<View>findViewById(R.id.search_placeholder).setVisibility(View.VISIBLE);
            } else {
                binding.getRoot().<View>findViewById(R.id.search_placeholder).setVisibility(View.GONE);
            }
            // setText re-enters onTextChanged with the cleaned text before this call goes on;
            // typing "ab c" leaves "abc" with the cursor moved to index 3, the end.
            if (text.contains(" ")) {
                String newText = text.replaceAll(" ", "");
                binding.searchInput.setText(newText);
                binding.searchInput.setSelection(newText.length());
                text = newText;
            }
            // Empty text hides the suggestion row and brings back the hint, the state before any
            // search.
            if (TextUtils.isEmpty(text)) {
                binding.getRoot().<LinearLayout>findViewById(R.id.search_tip_layout).setVisibility(View.GONE);
                setHintView(true);
                setNoDataView(false);
                return;
            } else {
                // count - before is the net length change of this edit. Zero, as when one
                // character is replaced by another, leaves the row and hint views as they were,
                // though the label below is still refreshed.
                if (count - before != 0) {
                    binding.getRoot().<LinearLayout>findViewById(R.id.search_tip_layout).setVisibility(View.VISIBLE);
                    setHintView(false);
                    setNoDataView(false);
                }
            }
            setShowSherchText();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Detaching the watcher while the text is set stops it from opening the suggestion row and
     * hiding the hint for input that did not come from typing. The placeholder is set here by hand
     * because the watcher that normally does it is off.
     */
    private void onScanAccount(String account) {
        binding.searchInput.removeTextChangedListener(textWatcher);
        binding.searchInput.setText(account);
        binding.searchInput.setSelection(account.length());
        binding.getRoot().<View>findViewById(R.id.search_placeholder).setVisibility(account.isEmpty() ? View.VISIBLE : View.GONE);
        binding.searchInput.addTextChangedListener(textWatcher);
        searchUser(account);
    }

    /**
     * Runs on the enter key and the suggestion row. Empty input returns before the keyboard is
     * hidden, so the keyboard stays open on an empty submit.
     */
    private void search() {
        binding.getRoot().<LinearLayout>findViewById(R.id.search_tip_layout).setVisibility(View.GONE);
        String a = binding.searchInput.getText().toString();
        if (TextUtils.isEmpty(a)) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Service.INPUT_METHOD_SERVICE);
        View view = getWindow().peekDecorView();
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        searchUser(a);
    }

    /**
     * The content view is set after show() because AlertDialog installs its own layout when it is
     * first shown, which would replace a view set earlier. A touch outside does not cancel it.
     */
    private void showWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = new AlertDialog.Builder(this, R.style.WaitDialogStyle).create();
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_login_normal, null);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
        waitDialog.setContentView(v);
    }

    private void dismissWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    /**
     * Clears old results and the no-data views before the request, so stale rows are not shown
     * while it runs. bindUntilEvent(DESTROY) ties the request to this activity's lifetime.
     */
    private void searchUser(String text) {
        if (isSearching) {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tv_tip_searching));
            return;
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        showWaitDialog();
        userVos.clear();
        binding.getRoot().<TextView>findViewById(R.id.no_data_text).setVisibility(View.GONE);
        binding.getRoot().<ImageView>findViewById(R.id.no_data_icon).setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        ApiClient.getInstance().listSharedUsers(text, bindUntilEvent(ActivityEvent.DESTROY), new ApiClient.ResultCallback<List<AddUserVo>, String>() {
            @Override
            public void onSuccess(List<AddUserVo> value) {
                showSeachData(value);
            }

            @Override
            public void onFailure3(String message) {
                isSearching = false;
                // "use myself" opens UserActivity for request 1011, whose 1012 result is passed
                // back in onActivityResult. "user error" is treated as an empty result and shows
                // the no-data view. Any other failure shows a generic toast.
                if ("use myself".equals(message)) {
                    startActivityForResult(new Intent(AddFriendActivity.this, UserActivity.class), 1011);
                } else if ("user error".equals(message)) {
                    showSeachData(null);
                } else {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips21));
                }
                dismissWaitDialog();
            }
        });

        // The flag is raised after the request is issued; showSeachData and onFailure3 clear it.
        isSearching = true;
    }

    /**
     * Label of the suggestion row: the localized prefix, ": " and the field text, e.g. "<prefix>:
     * abc".
     */
    private void setShowSherchText() {
        binding.getRoot().<TextView>findViewById(R.id.add_friend_search).setText(AppContext.getString(com.renvovio.libpush.R.string.FriendManagerViewLanguage11) + ": " + binding.searchInput.getText().toString());
    }

    private void setHintView(boolean hint) {
        if (hint) {
            binding.getRoot().<TextView>findViewById(R.id.hint_text).setVisibility(View.VISIBLE);
            binding.getRoot().<ImageView>findViewById(R.id.hint_icon).setVisibility(View.VISIBLE);
        } else {
            binding.getRoot().<TextView>findViewById(R.id.hint_text).setVisibility(View.GONE);
            binding.getRoot().<ImageView>findViewById(R.id.hint_icon).setVisibility(View.GONE);
        }
    }

    private void setNoDataView(boolean isNoData) {
        if (isNoData) {
            binding.getRoot().<TextView>findViewById(R.id.no_data_text).setVisibility(View.VISIBLE);
            binding.getRoot().<ImageView>findViewById(R.id.no_data_icon).setVisibility(View.VISIBLE);
        } else {
            binding.getRoot().<TextView>findViewById(R.id.no_data_text).setVisibility(View.GONE);
            binding.getRoot().<ImageView>findViewById(R.id.no_data_icon).setVisibility(View.GONE);
        }
    }

    /**
     * fromQRCode decides whether a callback closes the wait dialog: the scan path opened one, and
     * row taps do not. On "success", getIsNeed() of 1 selects NewUILanguage67 and any other value
     * NewUILanguage66. Any other message goes through messageEscape.
     */
    private void addFriends(long suid, boolean fromQRCode) {
        ApiClient.getInstance().setFriendStatus(suid, bindUntilEvent(ActivityEvent.DESTROY), new ApiClient.ResultCallback<IsNeedResult, String>() {
            @Override
            public void onSuccess(IsNeedResult result) {
                if (fromQRCode) dismissWaitDialog();
                isAdding = false;
                if ("success".equals(result.getMessage())) {
                    String text = AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage66);
                    if (result.getIsNeed() == 1) {
                        text = AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage67);
                    }
                    showAddSuccessDialog(text);
                } else {
                    messageEscape(result.getMessage());
                }
            }


            @Override
            public void onFailure3(String message) {
                if (fromQRCode) dismissWaitDialog();
                isAdding = false;
                messageEscape(message);
            }
        });
    }


    /**
     * Only "friend exist" gives visible feedback, using the same text as the isNeed 1 case; any
     * other message ends here with no message to the user.
     */
    private void messageEscape(String message) {
        if ("friend exist".equals(message)) {
            showAddSuccessDialog(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage67));
        }
    }

    /**
     * Handles two results: the scanner's decoded text, and a 1012 result from UserActivity
     * launched with request 1011.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE_SCAN_QRCODE) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String result = bundle.getString("result");
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    // 扫码内容校验不通过时提示并返回
                    if (!ServerConfig.isAllowedHost(result)) {
                        App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage384));
                        return;
                    }

                    // Text starting with "http" is fetched as a URL and the reply decides the
                    // action; anything else is parsed locally by ExtraInfoResult.parse.
                    if (result.startsWith("http")) {
                        showWaitDialog();
                        HttpHelper.buildRequest("扫描", result, false).enqueue(new Callback() {
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissWaitDialog();
                                    }
                                });
                            }

                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                String responseData = response.body() != null ? response.body().string() : null;
                                runOnUiThread(() -> {
                                    if (!TextUtils.isEmpty(responseData)) {
                                        try {
                                            Gson gson = new Gson();
                                            String func = null;
                                            // This first parse uses Object as the payload type and
                                            // is only needed for the message and func. Only a
                                            // "success" reply with func "user_info" is parsed
                                            // again with AddUserVo data.
                                            Type apiType = new TypeToken<NetModel<ApiResponse<Object>>>() {
                                            }.getType();
                                            NetModel<ApiResponse<Object>> meta = gson.fromJson(responseData, apiType);
                                            if (meta != null && meta.getResultData() != null) {
                                                func = meta.getResultData().getFunc();
                                            }
                                            if (meta != null && "success".equalsIgnoreCase(meta.getMessage()) && "user_info".equals(func)) {
                                                Type itemType = new TypeToken<NetModel<ApiResponse<AddUserVo>>>() {
                                                }.getType();
                                                NetModel<ApiResponse<AddUserVo>> modelUser = gson.fromJson(responseData, itemType);
                                                if (modelUser.getResultData() != null && modelUser.getResultData().getData() != null) {
                                                    // The wait dialog stays open here; addFriends was
                                                    // told fromQRCode, so its callbacks close it.
                                                    addFriends(modelUser.getResultData().getData().getSuid(), true);
                                                    return;
                                                }
                                                dismissWaitDialog();
                                                return;
                                            }
                                            // Every other parsed reply closes the dialog here.
                                            // Other success replies and the three listed messages
                                            // end with no feedback. "use myself" shows the same
                                            // toast as tapping one's own row, and any other
                                            // message shows the invalid-code toast.
                                            dismissWaitDialog();
                                            if (meta != null) {
                                                if ("success".equalsIgnoreCase(meta.getMessage())) {
                                                    if ("device_share".equals(func)) {
                                                    } else {
                                                        return;
                                                    }
                                                } else if ("suid exist".equalsIgnoreCase(meta.getMessage()) || "Sharing upper limit".equalsIgnoreCase(meta.getMessage()) || "added to myself".equalsIgnoreCase(meta.getMessage())) {
                                                    return;
                                                } else if ("use myself".equalsIgnoreCase(meta.getMessage())) {
                                                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage385));
                                                    return;
                                                } else {
                                                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage384));
                                                    return;
                                                }
                                            }
                                        } catch (Exception e) {
                                            AppLog.logDebug("AddFriend", "扫码失败onResponse: " + e.getMessage());
                                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage384));
                                            dismissWaitDialog();
                                        }
                                    } else {
                                        // An empty or missing body only closes the dialog, with no
                                        // message.
                                        dismissWaitDialog();
                                    }
                                });
                            }
                        });
                    } else {
                        handlerQRcodeData(ExtraInfoResult.parse(result));
                    }
                }
            }
        } else if (requestCode == 1011 && resultCode == 1012) {
            setResult(1012, intent);
            finish();
        }
    }

    /**
     * A null parse result shows a toast. Only type 1000 with an "a" extra starts a search; other
     * types, or a 1000 code without "a", are dropped with no message.
     */
    private void handlerQRcodeData(ExtraInfoResult qrData) {
        if (qrData == null) {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.SetgingViewLanguage24));
            return;
        }
        if (qrData.getType() == 1000) {
            Map<String, Object> extras = qrData.getExtras();
            if (extras.containsKey("a")) {
                onScanAccount((String) extras.get("a"));
            }
        }
    }

    /**
     * Dispatches by view id. The cancel button only hides the suggestion row and the keyboard and
     * leaves the typed text as it is.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_add_friend_cancels_search) {
            binding.getRoot().<LinearLayout>findViewById(R.id.search_tip_layout).setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Service.INPUT_METHOD_SERVICE);
            View view = getWindow().peekDecorView();
            if (view != null && imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } else if (id == R.id.add_friend_search) {
            search();
        } else if (id == R.id.iv_add_friend_zx) {
            // With the camera permission denied, a confirm popup explains why it is needed.
            // Confirming asks the system again when needsPermissionRationale allows it, and
            // otherwise opens the app settings page, since the system dialog may no longer appear.
            if (ContextCompat.checkSelfPermission(AddFriendActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                new XPopup.Builder(this)
                        .asConfirm(
                                AppContext.getString(com.renvovio.libpush.R.string.tv_permission_requested),
                                String.format(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage64), AppContext.getString(com.renvovio.libpush.R.string.dingding_app_name)),
                                AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage12),
                                AppContext.getString(com.renvovio.libpush.R.string.permission_11),
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        if (PermissionPrefs.getInstance(App.getInstance()).needsPermissionRationale(Manifest.permission.CAMERA, AddFriendActivity.this)) {
                                            ActivityCompat.requestPermissions(AddFriendActivity.this, new String[]{Manifest.permission.CAMERA}, 100);
                                        } else {
                                            AppUtils.openAppSettings(AddFriendActivity.this);
                                        }
                                    }
                                }, null, false, R.layout.custom_xpopup_center_confirm).show();
            } else {
                startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_CODE_SCAN_QRCODE);
            }
        }
    }

    /**
     * True between onPause and onResume, so showAddSuccessDialog skips its popup while the
     * activity is in the background.
     */
    private boolean isPause = false;

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
    }

    /**
     * The popup closes itself after 2000 ms; its dismissal finishes the activity and sets
     * FriendsActivity.hasLoadData to false. While paused, nothing is shown and the activity stays
     * open.
     */
    private void showAddSuccessDialog(String msg) {
        if (isPause) return;
        new XPopup.Builder(this).setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                finish();
                FriendsActivity.hasLoadData = false;
            }
        }).asCustom(new CustomPopupMsg(this, msg)).show().delayDismiss(2000L);
    }

    /**
     * A null or empty list shows the no-data view; a non-empty one replaces userVos, which the
     * adapter reads on every call. Both paths clear isSearching and close the wait dialog.
     */
    private void showSeachData(List<AddUserVo> vos) {
        if (vos != null && vos.size() > 0) {
            userVos = vos;
            adapter.notifyDataSetChanged();
            setHintView(false);
            setNoDataView(false);
        } else {
            setNoDataView(true);
            setHintView(false);
        }
        isSearching = false;
        dismissWaitDialog();
    }

    /**
     * The rationale flag is saved for the camera whatever the outcome. The permission is then
     * checked again directly instead of through grantResults, and the scanner opens if it is
     * granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionPrefs.getInstance(App.getInstance())
                .saveRationaleFlag(Manifest.permission.CAMERA, this);
        if (ContextCompat.checkSelfPermission(AddFriendActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_CODE_SCAN_QRCODE);
        } else {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tv_no_permission));
        }
    }

    /**
     * Closes any open wait dialog so its window does not outlive the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissWaitDialog();
    }

    /**
     * A touch-down that reaches the activity, not consumed by a child view, hides the keyboard if
     * a view holds focus.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Reads the outer userVos each time, so replacing that list plus notifyDataSetChanged is
     * enough to refresh the rows.
     */
    public class SearchResultAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return userVos.size();
        }

        @Override
        public Object getItem(int position) {
            return userVos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        public class ViewHolder {
            public ImageView avatar;
            public TextView text;
            public LinearLayout container;
        }

        /**
         * Recycles rows through a ViewHolder kept in the row's tag. The click listener is set
         * again on each bind, and the position is kept in the container's tag, so a reused row
         * acts on its current item.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(AddFriendActivity.this).inflate(R.layout.item_activity_add_friend_friends, null);
                holder.container = convertView.findViewById(R.id.adapter_my_friends_data_item_ll_container);
                holder.text = convertView.findViewById(R.id.friends_name2);
                holder.avatar = convertView.findViewById(R.id.my_avator);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.container.setTag(position);
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are refused while an add is pending. The position is read back from the
                    // tag set at bind time.
                    if (isAdding) {
                        App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tv_tip_is_adding));
                        return;
                    }
                    int pos = (int) v.getTag();
                    vo = userVos.get(pos);
                    isAdding = true;
                    // Adding oneself is refused by comparing the current user id with the row's
                    // suid; isAdding is reset at once, because no request was sent.
                    if (App.getCurrentUserId() == vo.getSuid()) {
                        App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage385));
                        isAdding = false;
                        return;
                    }
                    addFriends(vo.getSuid(), false);
                }
            });
            holder.text.setText(getDisplayName(userVos.get(position)));

            // Loads the avatar circle-cropped, showing the default head image while loading and if
            // loading fails.
            Glide.with(AddFriendActivity.this)
                    .load(userVos.get(position).getAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.mipmap.ic_user_head_normal)
                            .error(R.mipmap.ic_user_head_normal))
                    .into(holder.avatar);
            return convertView;
        }

        /**
         * Priority is mail, then phone, then friend name, then the empty string. For example, with
         * a friend name and a phone but no mail, the phone is shown.
         */
        public final String getDisplayName(AddUserVo vo) {
            String name = "";
            if (!TextUtils.isEmpty(vo.getFriendname())) {
                name = vo.getFriendname();
            }
            name = TextUtils.isEmpty(vo.getPhone()) ? name : vo.getPhone();
            name = TextUtils.isEmpty(vo.getMail()) ? name : vo.getMail();
            return name;
        }
    }

}
