/*
 * Lets the user choose friends to share a device with, set the shared permissions and an allowed
 * daily time window, then sends the share group to the server. The mode comes from the "entrance"
 * intent extra. Adding builds a new ShareGroupVo from the passed device, with default permissions
 * and an optional preselected friend. Modifying edits a passed-in group. onCreate runs initView,
 * initEvent and initData in that order, and the auto-refresh started last loads the friend list.
 * The group's friend id list is the shared selection state: the adapter reads it to draw
 * checkboxes, while updateSelection and addShareFriendId change it.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.databinding.ActivityShareToFriendSettingBinding;
import com.renvovio.wxdoorbell.databinding.ItemActivityShareToFriendSettingFriendsBinding;
import com.renvovio.wxdoorbell.model.BaseDevice;
import com.renvovio.wxdoorbell.model.FriendVo;
import com.renvovio.wxdoorbell.model.ShareGroupVo;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.click.ViewClicks;
import app.data.DeviceListData;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.media.AppLog;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import resources.AppContext;
import resources.CacheKeys;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Permission and time edits happen in child activities and come back through onActivityResult; the
 * confirm button submits through checkEntrance.
 */
public class ShareToFriendSettingActivity extends BaseActivity implements View.OnClickListener {
    //入口为“添加好友”
    public static final int ENTRANCE_ADD_SHARE = 0;
    //入口为“修改分组”
    public static final int ENTRANCE_MODIFY_SHARE = 1;
    /**
     * Request codes passed to startActivityForResult in onClick and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_SHARE_RIGHTS = 0;
    private static final int REQUEST_CODE_SHARE_TIME = 1;
    private ActivityShareToFriendSettingBinding binding;
    /**
     * Group being built or edited; its friend id list is the current selection. If initView cannot
     * obtain it, the activity finishes.
     */
    private ShareGroupVo shareGroupVo;
    //好友列表
    private List<FriendVo> friendVos = new ArrayList<>();
    private FriendsAdapter adapter;
    /**
     * Tag for the verbose log written when a friend row is clicked.
     */
    private String TAG = "ShareToFriendSetting>>";
    //入口
    private int entrance = -1;
    /**
     * -100 means no preselected friend; add mode reads it from the intent, and getDataInfo resets
     * it after first use so later refreshes do not reselect a friend the user unchecked.
     */
    private long friendId = -100; //默认分享的好友id
    private BaseDevice device;
    /**
     * Holds the current wait dialog; showWaitDialog replaces it and dismissWaitDialog closes it
     * after each server call.
     */
    private AlertDialog waitDialog = null;

    //好友列表中存在默认好友时，将其加入分享列表
    private void addShareFriendId(long currentFriendId) {
        // The preselected friend is added only if the fetched list contains it and it is not
        // already selected, so no duplicate ids arise. Example: friendId 7, friends [3,7],
        // selection [] gives [7]; with friends [3] the selection stays [].
        boolean isHave = false;
        List<Long> shareFriendIds = shareGroupVo.getFriendId();
        for (int i = 0; i < friendVos.size(); i++) {
            if (friendId == friendVos.get(i).getFriendId()) isHave = true;
        }
        if (!isHave) {
            return;
        }
        for (int i = 0; i < shareFriendIds.size(); i++) {
            if (shareFriendIds.get(i) == currentFriendId) {
                return;
            }
        }
        shareFriendIds.add(currentFriendId);
    }

