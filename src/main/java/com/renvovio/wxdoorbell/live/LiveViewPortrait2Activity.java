/*
 * Drives a portrait live-video screen for a device: it sizes the video area from the screen width
 * and places a bottom sheet of controls in the space left below it. It also reacts to device
 * replies for resolution, rotation and signal level, and runs the talk button in tap, hold or
 * double-press mode. Timers are handler messages handled in doOtherHandler: flow rate every 2 s, a
 * time-limit countdown every second, a 5-second sheet collapse and a 5-second volume-view hide.
 * Setup order matters: initView measures root after layout, doOnPermissionsBack builds the
 * controls, and onFirstPlay sends the first queries and starts the timers. closeClient disables
 * the controls again, and onFirstPlay or onClientCloseViewChanged re-enables them.
 */
package com.renvovio.wxdoorbell.live;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.renvovio.api.JavaToC;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.dialog.xpopup.CustomPopupCheckbox;
import com.renvovio.wxdoorbell.model.BaseDevice;
import com.renvovio.wxdoorbell.model.ChildDevice;
import com.renvovio.wxdoorbell.model.ResolutionVo;
import com.renvovio.wxdoorbell.view.LiveViewBaseActivity;
import com.renvovio.wxdoorbell.view.ValueAddedServiceActivity;
import com.renvovio.wxdoorbell.widget.BatteryLevel2View;
import com.renvovio.wxdoorbell.widget.visualizer.LineBarVisualizer;

import app.audio.VoiceEngine;
import app.click.ViewClicks;
import app.data.CommandPacket;
import app.data.RotationState;
import app.lens.ScreenLayout;
import app.media.AppLog;
import app.media.AppUtils;
import app.media.ByteUtils;
import app.media.FormatUtil;
import app.media.PermissionPrefs;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import resources.AppContext;
import resources.LocaleUtil;
import callback.SelectionListener;

/**
 * Builds on LiveViewBaseActivity, whose fields (handler, client, modelVo, devicePer, svLive,
 * audioPlayer, renderer) are used throughout; most methods below override its hooks.
 */
public class LiveViewPortrait2Activity extends LiveViewBaseActivity {
    private LineBarVisualizer lbvVoiceStatus;
    private ImageView ivMicrophone, ivWifi;
    private TextView tvFlow, tvBuyLive, tvCameraId, tvOfflineState;
    private Countdown2View cvTime;
    private BatteryLevel2View blvLevel, blvLevel2;
    private RecyclerView rvControl;
    private LinearLayout llOpenSide, llUnlock, llControlItem, bottomSheetView, llDeviceOffline, llReconnect;
    private RelativeLayout rlCameras;
    private BottomSheetBehavior<LinearLayout> bottomSheetBehavior;
    private SideLineView slvLine;
    private ConstraintLayout root, clShowInfo;
    /**
     * Height of root in pixels, 0 until the runnable posted in initView runs; until then setScreen
     * reads the stored MY_PHONE_SURFACE_HEIGHT and, failing that, the real display height.
     */
    private int rootHeight = 0;

    /**
     * Unlock slider, inflated once by showUnLockView and reused; other methods act on it only
     * after checking it is an IncomingLayout2 or a TouchLockable.
     */
    private View itemUnlockView = null;
    /**
     * Message codes posted to handler and handled in doOtherHandler. TAG_UPDATE_FLOW + 4, which
     * scorllFinish posts, equals 15, the value of MSG_TOUCH.
     */
    private final int TAG_UPDATE_FLOW = 11;
    private final int TAG_ITEM_CLICKED = 12;
    private final int TAG_HIDE_CONTROL = 13;
    private final int TAG_SHOW_TIME_LIMIT_COUNT_DOWM = 14;
    private final int MSG_TOUCH = 15;
    private final int MSG_USER_TOUCH_SIDE = 16;
    /**
     * One selection dialog shared by the camera, VR, resolution and tone pickers; whichever
     * adapter was set last decides its content, and closeClient dismisses it.
     */
    private ControlSelectionDialog dialog;
    private Portrait2ControlAdapter adapter;
    /**
     * Seconds left in a time-limited session; -1 until showBuyLimitTimeState loads
     * devicePer.getLiveTime(), then decremented by each TAG_SHOW_TIME_LIMIT_COUNT_DOWM tick.
     */
    private int timeLimit = -1;
    /**
     * Milliseconds after an accepted press during which isItemClicked stays true, so further
     * presses on the talk button within 800 ms are swallowed.
     */
    private final int ON_CKICK_DELAYED = 800;
    private boolean isItemClicked = false;

    /**
     * Last rotation reply; null until command 213 or 257 arrives, and the rotation control does
     * nothing while it is null.
     */
    private RotationState rotateInfo = null; //旋转

    /**
     * Set only by command 139; showResolutionWindows returns early while it is null.
     */
    private ResolutionVo resolutionVo = null; //分辨率

    /**
     * Set false after the first tone tap, so the checkbox prompt can appear on that tap only.
     */
    private boolean changeToneAlert = true; //是否是 变音的第一次点击

    /**
     * Only cancelDismissBottomSheet sets it, and only to true, so once set it stays set. From then
     * on setScreen and setBottomSheetNormal no longer force the sheet open or schedule the
     * 5-second collapse.
     */
    private boolean userTouchSide = false; //用户是否操作过侧栏
    /**
     * Reset to true on each setScreen call; set false only when the whole 336 dp panel fits below
     * the video, and while false a tap on the video never hides the sheet.
     */
    private boolean canHideControl = true;

