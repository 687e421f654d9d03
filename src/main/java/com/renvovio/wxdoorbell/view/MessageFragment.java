/*
 * Hosts a two-page ViewPager for the message tab: page 0 is a ServerMessageFragment and page 1 a
 * LocalAlbumFragment, switched by the tvDate and tvDelete labels, whose colours and the tools
 * icon's visibility follow the current page. A broadcast receiver is registered in onCreateView
 * and unregistered in onDestroyView, and it sends the pager back to page 0. The tools icon opens a
 * popup, built on first use, whose entries call the server-message page for filtering, edit mode
 * and date picking. Calls from the activity such as allDayCheckChange, deleteMessage and
 * onMessageButtonClick are passed to page 0, and visibility changes reach both pages. Preferences
 * limit how often an app-rating prompt appears.
 */
package com.renvovio.wxdoorbell.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.adapter.ViewPagerFragmentAdapter;
import com.renvovio.wxdoorbell.album.LocalAlbumFragment;
import com.renvovio.wxdoorbell.databinding.FragmentMessageBinding;
import com.renvovio.wxdoorbell.databinding.PopMessageBinding;
import com.renvovio.wxdoorbell.widget.BackgroundView;
import com.renvovio.wxdoorbell.widget.BubbleLayout;

import app.media.AppUtils;
import app.media.DateUtils;
import app.playback.PlaybackTaskManager;
import app.ui.popup.AnchoredPopupWindow;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;

import resources.AppContext;
import resources.LocaleUtil;

/**
 * Implements BackgroundView.AnimationListener so that the page-switch labels are disabled while an
 * animation runs.
 */
public class MessageFragment extends Fragment implements View.OnClickListener, BackgroundView.AnimationListener {
    /**
     * Any broadcast with this action switches the pager back to the message page.
     */
    public static final String ACTION_NEED_CHANGE_PAGE = "com.renvovio.wxdoorbell.api.ACTION_NEED_CHANGE_PAGE";
    private String TAG = "MessageFragment>>";
    private FragmentMessageBinding binding;
    /**
     * Index 0 must hold the ServerMessageFragment and index 1 the LocalAlbumFragment, because many
     * methods cast by index; initView fills the list.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Last value given by setUserVisibleHint; initView passes it to both pages, so a hint that
     * arrives before the view exists is not lost.
     */
    private boolean isFragmentCanView = false;
    /**
     * Edit-mode flag set by showEditAbleView; the popup's edit entry reads it to decide whether to
     * open or close edit mode.
     */
    private boolean editList = false;

