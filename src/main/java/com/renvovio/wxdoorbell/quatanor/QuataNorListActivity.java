/*
 * Shows a paged, searchable list of offline passwords for one device uid and lets the user open,
 * generate and delete them. When the server reports that no key exists, it offers a reset that
 * connects to the lock over Bluetooth and runs an OTP init through BleBindManager. loadList
 * fetches pages from DoorbellApi2 into allItems and showList renders them. A keyword change during
 * a request discards the stale answer and reloads. The reset path runs confirmReset, then
 * startReset, then runReset, guarded by a 60-second watchdog. The connectPending and
 * waitingConnect flags make each connection attempt end exactly once.
 */
package com.renvovio.wxdoorbell.quatanor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.bleconfig.BleBindManager;
import com.renvovio.wxdoorbell.bleconfig.BleManager;
import com.renvovio.wxdoorbell.bleconfig.pojo.ScanBle;
import com.renvovio.wxdoorbell.databinding.ActivityQuataNorListBinding;
import com.renvovio.wxdoorbell.dialog.xpopup.CustomLockSetWaitPopup;
import com.renvovio.wxdoorbell.lockset.LockSetActivity;
import com.renvovio.wxdoorbell.model.QuataNorVo;
import com.renvovio.wxdoorbell.view.BaseActivity;
import com.renvovio.wxdoorbell.widget.swipemenu.RecyclerTouchListener;
import com.lxj.xpopup.core.BasePopupView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import app.click.ViewClicks;
import app.media.AppUtils;
import app.media.DateUtils;
import app.media.PermissionUtils;
import app.ota.LockSetCmd;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import resources.AppContext;
import resources.LocaleUtil;

