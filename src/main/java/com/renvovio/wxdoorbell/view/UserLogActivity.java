/*
 * Shows a list of either login log entries or one device's operation log entries fetched through
 * ApiClient. onCreate reads the intent extras, shows a progress indicator and starts two
 * asynchronous steps: DeviceNetLogManager.uploadCachedLogs and, for operation logs only, a friends
 * sync. Each step's callback sets its own flag and calls checkAndGetLog, which fetches the log
 * list only once both flags are true. UserLogAdapter turns each entry's raw type and result
 * strings into localized text through the static maps, and getUserName turns user ids into display
 * names. A null, empty or failed fetch shows the empty container instead of the list.
 */
package com.renvovio.wxdoorbell.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.ApiClient;
import com.renvovio.wxdoorbell.api.DeviceNetLogManager;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.databinding.ActivityUserLogBinding;
import com.renvovio.wxdoorbell.databinding.ItemUserLogBinding;
import com.renvovio.wxdoorbell.model.UserInfo;
import com.renvovio.wxdoorbell.model.UserLogVo;
import com.renvovio.wxdoorbell.sqlcipher.friends.FriendsDB2;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dao.FriendEntity;
import resources.AppContext;
import resources.LocaleUtil;

/**
 * User operation log UI.
 */
public class UserLogActivity extends BaseActivity implements View.OnClickListener {
    //log type
    public static final int TYPE_LOGIN = 1;
    /**
     * Read from EXTRA_TYPE, which defaults to TYPE_LOGIN when the extra is absent.
     */
    public static final int TYPE_OPERATION = 2;

    //intent string extra
    public static final String EXTRA_TYPE = "type";
    /**
     * Device uid sent to the server only when fetching operation logs.
     */
    public static final String EXTRA_UID = "uid";
    /**
     * Device type string; the value "17" makes getUserLog request server log type 3 instead of 2.
     */
    public static final String EXTRA_DEVICE = "device";

    /**
     * Server type strings mapped to string resource ids; the two account-delete types share one
     * resource, and getTypeText shows any unmapped type as its raw string.
     */
    private static final Map<String, Integer> TYPE_TEXT_MAP = new HashMap<>();
    /**
     * Results of DeviceNet rows; an unmapped result is shown as its raw string, and null as an
     * empty string.
     */
    private static final Map<String, Integer> RESULT_TEXT_MAP = new HashMap<>();
    /**
     * Results of Login rows; any unmapped result falls back to resource NewUILanguage481.
     */
    private static final Map<String, Integer> LOGIN_RESULT_TEXT_MAP = new HashMap<>();

    static {
        TYPE_TEXT_MAP.put("Login", R.string.NewUILanguage460);
        TYPE_TEXT_MAP.put("ApLogin", R.string.NewUILanguage461);
        TYPE_TEXT_MAP.put("GgLogin", R.string.NewUILanguage462);
        TYPE_TEXT_MAP.put("HwLogin", R.string.NewUILanguage463);
        TYPE_TEXT_MAP.put("WxLogin", R.string.NewUILanguage464);
        TYPE_TEXT_MAP.put("Logout", R.string.NewUILanguage465);
        TYPE_TEXT_MAP.put("PhoneRegister", R.string.NewUILanguage466);
        TYPE_TEXT_MAP.put("EmailRegister", R.string.NewUILanguage467);
        TYPE_TEXT_MAP.put("EPAccountDelete", R.string.NewLanguage1);
        TYPE_TEXT_MAP.put("UsernameAccountDelete", R.string.NewLanguage1);
        TYPE_TEXT_MAP.put("AccountDeleteRevoke", R.string.NewUILanguage468);
        TYPE_TEXT_MAP.put("EmailPwdChange", R.string.NewUILanguage469);
        TYPE_TEXT_MAP.put("PhonePwdChange", R.string.NewUILanguage470);
        TYPE_TEXT_MAP.put("PwdChange", R.string.NewUILanguage471);
        TYPE_TEXT_MAP.put("BindChange", R.string.NewUILanguage472);
        TYPE_TEXT_MAP.put("DeviceNet", R.string.NewUILanguage473);
        TYPE_TEXT_MAP.put("UnlockAuth", R.string.LiveViewLanguage22);
        TYPE_TEXT_MAP.put("LockAuth", R.string.HistoryViewLanguage38);

        RESULT_TEXT_MAP.put("user exit", R.string.NewUILanguage474);
        RESULT_TEXT_MAP.put("device offline", R.string.HistoryViewLanguage83);
        RESULT_TEXT_MAP.put("server close", R.string.NewUILanguage475);
        RESULT_TEXT_MAP.put("network outage", R.string.NewUILanguage476);


        LOGIN_RESULT_TEXT_MAP.put("success", R.string.NewUILanguage480);
        LOGIN_RESULT_TEXT_MAP.put("login frozen", R.string.NewUILanguage482);
        LOGIN_RESULT_TEXT_MAP.put("password error", R.string.NewUILanguage483);
    }

