/*
 * Builds a password-generation request in which the user picks one of five types by tapping tabs
 * or swiping sideways, and only the fields that type needs are shown. Tab changes pass through
 * switchTabBy or applyTabAnimated into showType. showType sets the shared type field, which submit
 * later reads. The date-hour and hour pickers write into startTime, endTime, cycleStartHour and
 * cycleEndHour, and the weekday chips flip weekOn. submit checks these per type and posts a form
 * map; on success it opens QuataNorResultActivity with the returned password and tips, then
 * finishes.
 */
package com.renvovio.wxdoorbell.quatanor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.databinding.ActivityQuataNorGenerateBinding;
import com.renvovio.wxdoorbell.view.BaseActivity;
import com.renvovio.wxdoorbell.widget.HorizontalSwipeLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.click.ViewClicks;
import app.data.LockSettingsForm;
import com.lxj.xpopup.XPopup;
import app.quatanor.QuataNorFormatter;
import resources.AppContext;
import resources.LocaleUtil;
import app.media.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 生成离线密码页：按提交类型切换表单。
 */
public class QuataNorGenerateActivity extends BaseActivity implements View.OnClickListener {

    /** 入参：设备 uid。 */
    public static final String EXTRA_UID = "uid";
    /** 传给结果页的密码。 */
    public static final String EXTRA_PASSWORD = "password";
    /** 传给结果页的提示文案。 */
    public static final String EXTRA_TIPS = "tips";

    /**
     * Type codes run consecutively from 0 in tab order, so switchTabBy can step through them by ±1
     * and stop at TYPE_CLEAR. The chosen code is also sent unchanged as the form's "type" value.
     */
    private static final int TYPE_PERIOD = 0;   // 时段键
    private static final int TYPE_ONCE = 1;     // 单次键
    private static final int TYPE_FOREVER = 2;  // 永久键
    private static final int TYPE_CYCLE = 3;    // 周期键
    private static final int TYPE_CLEAR = 4;    // 清除密码

    /** 切 Tab 时内容区进场动画时长（毫秒）。 */
    private static final int TAB_ANIM_MS = 200;

    /**
     * Created once per activity and shared by every submission from this screen.
     */
    private final DoorbellApi2 api = new DoorbellApi2();
    private ActivityQuataNorGenerateBinding binding;
    private String uid;
    /**
     * Read from the launching intent with a default of 0. submit treats 0 as not provided and
     * sends DateUtils.timezoneOffsetMinutes() in its place.
     */
    private int timeZoneOffset;
    /**
     * Only showType assigns this. submit, scrollSelectedTab and the animation direction all read
     * it.
     */
    private int type = TYPE_PERIOD;
    /**
     * Stays null until the user picks in the date-hour dialog, and submit refuses a period
     * password while either bound is null. month holds the value exactly as the picker returned
     * it.
     */
    private DateHour startTime;
    private DateHour endTime;
    /**
     * -1 means no hour has been picked yet. Pickers only ever store the dialog's hour, and submit
     * rejects the cycle type while either value is negative.
     */
    private int cycleStartHour = -1;
    private int cycleEndHour = -1;
    /**
     * Index i matches days[i] and WEEK_API[i], and every day starts selected.
     */
    private final boolean[] weekOn = new boolean[]{true, true, true, true, true, true, true};
    private TextView[] days;
    /** 切 Tab 内容动画进行中。 */
    private boolean tabAnimating;
    /** 提交中，防止重复点击提交按钮。 */
    private boolean submitting;

    /** 提交时的加载弹窗。 */
    private BasePopupView loading;

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        binding = ActivityQuataNorGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Without a uid there is nothing to submit against, so the screen closes before any view
        // is wired.
        uid = getIntent().getStringExtra(EXTRA_UID);
        timeZoneOffset = getIntent().getIntExtra("timeZoneOffset", 0);
        if (TextUtils.isEmpty(uid)) {
            finish();
            return;
        }

