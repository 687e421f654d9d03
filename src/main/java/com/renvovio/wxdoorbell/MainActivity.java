package com.renvovio.wxdoorbell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renvovio.libpush.PushManager;
import com.renvovio.libpush.model.PushInfo;
import com.renvovio.wxdoorbell.adapter.ViewPagerFragmentAdapter;
import com.renvovio.wxdoorbell.album.LocalAlbumFragment;
import com.renvovio.wxdoorbell.databinding.ActivityMainBinding;
import com.renvovio.wxdoorbell.view.BaseActivity;
import com.renvovio.wxdoorbell.view.DeviceFragment;
import com.renvovio.wxdoorbell.view.LiveViewBaseActivity;
import com.renvovio.wxdoorbell.view.MessageFragment;
import com.renvovio.wxdoorbell.view.MineFragment;
import com.renvovio.wxdoorbell.view.ProductFragment;

import java.util.ArrayList;
import java.util.List;

import resources.AppContext;
import resources.CacheKeys;

/**
 * Main screen after login: a bottom bar of four tabs (devices, messages, products, mine) over a
 * pager that does not swipe. While a message or album list is edited, the bottom bar gives way to
 * an edit bar (select all, delete, cancel) and the top bar shows the selected count.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_CHANGE_VIEW_PAGER = "change_view_pager";

    private ActivityMainBinding binding;
    private final List<Fragment> fragments = new ArrayList<>();
    private MessageFragment messageFragment;
    private MineFragment mineFragment;
    private PushInfo pushInfo;

    private static final int TAB_CHECKED = 0xFF2F80ED;
    private static final int TAB_NORMAL = 0xFF8A8F99;
    private ImageView[] icons;
    private TextView[] labels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        messageFragment = new MessageFragment();
        mineFragment = new MineFragment();
        fragments.add(new DeviceFragment());
        fragments.add(messageFragment);
        fragments.add(new ProductFragment());
        fragments.add(mineFragment);
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments));

        icons = new ImageView[]{binding.homeIcon, binding.callIcon, binding.cameraIcon, binding.settingsIcon};
        labels = new TextView[]{binding.homeLabel, binding.callLabel, binding.moreLabel, binding.settingsLabel};
        int[] names = {R.string.main_tab_home, R.string.main_tab_message, R.string.main_tab_product, R.string.main_tab_mine};
        for (int i = 0; i < labels.length; i++) {
            labels[i].setText(AppContext.getString(names[i]));
        }
        binding.tabHomeLayout.setOnClickListener(this);
        binding.tabCallLayout.setOnClickListener(this);
        binding.tabMoreLayout.setOnClickListener(this);
        binding.tabSettingsLayout.setOnClickListener(this);

        binding.muteCheckBox.setText(AppContext.getString(R.string.main_edit_select_all));
        binding.callButton.setText(AppContext.getString(R.string.main_edit_delete));
        binding.homeButton.setText(AppContext.getString(R.string.main_edit_cancel));
        binding.muteCheckBox.setOnClickListener(this);
        binding.callButton.setOnClickListener(this);
        binding.homeButton.setOnClickListener(this);
        showEditBar(false);
        showUnreadMessageNum(0);

        refreshBottomBar(0);
        handleIntent(getIntent());
        // Logged in (just now or saved): the push channels' tokens go to the cloud (App's push listener).
        PushManager.registerPush(this);
    }

    /** Rebuilt (e.g. after a language change), the pager comes back on the page it showed: its tab is lit. */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        refreshBottomBar(binding.viewPager.getCurrentItem());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * "change_view_pager" picks a tab. A notification tap ("TYPE_PUSH_CLICKED" 2) with a push that
     * carries "entrance" 1 opens the device's live view; other pushes only bring this screen up.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.hasExtra(EXTRA_CHANGE_VIEW_PAGER)) {
            refreshBottomBar(intent.getIntExtra(EXTRA_CHANGE_VIEW_PAGER, 0));
        }
        if (intent.getIntExtra("TYPE_PUSH_CLICKED", 0) == 2) {
            PushInfo info = (PushInfo) intent.getSerializableExtra(CacheKeys.pushInfoKey);
            if (info != null) {
                setPushInfo(info);
                if (intent.getIntExtra("entrance", 0) == 1) {
                    LiveViewBaseActivity.gotoLiveActivity(this, info.getOrientation(), info.getDevice(), 1, 0, info, info.getImgUrl(), 0);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tabHomeLayout) {
            refreshBottomBar(0);
        } else if (v == binding.tabCallLayout) {
            refreshBottomBar(1);
        } else if (v == binding.tabMoreLayout) {
            refreshBottomBar(2);
        } else if (v == binding.tabSettingsLayout) {
            refreshBottomBar(3);
        } else if (v == binding.muteCheckBox) {
            boolean all = binding.muteCheckBox.isChecked();
            Fragment page = messageFragment.getCurrentTabFragment();
            if (page instanceof LocalAlbumFragment) {
                if (all) {
                    ((LocalAlbumFragment) page).setSelectAll();
                } else {
                    ((LocalAlbumFragment) page).cancelSelectAll();
                }
            } else {
                messageFragment.allDayCheckChange(all);
            }
        } else if (v == binding.callButton) {
            Fragment page = messageFragment.getCurrentTabFragment();
            if (page instanceof LocalAlbumFragment) {
                ((LocalAlbumFragment) page).showDeleteSelectMediaDialog();
            } else {
                messageFragment.deleteMessage(true);
            }
        } else if (v == binding.homeButton) {
            Fragment page = messageFragment.getCurrentTabFragment();
            if (page instanceof LocalAlbumFragment) {
                ((LocalAlbumFragment) page).showEditAbleView(false);
            } else {
                messageFragment.cancelEditList();
            }
            showEditBar(false);
        }
    }

    /** Shows tab index (0 devices, 1 messages, 2 products, 3 mine) and colours its icon and label. */
    public void refreshBottomBar(int index) {
        if (index < 0 || index >= fragments.size()) {
            return;
        }
        binding.viewPager.setCurrentItem(index, false);
        for (int i = 0; i < icons.length; i++) {
            int color = i == index ? TAB_CHECKED : TAB_NORMAL;
            icons[i].setColorFilter(color);
            labels[i].setTextColor(color);
        }
    }

    public void setDingSystemContent(String content) {
        mineFragment.setSystemContent(content);
    }

    public void setPushInfo(PushInfo info) {
        pushInfo = info;
    }

    public PushInfo getPushInfo() {
        return pushInfo;
    }

    public void showUnreadMessageNum(int num) {
        binding.badgeText.setText(num > 99 ? "99+" : String.valueOf(num));
        binding.badgeText.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    public void showEditAbleView(boolean shown) {
        showEditBar(shown);
    }

    public void showAlbumEditAbleView(boolean shown) {
        showEditBar(shown);
    }

    public void setAlbumEditSelectNumTextView(int num) {
        binding.subtitleText.setText(String.format(AppContext.getString(R.string.main_edit_selected), num));
    }

    /** The list left select-all mode by itself, so the box is cleared without acting on it. */
    public void onNonSelectAll() {
        binding.muteCheckBox.setChecked(false);
    }

    private void showEditBar(boolean shown) {
        binding.bottomBarLayout.setVisibility(shown ? View.GONE : View.VISIBLE);
        binding.statusLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
        binding.topBarLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
        binding.muteCheckBox.setChecked(false);
        binding.titleText.setText(AppContext.getString(R.string.main_tab_message));
        binding.subtitleText.setText(""); // only the album reports a count (it sets it after this)
    }
}