    private int logType = TYPE_LOGIN;
    /**
     * getStringExtra returns null when the extra is absent, so this default does not survive
     * onCreate in that case.
     */
    private String deviceUid = "";
    private ActivityUserLogBinding binding;
    private UserLogAdapter adapter;
    private String deviceType = "";


    /**
     * Completion flags for the two startup steps; each is set on success and on failure, so one
     * failed step never blocks the fetch.
     */
    private boolean flushDone = false;
    private boolean friendsDone = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        logType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_LOGIN);
        deviceUid = getIntent().getStringExtra(EXTRA_UID);
        deviceType = getIntent().getStringExtra(EXTRA_DEVICE);
        binding = ActivityUserLogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initEvent();
        // Stays visible until the fetch callback hides it.
        binding.loadingProgress.setVisibility(View.VISIBLE);
        // Login logs need no friend names, so their flag is set at once and the fetch waits only
        // on the upload.
        if(logType == TYPE_OPERATION) {
            refreshFriendsCache();
        }else{
            friendsDone = true;
        }
        // The upload always runs, whatever the log type.
        flushDeviceNetLog();
        
    }

    /**
     * Called by every startup callback; only the call that finds both flags true starts the fetch,
     * so the order in which the steps finish does not matter.
     */
    private void checkAndGetLog(){
        if(flushDone && friendsDone){
            getUserLog();
        }
    }
    private void flushDeviceNetLog() {

        DeviceNetLogManager.getInstance().uploadCachedLogs(new ApiClient.ResultCallback<Boolean, String>() {
            @Override
            public void onSuccess(Boolean data) {
                flushDone = true;
                checkAndGetLog();
            }

            @Override
            public void onFailure(String errorMessage) {
                flushDone = true;
                checkAndGetLog();
            }
        });

    }

    private void refreshFriendsCache() {
        // bindUntilEvent ties the request to the activity lifecycle, ending it at DESTROY.
        ApiClient.getInstance().syncFriends(bindUntilEvent(ActivityEvent.DESTROY), new ApiClient.ResultCallback<List<FriendEntity>, String>() {
            @Override
            public void onSuccess(List<FriendEntity> data) {
                friendsDone = true;
                checkAndGetLog();
            }

            @Override
            public void onFailure(String errorMessage) {
                friendsDone = true;
                checkAndGetLog();
            }
        });
    }

    private void initEvent() {
        binding.titleBar.leftButton.setOnClickListener(this);
    }

    private void initView() {
        binding.titleBar.titleText.setText(AppContext.getString(logType == TYPE_OPERATION
                ? R.string.NewUILanguage459 : R.string.NewUILanguage458));
        adapter = new UserLogAdapter();
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.titleBar.leftButton.getId()) {
            finish();
        }
    }

    /**
     * Maps the screen type to the server log type: login gives 1; operation gives 3 when
     * deviceType is "17" and 2 otherwise. For example, TYPE_OPERATION with deviceType "17"
     * requests type 3 for deviceUid.
     */
    private void getUserLog() {
        int type;
        if (logType == TYPE_LOGIN) {
            type = 1;
        } else {
            type = "17".equals(deviceType) ? 3 : 2;
        }

        // Login logs are fetched with a null uid.
        ApiClient.getInstance().fetchUserLogs(type, logType == TYPE_OPERATION ? deviceUid : null,
                bindUntilEvent(ActivityEvent.DESTROY),
                new ApiClient.ResultCallback<List<UserLogVo>, String>() {
                    @Override
                    public void onSuccess(List<UserLogVo> data) {
                        // The progress indicator is hidden on both outcomes before any other view
                        // change.
                        binding.loadingProgress.setVisibility(View.GONE);
                        if (data == null || data.isEmpty()) {
                            showEmptyView();
                            return;
                        }
                        // The whole list is replaced, so a full data-set change is signalled
                        // rather than per-item changes.
                        UserLogAdapter.updateItems(adapter, data);
                        adapter.notifyDataSetChanged();
                        // Shows the list and hides the empty container, the reverse of
                        // showEmptyView.
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        binding.listContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        binding.loadingProgress.setVisibility(View.GONE);
                        showEmptyView();
                        // The empty view is shown for every failure; the extra toast appears only
                        // when an operation-log fetch fails with "no per", compared ignoring case.
                        if(logType == TYPE_OPERATION && "no per".equalsIgnoreCase(errorMessage)){
                            App.showToast(AppContext.getString(R.string.NewUILanguage525));
                        }
                    }
                });
    }

    private void showEmptyView() {
        binding.recyclerView.setVisibility(View.GONE);
        binding.listContainer.setVisibility(View.VISIBLE);
    }


    /**
     * Keeps its own copy of the entries in items; callers must call notifyDataSetChanged after
     * replacing them.
     */
    public static class UserLogAdapter extends RecyclerView.Adapter<UserLogAdapter.LogViewHolder> {
        public final List<UserLogVo> items = new ArrayList<>();

        public static void updateItems(UserLogAdapter adapter, List<UserLogVo> data) {
            adapter.replaceItems(data);
        }

        /**
         * Clears, then copies every element of data; data must be non-null, which getUserLog
         * ensures before calling.
         */
        public final void replaceItems(List<UserLogVo> data) {
            items.clear();
            items.addAll(data);
        }

        /**
         * For example, "Logout" returns the text of NewUILanguage465, an unmapped "Foo" returns
         * "Foo", and null returns "".
         */
        public final String getTypeText(String type) {
            Integer resId = TYPE_TEXT_MAP.get(type);
            if (resId != null) {
                return AppContext.getString(resId);
            }
            return type == null ? "" : type;
        }

        @NonNull
        @Override
        public LogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemUserLogBinding binding = ItemUserLogBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new LogViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull LogViewHolder holder, int position) {
            UserLogVo item = items.get(position);
            holder.binding.typeText.setText(getTypeText(item.getType()));
            holder.binding.ipText.setText("IP: " + item.getIp());
            // Prefixes the entry's time text with the label resource.
            holder.binding.timeText.setText(AppContext.getString(R.string.NewUILanguage477) + item.getTimeText());
            // Holders are recycled, so every branch sets the visibility of resultText and userText
            // itself. Otherwise a row could keep rows left visible by an earlier item.
            if ("Login".equals(item.getType())) {
                // Login rows show info as the device line and always show a result line, with no
                // user line.
                holder.binding.deviceText.setText(AppContext.getString(R.string.NewUILanguage478) + item.getInfo());
                holder.binding.resultText.setVisibility(View.VISIBLE);
                holder.binding.userText.setVisibility(View.GONE);
                // For example, "password error" gives the NewUILanguage479 prefix plus the
                // NewUILanguage483 text; any unmapped result such as "timeout" gives the prefix
                // plus the NewUILanguage481 text.
                Integer resId = LOGIN_RESULT_TEXT_MAP.get(item.getResult());
                if (resId != null) {
                    holder.binding.resultText.setText(AppContext.getString(R.string.NewUILanguage479) + AppContext.getString(resId));
                } else {
                    holder.binding.resultText.setText(AppContext.getString(R.string.NewUILanguage479)
                            + AppContext.getString(R.string.NewUILanguage481));
                }
            } else if ("DeviceNet".equals(item.getType())) {
                // DeviceNet rows name the device through App.getDeviceName on the entry's uid
                // instead of using info.
                holder.binding.resultText.setVisibility(View.VISIBLE);
                holder.binding.deviceText.setText(AppContext.getString(R.string.NewUILanguage478)
                        + App.getDeviceName(item.getUid()));
                Integer resId = RESULT_TEXT_MAP.get(item.getResult());
                String value = resId != null ? AppContext.getString(resId) : (item.getResult() == null ? "" : item.getResult());
                holder.binding.resultText.setText(AppContext.getString(R.string.NewUILanguage479) + value);
                // The name lookup runs for every DeviceNet row, but its result is shown only when
                // the id is positive.
                String userName = getUserName(item.getUser_id());
                // A zero or negative user id hides the user line.
                if(item.getUser_id()<=0){
                    holder.binding.userText.setVisibility(View.GONE);
                }else{
                    holder.binding.userText.setVisibility(View.VISIBLE);
                    holder.binding.userText.setText(AppContext.getString(R.string.KeyManagerViewLanguage14)
                            + ": " + userName);
                }
            } else {
                // Every other type shows only type, IP, time and info; the result and user lines
                // are hidden.
                holder.binding.deviceText.setText(AppContext.getString(R.string.NewUILanguage478) + item.getInfo());
                holder.binding.resultText.setVisibility(View.GONE);
                holder.binding.userText.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public static class LogViewHolder extends RecyclerView.ViewHolder {
            /**
             * Binding of the inflated item layout, kept so onBindViewHolder can set the row's
             * views directly.
             */
            public ItemUserLogBinding binding;

            public LogViewHolder(@NonNull ItemUserLogBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * Resolves a user id to a display name. The current user gets the NewLanguage120 text; anyone
     * else gets the nickname of the first friend record matching the current user id, the server
     * id, 0 and userId. An empty result falls back to the id itself, so id 42 with no friend
     * record or a blank nickname returns "42".
     */
    public static String getUserName(long userId) {
        String name;
        UserInfo userInfo = App.getInstance().getUserInfo();
        // With no logged-in user info, the lookup goes straight to the friends database.
        if (userInfo != null && userInfo.getId() == userId) {
            name = AppContext.getString(R.string.NewLanguage120);
        } else {
            List<FriendEntity> entities = FriendsDB2.getInstance().getDao().getFriend(
                    App.getCurrentUserId(), ServerConfig.getServerId(), 0, userId);
            // Only the first matching record is used.
            if (entities != null && entities.size() > 0) {
                name = entities.get(0).getNickName();
            } else {
                name = "";
            }
        }
        // TextUtils.isEmpty treats both null and "" as empty, so a null nickname also falls back
        // to the id.
        if(TextUtils.isEmpty(name)){
            name = String.valueOf(userId);
        }
        return name;
    }
}
