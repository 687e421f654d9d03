/*
 * Shows the current user's friend list in a RecyclerView. The list is first filled from the local
 * FriendsDB2 table and then replaced by the server list from DoorbellApi2.syncFriends, which
 * starts either from onResume or from pull-to-refresh. The activity and its inner FriendsAdapter
 * share one list, friendVos, and every load clears and refills that list before notifying the
 * adapter. Tapping a row opens a bottom action sheet whose buttons depend on the entry's type;
 * rename, delete and accept each call the API and, on success, start another sync through
 * initData(false). The isGetData flag keeps one sync in flight at a time, and notify makes a
 * successful sync post a TimestampCount event only once after each change.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.databinding.ActivityFriendsBinding;
import com.renvovio.wxdoorbell.sqlcipher.friends.FriendsDB2;
import com.renvovio.wxdoorbell.widget.qmuiswipe.EmptyViewHolder;
import com.renvovio.wxdoorbell.widget.qmuiswipe.QMUISwipeViewHolder;
import com.lxj.xpopup.core.BasePopupView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.click.ViewClicks;
import app.dao.FriendEntity;
import app.holder.TimestampCount;
import app.media.AppUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import resources.AppContext;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class FriendsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so its value is shared by every instance of this activity; when true, onResume skips
     * the server sync and only falls back to the local table if the list is empty.
     */
    public static boolean hasLoadData = false;
    public static final String ACTION_FRIENDS_LIST_CHANGED =
            "com.renvovio.wxdoorbell.api.ACTION_FRIENDS_LIST_CHANGED";

    private ActivityFriendsBinding binding;
    private FriendsAdapter mAdapter;
    private BasePopupView popupView;
    /**
     * Backing list read directly by the adapter; every load clears and refills this same instance,
     * so the adapter never needs a new reference.
     */
    private List<FriendEntity> friendVos = new ArrayList<>();
    /**
     * True only between onResume and onPause; showToast checks it so messages from late callbacks
     * are dropped while the screen is not in front.
     */
    private boolean isInterfaceCanView = false;
    /**
     * Set when a sync starts and cleared by its callbacks, or by the failure branches of the
     * rename, delete and accept callbacks; while set, getFriendData returns at once.
     */
    private boolean isGetData = false;
    private boolean isCreate = false;
    /**
     * Starts true so the first successful sync posts a TimestampCount event; it is cleared after
     * posting and set again after each successful change, so several changes before one sync still
     * give a single post.
     */
    private boolean notify = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFriendsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        isCreate = true;
        initSwipe();
        initView();
        initEvent();
        // The local read runs on the IO scheduler and is delivered on the main thread, so
        // onResume, which follows right away, may still see an empty list.
        getLocalFriendsList();
    }

    private void initView() {

        binding.titleBar.titleText.setText(AppContext.getString(R.string.NewUILanguage49_1));

        binding.titleBar.confirmText.setText(AppContext.getString(R.string.FriendManagerViewLanguage6));
        binding.titleBar.getRoot().findViewById(R.id.tv_add_friend).setVisibility(View.VISIBLE);
    }

    @SuppressLint("CheckResult")
    private void initEvent() {
        // Both the add button and the confirm text route to onClick, which opens AddFriendActivity
        // for either id.
        ViewClicks.clicks(binding.titleBar.getRoot().<android.widget.Button>findViewById(R.id.tv_add_friend)).subscribe(this::onClick);
        ViewClicks.clicks(binding.titleBar.confirmText).subscribe(this::onClick);

        binding.titleBar.leftButton.setOnClickListener(this);

        // A pull by the user, or autoRefresh from initData, reaches this listener and starts a
        // server sync.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getFriendData();
            }
        });
    }

    private void initSwipe() {
        // Children without their own layout params default to full width and content height.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        mAdapter = new FriendsAdapter(this);
        binding.recyclerView.setAdapter(mAdapter);
    }

    private void getLocalFriendsList() {
        Observable.create(new ObservableOnSubscribe<List<FriendEntity>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<FriendEntity>> emitter) throws Exception {
                // Read on the IO scheduler; the list is emitted once and onComplete is never
                // called, which the empty observer callbacks do not rely on.
                final List<FriendEntity> list = FriendsDB2.getInstance().getDao()
                        .getFriendsOrdered(App.getCurrentUserId(), ServerConfig.getServerId(), 1, 2);
                emitter.onNext(list);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<FriendEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {}

                    @Override
                    public void onNext(@NonNull List<FriendEntity> friendEntities) {
                        // Contents are replaced in place rather than reassigned, since the adapter
                        // reads friendVos directly.
                        friendVos.clear();
                        friendVos.addAll(friendEntities);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {}

                    @Override
                    public void onComplete() {}
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        isInterfaceCanView = true;

        // With no earlier load recorded, an empty list gets the spinner through autoRefresh, while
        // a list already filled from the local table is synced without it.
        if(!hasLoadData) {
            initData(friendVos.size() == 0);
        } else {
            if(friendVos.size() == 0) {
                // The count query runs on the main thread; a positive count means rows exist
                // locally, so they are read again asynchronously.
                final long count = FriendsDB2.getInstance().getDao()
                        .countFriends(App.getCurrentUserId(), ServerConfig.getServerId());

                if(count > 0) {
                    getLocalFriendsList();
                } else {
                    if(mAdapter != null) {
                        // Zero rows: the adapter switches to its single empty-state row.
                        mAdapter.setShowEmpty(true);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * true shows the spinner and lets the refresh listener call getFriendData; false calls it
     * directly, as after a successful rename, delete or accept.
     */
    private void initData(boolean refresh) {
        if (refresh) {
            binding.refreshLayout.autoRefresh();
        } else {
            getFriendData();
        }
    }

    private void getFriendData() {

        // Only one sync runs at a time; the flag is cleared in the success and failure callbacks
        // below.
        if(isGetData) {
            return;
        }

        isGetData = true;

        DoorbellApi2.getInstance().syncFriends(bindUntilEvent(ActivityEvent.DESTROY),
                new DoorbellApi2.ResultCallback<List<FriendEntity>, String>() {
                    @Override
                    public void onSuccess(List<FriendEntity> friendEntityList) {

                        if(notify) {
                            notify = false;
                            // Posted to the default EventBus only on the first success after
                            // notify was set.
                            EventBus.getDefault().post(new TimestampCount(1));
                        }

                        isGetData = false;
                        friendVos.clear();
                        friendVos.addAll(friendEntityList);
                        // Zero delay and success true stop the spinner whether it was started by a
                        // pull or by autoRefresh.
                        binding.refreshLayout.finishRefresh(0, true, null);
                        // Enabled only after a server answer, so an empty result now renders the
                        // empty-state row instead of nothing.
                        mAdapter.setShowEmpty(true);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure3(String err) {
                        isGetData = false;
                        // On failure the previous list contents stay as they were; only the
                        // spinner stops, in a failed state.
                        binding.refreshLayout.finishRefresh(0, false, null);
                        showToast(AppContext.getString(R.string.tips21));
                    }
                });

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_add_friend || view.getId() == R.id.tv_confirm) {
            // onActivityResult only forwards to super, so the result of request 1011 does not
            // reload the list; returning here runs onResume instead.
            startActivityForResult(new Intent(this, AddFriendActivity.class), 1011);
        } else if (view.getId() == R.id.back_button) {
            finish();
        }
    }

    /**
     * Adapter over the activity's friendVos; it shows one empty-state row when showEmpty is set
     * and the list is empty, and one row per friend otherwise.
     */
    public class FriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public boolean showEmpty = false;

        /**
         * Sentinel view type returned by getItemViewType while the list is empty; friend rows use
         * the entry's own type value as their view type.
         */
        public final int emptyViewType = -1000;

        public FriendsAdapter(Context context) {
            AppContext.getString(R.string.MyViewLanguage4).toUpperCase();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Both checks must hold, since the empty view type is only produced while the list is
            // empty.
            if (friendVos.isEmpty() && viewType == emptyViewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_layout,
                        parent, false);
                return new EmptyViewHolder(view);
            }

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_layout,
                    parent, false);
            final QMUISwipeViewHolder holder = new QMUISwipeViewHolder(view);

            // One click subscription per holder; onOperateClick reads the holder's current
            // position at click time, so recycled or shifted rows act on the entry they show now.
            ViewClicks.clicks(view).subscribe(clickedView -> onOperateClick(holder, clickedView));

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            if(holder instanceof QMUISwipeViewHolder) {
                TextView tvNickname = holder.itemView.findViewById(R.id.tv_device_name);
                TextView tvAccount = holder.itemView.findViewById(R.id.tv_device_uuid);
                ImageView ibHeadPhoto = holder.itemView.findViewById(R.id.iv_device_avatar);

                // The account line is the same for every type; only the avatar placeholder and the
                // name text differ.
                tvAccount.setText(getAccount(friendVos.get(position)));

                // Type 0 shows the stored nickname over the default avatar; type 1 and every other
                // type show fixed labels over the stranger avatar, though the avatar URL is still
                // loaded.
                if (friendVos.get(position).getType() == 0) {
                    loadBitmap(ibHeadPhoto, R.mipmap.ic_default_9,
                            friendVos.get(position).getAvatar());
                    tvNickname.setText(getNickName(friendVos.get(position)));
                } else if (friendVos.get(position).getType() == 1) {
                    loadBitmap(ibHeadPhoto, R.mipmap.ic_stranger_9,
                            friendVos.get(position).getAvatar());
                    tvNickname.setText(R.string.FriendManagerViewLanguage21);
                } else {
                    loadBitmap(ibHeadPhoto, R.mipmap.ic_stranger_9,
                            friendVos.get(position).getAvatar());
                    tvNickname.setText(R.string.FriendManagerViewLanguage20);
                }
            } else if(holder instanceof EmptyViewHolder) {
                TextView tvEmpty = holder.itemView.findViewById(R.id.tv_empty);
                tvEmpty.setText(R.string.NewUILanguage51);
            }
        }

        @Override
        public int getItemCount() {
            // With showEmpty true and no friends this returns 1, the empty-state row; with
            // showEmpty false and no friends it returns 0, so nothing is drawn before the first
            // sync. With friends, both branches return the list size.
            if(showEmpty) {
                if(friendVos.isEmpty()) {
                    return 1;
                }

                return friendVos.size();
            }

            return friendVos.size();
        }

        @Override
        public int getItemViewType(int position) {

            if(friendVos.isEmpty()) {
                return emptyViewType;
            }

            return friendVos.get(position).getType();
        }

        /**
         * Matches on the local id from getId, not getFriendId; only the first match changes, and
         * an absent id changes nothing.
         */
        public void updateNickname(String nickName, long friendId) {
            for (int i=0; i<friendVos.size(); i++) {
                if (friendVos.get(i).getId() == friendId) {
                    friendVos.get(i).setNickName(nickName);
                    notifyItemChanged(i);
                    break;
                }
            }
        }

        /**
         * Removes the first entry with that local id and animates its removal; an absent id leaves
         * the list untouched.
         */
        public void removeFriend(long friendId) {

            for (int i = 0; i < friendVos.size(); i++) {
                if (friendVos.get(i).getId() == friendId) {
                    friendVos.remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
        }

        public final void onOperateClick(QMUISwipeViewHolder holder, View v) throws Exception {

            // NO_POSITION is reported while the holder has no adapter position, for example during
            // its removal; the click is ignored then.
            final int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            showOperatingDialog(position);

        }

        public void setShowEmpty(boolean show) {
            this.showEmpty = show;
        }
    }

    private String getNickName(FriendEntity bean) {
        return bean.getNickName();
    }

    /**
     * Precedence is mail, then phone, then account, because later non-empty checks overwrite
     * earlier ones. For account "u1", phone "555" and an empty mail the result is "555"; once mail
     * is non-empty too, mail wins.
     */
    private String getAccount(FriendEntity bean) {

        String account = bean.getAccount();

        if (!TextUtils.isEmpty(bean.getPhone())) {
            account = bean.getPhone();
        }

        if (!TextUtils.isEmpty(bean.getMail())) {
            account = bean.getMail();
        }

        return account;
    }

    /**
     * The resource id serves as both placeholder and error image; loaded images are cropped to a
     * circle and cached with Glide's automatic disk strategy.
     */
    private void loadBitmap(ImageView imageView, int resId, final String url) {
        RequestOptions options = RequestOptions
                .bitmapTransform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(resId)
                .error(resId);
        Glide.with(this)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * position must be a valid index into friendVos when the sheet opens. The friend at that index
     * is kept, and each button acts on that friend, not on the index.
     */
    private void showOperatingDialog(final int position) {
        final FriendEntity friend = friendVos.get(position);
        final int type = friend.getType();
        final AlertDialog dialog = new AlertDialog.Builder(FriendsActivity.this,
                R.style.QMUI_ActionSheet)
                .create();
        View lay = null;

        lay = LayoutInflater.from(this).
                inflate(R.layout.dialog_operate_v35_layout,
                        null);
        final TextView tvRename = lay.findViewById(R.id.tv_operate_rename);
        final TextView tvDelete = lay.findViewById(R.id.tv_operate_delete);
        final TextView tvShare = lay.findViewById(R.id.tv_operate_share);
        final ImageButton ibCancel = lay.findViewById(R.id.ib_operate_cancel);
        // Type 0 gets share, rename and delete; type 2 reuses the rename slot to call
        // agreeAddFriend and relabels delete; any other type only gets delete.
        if (type == 0) {
            tvShare.setVisibility(View.VISIBLE);
            tvRename.setText(AppContext.getString(R.string.ShareManagerLanguage5));
            tvDelete.setText(AppContext.getString(R.string.ShareManagerLanguage2));
        } else if (type == 2) {
            tvShare.setVisibility(View.GONE);
            tvRename.setText(AppContext.getString(R.string.FriendManagerViewLanguage16));
            tvDelete.setText(AppContext.getString(R.string.CallViewLanguage1));
        } else {
            tvShare.setVisibility(View.GONE);
            tvRename.setVisibility(View.GONE);
            tvDelete.setText(AppContext.getString(R.string.ShareManagerLanguage2));
        }


        // Dismissed first so the sheet is gone before any follow-up dialog opens; type 2 sends the
        // server id from getFriendId, while rename uses the local id from getId.
        tvRename.setOnClickListener(v -> {
            dialog.dismiss();
            if (type == 2) {
                agreeAddFriend(friend.getFriendId());
            } else if (type == 0) {
                showRenameDialog(friend.getId(), getNickName(friend));
            }
        });
        tvDelete.setOnClickListener(v -> {
            dialog.dismiss();
            // true asks for the confirmation popup, which deleteListByType only honours for type
            // 0; other types go to the server at once.
            deleteListByType(type, friend.getId(), true);
        });

        tvShare.setOnClickListener(v -> {
            dialog.dismiss();
            // The index is looked up again because the list may have been reloaded while the sheet
            // was open; if the friend is gone, nothing happens.
            final int index = indexOfFriend(friend.getId());
            if (index >= 0) {
                doShareOperate(index);
            }
        });


        ibCancel.setOnClickListener(v -> dialog.dismiss());

        dialog.setCanceledOnTouchOutside(true);
        // Key events are left to the dialog's default handling
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> false);

        // Window attributes and the content view are applied after show, since AlertDialog
        // installs its own layout when first shown and an earlier setContentView would be
        // replaced.
        dialog.show();
        final Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Widened to the full display width so the sheet spans the bottom edge.
        layoutParams.width = outMetrics.widthPixels;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.AnimBottom);
        dialog.setContentView(lay);

    }

    /**
     * Linear search by local id; returns -1 when absent, which the caller checks.
     */
    private int indexOfFriend(long localId) {
        for (int i = 0; i < friendVos.size(); i++) {
            if (friendVos.get(i).getId() == localId) {
                return i;
            }
        }
        return -1;
    }

    private void doShareOperate(final int position) {
        Intent intent = new Intent(FriendsActivity.this, ShareToFriendActivity.class);
        // Passes the server-side friend id, not the local id, to the share screen.
        intent.putExtra("friendId", friendVos.get(position).getFriendId());
        startActivity(intent);
    }

    private void showRenameDialog(final long localId, String nickName) {
       popupView = new XPopup.Builder(this)
               .dismissOnBackPressed(Boolean.FALSE)
               .dismissOnTouchOutside(Boolean.TRUE)
               .asInputConfirm(
               AppContext.getString(R.string.FriendManagerViewLanguage22), "", "",
                nickName, new OnInputConfirmListener() {
                   @Override
                   public void onConfirm(String s) {
                       // Checks run in order (empty, byte length, illegal characters), and any
                       // failure returns before renameFriends and popupView.n() are called.
                       if ("".equals(s)) {
                           showToast(AppContext.getString(R.string.FriendManagerViewLanguage24));
                           return;
                       }
                       // The limit is 32 bytes in UTF-8, not 32 characters: 11 characters of 3
                       // bytes each give 33 bytes and are rejected, while 32 ASCII letters pass.
                       if(s.getBytes(StandardCharsets.UTF_8).length>32){
                           showToast(String.format(AppContext.getString(R.string.ModifyDevNameLanguage8),32));
                           return;
                       }
                       // Rejected when filtering would change the text, that is, when it contains
                       // any character AppUtils.filterIllegalChars removes.
                       if(!s.equals(AppUtils.filterIllegalChars(s))){
                           showToast(AppContext.getString(R.string.ModifyDevNameLanguage9));
                           return;                       }
                       renameFriends(s, localId);
                       popupView.n();
                   }
               }, new OnCancelListener() {
                   @Override
                   public void onCancel() {
                       popupView.n();
                   }
               }, R.layout.custom_enter_confirm_popup
       ).setCancelText(AppContext.getString(R.string.ConfigViewLanguage12)).setConfirmText(AppContext.getString(R.string
               .ConfigViewLanguage1)).show();
    }

    private void renameFriends(final String nickName, final long friendId) {
        // The result is a status string; success updates the row locally at once and then syncs
        // with the server.
        DoorbellApi2.getInstance().setRealm(nickName, friendId, bindUntilEvent(ActivityEvent.DESTROY),
                new DoorbellApi2.ValueCallback2<String>() {
                    @Override
                    public void onResult(String result) {
                        if ("success".equals(result)) {
                            notify = true;
                            showToast(AppContext.getString(R.string.ShareSettingViewLanguage17));
                            mAdapter.updateNickname(nickName, friendId);
                            initData(false);
                        } else if ("name error".equals(result) || "40001".equals(result)) {
                            // These two results reuse the illegal-name message through
                            // App.showToast directly, so unlike showToast it does not depend on
                            // isInterfaceCanView.
                            App.showToast(AppContext.getString(R.string.ModifyDevNameLanguage9));
                        } else {
                            // Other results clear isGetData and stop the spinner, the same
                            // handling as a failed sync.
                            isGetData = false;
                            binding.refreshLayout.finishRefresh(0, false, null);
                            showToast(AppContext.getString(R.string.tips21));
                        }
                    }
                });
    }

    private void showDeleteDialog(final int type, final long localId) {

        // The confirm label is wrapped in bold red HTML. Confirming calls deleteListByType with
        // isShowDialog false, so the request goes straight to the server instead of reopening this
        // popup.
        new XPopup.Builder(this)
                .asConfirm(
                        AppContext.getString(R.string.NewUILanguage52),
                        null,
                        AppContext.getString(R.string.ConfigViewLanguage12),
                        Html.fromHtml(String.format(Locale.ENGLISH, "<font color=\"%s\"><b>%s</b></font>",
                                "#f3341b",
                                AppContext.getString(R.string.ConfigViewLanguage1))),
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deleteListByType(type, localId,false);
                    }
                }, null, false, R.layout.custom_enter_confirm_popup
        ).show();
    }

    /**
     * type decides whether confirmation is shown first and is also passed on to updateByType.
     */
    private void deleteListByType(final int type, final long friendId, boolean isShowDialog) {
        if (isShowDialog && type == 0) {
            showDeleteDialog(type, friendId);
            return;
        }


        // Bound with bindToLifecycle, unlike the other requests here, which are bound to DESTROY.
        DoorbellApi2.getInstance().updateByType(type, friendId, bindToLifecycle(), new DoorbellApi2.ValueCallback2<String>() {
            @Override
            public void onResult(String result) {

                if(type == 0) {
                    // For type 0 the device screen's flag is set before the result is checked.
                    DeviceFragment.isDeviceDataChanged = true;
                }

                if ("success".equals(result)) {
                    // The row is removed locally at once; the following sync then replaces the
                    // whole list with the server's copy.
                    mAdapter.removeFriend(friendId);
                    notify = true;
                    initData(false);
                } else {
                    isGetData = false;
                    binding.refreshLayout.finishRefresh(0, false, null);
                    showToast(AppContext.getString(R.string.tips21));
                }
            }
        });
    }

    private void agreeAddFriend(long toId) {
        DoorbellApi2.getInstance()
                .setSharedUserStatus(toId, bindUntilEvent(ActivityEvent.DESTROY),
                        new DoorbellApi2.ValueCallback2<String>() {
                            @Override
                            public void onResult(String result) {
                                // No local change is made here, so the list only updates through
                                // the sync that a success starts.
                                doOnDataChanged(result);
                            }
                        });
    }

    private void doOnDataChanged(String result) {

        if ("success".equals(result)) {
            notify = true;
            initData(false);
        } else {
            isGetData = false;
            binding.refreshLayout.finishRefresh(0, false, null);
            showToast(AppContext.getString(R.string.tips21));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here on showToast drops messages until the next onResume.
        isInterfaceCanView = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isCreate = false;
    }

    private void showToast(String content) {
        if (isInterfaceCanView) {
            App.showToast(content);
        }
    }
}