        binding.titleBar.titleText.setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage527));
        binding.titleBar.rightButton.setVisibility(android.view.View.GONE);
        binding.titleBar.confirmText.setVisibility(android.view.View.GONE);

        // The seven weekday chips, in the same order as weekOn and WEEK_API. refreshWeek indexes
        // this array, so it must exist before the refreshWeek call further down.
        days = new TextView[]{binding.getRoot().<TextView>findViewById(R.id.tv_day1), binding.getRoot().<TextView>findViewById(R.id.tv_day2), binding.getRoot().<TextView>findViewById(R.id.tv_day3), binding.getRoot().<TextView>findViewById(R.id.tv_day4), binding.getRoot().<TextView>findViewById(R.id.tv_day5),
                binding.getRoot().<TextView>findViewById(R.id.tv_day6), binding.getRoot().<TextView>findViewById(R.id.tv_day7)};

        // Every click, including each weekday chip, is routed into onClick, which tells them apart
        // by view id or identity.
        ViewClicks.clicks(binding.titleBar.leftButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<TextView>findViewById(R.id.tab_period)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<TextView>findViewById(R.id.tab_once)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<TextView>findViewById(R.id.tab_forever)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<TextView>findViewById(R.id.tab_cycle)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<TextView>findViewById(R.id.tab_clear)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<TextView>findViewById(R.id.tv_start_time)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<TextView>findViewById(R.id.tv_end_time)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<TextView>findViewById(R.id.tv_cycle_start)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<TextView>findViewById(R.id.tv_cycle_end)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<TextView>findViewById(R.id.tv_action)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<TextView>findViewById(R.id.tv_week_all)).subscribe(this::onClick);
        for (TextView day : days) {
            ViewClicks.clicks(day).subscribe(this::onClick);
        }
        // A left swipe moves to the next tab and a right swipe to the previous one, through the
        // same animated path that tapping uses.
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
        // showType is called directly because applyTabAnimated ignores a request for the current
        // type, and type already starts as TYPE_PERIOD.
        refreshWeek();
        showType(TYPE_PERIOD);
        // 把 tab 按钮沿整个行宽等分
        spreadTabs();
    }

    @Override
    public void onDestroy() {
        // Closes any loading popup left over from a submission before the activity is torn down.
        dismissLoading();
        super.onDestroy();
    }

    @Override
    public void onClick(android.view.View v) {
        int id = v.getId();
        if (id == R.id.back_button) {
            finish();
        } else if (id == R.id.tab_period) {
            applyTabAnimated(TYPE_PERIOD);
        } else if (id == R.id.tab_once) {
            applyTabAnimated(TYPE_ONCE);
        } else if (id == R.id.tab_forever) {
            applyTabAnimated(TYPE_FOREVER);
        } else if (id == R.id.tab_cycle) {
            applyTabAnimated(TYPE_CYCLE);
        } else if (id == R.id.tab_clear) {
            applyTabAnimated(TYPE_CLEAR);
        } else if (id == R.id.tv_start_time) {
            pickDateHour(true);
        } else if (id == R.id.tv_end_time) {
            pickDateHour(false);
        } else if (id == R.id.tv_cycle_start) {
            pickHour(true);
        } else if (id == R.id.tv_cycle_end) {
            pickHour(false);
        } else if (id == R.id.tv_action) {
            submit();
        } else if (id == R.id.tv_week_all) {
            toggleWeekAll();
        } else {
            // Any view not matched by id is compared against the weekday chips. A match flips that
            // day and redraws the whole row.
            for (int i = 0; i < days.length; i++) {
                if (v == days[i]) {
                    weekOn[i] = !weekOn[i];
                    refreshWeek();
                    break;
                }
            }
        }
    }

    /**
     * 切换 Tab：立即更新 Tab 高亮与字段组可见性，内容区同步做一次
     * "fade + 横向小位移" 进场动画，位移约为内容宽度的 18%。
     */
    private void applyTabAnimated(int newType) {
        // Ignored while a previous tab animation is still running, so rapid swipes or taps cannot
        // stack animations.
        if (newType == type || tabAnimating) {
            return;
        }
        // Direction comes from comparing type codes, so moving to a higher code slides the content
        // in from the right.
        int direction = newType > type ? 1 : -1;
        // Tab styling and field visibility change at once; only the fade and slide wait on the
        // animation.
        showType(newType);
        View content = binding.getRoot().<View>findViewById(R.id.content);
        content.animate().cancel();
        int width = content.getWidth();
        // Before layout the width is 0. The tab still switches, but without animation, and
        // tabAnimating stays false.
        if (width <= 0) {
            return;
        }
        tabAnimating = true;
        // 位移幅度只有内容宽度 ~18%，看得出"切到了下一个 Tab"
        float fromTranslation = direction * width * 0.18f;
        content.setAlpha(0f);
        content.setTranslationX(fromTranslation);
        // tabAnimating is cleared only by the end action, so further tab changes stay blocked
        // until it runs.
        content.animate()
                .alpha(1f)
                .translationX(0f)
                .setDuration(TAB_ANIM_MS)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(() -> tabAnimating = false)
                .start();
    }

    /**
     * 把 Tab 按钮铺满整行：先测量每个 Tab 的自然宽度，再把剩余空间
     * {@code row - sumNatural} 平均分给各按钮（余数从左起每个多 1px），
     * 并把 {@code weight} 置 0，以显式宽度布局。
     */
    private void spreadTabs() {
        // Posted so the tabs have been laid out and report real widths. A row width of 0 or an
        // empty tab row leaves the weights untouched.
        binding.getRoot().<LinearLayout>findViewById(R.id.tab_scroll).post(() -> {
            int row = binding.getRoot().<LinearLayout>findViewById(R.id.tab_scroll).getWidth();
            int count = binding.getRoot().<LinearLayout>findViewById(R.id.tab_row).getChildCount();
            if (row <= 0 || count == 0) {
                return;
            }
            int[] natural = new int[count];
            int sum = 0;
            for (int i = 0; i < count; i++) {
                View child = binding.getRoot().<LinearLayout>findViewById(R.id.tab_row).getChildAt(i);
                // UNSPECIFIED specs make each tab report its content width rather than its current
                // weighted width.
                child.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                natural[i] = child.getMeasuredWidth();
                sum += natural[i];
            }
            // If the tabs already exceed the row, extra is clamped to 0 and each tab keeps its
            // natural width. Example: a row of 1000, a natural sum of 903 and five tabs give extra
            // 97, per 19 and remainder 2. The first two tabs gain 20 px and the rest 19, totalling
            // exactly 1000.
            int extra = Math.max(0, row - sum);
            int per = extra / count;
            int remainder = extra % count;
            for (int i = 0; i < count; i++) {
                View child = binding.getRoot().<LinearLayout>findViewById(R.id.tab_row).getChildAt(i);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                lp.width = natural[i] + per + (i < remainder ? 1 : 0);
                // Weight is zeroed so the LinearLayout lays out the explicit widths instead of
                // sharing the space out again.
                lp.weight = 0f;
                child.setLayoutParams(lp);
            }
        });
    }

    /**
     * 切换至指定 Tab：仅更新样式与字段可见性，不在此时触发内容动画（动画由
     * {@link #applyTabAnimated(int)} 负责）。
     */
    private void showType(int newType) {
        type = newType;
        setTabStyle(binding.getRoot().<TextView>findViewById(R.id.tab_period), binding.getRoot().<View>findViewById(R.id.line_period), newType == TYPE_PERIOD);
        setTabStyle(binding.getRoot().<TextView>findViewById(R.id.tab_once), binding.getRoot().<View>findViewById(R.id.line_once), newType == TYPE_ONCE);
        setTabStyle(binding.getRoot().<TextView>findViewById(R.id.tab_forever), binding.getRoot().<View>findViewById(R.id.line_forever), newType == TYPE_FOREVER);
        setTabStyle(binding.getRoot().<TextView>findViewById(R.id.tab_cycle), binding.getRoot().<View>findViewById(R.id.line_cycle), newType == TYPE_CYCLE);
        setTabStyle(binding.getRoot().<TextView>findViewById(R.id.tab_clear), binding.getRoot().<View>findViewById(R.id.line_clear), newType == TYPE_CLEAR);
        // Only the period and cycle types have their own field groups. The once, forever and clear
        // types show just the shared fields and differ only in the action text.
        binding.getRoot().<LinearLayout>findViewById(R.id.layout_period).setVisibility(newType == TYPE_PERIOD ? View.VISIBLE : View.GONE);
        binding.getRoot().<LinearLayout>findViewById(R.id.layout_cycle).setVisibility(newType == TYPE_CYCLE ? View.VISIBLE : View.GONE);
        // Each type gets its own action button text, and the final else covers TYPE_PERIOD.
        int action;
        if (newType == TYPE_ONCE) {
            action = com.renvovio.libpush.R.string.NewUILanguage537;
        } else if (newType == TYPE_FOREVER) {
            action = com.renvovio.libpush.R.string.NewUILanguage538;
        } else if (newType == TYPE_CLEAR) {
            action = com.renvovio.libpush.R.string.NewUILanguage539;
        } else if (newType == TYPE_CYCLE) {
            action = com.renvovio.libpush.R.string.NewUILanguage541;
        } else {
            action = com.renvovio.libpush.R.string.NewUILanguage540;
        }
        binding.getRoot().<TextView>findViewById(R.id.tv_action_text).setText(AppContext.getString(action));
        // Runs on every call, including the first one from onCreate, so the selected tab is always
        // brought into view.
        scrollSelectedTab();
    }

    /** 把选中 Tab 平滑滚动到可视区中央。 */
    private void scrollSelectedTab() {
        // Any type outside the four listed falls back to the period tab.
        TextView selected = type == TYPE_ONCE ? binding.getRoot().<TextView>findViewById(R.id.tab_once)
                : type == TYPE_FOREVER ? binding.getRoot().<TextView>findViewById(R.id.tab_forever)
                : type == TYPE_CYCLE ? binding.getRoot().<TextView>findViewById(R.id.tab_cycle)
                : type == TYPE_CLEAR ? binding.getRoot().<TextView>findViewById(R.id.tab_clear) : binding.getRoot().<TextView>findViewById(R.id.tab_period);
        // 以 Tab 的父节点位置计算滚动距离
        View item = (View) selected.getParent();
        // Posted so positions are read after layout. Example: an item at left 600 with width 200
        // in a 1000-wide container gives a target of 600 - 400 = 200. A negative target for the
        // leftmost tabs is clamped to 0.
        binding.getRoot().<LinearLayout>findViewById(R.id.tab_scroll).post(() -> {
            int target = item.getLeft() - (binding.getRoot().<LinearLayout>findViewById(R.id.tab_scroll).getWidth() - item.getWidth()) / 2;
            binding.horizontalScrollView.smoothScrollTo(Math.max(0, target), 0);
        });
    }

    /**
     * The selected tab gets the highlight colour and a visible underline. Unselected tabs hide the
     * line as INVISIBLE rather than GONE, so it keeps its space and the row height does not
     * change.
     */
    private void setTabStyle(TextView textView, View line, boolean selected) {
        textView.setTextColor(ContextCompat.getColor(this, selected ? R.color.text_highlight_blue : R.color.text_secondary_gray));
        line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Opens the picker in mode 0 with date and hour. A previous pick for the same bound, if any,
     * preloads the dialog.
     */
    private void pickDateHour(boolean start) {
        QuataNorTimeDialog dialog = new QuataNorTimeDialog();
        dialog.setMode(0);
        dialog.setTitleText(AppContext.getString(start ? com.renvovio.libpush.R.string.NewUILanguage534
                : com.renvovio.libpush.R.string.NewUILanguage535));
        DateHour init = start ? startTime : endTime;
        if (init != null) {
            dialog.setInitial(init.year, init.month, init.day, init.hour);
        }
        // The picked month is treated as 1-based: the label prints it directly and toCalendar
        // subtracts 1. Minutes always show as 00, so hour 9 appears as 09:00, and the value text
        // turns black once something is picked.
        dialog.setOnPick((y, m, d, h) -> {
            DateHour value = new DateHour(y, m, d, h);
            String label = String.format(Locale.CHINA, "%d-%02d-%02d %02d:00", y, m, d, h);
            if (start) {
                startTime = value;
                binding.getRoot().<TextView>findViewById(R.id.tv_start_time_value).setText(label);
                binding.getRoot().<TextView>findViewById(R.id.tv_start_time_value).setTextColor(ContextCompat.getColor(this, com.kwad.sdk.R.color.black));
            } else {
                endTime = value;
                binding.getRoot().<TextView>findViewById(R.id.tv_end_time_value).setText(label);
                binding.getRoot().<TextView>findViewById(R.id.tv_end_time_value).setTextColor(ContextCompat.getColor(this, com.kwad.sdk.R.color.black));
            }
        });
        dialog.show(getSupportFragmentManager(), "otp_time");
    }

    /**
     * Mode 1 is used for hour-only picks. Year, month and day are passed as 0 and the callback
     * ignores them, and an unpicked hour opens at 0.
     */
    private void pickHour(boolean start) {
        QuataNorTimeDialog dialog = new QuataNorTimeDialog();
        dialog.setMode(1);
        dialog.setTitleText(AppContext.getString(start ? com.renvovio.libpush.R.string.NewLanguage257
                : com.renvovio.libpush.R.string.ShareSettingViewLanguage7));
        int init = start ? cycleStartHour : cycleEndHour;
        dialog.setInitial(0, 0, 0, init < 0 ? 0 : init);
        dialog.setOnPick((y, m, d, h) -> {
            if (start) {
                cycleStartHour = h;
            } else {
                cycleEndHour = h;
            }
            // Both labels are redrawn because the end label's text depends on the start hour.
            refreshCycleHours();
        });
        dialog.show(getSupportFragmentManager(), "otp_time");
    }

    /**
     * The string sent to the server: the picked date and hour with minutes and seconds fixed at
     * 00, unlike the on-screen label, which leaves out seconds.
     */
    private static String formatDate(DateHour value) {
        return String.format(Locale.CHINA, "%d-%02d-%02d %02d:00:00", value.year, value.month, value.day, value.hour);
    }

    private void refreshCycleHours() {
        int color = ContextCompat.getColor(this, com.kwad.sdk.R.color.black);
        // Each label keeps its placeholder until that hour has been picked.
        if (cycleStartHour >= 0) {
            binding.getRoot().<TextView>findViewById(R.id.tv_cycle_start_value).setText(String.format(Locale.CHINA, "%02d:00", cycleStartHour));
            binding.getRoot().<TextView>findViewById(R.id.tv_cycle_start_value).setTextColor(color);
        }
        if (cycleEndHour >= 0) {
            // The end label comes from QuataNorFormatter using both hours. Start is passed as null
            // when only the end has been picked so far.
            Integer s = cycleStartHour >= 0 ? Integer.valueOf(cycleStartHour) : null;
            binding.getRoot().<TextView>findViewById(R.id.tv_cycle_end_value).setText(QuataNorFormatter.formatHourLabel(s, Integer.valueOf(cycleEndHour)));
            binding.getRoot().<TextView>findViewById(R.id.tv_cycle_end_value).setTextColor(color);
        }
    }

    /**
     * Redraws every chip from weekOn. The select-all text is blue only when all seven days are on
     * and uses the unselected colour otherwise.
     */
    private void refreshWeek() {
        boolean all = true;
        int selectedColor = ContextCompat.getColor(this, com.kwad.sdk.R.color.white);
        int unselectedText = 0xFF666666;
        for (int i = 0; i < days.length; i++) {
            days[i].setBackgroundResource(weekOn[i] ? R.drawable.bg_otp_week_selected : R.drawable.bg_otp_week_unselected);
            days[i].setTextColor(weekOn[i] ? selectedColor : unselectedText);
            all &= weekOn[i];
        }
        binding.getRoot().<TextView>findViewById(R.id.tv_week_all).setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage497));
        binding.getRoot().<TextView>findViewById(R.id.tv_week_all).setTextColor(ContextCompat.getColor(this, all ? R.color.text_highlight_blue : R.color.text_unselected));
    }

    /**
     * Toggles the days as a group: if every day is on, all turn off; otherwise all turn on.
     * Example: six days on becomes seven on, and a second tap clears them all.
     */
    private void toggleWeekAll() {
        boolean all = true;
        for (boolean b : weekOn) {
            all &= b;
        }
        boolean newValue = !all;
        for (int i = 0; i < weekOn.length; i++) {
            weekOn[i] = newValue;
        }
        refreshWeek();
    }

    /** 星期按钮下标到云端 weekdayList 取值的映射。 */
    private static final int[] WEEK_API = new int[]{
            Calendar.SATURDAY, Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY,
            Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY};

    private void submit() {
        // A tap while a request is pending is ignored. The flag is set only after validation
        // passes, so a rejected form can be resubmitted at once.
        if (submitting) {
            return;
        }
        // A null text yields an empty name, and surrounding whitespace is trimmed. The name is
        // sent even when empty.
        String name = binding.getRoot().<TextView>findViewById(R.id.et_name).getText() == null ? "" : binding.getRoot().<TextView>findViewById(R.id.et_name).getText().toString().trim();
        Map<String, Object> form = new HashMap<>();
        form.put("name", name);
        form.put("uuid", uid);
        form.put("type", type);
        // 未传入时区偏移时取本机偏移
        form.put("timeZone", timeZoneOffset == 0 ? DateUtils.timezoneOffsetMinutes() : timeZoneOffset);

        // Only the period and cycle types add fields and checks. Once, forever and clear submit
        // just name, uuid, type and timeZone.
        if (type == TYPE_PERIOD) {
            if (startTime == null) {
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage48));
                return;
            }
            if (endTime == null) {
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage546));
                return;
            }
            // Both ends are built in the device's default time zone, so the comparison is between
            // the picked wall-clock values.
            Calendar s = toCalendar(startTime);
            Calendar e = toCalendar(endTime);
            // An end equal to the start is rejected just like an earlier one.
            if (!e.after(s)) {
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage547));
                return;
            }
            // 跨度超过 1 年且日或小时与开始时间不同，视为无效时间
            if (overOneYearMismatch(s, e)) {
                showInvalidTime();
                return;
            }
            form.put("effectiveStartDate", formatDate(startTime));
            form.put("effectiveEndDate", formatDate(endTime));
        } else if (type == TYPE_CYCLE) {
            if (cycleStartHour < 0) {
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage48));
                return;
            }
            if (cycleEndHour < 0) {
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage546));
                return;
            }
            // Selected chips are mapped through WEEK_API to Calendar day constants (SUNDAY is 1,
            // SATURDAY is 7) and then sorted. Example: with only the first two chips on, the list
            // gets SATURDAY and SUNDAY and is sent as [1, 7].
            List<Integer> weekdays = new ArrayList<>();
            for (int i = 0; i < weekOn.length; i++) {
                if (weekOn[i]) {
                    weekdays.add(WEEK_API[i]);
                }
            }
            if (weekdays.isEmpty()) {
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage548));
                return;
            }
            Collections.sort(weekdays);
            form.put("dayStartHour", cycleStartHour);
            form.put("dayEndHour", cycleEndHour);
            form.put("weekdayList", weekdays);
        }
        // The keyboard is hidden and the loading popup shown only after every check has passed,
        // right before the request.
        hideInput();
        submitting = true;
        loading = new XPopup.Builder(this).asLoading("").show();
        // The request is tied to the activity's DESTROY event through an RxLifecycle binding, and
        // the callbacks below receive its outcome.
        api.postForm(form, bindUntilEvent(ActivityEvent.DESTROY),
                new DoorbellApi2.ResultCallback<LockSettingsForm, String>() {
                    @Override
                    public void onSuccess(LockSettingsForm result) {
                        // The guard and popup are cleared before navigating, so this screen leaves
                        // no popup behind.
                        submitting = false;
                        dismissLoading();
                        // RESULT_OK tells a caller that started this screen for a result that a
                        // password was created, since the screen finishes right after.
                        setResult(RESULT_OK);
                        Intent intent = new Intent(QuataNorGenerateActivity.this,
                                QuataNorResultActivity.class);
                        // The returned alias is shown as the password. The tips fall back to the
                        // result code when the formatter returns an empty string.
                        intent.putExtra(EXTRA_PASSWORD, result.getAlias());
                        String tips = QuataNorFormatter.formatPasswordMessage(result.getPasswordInfo());
                        intent.putExtra(EXTRA_TIPS, TextUtils.isEmpty(tips) ? result.getCode() : tips);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        submitting = false;
                        dismissLoading();
                        // A message that equals the localized invalid-time title or the fixed
                        // literal opens the explanatory dialog. Every other failure gets a generic
                        // toast.
                        if (isInvalidTimeMessage(message)) {
                            showInvalidTime();
                        } else {
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage517));
                        }
                    }
                });
    }

    /**
     * The field is cleared every time, so later calls such as the one from onDestroy find null and
     * do nothing.
     */
    private void dismissLoading() {
        if (loading != null && loading.z()) {
            loading.n();
        }
        loading = null;
    }

    /**
     * A confirm dialog with a title, a message and one confirm label. Both local period validation
     * and server rejections use it.
     */
    private void showInvalidTime() {
        new XPopup.Builder(this)
                .asConfirm(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage542),
                        AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage543),
                        null,
                        AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage1),
                        null, null, true, R.layout.dialog_confirm)
                .show();
    }

    /**
     * Matches exact text only, so any other wording of the same error falls through to the generic
     * toast.
     */
    private static boolean isInvalidTimeMessage(String message) {
        return AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage542).equals(message)
                || "时间无效".equals(message);
    }

    /**
     * clear() removes the fields that getInstance filled from the current time, leaving only the
     * picked parts. The month is converted from 1-based to Calendar's 0-based form.
     */
    private static Calendar toCalendar(DateHour dateHour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(dateHour.year, dateHour.month - 1, dateHour.day, dateHour.hour, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * end 晚于 "start + 1 年"，且日或小时与 start 不同时返回 true。
     */
    private static boolean overOneYearMismatch(Calendar start, Calendar end) {
        // Cloned so that adding a year does not change start. Example: ending a year and one day
        // after the start, at the same hour, returns true. Ending exactly one year later, or two
        // years later on the same day and hour, returns false.
        Calendar checker = (Calendar) start.clone();
        checker.add(Calendar.YEAR, 1);
        return end.after(checker)
                && (start.get(Calendar.DAY_OF_MONTH) != end.get(Calendar.DAY_OF_MONTH)
                || start.get(Calendar.HOUR_OF_DAY) != end.get(Calendar.HOUR_OF_DAY));
    }

    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skips the call when the name field has no window token, since there is no window to hide
        // the keyboard from.
        if (imm != null && binding.getRoot().<TextView>findViewById(R.id.et_name).getWindowToken() != null) {
            imm.hideSoftInputFromWindow(binding.getRoot().<TextView>findViewById(R.id.et_name).getWindowToken(), 0);
        }
    }

    /** 按偏移切换到相邻 Tab，越界则忽略。 */
    private void switchTabBy(int delta) {
        // Relies on type codes running without gaps from TYPE_PERIOD (0) to TYPE_CLEAR. A target
        // past either end does nothing.
        int target = type + delta;
        if (target < 0 || target > TYPE_CLEAR) {
            return;
        }
        applyTabAnimated(target);
    }

    /** "日期 + 小时"时间值。 */
    public static final class DateHour {
        /**
         * All fields are final, so each pick creates a new instance rather than changing the
         * stored one.
         */
        public final int year;
        public final int month;
        public final int day;
        public final int hour;

        public DateHour(int year, int month, int day, int hour) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.hour = hour;
        }
    }
}
