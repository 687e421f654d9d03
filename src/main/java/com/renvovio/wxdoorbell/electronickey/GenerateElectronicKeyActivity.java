/*
 * Builds and shares an electronic key for the device whose uid arrives in the launching intent.
 * The user picks one of four key types through tabs or horizontal swipes, and applyTab shows the
 * panels that type needs. The picker dialog calls back onConfirm, which stores the chosen values
 * in fields that the display refreshers and buildBody both read. On share, the name is checked and
 * buildBody runs once to validate, then a popup chooses the delivery: by account (type 1), link or
 * QR (type 2), or WeChat mini program (type 3). submitAdd rebuilds the body and posts it through
 * ApiClient, and on success it finishes, opens the QR page or sends a WeChat message.
 */
package com.renvovio.wxdoorbell.electronickey;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.click.ViewClicks;
import app.keyutil.KeyFormatUtils;
import app.media.DateUtils;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.ApiClient;
import com.renvovio.wxdoorbell.databinding.ActivityGenerateElectronicKeyBinding;
import com.renvovio.wxdoorbell.view.BaseActivity;
import com.renvovio.wxdoorbell.widget.HorizontalSwipeLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle3.android.ActivityEvent;

import com.lxj.xpopup.XPopup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import resources.AppContext;
import resources.LocaleUtil;

import wechat.WeChatChecker;

/**
 * 生成 / 分享电子钥匙。
 * <p>
 * 设计要点：
 * <ul>
 *     <li>顶部 4 个类型 Tab，可点击或左右滑动切换（淡入滑入动画）。</li>
 *     <li>类型 0（限时）选择开始 / 结束的日期和时间。</li>
 *     <li>类型 1/2 不需要选择时间。</li>
 *     <li>类型 3（循环）选择日期范围、每日时段和星期，星期默认全选。</li>
 * </ul>
 */