public class QuataNorListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Required extra: onCreate finishes the activity at once when it is missing or empty.
     */
    public static final String EXTRA_UID = "uid";
    /**
     * Request codes told apart in onActivityResult: a Bluetooth enable request and the two child
     * screens whose OK result triggers a reload.
     */
    private static final int REQUEST_OPEN_BLE = 21;
    private static final int REQUEST_GENERATE = 22;
    private static final int REQUEST_DETAIL = 23;
    /**
     * Any page returning fewer than this many rows marks the list as complete.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Serves both as the fastConnect scan timeout and as the watchdog delay, so both expire after
     * 60 seconds.
     */
    private static final long SCAN_TIMEOUT_MS = 60000;
    /**
     * Compared exactly against the failure message of a refresh request to detect a missing key.
     */
    private static final String KEY_NOT_CREATED = "key not created";

    private ActivityQuataNorListBinding binding;
    private String uid;
    private String bleName;
    private int timeZoneOffset;
    private QuataNorAdapter adapter;
    private RecyclerTouchListener touchListener;
    private BasePopupView deleteLoading;
    /**
     * Allows at most one list request in flight; the scroll listener, refresh handler and text
     * watcher all check it.
     */
    private boolean loading;
    private boolean noMore;
    private boolean keyNotCreated;
    /**
     * Last page successfully loaded; it only advances in onSuccess, so a failed load-more retries
     * the same next page.
     */
    private int page = 1;
    /**
     * Keyword whose results are currently displayed, while requestKeyword is the keyword of the
     * latest request sent.
     */
    private String appliedKeyword = "";
    private String requestKeyword = "";
    private boolean resetting;
    /**
     * True from startReset until onLockReady or onConnectFailed consumes the attempt;
     * onConnectFailed does nothing while it is false.
     */
    private boolean connectPending;
    /**
     * True only while this activity's own scan-and-connect path (connectBySelf) is waiting, so BLE
     * callbacks from other flows are ignored.
     */
    private boolean waitingConnect;
    /**
     * Keeps the location scan prompt to at most once per activity instance.
     */
    private boolean bleGuideShown;

    private final List<QuataNorVo> allItems = new ArrayList<>();
    private final Handler waitHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted by startReset; if the attempt already finished, onConnectFailed returns without
     * effect.
     */
    private final Runnable connectWatchdog = this::onConnectFailed;
    private final BleBindManager bleBindManager = new BleBindManager();
    private CustomLockSetWaitPopup waitPopup;

    /**
     * Registered in onCreate after the uid check and removed in onDestroy; every callback acts
     * only while waitingConnect is set.
     */
    private final BleManager.BleListener bleListener = new BleManager.BleCallbackAdapter() {
        public void onConnected() {
            // Checks the real connection state as well, because onDisconnected also routes through
            // this method.
            if (waitingConnect && BleManager.getInstance().isConnected()) {
                waitingConnect = false;
                connectPending = false;
                waitHandler.removeCallbacks(connectWatchdog);
                // The time command goes out before the OTP init starts in runReset.
                sendSetTime();
                runReset();
            }
        }

        @Override
        public void onDisconnected() {
            // Calls onConnected first, so a disconnect event arriving while the manager already
            // reports a connection still proceeds to the reset; failure follows only when still
            // disconnected.
            onConnected();
            if (waitingConnect && !BleManager.getInstance().isConnected()) {
                waitingConnect = false;
                onConnectFailed();
            }
        }

        @Override
        public void onScanStarted() {
        }

        @Override
        public void onScanStopped() {
        }

        @Override
        public void onSecureData(byte[] data) {
            // At least 10 bytes are needed for the 6 bytes stripped in front and the 4 behind.
            if (data == null || data.length < 10) {
                return;
            }
            // Strip the frame header and trailer, then forward the body of command 22
            byte[] payload = Arrays.copyOfRange(data, 6, data.length - 4);
            // The body must start with a little-endian short equal to 22 and hold at least 4
            // bytes. For example, a 20-byte frame gives a 10-byte body whose last 6 bytes go to
            // handleOtpResponse.
            if (payload.length < 4 || LockSetCmd.FACTORY.readShortLe(payload, 0) != 22) {
                return;
            }
            byte[] response = Arrays.copyOfRange(payload, 4, payload.length);
            bleBindManager.handleOtpResponse(response);
        }

        @Override
        public void onConnectTimeout() {
            // Timeouts from scans this activity did not start are ignored.
            if (!waitingConnect) {
                return;
            }
            waitingConnect = false;
            onConnectFailed();
        }

        @Override
        public void onDeviceFound(ScanBle scanBle) {
            // Matches the advertised name exactly against the bleName extra. The scan stops before
            // connecting, and a refused connect ends the attempt.
            if (waitingConnect && scanBle != null && !TextUtils.isEmpty(bleName) && bleName.equals(scanBle.getName())) {
                BleManager.getInstance().stopScan();
                if (!BleManager.getInstance().connectInternal(scanBle, true)) {
                    onConnectFailed();
                }
            }
        }
    };

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        binding = ActivityQuataNorListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A timeZoneOffset of 0 means "use the phone's offset" later in sendSetTime and runReset.
        uid = getIntent().getStringExtra(EXTRA_UID);
        bleName = getIntent().getStringExtra("bleName");
        timeZoneOffset = getIntent().getIntExtra("timeZoneOffset", 0);
        if (TextUtils.isEmpty(uid)) {
            finish();
            return;
        }
        // Registered only after the uid check, so an activity that finished early never adds the
        // listener.
        BleManager.getInstance().addBleListener(bleListener);

        binding.titleBar.titleText.setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage527));
        binding.titleBar.confirmText.setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage528));
        binding.titleBar.getRoot().<android.widget.ImageView>findViewById(R.id.right_icon).setVisibility(View.GONE);
        ViewClicks.clicks(binding.titleBar.leftButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.titleBar.rightButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.titleBar.confirmText).subscribe(this::onClick);
        ViewClicks.clicks(binding.ivAdd).subscribe(this::onClick);
        // The divider row is visible only when the key is missing, and tapping it asks to reset.
        binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.divider_view).setOnClickListener(v -> confirmReset());

        adapter = new QuataNorAdapter();
        binding.recyclerView.setAdapter(adapter);
        initSwipe();
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Infinite scroll: it loads the next page only on downward scrolls, and never when
                // the list is complete, busy, or the key is missing.
                if (dy <= 0 || noMore || loading || keyNotCreated) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires once the last adapter position is visible; loadList's own guards stop
                // repeated calls while the request runs.
                if (layoutManager != null && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadList(false);
                }
            }
        });
        binding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> loadList(true));
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyword = keyword();
                // Skips a reload when the trimmed keyword equals the last request's keyword and
                // that request is still running or already shown. Typing a trailing space is one
                // such case. Other edits call loadList, and if a request is busy its success
                // handler notices the new keyword and reloads.
                if (keyword.equals(requestKeyword) && (loading || keyword.equals(appliedKeyword))) {
                    return;
                }
                loadList(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Triggers the refresh listener, which performs the first page load.
        binding.smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_button) {
            finish();
        } else if (id == com.renvovio.libpush.R.id.tv_confirm) {
            confirmReset();
        } else if (id == R.id.iv_add) {
            // While the key is missing, the add action leads to the reset dialog instead of
            // generation.
            if (keyNotCreated) {
                confirmReset();
                return;
            }
            Intent intent = new Intent(this, QuataNorGenerateActivity.class);
            intent.putExtra(EXTRA_UID, uid);
            intent.putExtra("timeZoneOffset", timeZoneOffset);
            startActivityForResult(intent, REQUEST_GENERATE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_GENERATE || requestCode == REQUEST_DETAIL) && resultCode == RESULT_OK) {
            binding.smartRefreshLayout.autoRefresh();
            return;
        }
        // The Bluetooth enable result matters only while connectBySelf is waiting; a refusal ends
        // the attempt with the failure toast.
        if (requestCode != REQUEST_OPEN_BLE || !waitingConnect) {
            return;
        }
        if (resultCode == RESULT_OK) {
            BleManager.getInstance().fastConnect(SCAN_TIMEOUT_MS, bleName);
        } else {
            waitingConnect = false;
            onConnectFailed();
        }
    }

    @Override
    public void onDestroy() {
        // Flags are cleared first so that watchdog, BLE or helper callbacks arriving during
        // teardown have no effect.
        connectPending = false;
        waitingConnect = false;
        waitHandler.removeCallbacks(connectWatchdog);
        LockSetActivity.cancelQuataNorConnect();
        BleManager.getInstance().removeBleListener(bleListener);
        dismissWaitPopup();
        dismissLoading();
        super.onDestroy();
    }

    private String keyword() {
        // Trimmed, so surrounding spaces never change the query or count as a keyword change.
        return binding.searchEdit.getText() == null ? "" : binding.searchEdit.getText().toString().trim();
    }

    /**
     * With refresh true it reloads page 1; otherwise it appends the page after the current one.
     */
    private void loadList(boolean refresh) {
        String keyword = keyword();
        if (loading) {
            // A refresh requested while busy is ended on the layout as failed so its spinner
            // stops; the running request reloads if the keyword changed.
            if (refresh) {
                binding.smartRefreshLayout.finishRefresh(0, false, null);
            }
            return;
        }
        if (!refresh && noMore) {
            return;
        }
        loading = true;
        requestKeyword = keyword;
        // The list is cleared up front only when the keyword differs from the shown one, so a
        // same-keyword refresh keeps the old rows until the reply replaces them.
        if (refresh && !keyword.equals(appliedKeyword)) {
            allItems.clear();
            page = 1;
            noMore = false;
            showList();
        } else if (!refresh) {
            adapter.setLoadingState(true, false);
        }

        // For example, with page 2 loaded a load-more requests page 3, and page becomes 3 only
        // when that request succeeds.
        int nextPage = refresh ? 1 : page + 1;
        DoorbellApi2.getInstance().listOfflinePasswords(uid, nextPage, PAGE_SIZE, keyword, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<List<QuataNorVo>, String>() {
            @Override
            public void onSuccess(List<QuataNorVo> result) {
                loading = false;
                // The keyword changed while this request ran: the reply is dropped and a refresh
                // for the current keyword starts, since loading is already cleared.
                if (!requestKeyword.equals(keyword())) {
                    binding.smartRefreshLayout.finishRefresh(0, true, null);
                    loadList(true);
                    return;
                }
                appliedKeyword = requestKeyword;
                keyNotCreated = false;
                if (refresh) {
                    allItems.clear();
                    page = 1;
                } else {
                    page = nextPage;
                }
                if (result != null) {
                    allItems.addAll(result);
                }
                // For example, 7 rows end paging, while exactly 10 rows allow one more request
                // that may return nothing.
                noMore = result == null || result.size() < PAGE_SIZE;
                binding.smartRefreshLayout.finishRefresh(0, true, null);
                showList();
            }

            @Override
            public void onFailure3(String msg3) {
                loading = false;
                // Same stale-keyword handling as on success: the failure is discarded and the
                // current keyword is reloaded.
                if (!requestKeyword.equals(keyword())) {
                    binding.smartRefreshLayout.finishRefresh(0, false, null);
                    loadList(true);
                    return;
                }
                appliedKeyword = requestKeyword;
                binding.smartRefreshLayout.finishRefresh(0, false, null);
                // Only a refresh carrying the exact key-missing message enters that state. A
                // load-more failure with the same message just shows the error toast and leaves
                // the rows and page as they were.
                if (refresh && KEY_NOT_CREATED.equals(msg3)) {
                    keyNotCreated = true;
                    allItems.clear();
                    noMore = true;
                    showList();
                } else {
                    showList();
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage517));
                }
            }
        });
    }

    private void showList() {
        // The adapter receives a copy, so later changes to allItems do not alter its rows until
        // the next showList.
        List<QuataNorVo> items = new ArrayList<>(allItems);
        boolean emptySearch = TextUtils.isEmpty(keyword());
        // Counts as first loading while a request runs and the key exists, and either a keyword is
        // set or nothing is shown yet. Searching therefore hides old rows during the request,
        // while a plain refresh keeps them.
        boolean isFirstLoading = loading && !keyNotCreated && (!emptySearch || items.isEmpty());
        adapter.setData(items, isFirstLoading, !isFirstLoading && noMore && !items.isEmpty());
        boolean empty = items.isEmpty() && !isFirstLoading;

        // Removing before adding keeps the swipe listener from being attached twice and detaches
        // it when there are no rows.
        binding.recyclerView.removeOnItemTouchListener(touchListener);
        if (!items.isEmpty()) {
            binding.recyclerView.addOnItemTouchListener(touchListener);
        }

        binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.content_layout).setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.ivAdd.setEnabled(!keyNotCreated);
        binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.divider_view).setVisibility(keyNotCreated ? View.VISIBLE : View.GONE);
        if (!empty) {
            return;
        }
        // Empty-state text: the key-missing message in accent colour, a grey no-result message
        // while searching, or nothing.
        if (keyNotCreated) {
            binding.getRoot().<TextView>findViewById(R.id.first_label).setVisibility(View.VISIBLE);
            binding.getRoot().<TextView>findViewById(R.id.first_label).setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage530));
            binding.getRoot().<TextView>findViewById(R.id.first_label).setTextColor(ContextCompat.getColor(this, com.renvovio.libpush.R.color.color_876EFF));
        } else if (!TextUtils.isEmpty(keyword())) {
            binding.getRoot().<TextView>findViewById(R.id.first_label).setVisibility(View.VISIBLE);
            binding.getRoot().<TextView>findViewById(R.id.first_label).setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage84));
            binding.getRoot().<TextView>findViewById(R.id.first_label).setTextColor(0xFF8B8B8B);
        } else {
            binding.getRoot().<TextView>findViewById(R.id.first_label).setVisibility(View.GONE);
        }
    }

    private void initSwipe() {
        // Swipe menus reveal 88 dp, converted to pixels for the current screen.
        touchListener = new RecyclerTouchListener(this, binding.recyclerView, AppUtils.dpToPx(App.getInstance(), 88.0F));
        touchListener
                .setOnRowClickListener(new RecyclerTouchListener.OnRowClickListener() {
                    @Override
                    public void onRowClicked(int position) {
                        openDetail(position);
                    }

                    @Override
                    public void onIndependentWidgetClicked(int independentViewID, int position) {
                    }
                })
                .setOnRowLongClickListener(false, position -> confirmLongDelete(position))
                .setSwipeOptionViews(R.id.iv_delete)
                .setSwipeOptionClickListener(R.id.iv_edit, R.id.rl_swipe_bg, (viewID, position) -> {
                    // Only the delete view acts; any other view id reported here does nothing.
                    if (viewID == R.id.iv_delete) {
                        confirmDelete(position);
                    }
                });
    }

    private void openDetail(int position) {
        QuataNorVo item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        Intent intent = new Intent(this, QuataNorDetailActivity.class);
        intent.putExtra("item", item);
        intent.putExtra(EXTRA_UID, uid);
        startActivityForResult(intent, REQUEST_DETAIL);
    }

    private void confirmDelete(int position) {
        QuataNorVo item = adapter.getItem(position);
        // Rows without a positive id cannot be deleted and are ignored.
        if (item == null || item.getId() <= 0) {
            return;
        }
        new XPopup.Builder(this)
                .asConfirm(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage264), null,
                        AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage12),
                        AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage1),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                deletePassword(item);
                            }
                        }, null, false, R.layout.dialog_delete_device)
                .show();
    }

    private void confirmLongDelete(int position) {
        QuataNorVo item = adapter.getItem(position);
        if (item == null || item.getId() <= 0) {
            return;
        }
        View popup = new XPopup.Builder(this)
                .asConfirm(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage558), null,
                        AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage12),
                        AppContext.getString(com.renvovio.libpush.R.string.ShareManagerLanguage2),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                deletePassword(item);
                            }
                        }, null, false, R.layout.dialog_delete_device)
                .show();
        // Button colours are adjusted after showing; the null checks cover a layout that lacks
        // either view.
        TextView cancel = (TextView) popup.findViewById(com.renvovio.libpush.R.id.tv_cancel);
        TextView confirm = (TextView) popup.findViewById(com.renvovio.libpush.R.id.tv_confirm);
        if (cancel != null) {
            cancel.setTextColor(0xFF8B8B8B);
        }
        if (confirm != null) {
            confirm.setTextColor(ContextCompat.getColor(this, com.renvovio.libpush.R.color.color_876EFF));
        }
    }

    private void confirmReset() {
        new XPopup.Builder(this)
                .asConfirm(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage531), null,
                        AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage12),
                        AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage1),
                        () -> startReset(), null, false, R.layout.dialog_delete_device)
                .show();
    }

    private void startReset() {
        // Already connected: permissions and scanning are skipped and the reset starts directly.
        if (BleManager.getInstance().isConnected()) {
            runReset();
            return;
        }
        // When permissions are not ready the attempt ends without a popup or watchdog, so the user
        // must tap reset again.
        if (!prepareBle()) {
            return;
        }
        connectPending = true;
        showWaitPopup();
        // Removing first keeps a single pending watchdog even when reset is started repeatedly.
        waitHandler.removeCallbacks(connectWatchdog);
        waitHandler.postDelayed(connectWatchdog, SCAN_TIMEOUT_MS);
        // LockSetActivity gets the first chance to supply a connection and reports through
        // onLockReady or onConnectFailed. When it declines, this activity scans on its own.
        if (!LockSetActivity.connectForQuataNor(this::onLockReady, this::onConnectFailed)) {
            connectBySelf();
        }
    }

    private boolean prepareBle() {
        // The first time location is not ready, only the scan prompt is shown; later attempts go
        // straight to the status check.
        if (!bleGuideShown && !PermissionUtils.isLocationReady(this, true)) {
            bleGuideShown = true;
            PermissionUtils.showScanPrompt(this, () -> PermissionUtils.getPermissionStatus(this));
            return false;
        }
        int status = PermissionUtils.getPermissionStatus(this);
        // Status 2 opens the location settings prompt; only status 0 lets the connection continue,
        // and any other value stops silently.
        if (status == 2) {
            PermissionUtils.showLocationSettingsPrompt(this);
            return false;
        }
        return status == 0;
    }

    private void connectBySelf() {
        // Without a device name nothing can be matched, so the attempt fails at once with the
        // toast.
        if (TextUtils.isEmpty(bleName)) {
            onConnectFailed();
            return;
        }
        waitingConnect = true;
        if (BleManager.getInstance().isBluetoothEnabled()) {
            BleManager.getInstance().fastConnect(SCAN_TIMEOUT_MS, bleName);
        } else {
            // The user's answer returns through onActivityResult with REQUEST_OPEN_BLE, which then
            // starts the scan.
            BleManager.getInstance().requestEnable(this, REQUEST_OPEN_BLE);
        }
    }

    private void sendSetTime() {
        // Falls back to the phone's offset when the extra is 0, so a genuine zero offset also uses
        // the phone value.
        int offset = timeZoneOffset != 0 ? timeZoneOffset : DateUtils.timezoneOffsetMinutes();
        // Scaled by 60, for example 480 becomes 28800.
        int tzValue = offset * 60;
        BleManager.getInstance().sendCmdV(tzValue);
    }

    private void runReset() {
        // Prevents a second OTP init when both onLockReady and onConnected fire, or when reset is
        // tapped again during one.
        if (resetting || isFinishing()) {
            return;
        }
        resetting = true;
        showWaitPopup();
        bleBindManager.startOtpInit(uid, bindUntilEvent(ActivityEvent.DESTROY),
                timeZoneOffset != 0 ? timeZoneOffset : DateUtils.timezoneOffsetMinutes(), success -> {
                    resetting = false;
                    if (isFinishing()) {
                        return;
                    }
                    dismissWaitPopup();
                    App.showToast(AppContext.getString(success ? com.renvovio.libpush.R.string.NewUILanguage532
                            : com.renvovio.libpush.R.string.NewUILanguage533));
                    // Reloads after either outcome so the key-missing state is reevaluated from
                    // the server.
                    binding.smartRefreshLayout.autoRefresh();
                });
    }

    private void deletePassword(QuataNorVo item) {
        // Closes any earlier loading popup before the delete request shows a new one.
        dismissLoading();
        deleteLoading = new XPopup.Builder(this).asLoading("").show();
        DoorbellApi2.getInstance().unbindDevice(item.getId(), uid, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<String, String>() {
            @Override
            public void onSuccess(String result) {
                dismissLoading();
                // The list is reloaded from page 1 instead of removing the row locally.
                binding.smartRefreshLayout.autoRefresh();
            }

            @Override
            public void onFailure3(String msg3) {
                dismissLoading();
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage92));
            }
        });
    }

    private void dismissLoading() {
        if (deleteLoading != null && deleteLoading.z()) {
            deleteLoading.n();
        }
        // The field is cleared in every case, so the next call starts without a reference.
        deleteLoading = null;
    }

    private void showWaitPopup() {
        if (waitPopup != null && waitPopup.z()) {
            return;
        }
        dismissWaitPopup();
        // A fresh popup is built each time it shows. Touching outside closes it, but the
        // connection watchdog keeps running.
        waitPopup = new CustomLockSetWaitPopup(this);
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(false)
                .autoFocusEditText(false)
                .asCustom(waitPopup)
                .show();
    }

    private void dismissWaitPopup() {
        if (waitPopup != null) {
            waitPopup.n();
            waitPopup = null;
        }
    }

    private void onLockReady() {
        // Ignored when no attempt is pending, for example after the watchdog fired or the activity
        // was destroyed.
        if (!connectPending || isFinishing()) {
            return;
        }
        connectPending = false;
        waitingConnect = false;
        waitHandler.removeCallbacks(connectWatchdog);
        runReset();
    }

    private void onConnectFailed() {
        // Ensures a single failure per attempt even though the watchdog, a connect timeout, a
        // disconnect, the enable refusal or the helper may each report one.
        if (!connectPending) {
            return;
        }
        connectPending = false;
        waitingConnect = false;
        waitHandler.removeCallbacks(connectWatchdog);
        // The helper's attempt is cancelled even when the activity's own scan was the path in use.
        LockSetActivity.cancelQuataNorConnect();
        // State is always cleared, but the UI is left alone once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        dismissWaitPopup();
        App.showToast(AppContext.getString(com.renvovio.libpush.R.string.SetgingViewLanguage27));
    }
}