    /**
     * Shared by controls the user lacks permission for; it only shows a toast and ignores its view
     * argument, which is why scorllFinish can call it with null.
     */
    private final View.OnClickListener noPerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showToast(AppContext.getString(R.string.NewLanguage130));
        }
    };

    /**
     * Each call returns a new listener that routes video taps to onLiveVideoOnClick.
     */
    @Override
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLiveVideoOnClick();
            }
        };
    }

    /**
     * One instance, attached by setTalkEvent whenever hold or double-press talk is chosen.
     */
    private SpeakTouchListener speakOnTouchListener = new SpeakTouchListener();
    /**
     * Double-press talk state: 0 idle, 1 talking after the first press, 2 after a second press
     * whose release ends the talk.
     */
    private int touchNumber = 0;

    @Override
    @SuppressLint("CheckResult")
    public void initView() {
        // View lookups must finish before root.post runs, because the posted runnable uses root
        // and setScreen uses the sheet views.
        super.initView();

        rvControl = findViewById(R.id.rv_control); //图标
        tvFlow = findViewById(R.id.tv_flow); //流量
        tvBuyLive = findViewById(R.id.tv_buy_live);
        cvTime = findViewById(R.id.cv_time);
        blvLevel = findViewById(R.id.blv_level); //电池电量
        blvLevel2 = findViewById(R.id.blv_level_2); //电池电量
        llOpenSide = findViewById(R.id.ll_open_side);
        llUnlock = findViewById(R.id.ll_unlock);

        ivMicrophone = findViewById(R.id.iv_microphone); //说话
        llControlItem = findViewById(R.id.ll_control_item);
        ivWifi = findViewById(R.id.iv_wifi); //wifi状态
        lbvVoiceStatus = findViewById(R.id.lbv_voice_status);

        bottomSheetView = findViewById(R.id.bottom_sheet_ll);

        rlCameras = findViewById(R.id.rl_cameras);
        tvCameraId = findViewById(R.id.tv_camera_id);
        root = findViewById(R.id.root);

        slvLine = findViewById(R.id.slv_line);

        llDeviceOffline = findViewById(R.id.ll_device_offline);
        clShowInfo = findViewById(R.id.cl_show_info);

        tvOfflineState = findViewById(R.id.tv_offline_state);

        llReconnect = findViewById(R.id.ll_reconnect);

        // Posting defers the measurement until after layout, when getHeight is no longer 0; the
        // value is also stored so a later launch can size the video before its own layout is done.
        root.post(new Runnable() {
            @Override
            public void run() {
                rootHeight = root.getHeight();
                if (sharedPreferences != null) {
                    sharedPreferences.edit()
                            .putInt("MY_PHONE_SURFACE_HEIGHT", rootHeight)
                            .apply();
                }
                // Needs both frame dimensions; otherwise sizing waits for updateViewState,
                // onFirstPlay or showPreviewImg.
                if (videoHeight > 0 && videoWidth > 0) {
                    setScreen(videoWidth, videoHeight);
                }
            }
        });

        initRecycleView();
        //设置
        initBottomSheet();

        //点击重连
        ViewClicks.clicks(llReconnect)
                .subscribe(this::onClick);
    }

    /**
     * Records that the user touched the panel and drops any pending MSG_USER_TOUCH_SIDE, so the
     * sheet is not collapsed under the user. Sheet slides, video taps, unlock touches and talk
     * presses all call it.
     */
    private void cancelDismissBottomSheet() {
        userTouchSide = true;
        if (handler.hasMessages(MSG_USER_TOUCH_SIDE)) {
            handler.removeMessages(MSG_USER_TOUCH_SIDE);
        }
    }

    private void initRecycleView() {
        // Each control item gets this activity as its click listener when the adapter reports it,
        // so item taps reach onClick; the adapter also receives noPerClickListener.
        adapter = new Portrait2ControlAdapter(new Portrait2ControlAdapter.ControlClickListener() {
            @Override
            public void onControlClick(int position, View clickItem) {
                clickItem.setOnClickListener(LiveViewPortrait2Activity.this);
            }
        }, noPerClickListener);
        rvControl.setAdapter(adapter);
        // 10 dp converted to pixels for the item spacing.
        int space = AppUtils.dpToPx(LiveViewPortrait2Activity.this, 10);
        rvControl.addItemDecoration(new SpacesItemDecoration(3, space, space, space, 0));
    }

    private void initBottomSheet() {
        // Marks the video view as not forced-touch before the sheet is set up.
        svLive.setForcedTouch(false);
        bottomSheetView.setVisibility(View.VISIBLE);

        // The sheet starts collapsed, not draggable and not hideable; setScreen and
        // showControlItem later turn on dragging once a peek height is known.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);

        // 设置默认状态为收起
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setDraggable(false);
        bottomSheetBehavior.setHideable(false);
        // 监听BottomSheet的状态变化
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // 当BottomSheet状态变化时调用
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    slvLine.showLine(); // 在展开时调用 showLine()
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    slvLine.showChevron(); // 在收起时调用 showChevron()
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                cancelDismissBottomSheet();
            }
        });

        // Any state other than expanded, including dragging or settling, leads to expanding.
        llOpenSide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }

            }
        });
    }

    //点击实时画面
    private void onLiveVideoOnClick() {
        // Works only while a client exists. With volume adjustment, showing the volume view also
        // shows the sheet and schedules TAG_HIDE_CONTROL in 5 s, and hiding it cancels that timer.
        // Without volume adjustment the sheet alone toggles. The sheet is never hidden while
        // canHideControl is false.
        if (client != null) {
            cancelDismissBottomSheet();
            if (canAdjustVolume) {
                if (mVolumeView.getVisibility() != View.VISIBLE) {
                    handler.sendEmptyMessageDelayed(TAG_HIDE_CONTROL, 5000);
                    showVolumeViewAnim(4);
                    showBottomSheetView();

                } else {
                    handler.removeMessages(TAG_HIDE_CONTROL);
                    hideVolumeViewAnim();
                    if (canHideControl) {
                        hideBottomSheetView();
                    }
                }
            } else {
                if (bottomSheetView.getVisibility() == View.VISIBLE) {
                    if (canHideControl) {
                        hideBottomSheetView();
                    }
                } else {
                    showBottomSheetView();
                }
            }
        }
    }

    private void showBottomSheetView() {
        // Returning early when already visible keeps repeated taps from restarting the 300 ms
        // fade-in from transparent.
        if (bottomSheetView.getVisibility() == View.VISIBLE) {
            return;
        }
        bottomSheetView.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(bottomSheetView, "alpha", 0f, 1f);
        animator.setDuration(300);
        animator.start();
    }

    private void hideBottomSheetView() {
        if (bottomSheetView.getVisibility() != View.VISIBLE) {
            return;
        }
        // The view turns INVISIBLE, not GONE, only when the fade ends, so it keeps its layout
        // space. Until then it still reports VISIBLE, and a show request made during the fade
        // returns early.
        ObjectAnimator animator = ObjectAnimator.ofFloat(bottomSheetView, "alpha", 1f, 0f);
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                bottomSheetView.setVisibility(View.INVISIBLE);
            }
        });
        animator.start();
    }


    private void setTalkEvent() {
        // A permission list that exists but lacks Video_intercom gives the toast; a null list
        // counts as allowed here.
        if ((modelVo.getPermission() != null && (!modelVo.getPermission().contains("Video_intercom")))) {
            ivMicrophone.setOnTouchListener(null);
            ivMicrophone.setOnClickListener(noPerClickListener);
        } else {
            //对讲按钮 点击说话还是摁住说话
            if (BaseDevice.isTalkByPressed(modelVo.getDevice(), devicePer.getTalkMode()) &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                ivMicrophone.setOnClickListener(null);
                ivMicrophone.setOnTouchListener(speakOnTouchListener);
            } else {
                ivMicrophone.setOnTouchListener(null);
                ivMicrophone.setOnClickListener(this);
            }
        }
    }

    private void showTalkButton() {
        // The button shows only when talk is enabled, starting not speaking and disabled until
        // onP2PSuccess. The tag must be set before any click, because the iv_microphone case
        // unboxes it as a boolean.
        if (devicePer.getTalkEnable() == 1) {
            ivMicrophone.setVisibility(View.VISIBLE);
            ivMicrophone.setTag(false);
            setTalkEvent();

            setTalkButtonEnable(false);
        }
    }

    private void setTalkButtonEnable(boolean enable) {
        ivMicrophone.setEnabled(enable);
        if (enable) {
            ivMicrophone.setAlpha(1f);
        } else {
            // The disabled look uses this partial alpha; closeClient applies the same value to the
            // unlock slider.
            ivMicrophone.setAlpha(0.60784316f);
        }
    }

    private void setClickOnNoLivePer() {
        // Without live-video permission the thumbnail takes the video's role: it can be zoomed,
        // and a tap toggles the overlays.
        svLive.setZoomable(true);
        ivThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLiveVideoOnClick();
            }
        });
    }

    @Override
    public void updateViewState() {
        super.updateViewState();
        // The base class updates its state first, then the layout is re-fitted to the current
        // videoWidth and videoHeight.
        setScreen(videoWidth, videoHeight);
    }

    //设置画面高度 和收起界面高度
    private void setScreen(int vw, int vh) {
        // Sizes the video and the sheet from the gap left under the video: otherHeight = screen
        // height - video height. The screen height comes from rootHeight, else the stored
        // MY_PHONE_SURFACE_HEIGHT, else the real display height. Example: a 2000 px screen and a
        // 1200 px video leave otherHeight 800.
        int height = getVideoHeight(vw, vh, modelVo.getUid());
        final int PEEK_HEIGHT = getResources().getDimensionPixelSize(R.dimen.live_sheet_peek_height);
        int screenHeight = rootHeight;
        if (screenHeight == 0) {
            if (sharedPreferences != null) {
                rootHeight = sharedPreferences.getInt("MY_PHONE_SURFACE_HEIGHT", 0);
            }
            screenHeight = rootHeight;
            if (screenHeight == 0) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                screenHeight = displayMetrics.heightPixels;
            }
        }
        canHideControl = true;
        int otherHeight = screenHeight - height;
        // A gap smaller than the live_sheet_peek_height dimension makes the video fill the whole
        // layout, with a 138 dp sheet peek. An unzoomed lens type 4 fits; anything else crops.
        if (otherHeight < PEEK_HEIGHT) {
            ConstraintLayout.LayoutParams relativeParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            rtVideo.setLayoutParams(relativeParams);

            if (vrLensType == 4 && !svLive.isZoomed()) {
                svLive.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                svLive.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            setBottomSheetNormal(AppUtils.dpToPx(LiveViewPortrait2Activity.this, 138));
            return;
        }
        ConstraintLayout.LayoutParams relativeParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height);

        rtVideo.setLayoutParams(relativeParams);

        // Below-video layout: an unzoomed lens type 4 fits, an unzoomed lens type 5 crops, and
        // every other case fits, including any zoomed view.
        if (!svLive.isZoomed() && vrLensType == 4) {
            svLive.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else if (!svLive.isZoomed() && vrLensType == 5) {
            svLive.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            svLive.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // At 3 px per dp, AllHeight is 1008 and baseHeight 414. A gap of 1100 takes the first
        // branch, 300 the second and 700 the third.
        int AllHeight = AppUtils.dpToPx(App.getInstance(), 336);
        int baseHeight = AppUtils.dpToPx(App.getInstance(), 138);
        // The whole panel fits, so the peek equals the gap and the sheet stays expanded and fixed.
        // The toggle is hidden, no collapse is scheduled, the slider takes its alert style, and
        // taps may no longer hide the sheet.
        if (AllHeight <= otherHeight) {
            //直接全展开
            canHideControl = false;
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setPeekHeight(otherHeight);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetBehavior.setDraggable(false);
                llOpenSide.setVisibility(View.GONE);
                if (handler.hasMessages(MSG_USER_TOUCH_SIDE)) {
                    handler.removeMessages(MSG_USER_TOUCH_SIDE);
                }
            }

            View unlockView = itemUnlockView;
            if (unlockView instanceof IncomingLayout2) {
                IncomingLayout2 incomingLayout2 = (IncomingLayout2) unlockView;
                incomingLayout2.setAlertStyle();
            }


        } else if (otherHeight < baseHeight) {
            // i is 38 dp (138 - 100). At 3 px per dp i is 114, so a gap of 100 gives a 414 px peek
            // and a gap of 300 gives 414 + 186 = 600.
            int i = baseHeight - AppUtils.dpToPx(App.getInstance(), 100);
            if (otherHeight <= i) {
                setBottomSheetNormal(AppUtils.dpToPx(LiveViewPortrait2Activity.this, 138));
            } else {
                setBottomSheetNormal(AppUtils.dpToPx(LiveViewPortrait2Activity.this, 138) + (otherHeight - i));
            }
        } else {
            // A gap between 138 and 336 dp: the peek equals the gap and the sheet can be dragged.
            // It is expanded, with a 5-second collapse, only while the user has not touched the
            // panel.
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setPeekHeight(otherHeight);
                if (!userTouchSide) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                bottomSheetBehavior.setDraggable(true);
                llOpenSide.setVisibility(View.GONE);
                if (handler.hasMessages(MSG_USER_TOUCH_SIDE)) {
                    handler.removeMessages(MSG_USER_TOUCH_SIDE);
                }
                if (!userTouchSide)
                    handler.sendEmptyMessageDelayed(MSG_USER_TOUCH_SIDE, 5000);
            }
            View unlockView = itemUnlockView;
            if (unlockView instanceof IncomingLayout2) {
                IncomingLayout2 incomingLayout2 = (IncomingLayout2) unlockView;
                incomingLayout2.setNormalStyle();
            }
        }
    }

    private void setBottomSheetNormal(int height) {
        // Sets the peek height, keeps the open-side toggle visible and shows the chevron. The old
        // MSG_USER_TOUCH_SIDE is removed before a new one is sent, so at most one collapse is
        // queued, and only while userTouchSide is false.
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setPeekHeight(height);
            if (!userTouchSide) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            bottomSheetBehavior.setDraggable(true);
            llOpenSide.setVisibility(View.VISIBLE);
            slvLine.showChevron();
            if (handler.hasMessages(MSG_USER_TOUCH_SIDE)) {
                handler.removeMessages(MSG_USER_TOUCH_SIDE);
            }
            if (!userTouchSide)
                handler.sendEmptyMessageDelayed(MSG_USER_TOUCH_SIDE, 5000);
        }
        View unlockView = itemUnlockView;
        if (unlockView instanceof IncomingLayout2) {
            IncomingLayout2 incomingLayout2 = (IncomingLayout2) unlockView;
            incomingLayout2.setNormalStyle();
        }
    }

    private void showUnLockView() {
        // Only the first call inflates, choosing type 1 when hasLockFun() is true and type 2
        // otherwise. Later calls re-add the same view, so the first layout stays even if
        // hasLockFun() changes.
        if (hasLockFun()) {
            //有开锁权限
            View unlockView = itemUnlockView;
            if (unlockView == null) {
                itemUnlockView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_unlock_type_1, null);
            } else {
                // Removing the view first avoids the IllegalStateException Android throws when
                // adding a view that already has a parent.
                llUnlock.removeView(unlockView);
            }
            llUnlock.addView(itemUnlockView);
        } else {
            View unlockView = itemUnlockView;
            if (unlockView == null) {
                itemUnlockView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_unlock_type_2, null);
            } else {
                llUnlock.removeView(unlockView);
            }
            llUnlock.addView(itemUnlockView);
        }
        // Each call re-enables touch and full opacity, undoing the disabled state set by
        // closeClient. A touch on the slider counts as panel interaction, and a finished slide
        // goes to scorllFinish.
        if (itemUnlockView instanceof TouchLockable) {
            TouchLockable touch = (TouchLockable) itemUnlockView;
            touch.setCanTouch(true);
            itemUnlockView.setAlpha(1f);
            touch.setUnlockScrollListener(new TouchUnlockListener() {
                @Override
                public void onTouchUnlock() {
                    cancelDismissBottomSheet();
                }

                @Override
                public void onScrollUnlock(boolean isToLock) {
                    scorllFinish(isToLock);
                }
            });

        }
    }

    public void scorllFinish(boolean isToLock) {
        // A permission list that exists but lacks Video_intercom only shows the toast. Otherwise
        // the slider is locked, lock or unlock is sent by slide direction, and after 1.5 s code 15
        // runs the MSG_TOUCH case, which re-arms the slider.
        if (modelVo.getPermission() != null && !modelVo.getPermission().contains("Video_intercom")) { //无权限
            noPerClickListener.onClick(null);
            return;
        }
        View unlockView = itemUnlockView;
        if (unlockView != null && unlockView instanceof TouchLockable) {
            TouchLockable touch = (TouchLockable) itemUnlockView;
            touch.setCanTouch(false);
        }

        if (isToLock) {
            requestLock();
        } else {
            unLock(true);
        }
        handler.sendEmptyMessageDelayed(TAG_UPDATE_FLOW + 4, 1500);
    }

    @Override
    public void onClientCloseViewChanged() {
        if (adapter != null) {
            // Re-enables every control item that closeClient disabled.
            adapter.setAllEnabled(true);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void initEvent() {
        super.initEvent();
        tvBuyLive.setOnClickListener(this);
        // Camera-switcher clicks pass through ViewClicks with a 1000 ms interval; the buy button
        // uses a plain listener.
        ViewClicks.clicksWithInterval(rlCameras, 1000L)
                .subscribe(this::onClick);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_live_view_portrait2;
    }

    /**
     * 当有多个门铃的时候进行数据显示
     */
    @Override
    public void doAfterGetFireflyChildList(String name, int id) {
        setCameraInfo(name, id);
    }

    /**
     * 当有多个门铃的时候进行数据显示
     */
    private void setCameraInfo(String name, int id) {
        // Stores id as the default play id in modelVo and in storage, then shows and enables the
        // switcher. The id is also kept as the Integer tag of tvCameraId, which onClickToSubclass
        // and showCamerasList read back as the current selection.
        modelVo.setDefaultPlayID(id);
        saveDefaultPlayId(id);
        rlCameras.setVisibility(View.VISIBLE);
        rlCameras.setAlpha(1f);
        rlCameras.setEnabled(true);
        tvCameraId.setTag(id);
        tvCameraId.setText(String.valueOf(id));
    }

    /**
     * 根据屏幕宽度计算视频画面的高度
     */
    private int getVideoHeight(int w, int h, String uid) {
        // Gives the video height in pixels at full screen width. The first match wins: fixed VR
        // aspects, a per-uid saved size (uid_W, uid_H), the live frame size, a per-device-type
        // default, and finally a ratio of 1.25.
        int width = AppUtils.getScreenWidth(this);
        if (JavaToC.isVrAdapter(vrLensType)) {
            if (vrLensType == 4) {
                // Lens type 4 uses 864/480: a width of 1080 gives 1944.
                return (int) (width * 864f / 480);
            } else {
                return (int) (width * ScreenLayout.defaultAspect);
            }
        }
        if (sharedPreferences != null) {
            int rootVideoW = sharedPreferences.getInt(uid + "_W", 0);
            int rootVideoH = sharedPreferences.getInt(uid + "_H", 0);
            // Both saved values must be non-zero, which also keeps the division from dividing by
            // zero. Saved W 1080 and H 1920 at width 1080 give 1920.
            if (rootVideoH != 0 && rootVideoW != 0) {
                return (int) (width * (rootVideoH * 1f / rootVideoW));
            }
        }

        if (w > 0 && h > 0) {
            return (int) (width * (h * 1f / w));
        } else {
            // Device types 7, 4 and 6 use 16/9 (1080 gives 1920), and types 8 and 9 use 4/3 (1080
            // gives 1440). Any other type falls through to 1.25 (1080 gives 1350).
            if ("7".equals(modelVo.getDevice())) {
                return (int) (width * (16f / 9));
            } else if ("4".equals(modelVo.getDevice())) {
                return (int) (width * (16f / 9));
            } else if ("6".equals(modelVo.getDevice())) {
                return (int) (width * (16f / 9));
            } else if ("8".equals(modelVo.getDevice())) {
                return (int) (width * (4f / 3));
            } else if ("9".equals(modelVo.getDevice())) {
                return (int) (width * (4f / 3));
            }
        }

        return (int) (width * 1.25f);
    }

    @Override
    public void handleOtherCmd(String uid, int cmdID, byte[] data, Object obj) {
        // Every case ignores replies with null or empty data; the first byte is read unsigned
        // where it is compared as a status.
        switch (cmdID) {
            case 135: //收到设置 分辨率 返回的数据
                if (data != null && data.length > 0) {
                    // 1 is logged as success, any other value as failure.
                    if ((data[0] & 0xFF) == 1) {
                        AppLog.logVerbose("分辨率", "设置成功");
                    } else {
                        AppLog.logVerbose("分辨率", "设置失败");
                    }
                }
                break;
            case 139:
                // Read only for the owner's device and only with at least two bytes; it replaces
                // any earlier resolutionVo and refreshes the icon.
                if (modelVo.isMyDevice()) {
                    if (data != null && data.length >= 2) {
                        resolutionVo = new ResolutionVo(data[0], data[1]);
                        showResolution();
                    }
                }
                break;
            case 215:
            case 221:
                if (data != null && data.length > 0) {
                    // For 215 and 221, 0 means failure and any other value success.
                    if ((data[0] & 0xFF) == 0) {
                        AppLog.logVerbose(TAG, "onReceive: 设置失败:指令" + cmdID);

                    } else {
                        AppLog.logVerbose(TAG, "onReceive: 设置成功:指令" + cmdID);
                    }
                }

                break;
            case 213:
            case 257:
                if (data != null && data.length > 0) {
                    // Once a 257 reply has set rotateInfo, later 213 replies are ignored, so the
                    // 257 state wins. 213 keeps the unsigned first byte; 257 reads an int through
                    // ByteUtils and also applies its angle with setOrientation.
                    if (rotateInfo == null || rotateInfo.getMode() != 257
                            || cmdID != 213) {
                        if (213 == cmdID) {
                            rotateInfo = new RotationState(cmdID, data[0] & 0xFF);
                        } else {
                            RotationState rotationState = new RotationState(cmdID, ByteUtils.readInt(data));
                            rotateInfo = rotationState;
                            setOrientation(rotateInfo.getAngle());
                        }

                        showRotate();
                        return;
                    }
                }
                break;
            case 149:
                if (data != null && data.length > 0) {
                    AppLog.logDebug(TAG, "萤火虫  " + (data[0] & 0xFF));
                    if ((data[0] & 0xFF) == 1) {
                        AppLog.logDebug(TAG, "萤火虫   设置子设备成功 ");
                    } else {
                        AppLog.logDebug(TAG, "萤火虫   设置子设备失败 ");
                    }
                }
                break;
            case 155: //收到了返回的 WiFi 信息
                if (data != null && data.length > 0) {
                    ivWifi.setVisibility(View.VISIBLE);
                    // The byte is signed and compared against -45, -65 and -85: -50 shows level 3
                    // and -90 shows level 1.
                    byte b = data[0];
                    if (b >= -45) {
                        ivWifi.setImageResource(R.mipmap.ic_device_wifi_4);
                    } else if (b >= -65) {
                        ivWifi.setImageResource(R.mipmap.ic_device_wifi_3);
                    } else if (b >= -85) {
                        ivWifi.setImageResource(R.mipmap.ic_device_wifi_2);
                    } else {
                        ivWifi.setImageResource(R.mipmap.ic_device_wifi_1);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showRotate() {
        // Only on the owner's device: copies rotateInfo.isFlipped() to the adapter switch and
        // shows the control row; handleOtherCmd always sets rotateInfo just before calling this.
        if (adapter != null && modelVo.isMyDevice()) {
            adapter.setSwitchState(rotateInfo.isFlipped());
            showControlItem();
        }
    }


    private void showResolution() {
        // Resolution 2 maps to the 1080 icon, 1 to the 720 icon and anything else to the 480 icon.
        // resolutionVo is not null-checked, so callers must set it first, as case 139 and
        // showResolutionWindows do.
        if (adapter != null) {
            if (resolutionVo.getResolution() == 2) {
                adapter.setVolumeLevel(R.mipmap.ic_live_p_1080);
            } else if (resolutionVo.getResolution() == 1) {
                adapter.setVolumeLevel(R.mipmap.ic_live_p_720);
            } else {
                adapter.setVolumeLevel(R.mipmap.ic_live_p_480);
            }
            showControlItem();
        }
    }

    @Override
    public void doAfterCreateAudioPlayer() {
        boolean hasTalkPer;
        // Playback is allowed on the owner's device. On a shared device it is allowed only when
        // the permission list exists and contains Video_intercom; a null list counts as no
        // permission here, unlike in setTalkEvent.
        if (!modelVo.isMyDevice()) {
            if (modelVo.getPermission() == null) {
                hasTalkPer = false;
            } else {
                hasTalkPer = modelVo.getPermission().contains("Video_intercom");
            }
        } else {
            hasTalkPer = true;
        }
        if (audioPlayer != null) {
            audioPlayer.setPlaybackEnabled(hasTalkPer);
        }
        checkVoiceCallBack();
    }

    /**
     * 监听声音的  便于显示说话状态
     */
    private void checkVoiceCallBack() { //设置回调
        // Hands each PCM buffer the player passes to the sink on to the visualizer;
        // doOnPermissionsBack calls this again once permissions arrive.
        if (audioPlayer != null) {
            audioPlayer.setSink(new VoiceEngine.PcmSink() {
                @Override
                public void onPcm(short[] pcm) {
                    lbvVoiceStatus.setData(pcm);
                }
            });
        }
    }

    @Override
    public void onP2PSuccess() {
        super.onP2PSuccess();
        // Talk and control item 2 are enabled only once the connection succeeds, and only when the
        // adapter exists.
        if (adapter != null) {
            setTalkButtonEnable(true);
            adapter.setItemEnabled(2, true);
        }
    }

    /**
     * Handles the whole gesture itself and always returns true; any touch first stops a running
     * recording.
     */
    public class SpeakTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //如果开始录像了，那么就停止录像
            if (recording) {
                handlerStopRecord();
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: //按下
                    cancelDismissBottomSheet();
                    // A press within ON_CKICK_DELAYED of the last accepted press is consumed and
                    // ignored; the TAG_ITEM_CLICKED message clears the flag.
                    if (isItemClicked) {
                        return true;
                    } else {
                        isItemClicked = true;
                        // 发送消息以延迟重置 isItemClicked 标志
                        handler.sendEmptyMessageDelayed(TAG_ITEM_CLICKED, ON_CKICK_DELAYED);

                        // 当手指按下时，禁止父布局拦截触摸事件
                        if (v.getParent() != null) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        // Double-press mode: the first press starts speaking, which continues
                        // after release. A second press sets touchNumber to 2, and its release
                        // stops speaking. Trace: down gives 1, up does nothing, down gives 2, up
                        // gives 0 and stops.
                        if (BaseDevice.isTalkByDouble(devicePer.getTalkMode())) {
                            if (touchNumber == 0) {
                                touchNumber = 1;
                                startAudioSpeakClick();
                                audioSpeak(true);
                            } else {
                                touchNumber = 2;
                            }

                        } else {
                            // Hold mode: the playback flag is saved in isEnable and playback is
                            // turned off while speaking; the release restores it.
                            if (audioPlayer != null) {
                                isEnable = audioPlayer.isPlaybackEnabled();
                                audioPlayer.setPlaybackEnabled(false);
                            }
                            startAudioSpeakTouch();
                            audioSpeak(true);
                        }
                    }
                    break;
                // Cancel is handled like release, so a gesture taken by a parent still ends
                // speaking in hold mode.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (BaseDevice.isTalkByDouble(devicePer.getTalkMode())) {
                        if (touchNumber == 2) {
                            touchNumber = 0;
                            audioSpeak(false);
                            closeAudioSpeak();
                        }
                    } else {
                        if (audioPlayer != null) {
                            audioPlayer.setPlaybackEnabled(isEnable);
                        }
                        audioSpeak(false);
                        closeAudioSpeak();
                    }
                    // 当手指离开时，重新允许父布局拦截触摸事件
                    if (v.getParent() != null) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
            }
            return true; // 返回 true 表示事件已被处理
        }
    }

    /**
     * 摁住说话的时候
     */
    public void startAudioSpeakTouch() {
        // Hold-to-talk look; tag true marks the microphone as speaking for the iv_microphone click
        // case.
        ivMicrophone.setTag(true);
        ivMicrophone.setBackgroundResource(R.drawable.bg_item_fillet_corner_8_themecolor_deepen);
        ivMicrophone.setImageResource(R.mipmap.ic_live_microphone_normal);
        lbvVoiceStatus.setVisibility(View.VISIBLE);
    }

    /**
     * 点击说话的时候
     */
    public void startAudioSpeakClick() {
        // Tap-to-talk look, with the red background and checked icon, and tag true.
        ivMicrophone.setTag(true);
        ivMicrophone.setBackgroundResource(R.drawable.bg_item_fillet_corner_8_t_red);
        ivMicrophone.setImageResource(R.mipmap.ic_live_microphone_checked);
        lbvVoiceStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeAudioSpeak() {
        // Restores the idle look with tag false; audioSpeak also calls it whenever speaking cannot
        // start.
        ivMicrophone.setTag(false);
        ivMicrophone.setBackgroundResource(R.drawable.bg_item_fillet_corner_8_themecolor);
        ivMicrophone.setImageResource(R.mipmap.ic_live_microphone_normal);
        lbvVoiceStatus.setVisibility(View.GONE);
    }

    @Override
    public synchronized void closeClient() {
        // After the base class closes the connection, this dismisses the picker and stops flow
        // updates. It resets the tone icon and disables every control, the talk button, the camera
        // switcher and the unlock slider.
        super.closeClient();
        if (dialog != null) {
            dialog.dismiss();
        }
        handler.removeMessages(TAG_UPDATE_FLOW);
        tvFlow.setText("0KB/s");
        if (adapter != null) {
            adapter.setItemValue(2, R.mipmap.ic_live_tone);
            adapter.setAllEnabled(false);
        }
        setTalkButtonEnable(false);
        rlCameras.setAlpha(0.5f);
        rlCameras.setEnabled(false);
        if (itemUnlockView != null && itemUnlockView instanceof TouchLockable) {
            TouchLockable touch = (TouchLockable) itemUnlockView;
            touch.setCanTouch(false);
            touch.resetTouchState();
            itemUnlockView.setAlpha(0.60784316f);
        }
    }

    /**
     * 连接成功后向设备发送初始查询指令
     */
    private void createHeartTimer() {
        // Sends one round of queries rather than starting a timer: commands 114, 154 and 138, each
        // with a single zero byte, then a CommandPacket built from 0xd4 inside command 1000.
        if (client != null) {
            client.sendCommand(114, new byte[1], 0);
            client.sendCommand(154, new byte[1], 0);
            client.sendCommand(138, new byte[1], 0);
            byte[] buf = new CommandPacket(0xd4).toBytes();
            client.sendCommand(1000, buf, buf.length);
        }
    }

    /**
     * 触摸音量控件时暂停自动隐藏
     */
    @Override
    public void doOnVolumeTouch(boolean isTouch) {
        // Stops the 5-second volume hide while the control is touched and restarts the full 5
        // seconds on release.
        if (isTouch) {
            handler.removeMessages(TAG_HIDE_CONTROL);
        } else {
            handler.sendEmptyMessageDelayed(TAG_HIDE_CONTROL, 5000);
        }
    }

    @Override
    public void showBattery(final float battery) {
        // One battery: the label is cleared.
        blvLevel.setVisibility(View.VISIBLE);
        blvLevel.setBatteryLevel(battery);
        blvLevel.setIdName("");
    }

    @Override
    public void showBattery2(float battery1, float battery2) {
        // showBattery runs first because it clears the first label; the two indicators are then
        // labelled 1 and 2.
        showBattery(battery1);
        blvLevel2.setVisibility(View.VISIBLE);
        blvLevel2.setBatteryLevel(battery2);
        blvLevel.setIdName("1");
        blvLevel2.setIdName("2");
    }

    @Override
    public void doAfterGetLiveToken() {
        showValueAddedService();
    }

    private void showValueAddedService() {
        // The buy button shows only for the owner's device with getGms() > 0.
        if (modelVo.getGms() > 0 && modelVo.isMyDevice()) {
            tvBuyLive.setText(R.string.NewLanguage379);
            tvBuyLive.setVisibility(View.VISIBLE);
        } else {
            tvBuyLive.setVisibility(View.GONE);
        }
    }

    @Override
    public synchronized void doOnPermissionsBack() {
        // Rebuilds everything that depends on permissions: the unlock slider, the control items,
        // the talk button, the voice sink and the time limit. The controls are built from the
        // permission list, live and talk flags, ownership and device type.
        super.doOnPermissionsBack();
        showUnLockView();

        if (adapter != null) {
            adapter.updateControls(modelVo.getPermission(), devicePer.getLive() == 1
                    , devicePer.getTalkEnable() == 1, modelVo.isMyDevice(), modelVo.getDevice());
            showControlItem();
        }
        showTalkButton();
        checkVoiceCallBack();
        showBuyLimitTimeState();
        showTimeLimit();
    }

    private void showBuyLimitTimeState() {
        // A limit above 0 loads timeLimit and clears the title, which the countdown ticks then
        // fill.
        if (devicePer.getLiveTime() > 0) {
            timeLimit = devicePer.getLiveTime();
            tvTitle.setText("");
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    private void showControlItem() {
        // An empty adapter leaves the row and dragging as they are.
        if (adapter != null) {
            if (adapter.getItemCount() > 0) {
                llControlItem.setVisibility(View.VISIBLE);
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setDraggable(true);
                }
            }
        }
    }

    @Override
    public void doBeforeGetLiveToken() {
        //已经去获取权限的时候就可以消失了
        dissmissCountdownView();
    }

    private void dissmissCountdownView() {
        // The countdown is stopped and its listener removed before hiding, so onCountdownFinished
        // cannot close the client afterwards.
        cvTime.stopCountdown();
        cvTime.setCountdownListener(null);
        cvTime.setVisibility(View.GONE);
    }

    @Override
    public void doNoVideoPermission() {
        // The countdown ends 60 s after pushTimeStamp and lasts at least 2 s: a push 50 s ago
        // gives 10 s, and one 70 s ago gives -10, raised to 2. When it ends, the client closes,
        // and closeWhilePause makes the next pause finish the activity.
        super.doNoVideoPermission();
        setClickOnNoLivePer();
        AppLog.logVerbose("倒计时：获取  showCountDown", showCountDown + "   pushTimeStamp:" + pushTimeStamp);
        if (showCountDown) {
            displayPlayButtonOrLoading(0, "");
            cvTime.setCountdownListener(new Countdown2View.CountdownListener() {
                @Override
                public void onCountdownFinished() {
                    //播放结束
                    showCountDownOverView();
                    closeWhilePause = true;
                    closeClient();
                }
            });
            cvTime.setVisibility(View.VISIBLE);
            long currentTimeMillis = System.currentTimeMillis() / 1000L;
            int time = (int) ((pushTimeStamp + 60L) - currentTimeMillis);
            if (time < 2) {
                time = 2; //倒计时最少两秒
            }

            cvTime.startCountdown(time);

            AppLog.logVerbose("倒计时：获取  ", "showCountDown" + showCountDown + " pushTimeStamp:  " + pushTimeStamp + "time:" + time);

        } else {
            // With no countdown, zoom stays enabled and the info text is blank.
            showCountDownOverView(true, false);
        }

    }

    private void showCountDownOverView() {
        showCountDownOverView(false, true);
    }

    private void showCountDownOverView(boolean canZoom, boolean showOtherMessage) {
        // Clears the countdown and the volume-hide timer, hides the volume view, loading and play
        // controls, and shows tvShowInfo. The no-argument form disables zoom and shows the
        // NewLanguage389 text.
        dissmissCountdownView();
        handler.removeMessages(TAG_HIDE_CONTROL);
        hideVolumeViewAnim();
        if (!canZoom) {
            svLive.setZoomable(false);
        }
        pbLoading.setVisibility(View.GONE);
        btnPlay.setVisibility(View.GONE);
        if (showOtherMessage) {
            tvShowInfo.setText(AppContext.getString(R.string.NewLanguage389));
        } else {
            tvShowInfo.setText("");
        }
        tvShowInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void doNoVideoPermissionLinkIotFailed() {
        showCountDownOverView();
    }

    /**
     * 设备服务网络错误或禁用等异常，网络层断开连接
     */
    @Override
    public void onDeviceDisconnect(int errcode) {
        // For time-limited sessions this stops the tick. The session is ended with the tip dialog
        // on code 10004, or when at most a fifteenth of the limit is left. Example: a 300 s limit
        // gives 20 s, so 15 s left shows the dialog, while 100 s left needs code 10004.
        super.onDeviceDisconnect(errcode);
        dissmissCountdownView();

        //弹出提示弹窗
        if (devicePer.getLiveTime() > 0) {
            handler.removeMessages(TAG_SHOW_TIME_LIMIT_COUNT_DOWM);
            if (errcode == 10004 || timeLimit <= (devicePer.getLiveTime() / 15)
            ) {
                tvTitle.setText("00:00");
                timeLimit = 0;
                closeWhilePause = true;
                showTipDialog(AppContext.getString(R.string.NewLanguage380));
            }
        }
    }

    @Override
    public void doOtherHandler(int what) {
        // Each case handles a code this class posts to handler, plus code 8, which hides the
        // volume view if it is showing.
        switch (what) {
            case 8:
                if (mVolumeView.getVisibility() == View.VISIBLE) {
                    hideVolumeViewAnim();
                }
                break;
            case TAG_UPDATE_FLOW: //更新流量
                // 刷新码流
                if (client != null) {
                    // The client's byte count is halved and shown per second, matching the 2000 ms
                    // repeat: 400000 bytes shows the formatted size of 200000 per second. The
                    // chain runs until closeClient removes it.
                    tvFlow.setText(FormatUtil.formatSize(client.takeByteCount() / 2) + "/s");
                } else {
                    tvFlow.setText("0KB/s");
                }

                handler.sendEmptyMessageDelayed(TAG_UPDATE_FLOW, 2000);
                break;
            case TAG_ITEM_CLICKED:
                isItemClicked = false;
                break;
            case TAG_HIDE_CONTROL: //控制按钮区
                //计时结束后 隐藏音量选择布局
                handler.removeMessages(TAG_HIDE_CONTROL);
                hideVolumeViewAnim();
                break;
            case TAG_SHOW_TIME_LIMIT_COUNT_DOWM:
                // Shows the value, then counts down and repeats each second while the value is
                // still 0 or more. Trace from 2: shows 2, 1 and 0, then stops with timeLimit at
                // -1. A negative value only shows zero.
                if (timeLimit < 0) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(FormatUtil.formatSeconds(0));
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(FormatUtil.formatSeconds(timeLimit));
                    timeLimit--;
                    if (timeLimit >= 0) {
                        handler.sendEmptyMessageDelayed(TAG_SHOW_TIME_LIMIT_COUNT_DOWM, 1000);
                    }
                }
                break;

            case MSG_TOUCH:
                // Re-arms the unlock slider after scorllFinish's 1.5-second delay.
                if (itemUnlockView != null
                        && (itemUnlockView instanceof TouchLockable)) {
                    TouchLockable touch = (TouchLockable) itemUnlockView;
                    touch.setCanTouch(true);
                    touch.resetTouchState();
                }
                break;
            case MSG_USER_TOUCH_SIDE:
                // The 5-second collapse scheduled by setScreen and setBottomSheetNormal.
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
        }
    }

    /**
     * 每次进入直播的时候进行桌面的预置
     */
    @Override
    public void onFirstPlay() {
        // On each first frame this sends the initial queries and sizes the layout from svLive's
        // frame size. It restarts the flow ticker, removing it before sending so only one chain
        // runs, then restarts the time limit and re-enables the controls.
        createHeartTimer();
        setScreen(svLive.getVideoWidth(), svLive.getVideoHeight());
        handler.removeMessages(TAG_UPDATE_FLOW);
        handler.sendEmptyMessage(TAG_UPDATE_FLOW);
        showTimeLimit();
        if (adapter != null) {
            adapter.setAllEnabled(true);
        }
    }

    private void showTimeLimit() {
        // Any pending tick is removed before the immediate one, so two countdown chains never run
        // together.
        if (devicePer.getLiveTime() > 0) {
            handler.removeMessages(TAG_SHOW_TIME_LIMIT_COUNT_DOWM);
            handler.sendEmptyMessage(TAG_SHOW_TIME_LIMIT_COUNT_DOWM);
        }
    }

    @Override
    public void doOnOtherUserWatch() {
        // Stops the countdown and, for time-limited sessions, freezes the title at 00:00.
        dissmissCountdownView();
        if (devicePer.getLiveTime() > 0) {
            handler.removeMessages(TAG_SHOW_TIME_LIMIT_COUNT_DOWM);
            tvTitle.setText("00:00");

        }
    }

    @Override
    public void onClickToSubclass(View v) {
        switch (v.getId()) {
            case R.id.rl_cameras:
                // No children, or more than two, opens the list dialog; one or two children switch
                // on a tap, and get(0) below never sees an empty list.
                boolean b = modelVo.getChildDevices().isEmpty() || modelVo.getChildDevices().size() > 2;
                if (b) {
                    showCamerasList();
                    break;
                } else {
                    int number = -1;//用户选中的设备号
                    if (tvCameraId.getTag() != null) {
                        number = (int) tvCameraId.getTag();
                    }
                    ChildDevice childDevice = null;//用户即将选择或切换的子设备
                    // With no current selection the first child is used. Otherwise the loop keeps
                    // the last child whose id differs: with children 1 and 2 and current 1, it
                    // picks 2. With one child already selected nothing matches, and no command is
                    // sent.
                    if (number == -1) {
                        childDevice = modelVo.getChildDevices().get(0);
                    } else {
                        for (ChildDevice child : modelVo.getChildDevices()) {
                            if (child.getId() != number) {
                                childDevice = child;
                            }
                        }
                    }
                    if (childDevice != null) {
                        setCameraInfo(childDevice.getName(), childDevice.getId());
                        if (client != null) {
                            // Command 148 carries the child id as a single byte.
                            client.sendCommand(148, new byte[]{ByteUtils.toByte(childDevice.getId())}, 1);
                        }
                    }
                }
                break;
            case R.id.iv_microphone:
                // In tap mode the tag set by the start and close methods says whether speaking is
                // active.
                if ((boolean) ivMicrophone.getTag()) {
                    closeAudioSpeak();
                    audioSpeak(false);
                } else {
                    startAudioSpeakClick();
                    audioSpeak(true);
                }
                break;
            case R.id.tv_buy_live:
                // Opens the purchase screen with uid and gms, records the exit, closes the client
                // and finishes this activity.
                Intent intent = new Intent(this, ValueAddedServiceActivity.class);
                intent.putExtra("uid", modelVo.getUid());
                intent.putExtra("gms", modelVo.getGms());
                AppLog.logVerbose(TAG, "uid" + modelVo.getUid() + "gms" + modelVo.getGms());
                recordDeviceNetResult("user exit");
                startActivity(intent);
                closeClient();
                finish();
                break;
            case R.id.ll_reconnect:
                btnPlay.performClick(); //点击播放控件。不需要写重连逻辑
                break;

            case R.id.ll_controller:
                handlerControlButton(v);
                break;
        }
    }

    /**
     * 显示摄像头列表
     */
    private void showCamerasList() {
        // The same dialog object serves every picker; only its adapter changes.
        if (dialog == null) {
            dialog = new ControlSelectionDialog();
        }

        // 检查 cameraId 是否存在，没有则使用 -1
        int cameraId;
        if (tvCameraId.getTag() == null) {
            cameraId = -1;
        } else {
            cameraId = (int) tvCameraId.getTag();
        }

        ControlSelectionAdapter<Integer> adapter = new ControlSelectionAdapter<>(
                DeviceRes.getCameraItems(modelVo.getChildDevices()),
                // 初始选中的
                cameraId,
                new SelectionListener<ControlSelectionAdapter.TextOption<Integer>>() {
                    @Override
                    public void onItemSelected(int position, ControlSelectionAdapter.TextOption<Integer> item) {
                        // cameraId is captured when the dialog opens; choosing the current camera
                        // again does nothing and leaves the dialog open.
                        if (cameraId == -1 || cameraId != item.getValue()) {
                            dialog.dismiss();
                            setCameraInfo(item.getLabel(), item.getValue());
                            if (client != null) {
                                client.sendCommand(148, new byte[]{ByteUtils.toByte(item.getValue())}, 1);
                            }
                        }
                    }
                });
        dialog.setAdapter(adapter);

        showControlSelectionDialog();
    }

    private void showControlSelectionDialog() {
        // Removes the fragment if it is already added, then adds it under its class name. The
        // commit allows state loss, so it does not throw after onSaveInstanceState; any exception
        // is only printed.
        if (dialog != null) {
            dialog.setDialogListener(this);
            try {
                if (dialog.isAdded()) {
                    getSupportFragmentManager().beginTransaction().remove(dialog).commit();
                }
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(dialog, ControlSelectionDialog.class.getSimpleName());
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 控制的各个功能键 点击
     */
    private void handlerControlButton(View v) {
        // The view's tag holds the adapter position, and the item id, not the position, picks the
        // action. Ids: 0 photo, 1 record, 2 tone, 3 friends, 4 resolution, 5 rotation, 6 VR.
        Object tag = v.getTag();
        if (tag instanceof Integer) {
            Integer position = (Integer) tag;
            ControlItem controlItem = adapter.getItem(position);
            switch (controlItem.getItemId()) {
                case 1:
                    if (controlItem.isSelected()) { //关闭录像
                        if (adapter != null) {
                            adapter.setItemSelected(1, false);
                        }
                        localRecord(false);
                    } else { //开启录像
                        if (adapter != null) {
                            adapter.setItemSelected(1, true);
                        }
                        localRecord(true);
                    }
                    break;
                case 0:
                    handlerPhotograph();
                    break;
                case 2:
                    // The picker opens at once when the changeSoundAlertIsOff preference is true
                    // or the prompt has already been shown; otherwise this tap shows only the
                    // checkbox prompt.
                    boolean isToneAlertIsOff = App.getInstance().getBooleanPref("changeSoundAlertIsOff", false);
                    AppLog.logVerbose(TAG, "toneAlertIsOff" + isToneAlertIsOff);
                    if (isToneAlertIsOff || !changeToneAlert) {
                        showToneWindows();
                    } else {
                        new XPopup.Builder(this)
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(new CustomPopupCheckbox(this, AppContext.getString(R.string.LiveViewLanguage60), AppContext.getString(R.string.LiveViewLanguage61)))
                                .show();
                    }
                    changeToneAlert = false;
                    break;
                case 3:
                    getFriendsByUid();
                    break;

                case 4:
                    showResolutionWindows();
                    break;
                case 5:
                    // Needs a connection and a known rotation state; it sends the opposite of the
                    // current selection as command 1000 and updates the item to match.
                    if (client != null && rotateInfo != null) {
                        boolean rotateSwitch = !controlItem.isSelected();
                        CommandPacket command = rotateInfo.buildRotateCommand(rotateSwitch);
                        byte[] data = command.toBytes();
                        int type = 1000;
                        client.sendCommand(type, data, data.length);
                        if (adapter != null) {
                            adapter.setItemSelected(5, rotateSwitch);
                        }
                    }
                    break;
                case 6:
                    showVrWindows();
                    break;
            }

        }
    }

    private void showVrWindows() {
        // The dialog is created even when there is no renderer, in which case nothing is shown.
        // Item 0 is preselected when renderer.isReady() is true, and item 1 otherwise.
        if (dialog == null) {
            dialog = new ControlSelectionDialog();
        }
        if (renderer == null) {
            return;
        }
        Integer selectItem = renderer.isReady() ? 0 : 1;
        ControlPicSelectionAdapter<Integer> adapter = new ControlPicSelectionAdapter<>(
                DeviceRes.getVrItems(),
                selectItem,
                new SelectionListener<ControlPicSelectionAdapter.PicOption<Integer>>() {
                    @Override
                    public void onItemSelected(int position, ControlPicSelectionAdapter.PicOption<Integer> item) {
                        dialog.dismiss();
                        setVR(item.getValue());
                    }
                });
        dialog.setAdapter(adapter);


        showControlSelectionDialog();
    }

    private void setVR(int vr) {
        // 0 selects the panorama crop and 1 the eye crop, each with its own icon; other values
        // change only the lens-type-4 refit below.
        if (vr == 0) {
            adapter.setBrightnessLevel(R.mipmap.ic_vr_green);
            //全景
            if (renderer != null) {
                renderer.setCropMode(vrLensType, false, true, true);
            }
        } else if (vr == 1) {
            adapter.setBrightnessLevel(R.mipmap.ic_fish_eye_green);
            //眼睛
            if (renderer != null) {
                renderer.setCropMode(vrLensType, true, true, true);
            }

        }
        // For lens type 4 the view is set to fit and the layout is sized again.
        if (svLive != null && vrLensType == 4) {
            svLive.setScaleType(ImageView.ScaleType.FIT_CENTER);
            setScreen(videoWidth, videoHeight);
        }
    }

    private void showResolutionWindows() {
        // Needs a resolution already reported by command 139. The choice is sent with
        // client.setResolution, and the icon is updated even when there is no client.
        if (resolutionVo == null) {
            return;
        }
        if (dialog == null) {
            dialog = new ControlSelectionDialog();
        }
        ControlSelectionAdapter<Byte> adapter = new ControlSelectionAdapter<>(
                DeviceRes.getResolutionItems(),
                resolutionVo.getResolution(),
                new SelectionListener<ControlSelectionAdapter.TextOption<Byte>>() {
                    @Override
                    public void onItemSelected(int position, ControlSelectionAdapter.TextOption<Byte> item) {
                        dialog.dismiss();
                        resolutionVo.setResolution(item.getValue());
                        if (client != null) {
                            client.setResolution(resolutionVo);
                        }
                        showResolution();
                    }
                });
        dialog.setAdapter(adapter);

        showControlSelectionDialog();
    }

    /**
     * 变声选择
     */
    private void showToneWindows() {
        // The current pitch state is preselected. Value 3 lowers the pitch and 2 raises it, each
        // with its icon; any other value releases SoundTouch and restores the default icon.
        if (audioPlayer == null) {
            return;
        }
        if (dialog == null) {
            dialog = new ControlSelectionDialog();
        }
        ControlSelectionAdapter<Integer> toneAdapter = new ControlSelectionAdapter<>(
                DeviceRes.getToneItems(),
                audioPlayer.getPitchState(),
                new SelectionListener<ControlSelectionAdapter.TextOption<Integer>>() {
                    @Override
                    public void onItemSelected(int position, ControlSelectionAdapter.TextOption<Integer> item) {
                        dialog.dismiss();
                        if (audioPlayer != null) {
                            if ((int) item.getValue() == 3) {
                                audioPlayer.setPitchDown();
                                adapter.setItemValue(2, R.mipmap.ic_tone_man);
                            } else if ((int) item.getValue() == 2) {
                                adapter.setItemValue(2, R.mipmap.ic_tone_woman);
                                audioPlayer.setPitchUp();
                            } else {
                                adapter.setItemValue(2, R.mipmap.ic_live_tone);
                                audioPlayer.releaseSoundTouch();
                            }
                        }
                    }
                });
        dialog.setAdapter(toneAdapter);

        showControlSelectionDialog();
    }

    @Override
    public void closeRecordVideo() {
        // Clears the record item's selected state.
        if (adapter != null) {
            adapter.setItemSelected(1, false);
        }
    }

    /**
     * 开始或停止说话，无录音权限时请求权限
     */
    public void audioSpeak(boolean open) {
        // Capture starts or stops only with RECORD_AUDIO granted and a player present, and
        // doBeforeStartOrStopSpeak runs first. Otherwise the button is reset, and only a start
        // attempt shows the permission dialog.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            if (audioPlayer != null) {
                doBeforeStartOrStopSpeak(open);
                if (open) {
                    audioPlayer.startCapture();
                } else {
                    audioPlayer.stopCapture();
                }
            } else {
                closeAudioSpeak();
            }
        } else {
            closeAudioSpeak();
            if (open) {
                new XPopup.Builder(this)
                        .asConfirm(AppContext.getString(R.string.tv_permission_requested),
                                String.format(AppContext.getString(R.string.permission_5),
                                        AppContext.getString(R.string.dingding_app_name)),
                                AppContext.getString(R.string.ConfigViewLanguage12),
                                AppContext.getString(R.string.permission_11),
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // When the rationale check passes, sets isEnterPasWord and
                                        // asks again with request code 100; otherwise opens the
                                        // app settings.
                                        if (PermissionPrefs.getInstance(LiveViewPortrait2Activity.this)
                                                .needsPermissionRationale(Manifest.permission.RECORD_AUDIO, LiveViewPortrait2Activity.this)) {
                                            isEnterPasWord = true;
                                            ActivityCompat.requestPermissions(LiveViewPortrait2Activity.this,
                                                    new String[]{Manifest.permission.RECORD_AUDIO}, 100);
                                        } else {
                                            AppUtils.openAppSettings(LiveViewPortrait2Activity.this);
                                        }
                                    }
                                }, null, false, R.layout.custom_xpopup_center_confirm
                        )
                        .show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved locale is applied after the base class has created the activity.
        LocaleUtil.applyLocale(this);
    }

    @Override
    public void doOnPause() {
        // Tells the renderer recording stopped, and finishes when the countdown end or the
        // disconnect tip has set closeWhilePause.
        super.doOnPause();
        if (renderer != null) {
            renderer.onRecordingChanged(false);
        }
        if (closeWhilePause) {
            finish();
        }
    }

    @Override
    public void finish() {
        // Also stops the countdown and drops its listener, so it cannot fire on a finishing
        // activity.
        super.finish();
        cvTime.stopCountdown();
        cvTime.setCountdownListener(null);
    }

    @Override
    public void onBackPressed() {
        // Marks the activity as finishing and closes the live session before the default back
        // handling.
        isFinishActivity = true;
        doOnCloseLive();
        super.onBackPressed();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void refreshTalkPermission() {
        // Press modes are chosen only while RECORD_AUDIO is granted, so running this again can
        // change how the button responds.
        setTalkEvent();
    }

    @Override
    public boolean getOtherConditionWhileGetPreviewFailed() {
        // True while the countdown view is showing.
        return cvTime.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onRecvVrCmd() {
        //鱼眼切换成眼睛
        if (adapter != null && JavaToC.isVrAdapter(vrLensType)) {
            // Only when the adapter exists and the lens type is a VR type.
            setVR(1);
        }
    }

    @Override
    public void showPlayButtonOrLoading() {
        // Hides the offline panel and shows the info panel; showDeviceOfflineView does the
        // reverse.
        llDeviceOffline.setVisibility(View.GONE);
        clShowInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDeviceOfflineView(String infroStr) {
        tvOfflineState.setText(infroStr);
        llDeviceOffline.setVisibility(View.VISIBLE);
        clShowInfo.setVisibility(View.GONE);
    }

    @Override
    public void showPreviewImg(Bitmap bitmap, boolean fromFile) {
        // The layout is re-sized before the base class shows the preview.
        setScreen(videoWidth, videoHeight);
        super.showPreviewImg(bitmap, fromFile);
    }

}