public class GenerateElectronicKeyActivity extends BaseActivity
        implements View.OnClickListener, ElectronicKeyTimePickerDialog.TimePickedCallback {

    /** 周期选时挑选目标。1=起始日期、2=结束日期、3=每日起始时间、4=每日结束时间 */
    private static final int PICK_CYCLE_START = 1;
    private static final int PICK_CYCLE_END = 2;
    private static final int PICK_DAY_START = 3;
    private static final int PICK_DAY_END = 4;

    /** 选择器模式：0=仅日期、1=仅时间、2=日期+时间 */
    private static final int PICK_MODE_DATE = 0;
    private static final int PICK_MODE_TIME = 1;
    private static final int PICK_MODE_DATE_TIME = 2;

    /**
     * Length in milliseconds of the fade-and-slide that applyTabAnimated plays on the tab content.
     */
    private static final int TAB_ANIM_MS = 200;

    /**
     * App id passed both to WXAPIFactory.createWXAPI and to registerApp before each mini program
     * share.
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    private ActivityGenerateElectronicKeyBinding binding;
    /**
     * Device uid from the intent, sent as "uuid"; onCreate finishes at once when it is empty, so
     * later code can rely on it being set.
     */
    private String uid;
    /** 由上一页传入；为 1 时不展示授予管理权限的选项。 */
    private int listType = 0;
    /** 由上一页传入，作为分享钥匙的操作权限提交。 */
    private int operationBitmask = 0X3;
    /**
     * Created lazily by showPicker and reused for every pick; the target passed along tells
     * onConfirm which field the result belongs to.
     */
    private ElectronicKeyTimePickerDialog timePickerDialog;
    /**
     * Progress dialog shown while addElectronicKey is in flight; showWaitDialog replaces any one
     * still showing.
     */
    private AlertDialog waitDialog;
    /**
     * Current tab, 0 to 3. It decides which start/end pair the pickers and onConfirm write, and
     * which branch buildBody takes.
     */
    private int keyType = 0;
    /**
     * Weekday bitmask for type 3. refreshWeekUi maps Mon=1, Tue=2, Wed=4, Thu=8, Fri=16, Sat=32
     * and Sun=64, so 127 means all seven days.
     */
    private int week = 127;

    /** 限时（类型 0）起始时间戳，单位秒，0 表示未选择。 */
    private long timedStart;
    /** 限时（类型 0）结束时间戳，单位秒，0 表示未选择。 */
    private long timedEnd;

    /** 周期（类型 1/2/3）起始日期时间戳，单位秒，0 表示未选择。 */
    private long cycleStart;
    /** 周期（类型 1/2/3）结束日期时间戳，单位秒，0 表示未选择。 */
    private long cycleEnd;

    /** 周期（类型 3）每日有效时段。 */
    private long dayStartSec = -1;
    /**
     * -1 marks "not picked". buildBody rejects type 3 while either value is negative, and the time
     * pickers open at 0 instead.
     */
    private long dayEndSec = -1;

    /** 切 Tab 动画期间置 true，避免快速重复点击导致动画叠加。 */
    private boolean tabAnimating;
    /** 提交时一天都未选中则置 true，用于标红提示。 */
    private boolean weekInvalidHint;

    /**
     * 底部 Tab 点击：刷新到目标 Tab 并播放淡入滑入动画（方向随目标次序）。
     */
    private void applyTabAnimated(int targetType) {
        // Drops a tap on the tab already shown and any tap while the last animation still runs, so
        // animations never stack.
        if (targetType == keyType || tabAnimating) {
            return;
        }
        // Moving to a higher index slides the new content in from the right, and moving to a lower
        // one slides it in from the left.
        int direction = targetType > keyType ? 1 : -1;
        // State and visibility change at once; the animation below only affects how the change
        // looks.
        applyTab(targetType);

        View panel = binding.layoutTabContent;
        panel.animate().cancel();
        int width = panel.getWidth();
        // Before layout the panel width is 0; the tab then switches without animation and
        // tabAnimating stays false.
        if (width <= 0) {
            return;
        }
        tabAnimating = true;
        panel.setAlpha(0f);
        // The panel starts 18% of its width off to the side. For example, width 1000 px moving
        // right starts at translationX 180 and eases to 0 over TAB_ANIM_MS.
        panel.setTranslationX(direction * width * 0.18f);
        panel.animate()
                .alpha(1f)
                .translationX(0f)
                .setDuration(TAB_ANIM_MS)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(() -> tabAnimating = false)
                .start();
    }

    /**
     * CheckResult is suppressed because the Disposable returned by each subscribe below is not
     * kept.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        binding = ActivityGenerateElectronicKeyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // uid is required, while listType and operationBitmask fall back to 0 and 0x3 when the
        // extras are absent.
        uid = getIntent().getStringExtra("uid");
        listType = getIntent().getIntExtra("listType", 0);
        operationBitmask = getIntent().getIntExtra("operationBitmask", 0X3);
        if (TextUtils.isEmpty(uid)) {
            finish();
            return;
        }

        binding.layoutTitle.titleText.setText(AppContext.getString(R.string.NewUILanguage488));
        // Every clickable view forwards to onClick, which dispatches by view id.
        ViewClicks.clicks(binding.layoutTitle.leftButton).subscribe(this::onClick);

        ViewClicks.clicks(binding.tvTabLimited).subscribe(this::onClick);
        ViewClicks.clicks(binding.tvTabOneTime).subscribe(this::onClick);
        ViewClicks.clicks(binding.tvTabTemporary).subscribe(this::onClick);
        ViewClicks.clicks(binding.tvTabCycle).subscribe(this::onClick);

        ViewClicks.clicks(binding.layoutDayEndTime).subscribe(this::onClick);
        ViewClicks.clicks(binding.layoutEndTime).subscribe(this::onClick);
        ViewClicks.clicks(binding.layoutStartTime).subscribe(this::onClick);
        ViewClicks.clicks(binding.layoutDayStartTime).subscribe(this::onClick);

        ViewClicks.clicks(binding.tvShare).subscribe(this::onClick);
        ViewClicks.clicks(binding.tvWeekSun).subscribe(this::onClick);
        ViewClicks.clicks(binding.tvWeekMon).subscribe(this::onClick);
        ViewClicks.clicks(binding.tvWeekTue).subscribe(this::onClick);
        ViewClicks.clicks(binding.tvWeekWed).subscribe(this::onClick);
        ViewClicks.clicks(binding.tvWeekThu).subscribe(this::onClick);
        ViewClicks.clicks(binding.tvWeekFri).subscribe(this::onClick);
        ViewClicks.clicks(binding.tvWeekSat).subscribe(this::onClick);
        ViewClicks.clicks(binding.tvWeekAll).subscribe(this::onClick);

        // Swiping left moves to the next tab and swiping right to the previous one; switchTabBy
        // ignores moves past tab 0 or tab 3.
        binding.swipeLayout.setOnHorizontalSwipeListener(new HorizontalSwipeLayout.SwipeListener() {
            @Override
            public void onSwipeLeft() {
                switchTabBy(1);
            }

            @Override
            public void onSwipeRight() {
                switchTabBy(-1);
            }
        });

        // Switching manage on reveals the manage-self row and checks it, so manageSelf is 1 unless
        // the user turns it off.
        binding.switchCanManage.setOnStatusChangedListener((v, isOn) -> {
            binding.layoutManageSelf.setVisibility(isOn ? View.VISIBLE : View.GONE);
            if (isOn) {
                binding.switchManageSelf.setChecked(true);
            }
        });

        // Opens on type 0 with all weekdays selected, because week starts at 127.
        applyTab(0);
        refreshWeekUi();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any running tab animation before the binding is released below.
        if (binding != null) {
            binding.layoutTabContent.animate().cancel();
        }
        tabAnimating = false;
        // Closes the wait dialog so it does not outlive the activity window.
        dismissWaitDialog();
        binding = null;
    }

    @Override
    public void onClick(View view) {
        // Dispatch uses the layout resource ids, which differ from the binding field names.
        int id = view.getId();
        if (id == R.id.back_button) {
            finish();
        }

        if (id == R.id.tv_electronic_key_tab_limited) {
            applyTabAnimated(0);
        } else if (id == R.id.tv_electronic_key_tab_one_time) {
            applyTabAnimated(1);
        } else if (id == R.id.tv_electronic_key_tab_temporary) {
            applyTabAnimated(2);
        } else if (id == R.id.tv_electronic_key_tab_cycle) {
            applyTabAnimated(3);
        } else if (id == R.id.ll_start_time) {
            // For type 0 the start row opens a date-and-time picker on timedStart; other types
            // open a date-only picker on cycleStart.
            if (keyType == 0) {
                showDateTimePicker(PICK_CYCLE_START, timedStart,
                        AppContext.getString(R.string.NewLanguage257));
            } else {
                showDatePicker(PICK_CYCLE_START, cycleStart,
                        AppContext.getString(R.string.NewUILanguage495));
            }
        } else if (id == R.id.ll_end_time) {
            if (keyType == 0) {
                showDateTimePicker(PICK_CYCLE_END, timedEnd,
                        AppContext.getString(R.string.ShareSettingViewLanguage7));
            } else {
                showDatePicker(PICK_CYCLE_END, cycleEnd,
                        AppContext.getString(R.string.NewUILanguage496));
            }
        } else if (id == R.id.ll_day_start_time) {
            // The day-time pickers open at 0 when nothing is picked yet, because the fields then
            // hold -1.
            showTimePicker(PICK_DAY_START, Math.max(dayStartSec, 0),
                    AppContext.getString(R.string.NewLanguage257));
        } else if (id == R.id.ll_day_end_time) {
            showTimePicker(PICK_DAY_END, Math.max(dayEndSec, 0),
                    AppContext.getString(R.string.ShareSettingViewLanguage7));
        } else if (id == R.id.img_week_0) {
            toggleWeekAll();
        } else if (id == R.id.img_week_1) {
            toggleWeek(1);
        } else if (id == R.id.img_week_2) {
            toggleWeek(2);
        } else if (id == R.id.img_week_3) {
            toggleWeek(4);
        } else if (id == R.id.img_week_4) {
            toggleWeek(8);
        } else if (id == R.id.img_week_5) {
            toggleWeek(16);
        } else if (id == R.id.img_week_6) {
            toggleWeek(32);
        } else if (id == R.id.img_week_7) {
            toggleWeek(64);
        } else if (id == R.id.ll_share) {
            onShareClick();
        }

    }

    /**
     * 滑动切页：跳到 delta 方向的相邻 Tab，越界时忽略。
     */
    private void switchTabBy(int delta) {
        // For example, keyType 3 with delta +1 gives 4, which is out of range and ignored.
        int target = keyType + delta;
        if (target < 0 || target > 3) {
            return;
        }
        applyTabAnimated(target);
    }

    // ------------------------------------------------------------------ //
    // 类型切换
    // ------------------------------------------------------------------ //

    private void applyTab(int newType) {
        // keyType is set first because refreshRangeDisplay below reads it to choose between the
        // timed and cycle fields.
        keyType = newType;
        setTabStyle(binding.tvTabLimited, binding.lineTabLimited, newType == 0);
        setTabStyle(binding.tvTabOneTime, binding.lineTabOneTime, newType == 1);
        setTabStyle(binding.tvTabTemporary, binding.lineTabTemporary, newType == 2);
        setTabStyle(binding.tvTabCycle, binding.lineTabCycle, newType == 3);

        // The date range shows for types 0 and 3 only; types 1 and 2 get their validity period in
        // buildBody.
        binding.layoutDateRange.setVisibility(newType == 3 || newType == 0 ? View.VISIBLE : View.GONE);
        binding.layoutDayTime.setVisibility(newType == 3 ? View.VISIBLE : View.GONE);
        binding.layoutWeek.setVisibility(newType == 3 ? View.VISIBLE : View.GONE);
        // 管理权限开关仅在 listType != 1 时可见，且仅类型 2 生效
        binding.layoutCanManage.setVisibility(newType == 2 && canGrantAdmin() ? View.VISIBLE : View.GONE);

        // Any other type gets an empty hint.
        String panelHint = newType == 0 ? AppContext.getString(R.string.NewUILanguage498)
                : newType == 1 ? AppContext.getString(R.string.NewUILanguage499)
                : newType == 2 ? AppContext.getString(R.string.NewUILanguage500)
                : newType == 3 ? AppContext.getString(R.string.NewUILanguage501)
                : "";
        binding.tvKeyTypeHint.setText(panelHint);

        // 类型 0 的起止标签为「开始时间 / 结束时间」，其他类型使用周期起止的表述。
        boolean timedKey = newType == 0;
        binding.tvStartLabel.setText(timedKey ? AppContext.getString(R.string.NewLanguage257)
                : AppContext.getString(R.string.NewUILanguage495));
        binding.tvEndLabel.setText(timedKey ? AppContext.getString(R.string.ShareSettingViewLanguage7)
                : AppContext.getString(R.string.NewUILanguage496));

        // Redraws the start/end text from the new type's fields, so each pair keeps its picks
        // across tab switches.
        refreshRangeDisplay();
    }

    /**
     * The selected tab gets blue text and a visible underline. Others get gray text and an
     * INVISIBLE line, which still takes layout space, so the row does not shift.
     */
    private void setTabStyle(TextView tab, View line, boolean selected) {
        tab.setTextColor(getResources().getColor(selected ? R.color.text_highlight_blue : R.color.text_secondary_gray));
        line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    // ------------------------------------------------------------------ //
    // 每天时段（类型 3）选择器
    // ------------------------------------------------------------------ //

    private void refreshDayEndDisplay() {
        // Nothing is shown until an end time has been picked.
        if (dayEndSec < 0) {
            return;
        }
        String endStr = KeyFormatUtils.formatTimeOfDay(dayEndSec);
        // 结束时间早于或等于开始时间时不阻塞（只显示标注），提交的仍是用户选的时间
        if (dayStartSec >= 0 && dayEndSec <= dayStartSec) {
            endStr = String.format(Locale.ENGLISH, "%s (%s)", endStr,
                    AppContext.getString(R.string.ShareSettingViewLanguage8));
        }
        binding.tvDayEndTime.setText(endStr);
    }

    // ------------------------------------------------------------------ //
    // 周期/类型切换后立刻刷新显示文本
    // ------------------------------------------------------------------ //

    private void refreshRangeDisplay() {
        // Type 0 reads timedStart and timedEnd, and other types read cycleStart and cycleEnd. Both
        // pairs hold epoch seconds.
        boolean timedKey = keyType == 0;
        long start = timedKey ? timedStart : cycleStart;
        long end = timedKey ? timedEnd : cycleEnd;
        // 类型 0（限时）显示到分钟；其他类型仅显示日期。
        if (start > 0) {
            binding.tvStartTime.setText(timedKey
                    ? DateUtils.formatDateMinutes(start)
                    : DateUtils.formatDayFromSeconds(start));
        } else {
            // A value of 0 means not picked and shows the placeholder string.
            binding.tvStartTime.setText(AppContext.getString(R.string.NewUILanguage48));
        }
        if (end > 0) {
            binding.tvEndTime.setText(timedKey
                    ? DateUtils.formatDateMinutes(end)
                    : DateUtils.formatDayFromSeconds(end));
        } else {
            binding.tvEndTime.setText(AppContext.getString(R.string.NewUILanguage48));
        }
    }

    // ------------------------------------------------------------------ //
    // 星期多选
    // ------------------------------------------------------------------ //

    private void toggleWeekAll() {
        // When every day is selected, a tap clears them all. Any other state, including a partial
        // selection, becomes all seven days and clears the warning.
        if (week == 127) {
            // Zero days is reachable here, unlike in toggleWeek; buildBody then refuses to submit
            // and turns the labels red.
            week = 0;
        } else {
            week = 127;
            weekInvalidHint = false;
        }
        refreshWeekUi();
    }

    /**
     * 切换某一天。唯一被选中的一天再被点击时直接忽略。
     */
    private void toggleWeek(int bit) {
        // For example, with week = 4 a tap on bit 4 is ignored because it is the only day set.
        // With week = 127 a tap on bit 2 leaves 125.
        if ((week & bit) == bit && Integer.bitCount(week) == 1) {
            return;
        }
        if ((week & bit) == bit) {
            week &= ~bit;
        } else {
            week |= bit;
        }
        // Any remaining day clears the red warning.
        if (week != 0) {
            weekInvalidHint = false;
        }
        refreshWeekUi();
    }

    private void bindWeek(TextView tv, int mask) {
        // mask holds a single bit, so selected is true exactly when that bit is set in week.
        boolean selected = (week & mask) == mask;
        tv.setBackgroundResource(selected ? R.drawable.bg_ekey_week_on : R.drawable.bg_ekey_week_off);
        tv.setTextColor(getResources().getColor(selected ? com.kwad.sdk.R.color.white : R.color.text_primary_dark));
    }

    /** 刷新星期选中状态及标签颜色（一天都未选时标红提示）。 */
    private void refreshWeekUi() {
        // Sunday is bit 64 and Monday bit 1, matching the bits that onClick toggles.
        bindWeek(binding.tvWeekSun, 64);
        bindWeek(binding.tvWeekMon, 1);
        bindWeek(binding.tvWeekTue, 2);
        bindWeek(binding.tvWeekWed, 4);
        bindWeek(binding.tvWeekThu, 8);
        bindWeek(binding.tvWeekFri, 16);
        bindWeek(binding.tvWeekSat, 32);
        binding.tvWeekAll.setText(AppContext.getString(R.string.NewUILanguage497));
        // The label is red while the warning is set, blue when all seven days are selected, and
        // the unselected colour otherwise.
        int weekLabelColor = weekInvalidHint
                ? R.color.text_warning_red
                : (week == 127 ? R.color.text_highlight_blue : R.color.text_unselected);
        int weekTipColor = weekInvalidHint ? R.color.text_warning_red : R.color.text_secondary_gray;
        binding.tvWeekAll.setTextColor(getResources().getColor(weekLabelColor));
        binding.tvWeekTip.setTextColor(getResources().getColor(weekTipColor));
    }

    // ------------------------------------------------------------------ //
    // 分享方式选择
    // ------------------------------------------------------------------ //

    private void onShareClick() {
        // The trimmed name must be non-empty, at most 32 bytes in UTF-8, and not flagged by
        // needsSanitizing. Ten three-byte CJK characters make 30 bytes and pass; eleven make 33
        // and fail.
        String name = binding.etName.getText() == null ? "" : binding.etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            App.showToast(AppContext.getString(R.string.NewUILanguage507));
            return;
        }
        if (name.getBytes(StandardCharsets.UTF_8).length > 32) {
            App.showToast(String.format(AppContext.getString(R.string.ModifyDevNameLanguage8), 32));
            return;
        }
        if (KeyFormatUtils.needsSanitizing(name)) {
            App.showToast(AppContext.getString(R.string.ModifyDevNameLanguage9));
            return;
        }
        // buildBody runs here only as a check, and its map is discarded; submitAdd builds a fresh
        // one. The check may still show a toast, set the week warning or move a past timedStart
        // forward.
        Map<String, Object> previewBody = buildBody(name);
        if (previewBody == null) {
            return;
        }

        // The share popup opens only after every check has passed.
        showSharePopup();
    }

    /**
     * The three popup targets map to submit types. The first asks for an account and submits type
     * 1. The second submits type 3 only when WeChat is installed. The third submits type 2
     * directly.
     */
    private void showSharePopup() {
        new XPopup.Builder(this)
                .asCustom(new ElectronicSharePopup(this, new ElectronicSharePopup.ShareListener() {
                    @Override
                    public void onShareTargetOne() {
                        showAccountDialog();
                    }

                    @Override
                    public void onShareTargetTwo() {
                        if (!WeChatChecker.isWeChatInstalled(GenerateElectronicKeyActivity.this)) {
                            // Returns without sending a request when the checker reports WeChat
                            // missing.
                            return;
                        }
                        submitAdd(3, null);
                    }

                    @Override
                    public void onShareTargetThree() {
                        submitAdd(2, null);
                    }

                }))
                .show();
    }

    /**
     * Asks for the recipient account. An empty entry only shows a toast; otherwise the trimmed
     * text goes to submitAdd as the data field of a type 1 request.
     */
    private void showAccountDialog() {
        new XPopup.Builder(this)
                .autoOpenSoftInput(true)
                .asInputConfirm(AppContext.getString(R.string.NewUILanguage489),
                        "",
                        "",
                        AppContext.getString(R.string.NewUILanguage504),
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String input) {
                                if (TextUtils.isEmpty(input)) {
                                    App.showToast(AppContext.getString(R.string.NewUILanguage504));
                                } else {
                                    submitAdd(1, input.trim());
                                }
                            }
                        },
                        null,
                        R.layout.custom_xpopup_center_confirm)
                .setConfirmText(AppContext.getString(R.string.ConfigViewLanguage12))
                .setCancelText(AppContext.getString(R.string.ConfigViewLanguage1))
                .show();
    }

    // ------------------------------------------------------------------ //
    // 选时间
    // ------------------------------------------------------------------ //

    /** 仅日期（类型 1/2/3 周期起止）。minDate = 今天、maxDate = 十年后的同一天。 */
    private void showDatePicker(int target, long cycleTimestamp, String title) {
        // Calendar.MONTH is zero-based, hence the +1 in the "yyyy-MM-dd" strings. Locale.ENGLISH
        // keeps the digits ASCII whatever the device locale is.
        Calendar cal = Calendar.getInstance();
        Locale locale = Locale.ENGLISH;
        // minDate is the start of today and maxDate the end of the same day ten years later, both
        // as DateUtils computes them from these strings.
        long minDate = DateUtils.startOfDay(String.format(locale, "%04d-%02d-%02d",
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)));
        cal.add(Calendar.YEAR, 10);
        long maxDate = DateUtils.endOfDay(String.format(locale, "%04d-%02d-%02d",
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)));
        showPicker(PICK_MODE_DATE, target, minDate, maxDate, cycleTimestamp, title);
    }

    /** 日期 + 时间（类型 0 限时）。minDate = 当前分钟、maxDate = 十年后的同一天；
     *  初始值未选择或早于当前分钟时取当前分钟。 */
    private void showDateTimePicker(int target, long timedTimestamp, String title) {
        // Unlike the date picker, this one's lower bound is the current minute rather than the
        // start of today.
        long now = nowMinuteSeconds();
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, 10);
        Locale locale = Locale.ENGLISH;
        long maxDate = DateUtils.endOfDay(String.format(locale, "%04d-%02d-%02d",
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)));
        // An unpicked (0) or past value opens the picker at the current minute, so the initial
        // value never falls below minDate.
        long initial = timedTimestamp > 0 ? timedTimestamp : now;
        if (initial < now) {
            initial = now;
        }
        showPicker(PICK_MODE_DATE_TIME, target, now, maxDate, initial, title);
    }

    /**
     * 仅时间（类型 3 每日时段）。
     */
    private void showTimePicker(int target, long currentSec, String title) {
        // Time mode passes 0 for both bounds; currentSec is the seconds-of-day value the day
        // fields hold.
        showPicker(PICK_MODE_TIME, target, 0, 0, currentSec, title);
    }

    private void showPicker(int mode, int target, long minDate, long maxDate,
                            long initialValue, String title) {
        if (timePickerDialog == null) {
            timePickerDialog = ElectronicKeyTimePickerDialog.newInstance(this);
        }
        // setValue runs before the fragment is added, so the dialog already has its mode, bounds,
        // target and title when it opens.
        timePickerDialog.setValue(mode, target, minDate, maxDate, initialValue, title);
        try {
            // A dialog still attached is removed first, so the same fragment instance can be added
            // again with the new values.
            if (timePickerDialog.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(timePickerDialog).commit();
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(timePickerDialog, "ekey_time");
            // commitAllowingStateLoss lets the add go through even after state has been saved. Any
            // exception is only printed, and no picker appears.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfirm(long value, int target) {
        // The target says which field gets the value. PICK_CYCLE_START and PICK_CYCLE_END write
        // the timed or cycle pair according to keyType at confirm time.
        switch (target) {
            case PICK_CYCLE_START:
                if (keyType == 0) {
                    timedStart = value;
                } else {
                    cycleStart = value;
                }
                refreshRangeDisplay();
                break;
            case PICK_CYCLE_END:
                if (keyType == 0) {
                    timedEnd = value;
                } else {
                    cycleEnd = value;
                }
                refreshRangeDisplay();
                break;
            case PICK_DAY_START:
                dayStartSec = value;
                // The start text is updated at once, then the end text is redrawn because its
                // annotation depends on the start.
                binding.tvDayStartTime.setText(KeyFormatUtils.formatTimeOfDay(value));
                refreshDayEndDisplay();
                break;
            case PICK_DAY_END:
                dayEndSec = value;
                refreshDayEndDisplay();
                break;
            default:
                break;
        }

    }

    // ------------------------------------------------------------------ //
    // 提交
    // ------------------------------------------------------------------ //

    /** {@code type}: 1 按账号分享（附带 data）, 2 分享链接 / 二维码, 3 分享到微信小程序。 */
    private static final int ADD_TYPE_WX = 1;
    /**
     * The values sent as "type" are 1, 2 and 3. Only 1 and 3 have constants here; 2 is passed
     * literally from the popup.
     */
    private static final int ADD_TYPE_APP = 3;

    private void submitAdd(int addType, String account) {
        // The name is read and checked again because submitAdd runs later than onShareClick's
        // check and reads the field afresh.
        String name = binding.etName.getText() == null ? "" : binding.etName.getText().toString().trim();
        if (KeyFormatUtils.needsSanitizing(name)) {
            // 提交前再次校验名称
            App.showToast(AppContext.getString(R.string.ModifyDevNameLanguage9));
            return;
        }
        // The body is rebuilt at submit time, so types 1 and 2 start from the submit moment and a
        // past timed start is clamped again.
        Map<String, Object> body = buildBody(name);
        if (body == null) {
            dismissWaitDialog();
            return;
        }
        body.put("type", addType);
        // Only type 1 carries the account, and only when it is non-empty.
        if (addType == ADD_TYPE_WX && !TextUtils.isEmpty(account)) {
            body.put("data", account);
        }
        showWaitDialog();
        // bindUntilEvent(DESTROY) ends the request stream when the activity is destroyed, so these
        // callbacks do not run on a finished page.
        ApiClient.getInstance().addElectronicKey(body, bindUntilEvent(ActivityEvent.DESTROY),
                new ApiClient.ResultCallback<ElectronicAddResultVo, String>() {
                    @Override
                    public void onSuccess(ElectronicAddResultVo entity) {
                        dismissWaitDialog();
                        // Type 1 is done after a toast. Type 3 finishes only if WeChat accepted
                        // the message, otherwise the page stays open. Type 2 opens the QR page
                        // with the returned URL.
                        if (addType == ADD_TYPE_WX) {
                            setResult(RESULT_OK);
                            App.showToast(AppContext.getString(R.string.ShareSettingViewLanguage11));
                            finish();
                        } else if (addType == ADD_TYPE_APP) {
                            setResult(RESULT_OK);
                            if (shareElectronicKeyToWechat(entity)) {
                                finish();
                            }
                        } else {
                            openShareResult(entity == null ? null : entity.getShareUrl());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        dismissWaitDialog();
                        // The server error text is turned into a user message by
                        // describeShareError, and the page stays open.
                        App.showToast(KeyFormatUtils.describeShareError(error));
                    }
                });
    }

    /**
     * 拼接请求体。返回 {@code null} 表示参数校验不通过（已弹 Toast，调用方应中止）。
     * <p>
     * 有效期策略：
     *  - 类型 0（限时）：用户选择的开始 / 结束时间。
     *  - 类型 1（一次性）：当前时刻 ~ +1h，限用 1 次。
     *  - 类型 2（临时）：当前时刻 ~ 3000-12-31，可授予管理权限。
     *  - 类型 3（循环）：用户选的日期范围 + 每日时段 + 星期。
     */
    private Map<String, Object> buildBody(String name) {
        // The defaults describe an unrestricted key: every weekday, the whole day, unlimited uses
        // (maxUsage -1) and no manage right. The branches below overwrite only what their type
        // needs.
        Map<String, Object> body = new HashMap<>();
        body.put("alias", name);
        body.put("uuid", uid);
        body.put("dstEnabled", 0);
        body.put("timezone", KeyFormatUtils.getTimeZoneId());
        body.put("weekdayBitmask", 127);
        body.put("dayStartTime", "00:00:00");
        body.put("dayEndTime", "23:59:59");
        body.put("maxUsage", -1);
        body.put("operationBitmask", operationBitmask);
        body.put("canManage", 0);
        body.put("manageSelf", 1);

        // now is in milliseconds, so type 1 ends at now + 3,600,000 ms, one hour later.
        long now = System.currentTimeMillis();
        if (keyType == 0) {
            if (!putSelectedDateRange(body)) {
                return null;
            }
        } else if (keyType == 1) {
            body.put("effectiveStartDate", KeyFormatUtils.formatFullDateTime(now));
            body.put("effectiveEndDate", KeyFormatUtils.formatFullDateTime(now + 3600_000L));
            body.put("maxUsage", 1);
        } else if (keyType == 2) {
            body.put("effectiveStartDate", KeyFormatUtils.formatFullDateTime(now));
            body.put("effectiveEndDate", "3000-12-31 00:00:00");
            // canManage is granted only when listType allows it and the switch is on; manageSelf
            // then follows the second switch.
            if (canGrantAdmin() && binding.switchCanManage.isChecked()) {
                body.put("canManage", 1);
                body.put("manageSelf", binding.switchManageSelf.isChecked() ? 1 : 0);
            }
        } else {
            if (!putSelectedDateRange(body)) {
                return null;
            }
            // Type 3 checks in order: the date range, both day times, then at least one weekday.
            // The first failure stops the build.
            if (dayStartSec < 0 || dayEndSec < 0) {
                App.showToast(AppContext.getString(R.string.NewUILanguage508));
                return null;
            }
            // An empty week turns the labels red instead of showing a toast.
            if (week == 0) {
                weekInvalidHint = true;
                refreshWeekUi();
                return null;
            }
            body.put("weekdayBitmask", week);
            body.put("dayStartTime", KeyFormatUtils.formatTimeOfDayWithSeconds(dayStartSec));
            body.put("dayEndTime", KeyFormatUtils.formatTimeOfDayWithSeconds(dayEndSec));
        }
        return body;
    }

    private void openShareResult(String shareUrl) {
        // Without a URL only a toast shows and the page stays. Otherwise it sets RESULT_OK, opens
        // the QR page with the "url" extra and finishes.
        if (TextUtils.isEmpty(shareUrl)) {
            App.showToast(AppContext.getString(R.string.NewUILanguage517));
            return;
        }
        setResult(RESULT_OK);
        Intent intent = new Intent(this, ElectronicKeyQrActivity.class);
        intent.putExtra("url", shareUrl);
        startActivity(intent);
        finish();
    }

    /**
     * Returns true only when WeChat accepted the request. It returns false, after a toast, when
     * the response lacks the mini program user name or path, or when sendReq fails.
     */
    private boolean shareElectronicKeyToWechat(ElectronicAddResultVo entity) {
        ElectronicAddResultVo.MiniInfo miniInfo = entity == null ? null : entity.getMiniInfo();
        if (miniInfo == null || TextUtils.isEmpty(miniInfo.getUserName()) || TextUtils.isEmpty(miniInfo.getPath())) {
            App.showToast(AppContext.getString(R.string.NewUILanguage517));
            return false;
        }
        // The API object is created and registered with the app id again on every share.
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), WECHAT_APP_ID, false);
        api.registerApp(WECHAT_APP_ID);

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.userName = miniInfo.getUserName();
        miniProgramObj.path = miniInfo.getPath();
        // The page URL is trimmed; when it is missing or blank, a fixed fallback page is used.
        String webUrl = miniInfo.getPageUrl();
        if (webUrl != null) {
            webUrl = webUrl.trim();
        }
        miniProgramObj.webpageUrl = TextUtils.isEmpty(webUrl) ? "https://share.example/index.html" : webUrl;
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_RELEASE;

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = AppContext.getString(R.string.NewUILanguage489);
        msg.description = AppContext.getString(R.string.NewUILanguage487);
        msg.thumbData = wechatThumb();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id that tells requests apart.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends to a chat the user picks inside WeChat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        if (!api.sendReq(req)) {
            App.showToast(AppContext.getString(R.string.NewUILanguage517));
            return false;
        }
        return true;
    }

    /**
     * Reads the raw thumbnail resource into bytes in 4096-byte chunks. try-with-resources closes
     * the stream; on IOException the message is sent with a null thumb.
     */
    private byte[] wechatThumb() {
        try (InputStream ins = getResources().openRawResource(R.raw.wechat_share_thumb)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = ins.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException ignored) {
            return null;
        }
    }

    /**
     * 写入限时（类型 0）/ 周期（类型 1/2/3）共用的开始 / 结束日期字段。
     * <p>
     * 类型 0 所选开始时刻早于当前分钟时，先把它夹紧到当前分钟并刷新显示，
     * 让「看到的」与「发出去的」一致。
     */
    private boolean putSelectedDateRange(Map<String, Object> body) {
        // Both values are epoch seconds, taken from the pair of the current type.
        long start = keyType == 0 ? timedStart : cycleStart;
        long end = keyType == 0 ? timedEnd : cycleEnd;
        // 0 means unpicked, so a missing start or end stops with a toast.
        if (start <= 0 || end <= 0) {
            App.showToast(AppContext.getString(R.string.NewUILanguage509));
            return false;
        }
        if (keyType == 0) {
            long nowSec = nowMinuteSeconds();
            // For example, a start picked as 10:00 but submitted at 10:07 becomes 10:07:00, and
            // the displayed text is refreshed to match.
            if (start < nowSec) {
                timedStart = nowSec;
                start = nowSec;
                refreshRangeDisplay();
            }
        }
        // Type 0 needs the end strictly after the start. Date-only types accept the same day,
        // because the start widens to the start of the day and the end to the end of the day,
        // which covers one full day.
        if (keyType == 0 ? end <= start : end < start) {
            App.showToast(AppContext.getString(R.string.NewUILanguage510));
            return false;
        }
        if (keyType == 0) {
            // The stored seconds are multiplied by 1000 because formatFullDateTime takes
            // milliseconds, as buildBody's own now-based calls show.
            body.put("effectiveStartDate", KeyFormatUtils.formatFullDateTime(start * 1000L));
            body.put("effectiveEndDate", KeyFormatUtils.formatFullDateTime(end * 1000L));
        } else {
            body.put("effectiveStartDate", KeyFormatUtils.formatStartOfDay(start));
            body.put("effectiveEndDate", KeyFormatUtils.formatEndOfDay(end));
        }
        return true;
    }

    /** 拉当前的「分钟对齐」秒数（秒位清零）。 */
    private long nowMinuteSeconds() {
        // For example, 10:15:42.500 becomes 10:15:00.000, returned in epoch seconds. This is the
        // same minute-aligned value used as the picker minimum and for clamping.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis() / 1000;
    }

    private void showWaitDialog() {
        // The old dialog is closed before its reference is replaced, so it is not left on screen.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = new AlertDialog.Builder(this, R.style.WaitDialogStyle).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_login_normal, null);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
        // The content view is set after show(), replacing the dialog's own content with the
        // loading layout.
        waitDialog.setContentView(view);
    }

    private void dismissWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    /**
     * When listType is 1, the manage-permission option is hidden in applyTab and ignored in
     * buildBody.
     */
    private boolean canGrantAdmin() {
        return listType != 1;
    }

}