    /**
     * Passes the state on to MainActivity; leaving edit mode also hides the sync label and sets
     * the icon again from the current page.
     */
    public void showEditAbleView(boolean isShown) {
        editList = isShown;
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showEditAbleView(isShown);
        }
        if (!isShown) {
            binding.tvSync.setVisibility(View.GONE);
            setToolsIconState();
        }
    }

    /**
     * 更新未读消息数量
     */
    public void updateUnreadMessageNum(int num) {
        // The count only reaches the activity when it is a MainActivity; otherwise it is dropped.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showUnreadMessageNum(num);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The locale is applied before inflation so that the inflated views pick up its strings.
        LocaleUtil.applyLocale(getContext());
        binding = FragmentMessageBinding.inflate(inflater, container, false);
        // From Android 13 a runtime receiver must state whether it is exported; RECEIVER_EXPORTED
        // lets it also receive broadcasts from outside the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mReceiver, getFilter(), Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(mReceiver, getFilter());
        }
        // initView needs the binding set above, and the click listeners in initEvent attach to
        // views from that same binding.
        initView();
        initEvent();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView, so each created view registers once and
        // unregisters once. A null binding makes the later checks in onMessageButtonClick,
        // setViewEnable and the posted runnable skip their work.
        getActivity().unregisterReceiver(mReceiver);
        binding = null;
    }

    /**
     * Static accessor used by the anonymous listeners below to read editList.
     */
    public static boolean isEditList(MessageFragment viewFragment) {
        return viewFragment.editList;
    }

    public static List getFragments(MessageFragment viewFragment) {
        return viewFragment.fragments;
    }

    /**
     * Passed to page 0; if initView has not filled the list yet, get(0) throws
     * IndexOutOfBoundsException.
     */
    public void allDayCheckChange(boolean isAllDay) {
        ((ServerMessageFragment) fragments.get(0)).allDayCheckChange(isAllDay);
    }

    /**
     * Also reached from the tv_cancel branch of onClick.
     */
    public void cancelEditList() {
        ((ServerMessageFragment) fragments.get(0)).dismissEditList();
        binding.tvSync.setVisibility(View.GONE);
        setToolsIconState();
    }

    public void deleteMessage(boolean isDelete) {
        ((ServerMessageFragment) fragments.get(0)).deleteMessage(isDelete);
    }

    public Fragment getCurrentTabFragment() {
        // The pager index is used directly as an index into fragments.
        int currentItem = binding.viewPager.getCurrentItem();
        return fragments.get(currentItem);
    }

    public void onNonSelectAll() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onNonSelectAll();
        }
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents without an action are ignored.
            if (action != null) {
                if (action.equals(ACTION_NEED_CHANGE_PAGE)) {
                    setMessageTextColor(true);
                    binding.imgIcon.setVisibility(View.VISIBLE);
                    binding.viewPager.setCurrentItem(0);
                }
            }
        }
    };

    private IntentFilter getFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(MessageFragment.ACTION_NEED_CHANGE_PAGE);
        return filter;
    }

    private void initEvent() {
        binding.tvDate.setOnClickListener(this);
        binding.imgIcon.setOnClickListener(this);
        binding.tvDelete.setOnClickListener(this);
        binding.tvSync.setOnClickListener(this);
    }

    private void initView() {
        // Cleared first so that a recreated view does not add a second pair; the list always ends
        // up with exactly two entries.
        fragments.clear();
        // Looks up by the "android:switcher" tag so that pages the child manager kept across
        // recreation are reused instead of duplicated.
        fragments.add(getFragmentByTag(this, binding.viewPager.getId(), 0));
        fragments.add(getFragmentByTag(this, binding.viewPager.getId(), 1));

        binding.viewPager.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments));
        setMessageTextColor(true);
        binding.imgIcon.setVisibility(View.VISIBLE);
        // Posted so that it reads the pager's current item later, after any restored position is
        // in place, and then sets colours and icon to match. The binding is checked because the
        // view may be destroyed before the runnable runs.
        binding.viewPager.post(new Runnable() {
            @Override
            public void run() {
                if (getBinding(MessageFragment.this) != null) {
                    if (getBinding(MessageFragment.this).viewPager.getCurrentItem() == 0) {
                        applyMessageTextColor(MessageFragment.this, true);
                        getBinding(MessageFragment.this).imgIcon.setVisibility(View.VISIBLE);
                    } else {
                        applyMessageTextColor(MessageFragment.this, false);
                        getBinding(MessageFragment.this).imgIcon.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        ((ServerMessageFragment) fragments.get(0)).setParentFragmentCanView(isFragmentCanView);
        ((LocalAlbumFragment) fragments.get(1)).setParentFragmentCanView(isFragmentCanView);
    }

    public static void applyMessageTextColor(MessageFragment messageFragment, boolean isMessage) {
        messageFragment.setMessageTextColor(isMessage);
    }

    /**
     * Changes only tvDelete's colour, leaving tvDate as it is.
     */
    private void setAlbumTextColor(boolean isAlbum) {
        if (isAlbum) {
            binding.tvDelete.setTextColor(ContextCompat.getColor(getContext(), R.color.text_highlight_blue));
        } else {
            binding.tvDelete.setTextColor(ContextCompat.getColor(getContext(), R.color.text_secondary_gray));
        }
    }

    /**
     * Highlights one label in blue and greys the other; true favours tvDate (messages), false
     * favours tvDelete (album).
     */
    private void setMessageTextColor(boolean isMessage) {
        if (isMessage) {
            binding.tvDate.setTextColor(ContextCompat.getColor(getContext(), R.color.text_highlight_blue));
            binding.tvDelete.setTextColor(ContextCompat.getColor(getContext(), R.color.text_secondary_gray));
        } else {
            binding.tvDelete.setTextColor(ContextCompat.getColor(getContext(), R.color.text_highlight_blue));
            binding.tvDate.setTextColor(ContextCompat.getColor(getContext(), R.color.text_secondary_gray));
        }
    }

    private void setToolsIconState() {
        if (binding.viewPager.getCurrentItem() == 0) {
            binding.imgIcon.setVisibility(View.VISIBLE);
        } else {
            binding.imgIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Acts only when page 1 is not already shown; leaving page 0 also closes the message
        // list's edit mode.
        if (R.id.tv_delete == v.getId()) {
            if (binding.viewPager.getCurrentItem() != 1) {
                setMessageTextColor(false);
                binding.imgIcon.setVisibility(View.INVISIBLE);
                binding.viewPager.setCurrentItem(1);
                ((ServerMessageFragment) fragments.get(0)).dismissEditList();
            }
        } else if (R.id.tv_date == v.getId()) {
            // Going back to page 0 greys the album label and clears the album's selection state.
            if (binding.viewPager.getCurrentItem() != 0) {
                setMessageTextColor(true);
                binding.imgIcon.setVisibility(View.VISIBLE);
                binding.viewPager.setCurrentItem(0);
                setAlbumTextColor(false);
                ((LocalAlbumFragment) fragments.get(1)).isSelectState(false);
            }
        } else if (R.id.img_icon == v.getId()) {
            showMessagePopWindows(binding.imgIcon);
        } else if (R.id.tv_cancel == v.getId()) {
            cancelEditList();
        }
    }

    /**
     * Built on the first tap of the tools icon, then reused.
     */
    private AnchoredPopupWindow popupWindow = null;

    public static AnchoredPopupWindow getPopupWindow(MessageFragment viewFragment) {
        return viewFragment.popupWindow;
    }

    private void showMessagePopWindows(View view) {
        // A popup that is already built and hidden is shown again without rebuilding it.
        if (popupWindow != null && !popupWindow.isShowing()) {
            // Anchored to the tools icon and raised by 12 dp.
            popupWindow.showDropDownAt(view, 2, 0, 0, -AppUtils.dpToPx(App.getInstance(), 12.0F));
            return;
        }
        final PopMessageBinding popMessageBinding;
        popMessageBinding = PopMessageBinding.inflate(LayoutInflater.from(getContext()), null, false);
        popMessageBinding.bubble.setLook(BubbleLayout.Look.TOP);
        popMessageBinding.bubble.setBubbleColor(Color.WHITE);
        // Places the bubble's arrow about 127 dp from its edge: the pixel value of 152 dp minus
        // that of 25 dp.
        popMessageBinding.bubble.setLookPosition(AppUtils.dpToPx(App.getInstance(), 127 + 25) - AppUtils.dpToPx(App.getInstance(), 25));
        popMessageBinding.layoutFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopupWindow(MessageFragment.this).dismiss();
                // The size check skips the call if the page list has not been filled yet.
                if (getFragments(MessageFragment.this).size() > 0) {
                    ((ServerMessageFragment) getFragments(MessageFragment.this).get(0)).showFilterDialog();
                }
            }
        });
        popMessageBinding.layoutEditList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopupWindow(MessageFragment.this).dismiss();
                // The sync label replaces the tools icon before edit mode is toggled.
                getBinding(MessageFragment.this).tvSync.setVisibility(View.VISIBLE);
                getBinding(MessageFragment.this).imgIcon.setVisibility(View.INVISIBLE);
                if (getFragments(MessageFragment.this).size() > 0) {
                    // editList decides the direction: close edit mode if it is on, otherwise open
                    // it.
                    if (isEditList(MessageFragment.this)) {
                        ((ServerMessageFragment) getFragments(MessageFragment.this).get(0)).dismissEditList();
                    } else {
                        ((ServerMessageFragment) getFragments(MessageFragment.this).get(0)).showEditList();
                    }
                }
            }
        });
        popMessageBinding.layoutSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopupWindow(MessageFragment.this).dismiss();
                ((ServerMessageFragment) getFragments(MessageFragment.this).get(0)).showTimePackerDialog();
            }
        });

        AnchoredPopupWindow.Builder builder = null;
        popupWindow = builder.create(getActivity(), popMessageBinding.getRoot())
                .setDimAmount(0.5f) // dim
                .build();
        popupWindow.showDropDownAt(view, 2, 0, 0, -AppUtils.dpToPx(App.getInstance(), 12.0F));
    }

    /**
     * Static accessor used by the runnable and listeners; it returns null after onDestroyView.
     */
    public static FragmentMessageBinding getBinding(MessageFragment viewFragment) {
        return viewFragment.binding;
    }

    // 优先复用已按 tag 存在的子 Fragment，否则新建
    public Fragment getFragmentByTag(Fragment fragment, int viewpagerId, int position) {
        // Builds the tag from the pager id and position; e.g. position 1 gives
        // "android:switcher:<id>:1".
        String tag = "android:switcher:" + viewpagerId + ":" + position;
        if (fragment.getChildFragmentManager().findFragmentByTag(tag) != null) {
            return fragment.getChildFragmentManager().findFragmentByTag(tag);
        }
        // Position 0 gets a new ServerMessageFragment; any other position gets a
        // LocalAlbumFragment.
        return position == 0 ? new ServerMessageFragment() : new LocalAlbumFragment();
    }

    public void onMessageButtonClick(int type) {
        // A null binding means the view is gone, so the call is ignored.
        if (binding == null) {
            return;
        }
        if (binding.viewPager.getCurrentItem() == 0) {
            // Acts only on page 0: type 1 resets the date list, and any other value jumps to the
            // next unread message.
            if (type == 1) {
                ((ServerMessageFragment) fragments.get(0)).resetDateList();
            } else {
                ((ServerMessageFragment) fragments.get(0)).gotoNextUnreadPosition();
            }
        }
    }

    /**
     * fragment 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFragmentCanView = isVisibleToUser;
        // The hint can arrive before initView fills the list; in that case only the stored flag is
        // updated.
        if (fragments.size() > 0) {
            ((ServerMessageFragment) fragments.get(0)).setParentFragmentCanView(isFragmentCanView);
            ((LocalAlbumFragment) fragments.get(1)).setParentFragmentCanView(isFragmentCanView);
        }
        // Becoming hidden stops any running playback and clears the playback manager's token.
        if (!isVisibleToUser) {
            PlaybackTaskManager.getInstance().stopPlayback(true, false, 11);
            PlaybackTaskManager.getInstance().clearToken();
        }
    }

    public void OnAnimation(boolean isAnimation) {
        // Labels are disabled while an animation runs and enabled again when it ends.
        setViewEnable(!isAnimation);
    }

    private void setViewEnable(boolean enable) {
        if (binding != null) {
            binding.tvDate.setEnabled(enable);
            binding.tvDelete.setEnabled(enable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The popup is dismissed on pause so that it does not stay on screen after the fragment
        // stops being active.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 显示app评论优选
     */
    public void showCommentPopup() {

        // commentShow turns false once the user confirms, after which the prompt never shows.
        // commentNextShow stays true until the first cancel, so the first wait is 3 days and later
        // waits are 5.
        boolean commentShow = App.getInstance().getBooleanPref("commentShow", true);
        boolean isFirst = App.getInstance().getBooleanPref("commentNextShow", true);
        int differeceDay;
        if (isFirst) {
            differeceDay = 3;
        } else {
            differeceDay = 5;
        }

        long commentFirst = App.getInstance().getLongPref("commentDate", 0);
        // A stored 0 means no start date yet, so the current time is saved; a first call therefore
        // returns early, since 0 days is under the wait.
        if (commentFirst == 0) {
            App.getInstance().setLongPref("commentDate", System.currentTimeMillis());
        }
        // The date is read again so that a value saved just above is used. E.g. saved on day 0
        // with a 3-day wait, a call on day 2 returns and one on day 3 shows the dialog.
        if (!commentShow || DateUtils.daysBetween(App.getInstance().getLongPref("commentDate", 0), System.currentTimeMillis()) < differeceDay) {
            return;
        }

        XPopup.Builder builder = new XPopup.Builder(getActivity());

        // The dialog cannot be closed by back or by an outside touch, so the user must confirm or
        // cancel.
        builder.dismissOnBackPressed(false).dismissOnTouchOutside(false).asConfirm(AppContext.getString(R.string.NewUILanguage224), AppContext.getString(R.string.NewUILanguage225), AppContext.getString(R.string.NewUILanguage226),
                AppContext.getString(R.string.NewUILanguage227), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming turns the prompt off for good and opens the app market.
                        App.getInstance().setBooleanPref("commentShow", false);
                        App.openAppMarket(getActivity());
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // Cancelling restarts the wait from now and switches it to 5 days.
                        App.getInstance().setLongPref("commentDate", System.currentTimeMillis());
                        App.getInstance().setBooleanPref("commentNextShow", false);
                    }
                }, false, R.layout.custom_xpopup_center_confirm).show();
    }

}