    //检查入口
    private void checkEntrance() {
        if (shareGroupVo.getFriendId().size() == 0) {
            if (entrance == ENTRANCE_ADD_SHARE) {
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage62));
            } else if (entrance == ENTRANCE_MODIFY_SHARE) {
                // No cancel listener is passed, so dismissing the popup leaves the group and
                // selection untouched; only confirming calls deleteGroup.
                new XPopup.Builder(ShareToFriendSettingActivity.this)
                        .borderRadius(40f)
                        .asConfirm(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage65), null,
                                AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage12),
                                AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage1),
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        deleteGroup();
                                    }
                                }, null, false, R.layout.custom_xpopup_center_confirm
                        ).show();
            }
        } else {
            showWaitDialog();
            if (entrance == ENTRANCE_ADD_SHARE) {
                // Only new groups get a name built from the selected friends; a modified group
                // keeps the name it arrived with.
                shareGroupVo.setGroupName(getGroupName());
                DoorbellApi2.getInstance().saveShareGroup(shareGroupVo, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {

                    @Override
                    public void onResult(String message) {
                        dismissWaitDialog();
                        // The server result is compared as a literal string, so any other wording
                        // falls through to the failure toast.
                        if ("success".equals(message)) {
                            MyShareActivity.isDataChanged = true;
                            DeviceFragment.isDeviceDataChanged = true;
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ShareSettingViewLanguage11));
                            setResult(RESULT_OK);
                            // The refetch runs in the background; finish() below closes the screen
                            // without waiting for it, and its callback only refills App.devices.
                            getNewDeviceList();
                            finish();

                        } else if ("Sharing upper limit".equals(message)){
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ShareSettingViewLanguage15));
                        }else {
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ShareSettingViewLanguage12));
                        }

                    }

                });
            } else if (entrance == ENTRANCE_MODIFY_SHARE) {
                DoorbellApi2.getInstance().addShareGroup(shareGroupVo, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {

                    @Override
                    public void onResult(String message) {
                        dismissWaitDialog();
                        if ("success".equals(message)) {
                            MyShareActivity.isDataChanged = true;
                            DeviceFragment.isDeviceDataChanged = true;
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ShareSettingViewLanguage9));
                            setResult(RESULT_OK);
                            getNewDeviceList();
                            finish();
                        } else if ("Sharing upper limit".equals(message)){
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ShareSettingViewLanguage15));
                        } else {
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ShareSettingViewLanguage10));
                        }
                    }

                });
            }
        }
    }

    //删除分享分组
    private void deleteGroup() {
        // The wait dialog covers the request. On "success" the static flags are set and the device
        // list is refetched, and that refetch finishes the activity when it arrives; otherwise a
        // toast appears and the screen stays open.
        showWaitDialog();
        DoorbellApi2.getInstance().fetchDeviceDetail(shareGroupVo.getGroupName(), bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
            @Override
            public void onResult(String message) {
                dismissWaitDialog();
                if (!"success".equals(message)) {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips21));
                    return;
                }
                MyShareActivity.isDataChanged = true;
                DeviceFragment.isDeviceDataChanged = true;
                getNewDeviceList();
            }
        });
    }

    private void dismissWaitDialog() {
        if (waitDialog != null) waitDialog.dismiss();
    }

    /**
     * Picks the label shown under the nickname: mail wins over phone, phone over the account name.
     * Example: empty mail and phone "123" gives "123".
     */
    private String getAccount(FriendVo friendVo) {
        String account = friendVo.getAccount();
        if (!TextUtils.isEmpty(friendVo.getPhone())) account = friendVo.getPhone();
        if (!TextUtils.isEmpty(friendVo.getMail())) account = friendVo.getMail();
        return account;
    }

    /**
     * Called by the refresh listener. Add mode fetches friends for the device's uid, and only add
     * mode applies the preselected friend. Modify mode fetches friends by type 0. Both stop the
     * refresh animation with the matching success flag. A null list keeps the old list, and an
     * empty list shows a toast.
     */
    private void getDataInfo() {
        if (entrance == ENTRANCE_ADD_SHARE) {
            DoorbellApi2.getInstance().getFriendList(shareGroupVo.getUid(), bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<List<FriendVo>, String>() {
                @Override
                public void onSuccess(List<FriendVo> friendVos) {
                    binding.refreshLayout.finishRefresh(0, true, null);
                    if (friendVos != null) {
                        // The adapter reads this field directly, so replacing it before
                        // notifyDataSetChanged is what makes the new rows appear.
                        ShareToFriendSettingActivity.this.friendVos = friendVos;
                        if (friendId != -100) {
                            addShareFriendId(friendId);
                            friendId = -100;
                        }
                        adapter.notifyDataSetChanged();
                        if (ShareToFriendSettingActivity.this.friendVos.size() == 0) {
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage63));
                        }
                    }

                }

                @Override
                public void onFailure3(String s) {
                    binding.refreshLayout.finishRefresh(0, false, null);
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips21));
                }
            });
        } else {
            DoorbellApi2.getInstance().getFriendsByType(0, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<List<FriendVo>, String>() {
                @Override
                public void onSuccess(List<FriendVo> friendVos) {
                    binding.refreshLayout.finishRefresh(0, true, null);
                    if (friendVos != null) {
                        ShareToFriendSettingActivity.this.friendVos = friendVos;
                        adapter.notifyDataSetChanged();
                        if (ShareToFriendSettingActivity.this.friendVos.size() == 0) {
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage63));
                        }
                    }
                }

                @Override
                public void onFailure3(String s) {
                    binding.refreshLayout.finishRefresh(0, false, null);
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips21));
                }
            });
        }

    }

    //获得要显示的分享时间段
    private String getDisplayTimeString() {
        // Times are minutes of the day. Equal start and end, or a span of exactly 1440 minutes,
        // shows the whole-day text. A later end gives "HH:MM - HH:MM", e.g. 480 and 1080 give
        // "08:00 - 18:00". An end before the start, e.g. 1320 and 360, gives "22:00 - 06:00" plus
        // a bracketed extra label.
        if (shareGroupVo.getStartTime() == shareGroupVo.getEndTime() || (shareGroupVo.getEndTime() - shareGroupVo.getStartTime() == 1440)) {
            return AppContext.getString(com.renvovio.libpush.R.string.ShareSettingViewLanguage16);
        } else if (shareGroupVo.getEndTime() > shareGroupVo.getStartTime()) {
            return longConvertToString(shareGroupVo.getStartTime()) + " - " +
                    longConvertToString(shareGroupVo.getEndTime());
        } else {
            return longConvertToString(shareGroupVo.getStartTime()) + " - " +
                    longConvertToString(shareGroupVo.getEndTime()) + "(" + AppContext.getString(com.renvovio.libpush.R.string.ShareSettingViewLanguage8) + ")";
        }
    }

    //用所选好友的昵称（无昵称时用账号）拼接分组名
    private String getGroupName() {
        // Walks the selection in its own order and, for each id found in the friend list, appends
        // the nickname or, if that is empty, the account, joined by commas. Example: selection
        // [5,2], friend 5 with no nickname and account "b", friend 2 named "Ann", gives "b,Ann".
        // Ids missing from the list are skipped, and no matches give "".
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < shareGroupVo.getFriendId().size(); i++) {
            for (int j = 0; j < friendVos.size(); j++) {
                if (shareGroupVo.getFriendId().get(i) == friendVos.get(j).getFriendId()) {
                    if (TextUtils.isEmpty(stringBuilder.toString())) {
                        stringBuilder.append(TextUtils.isEmpty(friendVos.get(j).getNickName()) ? friendVos.get(j).getAccount() : friendVos.get(j).getNickName());
                    } else {
                        if (TextUtils.isEmpty(friendVos.get(j).getNickName())) {
                            stringBuilder.append(",");
                            stringBuilder.append(friendVos.get(j).getAccount());
                        } else {
                            stringBuilder.append(",");
                            stringBuilder.append(friendVos.get(j).getNickName());
                        }
                    }
                }

            }
        }
        return stringBuilder.toString();
    }

    //获得最新的设备列表
    private void getNewDeviceList() {
        // On success the global device list is cleared and refilled from the server data before
        // the activity finishes. Failure is ignored, so the cached list stays as it was.
        DoorbellApi2.getInstance().getUserInfo(new DoorbellApi2.ResultCallback<DeviceListData, String>() {


            @Override
            public void onSuccess(DeviceListData manage) {
                App.devices.clear();
                manage.fillAll(App.devices);
                ShareToFriendSettingActivity.this.finish();
            }

            @Override
            public void onFailure3(String s) {

            }
        });
    }




    //权限的显示文字
    private String getPermissionString(List<String> permissions, String iviewType) {
        // Matches codes against the list's toString text and always emits labels in this fixed
        // order, each followed by a space, whatever the list order. Example:
        // ["Alarm_push","See_video"] with type "15" gives the See_video label, then the Alarm_push
        // label. For types "16" and "17" the See_video label is left out.
        StringBuilder stringBuilder = new StringBuilder("");
        if(!"16".equals(iviewType) && !"17".equals(iviewType)){
         if (permissions.toString().contains("See_video")) {
             stringBuilder.append(AppContext.getString(com.renvovio.libpush.R.string.See_video));
             stringBuilder.append(" ");
             }
        }
        if (permissions.toString().contains("Switch_lock")) {
            stringBuilder.append(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage485));
            stringBuilder.append(" ");
        }
        if (permissions.toString().contains("Replay_theater")) {
            stringBuilder.append(AppContext.getString(com.renvovio.libpush.R.string.Replay_theater));
            stringBuilder.append(" ");
        }
        if (permissions.toString().contains("Video_intercom")) {
            stringBuilder.append(AppContext.getString(com.renvovio.libpush.R.string.Video_intercom));
            stringBuilder.append(" ");
        }
        if (permissions.toString().contains("Alarm_push")) {
            stringBuilder.append(AppContext.getString(com.renvovio.libpush.R.string.Alarm_push));
            stringBuilder.append(" ");
        }
        if (permissions.toString().contains("Lock_manager")) {
            stringBuilder.append(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage101));
            stringBuilder.append(" ");
        }
        return stringBuilder.toString();
    }

    //初始化数据
    private void initData() {
        // autoRefresh fires the listener set in initEvent, which calls getDataInfo, so initEvent
        // must run first.
        binding.refreshLayout.autoRefresh();
    }




    //初始化默认的权限
    private void initDefaultPermissions(ShareGroupVo shareGroupVo, String deviceType) {

        // Defaults depend on the device type string. Type "17" gets five permissions. Type "16"
        // gets four, plus Lock_manager only when the device reports isWifiChallengeLock. Type "15"
        // gets three. Any other type gets See_video, Replay_theater, Video_intercom and
        // Alarm_push.
        List<String> strings = new ArrayList<>();
        if("17".equals(deviceType)){
            strings.add("See_video");
            strings.add("Switch_lock");
            strings.add("Replay_theater");
            strings.add("Alarm_push");
            strings.add("Lock_manager");
        }else if("16".equals(deviceType)){
            strings.add("See_video");
            strings.add("Switch_lock");
            strings.add("Replay_theater");
            strings.add("Alarm_push");
            if(device!=null && device.isWifiChallengeLock())strings.add("Lock_manager");
        }else if("15".equals(deviceType)){
            strings.add("See_video");
            strings.add("Replay_theater");
            strings.add("Alarm_push");
        }else{
            strings.add("See_video");
            strings.add("Replay_theater");
            strings.add("Video_intercom");
            strings.add("Alarm_push");
        }
        shareGroupVo.setPermissions(strings);
    }

    @SuppressLint("CheckResult")
    private void initEvent() {
        // The back button, confirm text and the two setting rows all go to onClick, which tells
        // them apart by view id.
        ViewClicks.clicks(binding.incTitle.leftButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.incTitle.confirmText).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.rl_share_time)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.rl_share_rights)).subscribe(this::onClick);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDataInfo();
            }
        });


    }

    private void initView() {
        // Add mode builds the group from the device extra's uid and type, and reads the optional
        // preselected friend. Modify mode takes the group from the extras and looks its device up
        // by uid, so device can be null there. Then the labels, confirm text and adapter are set
        // up.
        entrance = getIntent().getIntExtra("entrance", -1);
        if (entrance == ENTRANCE_ADD_SHARE) {
            device = (BaseDevice) getIntent().getSerializableExtra(CacheKeys.baseDeviceKey);
            shareGroupVo = new ShareGroupVo();

            shareGroupVo.setUid(device.getUid());
            initDefaultPermissions(shareGroupVo, device.getDevice());

            friendId = getIntent().getLongExtra("friendId", -100);

        } else if (entrance == ENTRANCE_MODIFY_SHARE) {
            shareGroupVo = (ShareGroupVo) getIntent().getSerializableExtra(CacheKeys.shareGroupKey);
            if (shareGroupVo == null) {
                finish();
                return;
            }
            device = App.findDevice(shareGroupVo.getUid());
        }
        if (shareGroupVo == null) {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.SetgingViewLanguage24));
            finish();
            return;
        }
        //设置设备的权限
        {
            // With no known device an empty type is passed, which keeps the See_video label in the
            // text.
            String permissionString = getPermissionString(shareGroupVo.getPermissions(),device!=null?device.getDevice():"");
            binding.getRoot().<TextView>findViewById(R.id.primary_text).setText(permissionString);
        }
        //设置设备的时间信息
        {
            binding.getRoot().<TextView>findViewById(R.id.secondary_text).setText(getDisplayTimeString());
        }

        binding.incTitle.confirmText.setText(com.renvovio.libpush.R.string.ModifyDevNameLanguage5);
        adapter = new FriendsAdapter();
        binding.recyclerView.setAdapter(adapter);

        // The title and card are shown only when the device is known; otherwise they keep their
        // layout defaults.
        if (device != null) {
            binding.incTitle.titleText.setText(device.getName());
            binding.cardView.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Turns minutes into zero-padded "HH:MM"; Locale.ENGLISH keeps ASCII digits whatever the
     * device locale. Example: 605 gives "10:05", and 1440 gives "24:00", because hours are not
     * wrapped.
     */
    private String longConvertToString(long minute) {
        StringBuilder stringBuilder = new StringBuilder("");
        stringBuilder.append(String.format(Locale.ENGLISH, "%02d", minute / 60));
        stringBuilder.append(":");
        stringBuilder.append(String.format(Locale.ENGLISH, "%02d", minute % 60));
        return stringBuilder.toString();
    }

    private void showWaitDialog() {
        // A dialog still showing is dismissed before a new one replaces the field, so only one is
        // visible at a time.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = new AlertDialog.Builder(this, R.style.WaitDialogStyle).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_login_normal, null);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
        // The custom view is set after show(), because AlertDialog installs its own content when
        // first shown and would replace a view set earlier.
        waitDialog.setContentView(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SHARE_RIGHTS:
                if (resultCode == RESULT_OK) {
                    // RESULT_OK is expected to come with a result intent; data is read without a
                    // null check.
                    List<String> permissions = data.getStringArrayListExtra(CacheKeys.permissionKey);
                    String permissionString = "";
                    if (permissions != null) {
                        shareGroupVo.setPermissions(permissions);
                        permissionString = getPermissionString(permissions,device!=null?device.getDevice():"");
                    }
                    binding.getRoot().<TextView>findViewById(R.id.primary_text).setText(permissionString);
                }
                break;
            case REQUEST_CODE_SHARE_TIME:
                if (resultCode == RESULT_OK) {
                    long startTime = data.getLongExtra("startTime", 0);
                    long endTime = data.getLongExtra("endTime", 0);
                    shareGroupVo.setStartTime(startTime);
                    shareGroupVo.setEndTime(endTime);
                    binding.getRoot().<TextView>findViewById(R.id.secondary_text).setText(getDisplayTimeString());
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The back button id comes from the libpush resources. The permission screen gets the
        // current permissions, the device type and iviews_func, which is 0 without a device. The
        // time screen gets the current window, and confirm goes to checkEntrance.
        switch (view.getId()) {
            case com.renvovio.libpush.R.id.back_button:
                finish();
                break;
            case R.id.rl_share_rights: {
                Intent intent = new Intent(this, SharePermissionsActivity.class);
                intent.putExtra(CacheKeys.permissionKey, (Serializable) shareGroupVo.getPermissions());
                intent.putExtra(CacheKeys.deviceKey,device!=null?device.getDevice():"");
                intent.putExtra("share_iviews_func",device!=null?device.getIviews_func():0);
                startActivityForResult(intent, REQUEST_CODE_SHARE_RIGHTS);
            }
            break;
            case R.id.rl_share_time: {
                Intent intent = new Intent(this, ShareTimeActivity.class);
                intent.putExtra("startTime", shareGroupVo.getStartTime());
                intent.putExtra("endTime", shareGroupVo.getEndTime());
                startActivityForResult(intent, REQUEST_CODE_SHARE_TIME);
            }
            break;
            case com.renvovio.libpush.R.id.tv_confirm: {
                checkEntrance();
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShareToFriendSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initEvent();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * An inner class, so it reads the activity's friendVos and shareGroupVo directly and always
     * shows their current contents.
     */
    public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.ViewHolder> {

        @SuppressLint("CheckResult")
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemActivityShareToFriendSettingFriendsBinding binding = ItemActivityShareToFriendSettingFriendsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Checked state is derived from the selection on every bind rather than kept in the
            // holder, so recycled rows never show another friend's checkbox.
            boolean isCheck = false;
            for (int j = 0; j < shareGroupVo.getFriendId().size(); j++) {

                if (shareGroupVo.getFriendId().get(j) == friendVos.get(position).getFriendId()) {
                    isCheck = true;
                    break;
                }

            }

            holder.binding.checkBox.setChecked(isCheck);
            //设置昵称

            holder.binding.bl1.setText(friendVos.get(position).getNickName());
            holder.binding.bl2.setText(getAccount(friendVos.get(position)));

            //设置头像
            Glide.with(ShareToFriendSettingActivity.this)
                    .load(friendVos.get(position).getAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.mipmap.ic_user_head_normal).error(R.mipmap.ic_user_head_normal))
                    .into(holder.binding.imageView);

            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, and the new state is the opposite of
                    // what the checkbox shows now.
                    updateSelection(holder.getAbsoluteAdapterPosition(), !holder.binding.checkBox.isChecked());
                    AppLog.logVerbose(TAG, "position" + holder.getAbsoluteAdapterPosition());
                }
            });
        }

        /**
         * Unchecking removes matching ids. Checking keeps the first match, removes later
         * duplicates, and appends the id if it is absent. Example: selection [4] and checking
         * friend 9 gives [4,9]; unchecking friend 4 then gives [9]. Every row is then rebound to
         * redraw the checkboxes.
         */
        public final void updateSelection(int position, boolean isChecked) {
            List<Long> friendIds = shareGroupVo.getFriendId();
            long currentFriendId = friendVos.get(position).getFriendId();
            boolean isHave = false;
            for (int i = 0; i < friendIds.size(); i++) {
                if (friendIds.get(i) == currentFriendId) {
                    if (!isChecked) {
                        friendIds.remove(i);
                    } else {
                        if (!isHave) isHave = true;
                        else friendIds.remove(i);
                    }
                }
            }
            if (isChecked && !isHave) {
                friendIds.add(currentFriendId);
            }
            adapter.notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            // Follows whichever list getDataInfo stored last.
            return friendVos.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Keeps the item binding so onBindViewHolder can reach the row's views.
             */
            public ItemActivityShareToFriendSettingFriendsBinding binding;

            @SuppressLint("CheckResult")
            public ViewHolder(@NonNull ItemActivityShareToFriendSettingFriendsBinding itemView) {
                super(itemView.getRoot());
                binding = itemView;

            }
        }
    }
}
