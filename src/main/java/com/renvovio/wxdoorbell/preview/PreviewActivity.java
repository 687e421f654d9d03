/*
 * Hosts a swipeable preview of a message list, one fragment per entry, with share, delete and
 * download buttons for the current page. The list arrives as a sticky EventBus event, delivered
 * when onCreate registers, which happens before initData attaches the adapter. Deletion is
 * requested by posting a KeyTimestamp, and IntBox or LongBox events trigger pager refreshes.
 * Button taps go to the fragment whose getPosition equals the pager's current item and are ignored
 * while the pager is scrolling. setOnPageChanged recomputes the title, page counter and download
 * icon whenever the page changes or the data is refreshed.
 */
package com.renvovio.wxdoorbell.preview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.click.ViewClicks;
import app.holder.IntBox;
import app.holder.KeyTimestamp;
import app.holder.LongBox;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.databinding.ActivityPreviewBinding;
import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;
import com.renvovio.wxdoorbell.view.BaseActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import download.DownloadActions;

import java.util.List;
import java.util.Locale;

import app.media.AppUtils;
import app.media.DateUtils;
import app.media.PermissionPrefs;
import app.media.PermissionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import resources.AppContext;
import resources.LocaleUtil;

public class PreviewActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Public and static; it starts true, is set false in onCreate and set true again in onDestroy.
     */
    public static boolean destory = true;
    private PreviewAdapter adapter;
    private ActivityPreviewBinding binding;
    /**
     * False while the pager is being dragged or is settling; only onPageScrollStateChanged updates
     * it.
     */
    private boolean canClick = true;

    /**
     * Request code passed to requestPermissions in showPerDialog.
     */
    private final int TYPE_REQUEST_PERMISSION = 100;
    /**
     * Passed back inside KeyTimestamp with the entity id when deleting; it becomes null if the
     * intent has no such extra.
     */
    private String dateTime = "";

    @Override
    public void onClick(View v) {
        // Back is handled before the scroll check, so it works even in the middle of a swipe.
        if (v.getId() == R.id.back_button) {
            finish();
            return;
        }
        if (!canClick) {
            return;
        }
        // Every remaining button needs the current page's fragment; if no held fragment matches
        // the current item, the tap is dropped.
        DownloadActions actionModel = getCurrentFragmentModel();
        if (actionModel == null) {
            return;
        }
        if (
                v.getId() == R.id.button52
        ) {
            actionModel.doShare();
        } else if (
                v.getId() == R.id.third_button
        ) {
            doDelete();
        } else if (
                v.getId() == R.id.button7) {
            MessageEntity data = adapter.getDataByIndex(binding.viewPager.getCurrentItem());
            // Download proceeds only when the entity has no existing preview file; otherwise the
            // tap does nothing.
            if (data != null && !data.getMediaVo().isExistPreview()) {

                // 判断版本是否低于Android 10，或者是否拥有外部存储的遗留权限
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
                    // 如果不是遗留模式，可能不需要额外的权限处理，直接调用下载逻辑
                    actionModel.doDownload();
                } else {
                    // 对于遗留模式或者低于Android 10，检查存储权限
                    if (!PermissionUtils.hasStoragePermission(this)) {
                        // The flag chooses between the image and video wording of the permission
                        // dialog.
                        showPerDialog(actionModel instanceof ImageFragment);
                    } else {
                        actionModel.doDownload();
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        onOrientationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        destory = false;
        binding = ActivityPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dateTime = getIntent().getStringExtra("dateTime");
        adapter = new PreviewAdapter(getSupportFragmentManager());
        // Registering here delivers any pending sticky List<MessageEntity> to eventStickyMessage,
        // so the adapter created just above has its list before initData sets it on the pager.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        // Only the back button is wired here; initData wires the other three buttons.
        ViewClicks.clicks(binding.backButton).subscribe(this::onClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        destory = true;
        binding = null;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 当页面滑动状态改变时调用此方法，可判断是否可以点击
        this.canClick = state == ViewPager.SCROLL_STATE_IDLE;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 当页面滑动时调用，此方法未实现具体功能
    }

    @Override
    public void onPageSelected(int position) {
        // 当页面被选中时调用，更新选中页面的信息
        setOnPageChanged(position);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Public so ImageFragment can refresh the header after a save. Example: position 2 in a list
     * of 5 entries shows the counter "3/5".
     */
    public void setOnPageChanged(int position) {
        if (binding == null || adapter == null) {
            return; // 如果绑定对象或适配器为空，直接返回
        }

        MessageEntity data = adapter.getDataByIndex(position);
        if (data != null) {
            // 设置日期和页码信息
            binding.titleText.setText(DateUtils.formatLocalizedFromSeconds(data.getTime_stamp()));
            // Locale.ENGLISH keeps the digits ASCII whatever locale the app applies.
            binding.subtitleText.setText(String.format(Locale.ENGLISH, "%d/%d", position + 1, adapter.getCount()));
            // updateLoadViewState returns early unless position is the pager's current item, so a
            // refresh for an off-screen page changes only the title and counter.
            updateLoadViewState(position); // 更新加载视图状态
        }
    }


    /**
     * 处理确认删除操作
     */
    private void doDeleteConfirm() {
        if (adapter.getList() == null || binding == null) {
            return;
        }
        // This step only posts the request. The list and pager are refreshed later, when an IntBox
        // event arrives.
        MessageEntity data = adapter.getDataByIndex(binding.viewPager.getCurrentItem());
        if (data != null) {
            KeyTimestamp keyTimestamp = new KeyTimestamp(dateTime, data.getId());
            EventBus.getDefault().post(keyTimestamp);
        }
    }

    /**
     * 显示删除确认对话框
     */
    private void doDelete() {
        // Only the confirm callback acts; cancelling just closes the dialog.
        new XPopup
                .Builder(this)
                .asConfirm(
                        AppContext.getString(com.renvovio.libpush.R.string.NewLanguage90),
                        null,
                        AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage12),  // 取消按钮文本
                        AppContext.getString(com.renvovio.libpush.R.string.ShareManagerLanguage2), // 确定按钮文本
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // 当用户确认删除时调用
                                confirmDelete(PreviewActivity.this);
                            }
                        },
                        null,
                        false,
                        R.layout.dialog_confirm_alert
                )
                .show();
    }

    /**
     * A value of zero or more is taken as success: the activity finishes if the list is now empty,
     * and otherwise redraws the pages and header. A negative value shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessage(IntBox intValue) {
        if (adapter != null) {
            if (intValue.getValue() >= 0) {
                if (adapter.getList() == null || adapter.getList().isEmpty()) {
                    finish(); // 如果列表为空或无数据，则结束活动
                } else {
                    // Because the adapter's getItemPosition returns POSITION_NONE, this rebuilds
                    // every page fragment from the current list.
                    adapter.notifyDataSetChanged();
                    if (binding != null) {
                        setOnPageChanged(binding.viewPager.getCurrentItem()); // 更新当前页面的状态
                    }
                }
            } else {
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage92));
            }
        }
    }

    /**
     * Sticky, so a list posted before this activity started is still delivered when it registers.
     * The adapter only stores the reference here and is not notified.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventStickyMessage(List<MessageEntity> list) {
        if (adapter != null) {
            adapter.setList(list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessage(LongBox longValue) {
        // Any LongBox triggers a full page rebuild; its value is not read.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * 初始化数据
     */
    @SuppressLint("CheckResult")
    private void initData() {
        // 隐藏加载状态视图，显示容器视图
        binding.loadingView.setVisibility(View.GONE);
        binding.containerLayout.setVisibility(View.VISIBLE);

        // 设置页面滑动适配器
        binding.viewPager.setAdapter(adapter);

        // 获取并设置初始页面位置
        int position = getIntent().getIntExtra(PreviewAdapter.KEY_INDEX, 0);
        // Above zero, the listener is added first so that setCurrentItem fires onPageSelected,
        // which fills the header. At position 0 no page change occurs, so the header is set
        // directly before the listener is added.
        if (position > 0) {
            binding.viewPager.addOnPageChangeListener(this);
            binding.viewPager.setCurrentItem(position);
        } else {
            setOnPageChanged(position);
            binding.viewPager.addOnPageChangeListener(this);
        }

        // 设置按钮点击事件监听
        ViewClicks.clicks(binding.shareButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.deleteButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.downloadButton).subscribe(this::onClick);
    }


    /**
     * 处理屏幕方向变化时的UI设置
     *
     * @param newConfig 新的配置信息，包括屏幕方向
     */
    private void onOrientationChanged(Configuration newConfig) {
        // Any other orientation value leaves the window flags unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE: // 横屏
                // 设置全屏标志
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT: // 竖屏
                // 清除全屏标志
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                // Fullscreen is removed through the attributes, then FLAG_LAYOUT_NO_LIMITS is
                // cleared separately, so portrait drops both flags.
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                break;
        }
    }


    @Override
    public void finish() {
        super.finish();
        // This clears every sticky event on the default bus, not only the list this activity
        // consumed, so the next preview needs a freshly posted list.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        binding.viewPager.removeOnPageChangeListener(this);
    }

    /**
     * Static entry point that the confirm dialog's listener uses to reach the private
     * doDeleteConfirm.
     */
    public static void confirmDelete(PreviewActivity previewActivity) {
        previewActivity.doDeleteConfirm();
    }

    /**
     * 获取当前显示的Fragment
     *
     * @return 当前的Fragment，如果未找到则返回null
     */
    private DownloadActions getCurrentFragmentModel() {
        // The fragment manager's order does not follow page order, so each fragment's stored index
        // is compared with the current item; null is returned if none matches.
        int position = binding.viewPager.getCurrentItem(); // 获取当前页面的位置

        // 遍历FragmentManager中所有的Fragment，找到与当前页面位置匹配的Fragment
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // 检查Fragment是否实现了DownloadActions接口
            if (fragment instanceof DownloadActions) {
                DownloadActions temp = (DownloadActions) fragment;
                if (temp.getPosition() == position) {
                    return temp;
                }
            }
        }
        return null;
    }

    private void updateLoadViewState(int position) {
        // Any position that is not the page on screen is skipped, so only the visible page sets
        // the shared download icon.
        if (binding == null || binding.viewPager.getCurrentItem() != position) {
            return;
        }
        MessageEntity videoData = adapter.getDataByIndex(position);

        // The icon shows whether a preview file already exists, the same check the download branch
        // of onClick uses.
        if (videoData.getMediaVo().isExistPreview()) {
            binding.downloadButton.setImageResource(R.mipmap.album_has);
        } else {
            binding.downloadButton.setImageResource(R.drawable.load_view_not_download_icon);
        }
    }

    private void showPerDialog(boolean isImage) {
        new XPopup
                .Builder(this)
                .asConfirm(
                        AppContext.getString(com.renvovio.libpush.R.string.tv_permission_requested),
                        String.format(AppContext.getString(isImage ? com.renvovio.libpush.R.string.permission_4 : com.renvovio.libpush.R.string.permission_9), AppContext.getString(com.renvovio.libpush.R.string.dingding_app_name)),
                        AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage12),
                        AppContext.getString(com.renvovio.libpush.R.string.permission_11),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // 检查是否需要显示权限解释原因
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                    if (PermissionPrefs.getInstance(PreviewActivity.this).needsPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, PreviewActivity.this)) {
                                        ActivityCompat.requestPermissions(PreviewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, TYPE_REQUEST_PERMISSION);
                                    } else {
                                        // 打开应用设置界面
                                        AppUtils.openStorageSettings(PreviewActivity.this);
                                    }
                                }
                            }
                        },
                        null,
                        false,
                        R.layout.dialog_confirm_alert
                )
                .show();
    }
}
