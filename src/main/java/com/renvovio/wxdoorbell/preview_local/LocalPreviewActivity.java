/*
 * Hosts the swipeable preview of local images and videos and its toolbar. onCreate builds the
 * adapter before registering with EventBus, so the sticky ArrayList<MediaVo> event is handed to
 * the adapter during registration; initData then collects the names of files already saved to the
 * gallery, installs the adapter and opens the page given in the intent. Every page change
 * refreshes the title (a timestamp taken from the file name), the "n/total" counter and the
 * download icon. Toolbar clicks go to the DownloadActions fragment whose position matches the
 * current item. A delete only posts a FileDeleteEvent, and an IntHolder event arriving later
 * either refreshes the pages or closes the screen.
 */
package com.renvovio.wxdoorbell.preview_local;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.databinding.ActivityLocalPreviewBinding;
import com.renvovio.wxdoorbell.model.MediaVo;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import app.holder.FileDeleteEvent;
import app.holder.IntHolder;

import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.click.ViewClicks;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import resources.AppContext;
import resources.LocaleUtil;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import download.DownloadActions;

import org.greenrobot.eventbus.ThreadMode;

import app.media.MediaStorage;
import app.media.DateUtils;
import app.media.AppUtils;

/**
 * 预览播放图片和视频的界面
 */

