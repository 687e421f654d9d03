/*
 * Lists the user's share groups and lets them open, rename or delete each one. Data flows from the
 * server through getDataInfo into the shared groups list, which the inner adapter reads directly
 * and edits in place after a rename or delete. Swiping a row reveals rename and delete actions,
 * which open a popup and then send a server request. Tapping a row fetches that group's details
 * and opens the share settings screen. A blocking wait dialog covers the screen while a request is
 * in progress. The list reloads on resume when it is empty or when the static isDataChanged flag
 * is set.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.ApiClient;
import com.renvovio.wxdoorbell.databinding.ActivityMyShareBinding;
import com.renvovio.wxdoorbell.model.ShareGroupVo;
import com.renvovio.wxdoorbell.widget.qmuiswipe.EmptyViewHolder;
import com.renvovio.wxdoorbell.widget.qmuiswipe.QMUIRVItemSwipeAction;
import com.renvovio.wxdoorbell.widget.qmuiswipe.QMUISwipeViewHolder;
import com.lxj.xpopup.core.BasePopupView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import app.click.ViewClicks;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.media.AppLog;
import app.media.AppUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import resources.AppContext;
import resources.CacheKeys;
import resources.LocaleUtil;
import swipe.SwipeAction;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MyShareActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "MyShareActivity>>";

    /**
     * Shared with the inner adapter, which reads it for counts and binding; getDataInfo replaces
     * the reference with each server result.
     */
    private List<ShareGroupVo> groups = new ArrayList<>();

    private ActivityMyShareBinding binding;
    private ShareGroupAdapter adapter;
    private BasePopupView popupView;


    /**
     * Dialog modes passed to showRenameOrDeleteGroupDialog; any value other than TYPE_DELETE opens
     * the rename dialog.
     */
    private static final int TYPE_DELETE = 1;
    private static final int TYPE_RENAME = 2;

    /**
     * Static so other screens can ask for a reload; onResume reads it, but clears it only when the
     * list is empty.
     */
    public static boolean isDataChanged = false;

    private AlertDialog waitDialog;
    /**
     * Shows the blocking wait dialog; each request method calls it before sending, and the
     * callbacks close it through cancelTimeout.
     */
    private void initTimeout(){
        showWaitDialog();
    }
    private void cancelTimeout(){
        if(waitDialog != null){
            waitDialog.cancel();
        }
    }
    private void initSwipe() {

        // The callback maps a tapped swipe button back to its group. It compares the action
        // against the adapter's two SwipeAction instances by identity.
        QMUIRVItemSwipeAction swipeAction = new QMUIRVItemSwipeAction(false, new QMUIRVItemSwipeAction.SwipeActionCallback() {
            @Override
            public int getSwipeDirection(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                return 1;
            }

            @Override
            public void onClickAction(QMUIRVItemSwipeAction swipeAction, RecyclerView.ViewHolder viewHolder, SwipeAction action) {
                super.onClickAction(swipeAction, viewHolder, action);
                if (action == adapter.deleteAction) {

                    // The group is looked up by the holder's absolute position in groups, so the
                    // list must not have changed since the row was bound.
                    showRenameOrDeleteGroupDialog(TYPE_DELETE, groups.get(viewHolder.getAbsoluteAdapterPosition()).getGroupName());
                }
                else if (action == adapter.renameAction) {
                    showRenameOrDeleteGroupDialog(TYPE_RENAME, groups.get(viewHolder.getAbsoluteAdapterPosition()).getGroupName());
                }
                // Closes the open swipe menu whichever action was tapped, so the row slides back
                // while the dialog is up.
                swipeAction.clear();


            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            }
        });

        swipeAction.attachToRecyclerView(binding.recyclerView);


        // Overrides the default layout params so that each row fills the list's width and wraps
        // its content height.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });


        // Created only after the swipe helper is attached; the callback above reaches the
        // adapter's actions through this field when a button is tapped.
        adapter = new ShareGroupAdapter(this);
        binding.recyclerView.setAdapter(adapter);
    }

    private void initView() {

        binding.titleBar.titleText.setText(R.string.ShareManagerLanguage6);

        // The title bar's extra button is relabelled and shown; initEvent routes its clicks to
        // onClick, which opens the add-share screen.
        binding.titleBar.getRoot().<TextView>findViewById(com.renvovio.wxdoorbell.R.id.tv_more).setText(AppContext.getString(R.string.MyViewLanguage4));
        binding.titleBar.getRoot().findViewById(com.renvovio.wxdoorbell.R.id.tv_more).setVisibility(View.VISIBLE);

        // A pull-to-refresh, and autoRefresh from initData(true), both end here and reload the
        // list from the server.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDataInfo();
            }
        });

    }

    @SuppressLint("CheckResult")
    private void initEvent() {
        // Back button, the extra title button and the confirm text all go through onClick, which
        // tells them apart by view id.
        ViewClicks.clicks(binding.titleBar.leftButton).subscribe(this::onClick);

        ViewClicks.clicks(binding.titleBar.getRoot().<TextView>findViewById(com.renvovio.wxdoorbell.R.id.tv_more)).subscribe(this::onClick);

        ViewClicks.clicks(binding.titleBar.confirmText).subscribe(this::onClick);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        // The binding must exist before initView, initSwipe and initEvent, because all three reach
        // views through it. The list is first loaded later, in onResume.
        binding = ActivityMyShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
        initSwipe();
        initEvent();
    }


    /**
     * Set while a share-group detail request is in flight; onItemClick ignores taps while it is
     * true, so only one detail screen opens per request.
     */
    private boolean isGetting = false;

    private void requestShareInfo(int pos) {
        isGetting = true;
        initTimeout();
        // bindUntilEvent(DESTROY) ends the request subscription when the activity is destroyed, so
        // neither callback runs on a dead activity.
        ApiClient.getInstance().getShareGroup(groups.get(pos).getGroupName(),bindUntilEvent(ActivityEvent.DESTROY), new ApiClient.ResultCallback<ShareGroupVo, String>() {
            @Override
            public void onSuccess(ShareGroupVo result) {
                isGetting = false;
                cancelTimeout();
                Intent intent = new Intent(MyShareActivity.this, ShareToFriendSettingActivity.class);
                intent.putExtra(CacheKeys.shareGroupKey, result);
                // The group detail is passed along with an entrance flag of 1, and the screen is
                // started with request code 0. The add-share screen in onClick uses request code
                // 1.
                intent.putExtra("entrance", 1);
                startActivityForResult(intent, 0);
            }
            @Override
            public void onFailure3(String msg) {
                isGetting = false;
                cancelTimeout();
                App.showToast(AppContext.getString(R.string.tips21));
            }
        });
    }

    /**
     *
     * @param type 1 delete; else rename;
     * @param groupName name of the group to delete or rename
     */
    private void showRenameOrDeleteGroupDialog(int type, final String groupName) {

        if (type == TYPE_DELETE) {
            XPopup.Builder builder = new XPopup.Builder(this);
            // Delete asks for confirmation only; the request is sent only from onConfirm.
            builder.asConfirm(AppContext.getString(R.string.ShareManagerLanguage11), null, AppContext.getString(R.string.ConfigViewLanguage12), AppContext.getString(R.string.ConfigViewLanguage1), new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    requestDeleteGroup(groupName);
                }
            }, null, false, R.layout.gpxl_popup_confirm_layout).show();
        }
        else {
            // Touching outside does not close this popup, so it closes only through the cancel
            // listener or a valid name in onConfirm.
            popupView = new XPopup.Builder(this).dismissOnTouchOutside(Boolean.FALSE).autoOpenSoftInput(Boolean.TRUE).asInputConfirm(AppContext.getString(R.string.ShareManagerLanguage8), "", "", "", new OnInputConfirmListener() {
                @Override
                public void onConfirm(String text) {
                    if (TextUtils.isEmpty(text)) {
                        App.showToast(AppContext.getString(R.string.ShareManagerLanguage8));
                        return;
                    }
                    // The limit counts UTF-8 bytes, not characters. For example, ten three-byte
                    // characters (30 bytes) pass, but eleven (33 bytes) are rejected.
                    if (text.getBytes(StandardCharsets.UTF_8).length > 32) {
                        App.showToast(String.format(AppContext.getString(R.string.ModifyDevNameLanguage8), 32));
                        return;
                    }

                    // reject names that contain characters removed by the filter
                    if (!text.equals(AppUtils.filterIllegalChars(text))) {
                        App.showToast(AppContext.getString(R.string.ModifyDevNameLanguage9));
                        return;
                    }

                    // The popup is dismissed only after every check passes. On any failed check it
                    // stays open with the typed text, so the user can correct it.
                    popupView.dismiss();
                    requestRenameGroup(groupName, text);
                }
            }, new OnCancelListener() {

                @Override
                public void onCancel() {
                    popupView.dismiss();
                }
            }, R.layout.gpxl_popup_confirm_layout).setCancelText(AppContext.getString(R.string.ConfigViewLanguage12)).setConfirmText(AppContext.getString(R.string.ConfigViewLanguage1)).show();

        }


    }


    private void requestDeleteGroup(final String groupName) {
        initTimeout();
        // The delete runs through fetchDeviceDetail with the group name. Any result other than
        // "success" shows an error toast before the list is updated.
        ApiClient.getInstance().fetchDeviceDetail(groupName,bindUntilEvent(ActivityEvent.DESTROY), new ApiClient.ValueCallback2<String>() {
            @Override
            public void onResult(String result) {
                cancelTimeout();
                if (!"success".equals(result)) {
                    App.showToast(AppContext.getString(R.string.tips21));
                }
                // Tells the device list that its data has changed, so it can refresh.
                DeviceFragment.isDeviceDataChanged = true;
                adapter.removeGroup(groupName);
                initData(false);
            }
        });
    }

    private void requestRenameGroup(final String groupName, final String newName) {
        initTimeout();
        // The server answers with a status string. "success" updates the row locally and reloads
        // the list. The other known strings map to a duplicate-name message or an invalid-name
        // message, and anything else gets a generic failure toast.
        ApiClient.getInstance().setGroupName(groupName, newName,bindUntilEvent(ActivityEvent.DESTROY), new ApiClient.ValueCallback2<String>() {
            @Override
            public void onResult(String result) {
                cancelTimeout();
                if ("success".equals(result)) {
                    // Reloads from the server and also renames the row in place at once, so the
                    // new name shows before the reload finishes.
                    initData(false);
                    adapter.updateGroupName(groupName, newName);
                    App.showToast(AppContext.getString(R.string.ShareManagerLanguage10));
                } else if ("group_name exist".equals(result)) {
                    App.showToast(AppContext.getString(R.string.NewLanguage93));
                } else if ("name error".equals(result) || "40001".equals(result)) {
                    App.showToast(AppContext.getString(R.string.ModifyDevNameLanguage9));
                } else {
                    App.showToast(AppContext.getString(R.string.ShareManagerLanguage9));
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_button) {
            finish();
        }
        else if (id == R.id.tv_more || id == R.id.tv_confirm) {
            // Both the title bar's extra button and the confirm text open the add-share screen,
            // with request code 1.
            startActivityForResult(new Intent(this, ShareToFriendActivity.class), 1);
        }
    }

    private void getDataInfo() {
        // On success the refresh indicator stops and the list reference is replaced with the
        // result. showEmpty is then switched on, so an empty result shows the placeholder row.
        ApiClient.getInstance().getShareGroupList(bindUntilEvent(ActivityEvent.DESTROY),new ApiClient.ResultCallback<List<ShareGroupVo>, String>() {
            @Override
            public void onSuccess(List<ShareGroupVo> result) {
                binding.refreshLayout.finishRefresh(0,true,null);
                // Clears the old list before dropping the reference to it; the adapter sees the
                // new list once notifyDataSetChanged runs.
                groups.clear();
                groups = result;
                adapter.setShowEmpty(true);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure3(String msg) {
                binding.refreshLayout.finishRefresh(0,false,null);
                App.showToast(AppContext.getString(R.string.tips21));
            }
        });
    }

    /**
     * isReset true starts the pull-to-refresh animation, whose listener calls getDataInfo. False
     * fetches quietly, with no indicator.
     */
    private void initData(boolean isReset) {
        if (isReset) {
            binding.refreshLayout.autoRefresh();
        }
        else {
            getDataInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty list, such as on first display, reloads with the refresh animation. A filled
        // list reloads quietly, and only when isDataChanged is set.
        if (groups.size() == 0) {
            isDataChanged = false;
            initData(true);
        }
        else {
            if (isDataChanged) {
                initData(false);
            }
        }
    }


    @Override
    public void onDestroy() {
        // Closes any wait dialog still showing before the activity goes away.
        cancelTimeout();
        super.onDestroy();
    }

    private void showWaitDialog() {
        // Only one wait dialog is kept; an open one is dismissed before a new one replaces it in
        // the field.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        View v = LayoutInflater.from(this).inflate(R.layout.progress_dialog, null);
        waitDialog.setCanceledOnTouchOutside(false);
        // Returning true consumes every key, the back key included, so the user cannot close the
        // dialog. Only cancelTimeout closes it.
        waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                return true;
            }
        });

        waitDialog.show();
        // The content view is set after show(), so the layout the alert installs when it is first
        // shown does not replace the custom progress layout.
        waitDialog.setContentView(v);
    }

    /**
     * The adapter reads the outer groups list directly rather than keeping its own copy. It shows
     * one placeholder row when that list is empty and showEmpty is set.
     */
    public class ShareGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        /**
         * A group row gets the swipeable holder; the empty placeholder gets an EmptyViewHolder.
         * onBindViewHolder tells them apart by holder class.
         */
        public final int emptyViewType = -1000;

        public final int groupViewType = 0;

        /**
         * Stays false until the first successful load, so the placeholder does not show before any
         * data has arrived.
         */
        public boolean showEmpty = false;

        public final SwipeAction deleteAction;
        public final SwipeAction renameAction;

        private void onItemClick(QMUISwipeViewHolder viewHolder,View view){

            if(isGetting)return;

            // The position is read from the holder at tap time, not when the row was bound, so it
            // reflects any removals since then.
            requestShareInfo(viewHolder.getAdapterPosition());
        }

        public ShareGroupAdapter(Context context){

            // Long labels get less side padding. If the upper-cased rename label is six or more
            // characters, the padding is 6dp; otherwise it is 16dp.
            int fontSize = AppContext.getString(R.string.ShareManagerLanguage5).toUpperCase().length() > 5 ? 6 : 16;
            SwipeAction.SwipeActionBuilder builder = new SwipeAction.SwipeActionBuilder();
            // One builder is reused. Text size, colour and padding are set once and shared by both
            // actions, while each build() call sets its own text and background first.
            builder.textSize(AppUtils.spToPx(context, 14)).textColor(Color.WHITE).paddingStartEnd(AppUtils.dpToPx(MyShareActivity.this, fontSize));

            renameAction = builder.text(AppContext.getString(R.string.ShareManagerLanguage5).toUpperCase())
                    .backgroundColor(Color.parseColor("#4D94FF")).build();

            deleteAction = builder.text(AppContext.getString(R.string.ShareManagerLanguage2).toUpperCase())
                    .backgroundColor(Color.parseColor("#ED4D46")).build();
        }

        /**
         * Renames only the first group whose name matches and redraws that row. If no name
         * matches, nothing happens.
         */
        public void updateGroupName(String oldName, String newName) {
            if (groups != null) {
                for (int i = 0; i < groups.size(); i++) {
                    if (groups.get(i).getGroupName().equals(oldName)) {
                        groups.get(i).setGroupName(newName);
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        }

        /**
         * Removes only the first matching group and animates its removal. notifyItemRemoved uses
         * the index the group had before it was removed.
         */
        public void removeGroup(String groupName) {
            if (groups != null) {
                for (int i = 0; i < groups.size(); i++) {
                    if (groups.get(i).getGroupName().equals(groupName)) {
                        groups.remove(i);
                        notifyItemRemoved(i);
                        break;
                    }
                }
            }

        }

        public void setShowEmpty(boolean showEmpty) {
            this.showEmpty = showEmpty;
        }

        @Override
        public int getItemCount() {
            if (showEmpty) {
                // With showEmpty set, an empty list still reports one item: the placeholder row.
                return groups.isEmpty() ? 1 : groups.size();
            }
            else {
                return groups.size();
            }
        }

        @Override
        public int getItemViewType(int position) {

            // The type depends only on whether the list is empty, so all rows share the group type
            // once any group exists.
            return groups.isEmpty() ? emptyViewType : groupViewType;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof QMUISwipeViewHolder) {
                AppLog.logVerbose(TAG, groups.get(position).toString());
                TextView name = holder.itemView.findViewById(R.id.tv_name);
                TextView number = holder.itemView.findViewById(R.id.tv_count);
                name.setText(groups.get(position).getGroupName());
                String str = String.format(AppContext.getString(R.string.NewUILanguage68), groups.get(position).getTotal());
                String str1 = String.valueOf(groups.get(position).getTotal());
                // Finds where the total first appears in the formatted text, so that only the
                // number is shown in red and bold. For example, a total of 12 in "12 devices"
                // gives a start of 0 and an end of 2.
                int start = str.indexOf(str1);
                int end = start + str1.length();
                SpannableStringBuilder spanString = new SpannableStringBuilder(str);
                spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gr_EF4C42)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                number.setText(spanString);

            }
            else {
                TextView empty = holder.itemView.findViewById(R.id.empty);
                empty.setText(AppContext.getString(R.string.NewLanguage118));
            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == groupViewType) {
                final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_manage,parent,false);
                QMUISwipeViewHolder holder = new QMUISwipeViewHolder(v);
                // Each group row gets the rename action and then the delete action; the callback
                // in initSwipe identifies them by reference.
                holder.addSwipeAction(renameAction);
                holder.addSwipeAction(deleteAction);
                v.setOnClickListener(view -> onItemClick(holder,view));
                return holder;

            } else {
                final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_notify_layout,parent,false);
                return new EmptyViewHolder(v);
            }
        }

    }

}
