/*
 * Bottom-sheet picker that returns a chosen date, time of day, or full date and minute to a
 * TimePickedCallback, together with the caller's mark. setValue has to run before the view is
 * created, because onViewCreated reads the type, limits and initial value from those fields. It
 * then shows one of three modes: the platform DatePicker, the platform TimePicker, or five
 * NumberPickers for year through minute. In the five-picker mode, one shared change listener calls
 * refreshDatetimeBounds, which shrinks each picker's range to the start and end limits whenever
 * the fields above it sit on a limit. Confirm turns the pickers into seconds, hands them to the
 * callback and dismisses; cancel only dismisses.
 */
package com.renvovio.wxdoorbell.electronickey;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cj.ad.ly.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.renvovio.wxdoorbell.databinding.DialogElectronicKeyTimePickerBinding;
import com.renvovio.wxdoorbell.widget.ViewUtils;

import app.click.ViewClicks;
import app.media.DateUtils;

import java.util.Calendar;
import java.util.Locale;

public class ElectronicKeyTimePickerDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Null when the no-arg constructor is used; confirm then only dismisses.
     */
    private TimePickedCallback callBack;

    /**
     * Mode set by setValue; it decides which pickers onViewCreated shows and how onClick turns
     * them into seconds.
     */
    public static final int TYPE_DATE = 0;
    public static final int TYPE_TIME = 1;
    public static final int TYPE_DATETIME = 2;
    private int type = TYPE_DATE;

    /**
     * The mark is handed back unchanged in onConfirm; in date mode only MARK_DATE_START yields the
     * start of the day, and every other value, including the default -1, yields the end of the
     * day.
     */
    public static final int MARK_DATE_START  = 1;
    public static final int MARK_DATE_END    = 2;
    public static final int MARK_DAY_START   = 3;
    public static final int MARK_DAY_END     = 4;

    /**
     * Lower and upper limits in epoch seconds; zero or less means unset, so the DatePicker stays
     * unbounded and the datetime mode falls back to now and ten years later.
     */
    private long startTimeS;
    private long endTimeS;
    /**
     * Initial value: epoch seconds in date and datetime modes, seconds since midnight in time
     * mode; zero or less selects a default.
     */
    private long localTime;
    private int mark = -1;
    private String title = "";
    /**
     * True while this code itself moves picker values or ranges, so the shared change listener
     * returns at once instead of starting another refresh.
     */
    private boolean datetimeUpdating;

    private DialogElectronicKeyTimePickerBinding binding;

    /**
     * Converts epoch seconds to a device-local Calendar cut down to the minute, matching the
     * pickers' precision so before/after checks against the picked value aren't tripped by
     * leftover seconds.
     */
    private Calendar calendarOf(long seconds) {
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * m1 is a 1-based month, as the month picker holds it, hence the +1 on Calendar's 0-based
     * MONTH.
     */
    private boolean isSameDate(int y, int m1, int d, Calendar c) {
        return y == c.get(Calendar.YEAR)
                && m1 == (c.get(Calendar.MONTH) + 1)
                && d == c.get(Calendar.DAY_OF_MONTH);
    }

    public static ElectronicKeyTimePickerDialog newInstance(TimePickedCallback callBack) {
        return new ElectronicKeyTimePickerDialog(callBack);
    }

    public ElectronicKeyTimePickerDialog(TimePickedCallback callBack) {
        this.callBack = callBack;
    }

    public ElectronicKeyTimePickerDialog() {
    }

    /**
     * Builds epoch seconds from the five pickers in the device time zone; the -1 turns the 1-based
     * month picker into Calendar's 0-based month, and milliseconds are zeroed so the result is a
     * whole minute.
     */
    private long readDatetimeSeconds() {
        final Calendar c = Calendar.getInstance();
        c.set(binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.picker_year).getValue()
        , binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.picker_month).getValue() - 1
        , binding.numberPickerTimesEfficientDay.getValue()
        , binding.numberPickerTimesEfficientHour.getValue()
        , binding.numberPickerTimesEfficientMin.getValue()
        , 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    /**
     * Narrows the pickers top-down: each field is bounded by a limit only while every field above
     * it equals that limit. Example with min 2024-03-15 10:30: year 2024 gives months 3..12, month
     * 3 gives days 15..31, day 15 gives hours 10..23, and hour 10 gives minutes 30..59. Each step
     * reads the value left by the previous clamp.
     */
    private void refreshDatetimeBounds(Calendar minC, Calendar maxC) {
        datetimeUpdating = true;

        int y = binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.picker_year).getValue();
        int mMin = (y == minC.get(Calendar.YEAR)) ? (minC.get(Calendar.MONTH) + 1) : 1;
        int mMax = (y == maxC.get(Calendar.YEAR)) ? (maxC.get(Calendar.MONTH) + 1) : 12;
        setPickerRange(binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.picker_month), mMin, mMax);

        int m = binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.picker_month).getValue();
        // The day is set to 1 before the month length is read, so a leftover current day can't
        // roll the month over; a 31st would push February into March. February 2024 gives 29.
        Calendar tmp = Calendar.getInstance();
        tmp.set(Calendar.YEAR, y);
        tmp.set(Calendar.MONTH, m - 1);
        tmp.set(Calendar.DAY_OF_MONTH, 1);
        int maxDay = tmp.getActualMaximum(Calendar.DAY_OF_MONTH);
        int dMin = (y == minC.get(Calendar.YEAR) && m == (minC.get(Calendar.MONTH) + 1)) ? minC.get(Calendar.DAY_OF_MONTH) : 1;
        int dMax = (y == maxC.get(Calendar.YEAR) && m == (maxC.get(Calendar.MONTH) + 1)) ? Math.min(maxDay, maxC.get(Calendar.DAY_OF_MONTH)) : maxDay;
        setPickerRange(binding.numberPickerTimesEfficientDay, dMin, dMax);

        int d = binding.numberPickerTimesEfficientDay.getValue();
        // Hours are bounded only on the exact limit date; any other day allows 0..23.
        int hMin = isSameDate(y, m, d, minC) ? minC.get(Calendar.HOUR_OF_DAY) : 0;
        int hMax = isSameDate(y, m, d, maxC) ? maxC.get(Calendar.HOUR_OF_DAY) : 23;
        setPickerRange(binding.numberPickerTimesEfficientHour, hMin, hMax);

        int h = binding.numberPickerTimesEfficientHour.getValue();
        int miMin = isSameDate(y, m, d, minC) && h == minC.get(Calendar.HOUR_OF_DAY) ? minC.get(Calendar.MINUTE) : 0;
        int miMax = isSameDate(y, m, d, maxC) && h == maxC.get(Calendar.HOUR_OF_DAY) ?  maxC.get(Calendar.MINUTE) : 59;
        setPickerRange(binding.numberPickerTimesEfficientMin, miMin, miMax);

        datetimeUpdating = false;
    }

    /**
     * Narrows a picker to min..max, swapping them if reversed, while keeping its value inside. It
     * first widens the range to cover the new bounds, then clamps and sets the value, and only
     * then applies the final bounds. Example: a value of 20 in 1..31 with a new range of 15..18
     * becomes 18.
     */
    private void setPickerRange(NumberPicker picker, int min, int max) {
        if (min > max) {
            int tmp = min;
            min = max;
            max = tmp;
        }
        int value = picker.getValue();
        if (max > picker.getMaxValue()) {
            picker.setMaxValue(max);
        }
        if (min < picker.getMinValue()) {
            picker.setMinValue(min);
        }
        if (value < min) {
            value = min;
        } else if (value > max) {
            value = max;
        }
        picker.setValue(value);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // A one-value range gets no wrap, so the wheel doesn't cycle over a single entry.
        picker.setWrapSelectorWheel((max - min) > 0);
    }

    private void setupDatetimePickers() {
        binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.layout_datetime).setVisibility(View.VISIBLE);

        // Pads to two digits, so 5 shows as 05; the year picker keeps plain numbers.
        NumberPicker.Formatter pedantic2 = v -> String.format(Locale.ENGLISH, "%02d", v);
        binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.picker_month).setFormatter(pedantic2);
        binding.numberPickerTimesEfficientDay.setFormatter(pedantic2);
        binding.numberPickerTimesEfficientHour.setFormatter(pedantic2);
        binding.numberPickerTimesEfficientMin.setFormatter(pedantic2);

        final long nowSec = System.currentTimeMillis() / 1000;
        final long sStart = startTimeS > 0 ? startTimeS : nowSec;
        // With no end set, the limit is start plus ten 365-day years, which is 315,360,000
        // seconds.
        final long sEnd = endTimeS > 0 ? endTimeS : sStart + 10L * 365 * 24 * 3600;
        final long sLocal = localTime > 0 ? localTime : sStart;

        final Calendar minC = calendarOf(sStart);
        final Calendar maxC = calendarOf(sEnd);
        final Calendar pick = calendarOf(sLocal);
        // Clamps the initial value into the limits, so the first refresh starts from a reachable
        // moment.
        if (pick.before(minC)) {
            pick.setTimeInMillis(minC.getTimeInMillis());
        }
        if (pick.after(maxC)) {
            pick.setTimeInMillis(maxC.getTimeInMillis());
        }

        binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.picker_year).setWrapSelectorWheel(false);
        binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.picker_year).setMinValue(minC.get(Calendar.YEAR));
        binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.picker_year).setMaxValue(maxC.get(Calendar.YEAR));

        // Registered on year, month, day and hour only, because no picker's range depends on the
        // minute. minC and maxC are captured here, so the limits stay fixed for as long as this
        // listener is in use.
        NumberPicker.OnValueChangeListener vc = (picker, oldVal, newVal) -> {
            if (datetimeUpdating) {
                return;
            }
            refreshDatetimeBounds(minC, maxC);
        };
        binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.picker_year).setOnValueChangedListener(vc);
        binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.picker_month).setOnValueChangedListener(vc);
        binding.numberPickerTimesEfficientDay.setOnValueChangedListener(vc);
        binding.numberPickerTimesEfficientHour.setOnValueChangedListener(vc);

        // Values go in top-down, with a refresh after the year and after the month, because each
        // refresh sets the range the next value has to fall in. Setting a value before its range
        // fits the fields above could clamp it.
        datetimeUpdating = true;
        binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.picker_year).setValue(pick.get(Calendar.YEAR));
        datetimeUpdating = false;
        refreshDatetimeBounds(minC, maxC);
        datetimeUpdating = true;
        binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.picker_month).setValue(pick.get(Calendar.MONTH) + 1);
        datetimeUpdating = false;
        refreshDatetimeBounds(minC, maxC);
        datetimeUpdating = true;
        binding.numberPickerTimesEfficientDay.setValue(pick.get(Calendar.DAY_OF_MONTH));
        binding.numberPickerTimesEfficientHour.setValue(pick.get(Calendar.HOUR_OF_DAY));
        binding.numberPickerTimesEfficientMin.setValue(pick.get(Calendar.MINUTE));
        datetimeUpdating = false;
        refreshDatetimeBounds(minC, maxC);
    }

    @Override
    public void onClick(View view) {
        // Cancel dismisses without calling back.
        if (view.getId() == R.id.cancel_btn) {
            dismiss();
            return;
        } else if (view.getId() == R.id.confirm_btn) {
            long pickedTime = 0;
            if (type == TYPE_DATE) {
                // DatePicker months are 0-based, hence the +1.
                String date = String.format(Locale.ENGLISH, "%4d-%2d-%2d", binding.datePicker.getYear(), binding.datePicker.getMonth() + 1, binding.datePicker.getDayOfMonth());
                if (mark == MARK_DATE_START) {
                    pickedTime = DateUtils.startOfDay(date);
                } else {
                    pickedTime = DateUtils.endOfDay(date);
                }
            } else if (TYPE_DATETIME == type) {
                pickedTime = readDatetimeSeconds();
            } else {
                // Seconds since midnight, so 08:30 gives 30600; this is the same unit localTime
                // uses in time mode.
                pickedTime = binding.timePicker.getCurrentHour() * 3600 + binding.timePicker.getCurrentMinute() * 60;
            }
            if (callBack != null) {
                callBack.onConfirm(pickedTime, mark);
            }
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogElectronicKeyTimePickerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment doesn't keep the destroyed view; the task posted in
        // onViewCreated checks for this.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
        FrameLayout frameLayout = bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);
        frameLayout.setBackground(new ColorDrawable(Color.TRANSPARENT));
        FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // Height is 40% of the screen, so 2400 px gives 960 px. With the peek equal to the
            // height, dragging turned off and the state set to expanded, the sheet neither
            // collapses nor can be dragged away.
            layoutParams.height = displayMetrics.heightPixels * 4 /  10;
            bottomSheet.setLayoutParams(layoutParams);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(layoutParams.height);
            behavior.setDraggable(false);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (type == TYPE_DATETIME) {
            binding.datePicker.setVisibility(View.GONE);
            binding.timePicker.setVisibility(View.GONE);
            setupDatetimePickers();
        } else {
            binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.layout_datetime).setVisibility(View.GONE);
            binding.datePicker.setVisibility(type == TYPE_TIME ? View.GONE : View.VISIBLE);
            binding.timePicker.setVisibility(type == TYPE_DATE ? View.GONE : View.VISIBLE);

        if (type != TYPE_TIME) {
            if (startTimeS > 0) {
                // Limits are in epoch seconds, but DatePicker takes milliseconds.
                binding.datePicker.setMinDate(startTimeS *1000);
            }
            if (endTimeS > 0) {
                long maxAt = endTimeS*1000;
                binding.datePicker.setMaxDate(maxAt);
            }
        }
        if (type == TYPE_TIME) {
            binding.timePicker.setIs24HourView(true);
            if (localTime > 0) {
                // Reads localTime as seconds since midnight, so 30600 gives 8 h 30 min.
                int h = (int) (localTime / 3600L);
                int m = (int) (localTime % 3600L / 60L);
                binding.timePicker.setCurrentHour(h);
                binding.timePicker.setCurrentMinute(m);
            } else {
                binding.timePicker.setCurrentHour(0);
                binding.timePicker.setCurrentMinute(0);
            }
        } else if (localTime > 0){
            // Formats epoch seconds to a day string and parses it back into parts; when parsing
            // gives null, the picker keeps its default date.
            int[] date = DateUtils.parseDateParts(DateUtils.formatDayFromSeconds(localTime));
            if (date != null) {
                binding.datePicker.init(date[0], date[1], date[2], null);
            }
        }
        }

        binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.tv_title).setText(title);
        // Both clicks go to onClick, which tells them apart by view id.
        ViewClicks.clicks(binding.cancelText).subscribe(this::onClick);
        ViewClicks.clicks(binding.confirmText).subscribe(this::onClick);

        // Posted to run after the current setup; the null check covers the view being destroyed
        // before the task runs.
        view.post(() -> {
            if (binding != null) {
                ViewUtils.adjustView(binding.getRoot());
            }
        });
    }

    /**
     * Receives the picked seconds, in the unit of the current mode, and the mark given to
     * setValue.
     */
    public interface TimePickedCallback {
        void onConfirm(long time, int mark);
    }

    /**
     * Has to run before the view is created, since onViewCreated reads these fields only once.
     */
    public void setValue(int type, int mark, long startTimeS, long endTimeS, long localTime, String title) {
        this.type = type;
        this.mark = mark;
        this.startTimeS = startTimeS;
        this.endTimeS = endTimeS;
        this.localTime = localTime;
        this.title = title;
    }
}