public class LocalPreviewActivity extends RxAppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private ActivityLocalPreviewBinding binding;

    private LocalPreviewAdapter adapter;


    /**
     * False while the pager is dragging or settling, so toolbar actions are ignored mid-swipe.
     */
    private boolean canClick = true;//ViewPager 无法点击的保护
    /**
     * Same request code that ImageFragment uses when asking for storage permission.
     */
    private final int TYPE_REQUEST_PERMISSION = 100;

    private void doDelete() {

        new XPopup.Builder(this).asConfirm(AppContext.getString(com.renvovio.libpush.R.string.LocalVideoViewLanguage7), null, AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage12), AppContext.getString(com.renvovio.libpush.R.string.ShareManagerLanguage2), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        doDeleteConfirm();
                    }
                }, null, false, com.renvovio.libpush.R.layout.dialog_confirm_layout)
                .show();

    }

    private void doDeleteConfirm() {
        // Nothing to delete when no list was delivered or the views are gone.
        if (adapter.getList() == null||binding==null){
            return;
        }
        // The activity does not remove anything itself; it only posts the group index and the
        // current page index.
        FileDeleteEvent event = new FileDeleteEvent(group_position, binding.viewPager.getCurrentItem());
        EventBus.getDefault().post(event);
    }

    /**
     * FragmentStatePagerAdapter keeps neighbouring pages attached, so several DownloadActions
     * fragments can exist at once; matching getPosition against the current item picks the visible
     * one. Returns null if that page's fragment is not attached yet.
     */
    private DownloadActions getCurrentFragmentModel() {
        int position = binding.viewPager.getCurrentItem();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof DownloadActions) {
                if (((DownloadActions) fragment).getPosition() == position) {
                    return (DownloadActions) fragment;
                }
            }
        }
        return null;
    }

    private Fragment getCurrentVideoFragmentModel() {
        int position = binding.viewPager.getCurrentItem();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof VideoFragment) {
                if (((DownloadActions) fragment).getPosition() == position) {
                    return (VideoFragment) fragment;
                }
            }
        }
        return null;
    }

    /**
     * Names of media files already present in shared storage; compared case-insensitively to
     * decide whether the current file still needs saving.
     */
    private List<String> localSave = new ArrayList<>();

    @SuppressLint("CheckResult")
    private void initData() {
        // From Android 10 the saved files are found through MediaStore display names of images and
        // videos. Older versions scan the pictures directory instead and keep only files whose
        // names have 20 letters or digits, an underscore, a date and time in the layout the regex
        // shows, and a 3 to 5 character extension, and that MediaVo also accepts as media.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri[] collections = {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            };

            for (Uri collection : collections) {
                //noinspection ConstantConditions
                Cursor cursor = getContentResolver().query(collection, null, null, null, null);
                while (cursor.moveToNext()) {
                    String fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
                    localSave.add(fileName);
                }
                cursor.close();
            }


        } else {
            File rootDir = new File(MediaStorage.getPicturesDir());
            if (rootDir.isDirectory()) {
                File[] files = rootDir.listFiles();
                if (files != null)
                    for (File file : files) {
                        if (!file.isDirectory()) {
                            String fileName = file.getName();
                            if (fileName.matches("^[A-Za-z0-9]{20}_[0-9]{4}-[0-9]{2}-[0-9]{2}_[0-9]{2}_[0-9]{2}_[0-9]{2}.[A-Za-z0-9]{3,5}$") && MediaVo.isMediaFile(file)) {
                                localSave.add(fileName);
                            }

                        }
                    }
            }
        }
        binding.loading.setVisibility(View.GONE);
        binding.container2.setVisibility(View.VISIBLE);
        // Starting page from the intent, default 0.
        int position = getIntent().getIntExtra("position", 0);
        group_position = getIntent().getIntExtra("group_position", 0);
        adapter.setAutoPlayIndex(position);
        binding.viewPager.setAdapter(adapter);
        // For a page above 0 the listener is added before setCurrentItem, so onPageSelected fires
        // and fills the header; page 0 is already current and fires no selection, so the header is
        // filled directly before the listener is added.
        if (position > 0) {
            binding.viewPager.addOnPageChangeListener(this);
            binding.viewPager.setCurrentItem(position);
        } else {
            setOnPageChanged(position);
            binding.viewPager.addOnPageChangeListener(this);
        }

        // Toolbar buttons are subscribed only after the adapter is in place, so a click always has
        // pages to act on.
        ViewClicks.clicks(binding.button5).subscribe(this::onClick);
        ViewClicks.clicks(binding.button7).subscribe(this::onClick);
        ViewClicks.clicks(binding.downloadButton).subscribe(this::onClick);
    }

    /**
     * -1 until initData reads the "group_position" extra, which defaults to 0; it is sent back
     * with each delete event.
     */
    public int group_position = -1;

    /**
     * Landscape shows container1 on a black background and hides container2; portrait does the
     * reverse on white. The current video page, if any, is told too.
     */
    private void initLandscapeView(boolean landscape) {
        VideoFragment fragment = (VideoFragment) getCurrentVideoFragmentModel();
        if (fragment != null) {
            fragment.setBackgroundColor(landscape);
        }
        if (landscape) {
            binding.container1.setVisibility(View.VISIBLE);
            binding.container2.setVisibility(View.GONE);
            binding.contentLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        } else {
            binding.container1.setVisibility(View.GONE);
            binding.container2.setVisibility(View.VISIBLE);
            binding.contentLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * Portrait clears the fullscreen and no-limits window flags; landscape sets fullscreen. Other
     * orientation values change nothing.
     */
    private void onOrientationChanged(Configuration newConfig) {
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    /**
     * Adds the name only if no case-insensitive match is present, so a repeated save leaves a
     * single entry.
     */
    public void addLocalSaveList(String fileName) {
        for (String f : localSave) {
            if (f.equalsIgnoreCase(fileName)) {
                return;
            }
        }
        localSave.add(fileName);
    }

    /**
     * A non-negative value means the list changed: an empty list closes the screen, otherwise
     * every page is rebuilt and the header is refreshed for the page now current. A negative value
     * shows a notice dialog instead and leaves the pages as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessage(IntHolder holder) {
        if (adapter != null) {
            if (holder.getValue() >= 0) {
                if (adapter.getList() == null || adapter.getList().isEmpty()) {
                    finish();
                } else {
                    adapter.notifyDataSetChanged();
                    if (binding != null) {
                        setOnPageChanged(binding.viewPager.getCurrentItem());
                    }
                }

            } else {
                new XPopup.Builder(this).asConfirm(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage431), null, "", AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage1), null, null, true, com.renvovio.libpush.R.layout.dialog_confirm_layout)
                        .show();
            }

        }

    }


    /**
     * Sticky, so a list posted before this activity started is delivered as soon as it registers.
     * The adapter keeps this same list reference, so later changes to it show up after
     * notifyDataSetChanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventStickyMessage(ArrayList<MediaVo> list) {
        if (adapter != null)
            adapter.setList(list);
    }

    /**
     * Removes every sticky event, not just the media list, and unregisters, so no further list or
     * delete results reach this screen.
     */
    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        binding.viewPager.removeOnPageChangeListener(this);
        adapter.notifyDataSetChanged();
    }

    /**
     * Back always works; the other buttons act only when the pager is idle and the current page's
     * fragment was found.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.back_button) {
            finish();
            return;
        }
        if (canClick) {
            DownloadActions f = getCurrentFragmentModel();
            if (f != null) {
                if (v.getId() == R.id.button52) {
                    doDelete();
                } else if (v.getId() == R.id.button7) {
                    f.doShare();
                } else if (v.getId() == R.id.third_button) {
                    // isSave is set by setOnPageChanged; a file already in the gallery is not
                    // downloaded again.
                    if (!isSave) {
                        f.doDownload();
                    }

                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Window flags are adjusted before the framework handles the new configuration.
        onOrientationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    private boolean isSave = false;

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        binding = ActivityLocalPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new LocalPreviewAdapter(getSupportFragmentManager());
        AppUtils.initActivity(this);
        if (!EventBus.getDefault().isRegistered(LocalPreviewActivity.this)) {
            EventBus.getDefault().register(this);
        }
        initData();


        ViewClicks.clicks(binding.backButton).subscribe(this::onClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        binding = null;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Clicks are allowed only in SCROLL_STATE_IDLE, and blocked while dragging or settling.
        canClick = !(state != ViewPager.SCROLL_STATE_IDLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        setOnPageChanged(position);

    }

    /**
     * The title comes from the timestamp in the file name, and the counter is one-based, so index
     * 2 of 5 pages shows "3/5". The download icon and isSave are updated only when position is the
     * current item, so updates for pages off screen leave the toolbar alone.
     */
    public void setOnPageChanged(int position) {
        if (binding != null && adapter != null) {
            MediaVo video = adapter.getDataByIndex(position);
            File media = new File(video.getPath());

            binding.titleText.setText(DateUtils.formatLocalizedDateTime(DateUtils.parseDateTime(DateUtils.extractFileTimestamp(media.getName()))));
            binding.infoText.setText(String.format(Locale.ENGLISH, "%d/%d", (position + 1), adapter.getCount()));
            if (binding.viewPager.getCurrentItem() == position) {
                // Files under this app's Android/data folder count as saved only if their name is
                // in localSave; a file at any other path is treated as already saved.
                if (video.getPath().contains(String.format(Locale.ENGLISH, "Android/data/%s", getPackageName()))) {
                    boolean exist = false;
                    for (String f : localSave) {
                        if (f.equalsIgnoreCase(media.getName())) {
                            exist = true;
                            binding.downloadButton.setImageResource(R.drawable.download_finish);
                            isSave = true;
                            break;
                        }
                    }
                    if (!exist) {
                        binding.downloadButton.setImageResource(R.mipmap.button_download);
                        isSave = false;
                    }
                } else {
                    binding.downloadButton.setImageResource(R.drawable.download_finish);
                    isSave = true;
                }
            }

        }
    }
}
