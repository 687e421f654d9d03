/*
 * Bottom-sheet picker that returns a year, a 1-based month, a day and an hour, or only an hour, to
 * the listener given in setOnPick. Callers set mode, title and initial values before the sheet's
 * view is created, because onViewCreated reads them once to build the wheels. In the date mode the
 * current time is captured as a floor, and each change on the year, month or day wheel re-runs
 * applyBounds, which narrows the lower wheels to values not before that floor. Confirm hands the
 * wheel values to the listener, and every click closes the sheet.
 */
package com.renvovio.wxdoorbell.quatanor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.databinding.DialogQuataNorTimeBinding;
import com.renvovio.wxdoorbell.widget.ViewUtils;

import java.util.Calendar;
import java.util.Locale;

import resources.AppContext;

/** 离线密码 日期/时间选择底部弹窗。
 *
 *  两种模式 —— 由 setMode 决定：
 *    MODE_DATE_HOUR  年 / 月 / 日 / 时   四列
 *    MODE_HOUR       仅 时               隐藏年/月/日
 *
 *  与当前时间比较，用户不能选到过去；
 *  选定的年月日变化时，下层滚轮的可选范围（与默认值）随之收缩。
 */
public class QuataNorTimeDialog extends BottomSheetDialogFragment implements View.OnClickListener
{
    /**
     * Values for setMode; any value other than MODE_HOUR builds the four-column date layout.
     */
    public static final int MODE_DATE_HOUR = 0;
    public static final int MODE_HOUR = 1;


    /**
     * month arrives as 1..12; in MODE_HOUR year, month and day are passed as 0.
     */
    public interface OnPickListener
    {
        void onPick(int year, int month, int day, int hour);
    }


    /**
     * The year wheel runs from the current year to ten years later, 11 entries.
     */
    private static final int YEAR_SPAN = 10;

    private DialogQuataNorTimeBinding binding;

    private OnPickListener onPick;
    private int mode = MODE_DATE_HOUR;
    private String title = "";

    /**
     * Default to the moment of construction with month converted to 1..12; setInitial overrides
     * them, and they are read only when the view is created.
     */
    private int initialYear, initialMonth, initialDay, initialHour;

    // 当前时间下限：所选时间不能早于它。
    private int minYear, minMonth, minDay, minHour;

    // 程序化改滚轮范围时屏蔽值变化回调，避免重入 applyBounds。
    private boolean updating;


    public QuataNorTimeDialog()
    {
        Calendar now = Calendar.getInstance();
        initialYear = now.get(Calendar.YEAR);
        initialMonth = now.get(Calendar.MONTH) + 1;
        initialDay = now.get(Calendar.DAY_OF_MONTH);
        initialHour = now.get(Calendar.HOUR_OF_DAY);
    }


    public void setMode(int mode)
    {
        this.mode = mode;
    }


    public void setTitleText(String title)
    {
        this.title = title;
    }


    /**
     * Expects a 1-based month; in date mode a moment before now is replaced by now, and
     * out-of-range parts are clamped to the wheels.
     */
    public void setInitial(int year, int month, int day, int hour)
    {
        initialYear = year;
        initialMonth = month;
        initialDay = day;
        initialHour = hour;
    }


    public void setOnPick(OnPickListener onPick)
    {
        this.onPick = onPick;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = DialogQuataNorTimeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View root, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(root, savedInstanceState);

        binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.title_text).setText(title);
        binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.cancel_text).setOnClickListener(this);
        binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.confirm_text).setOnClickListener(this);

        if (mode == MODE_HOUR)
        {
            // 仅时列，可选 0..23
            binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.day_picker).setVisibility(View.GONE);
            binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.second_picker).setVisibility(View.GONE);
            binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.hour_picker).setVisibility(View.GONE);
            // The hours live on minute_picker; day_picker, second_picker and hour_picker hold
            // year, month and day in the date mode and are hidden here.
            setupHour(binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.minute_picker), initialHour);
        }
        else
        {
            // 记录当前时间作为下限。
            Calendar now = Calendar.getInstance();
            minYear = now.get(Calendar.YEAR);
            minMonth = now.get(Calendar.MONTH) + 1;
            minDay = now.get(Calendar.DAY_OF_MONTH);
            minHour = now.get(Calendar.HOUR_OF_DAY);

            int y = initialYear, mo = initialMonth, d = initialDay, h = initialHour;
            // All four parts are replaced together, so a past day is never combined with a later
            // hour.
            if (isBeforeNow(y, mo, d, h))
            {
                y = minYear;
                mo = minMonth;
                d = minDay;
                h = minHour;
            }

            int maxYear = minYear + YEAR_SPAN;
            // clamp keeps an initial year beyond minYear + 10 on the last entry.
            setRange(binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.day_picker), minYear, maxYear,
                    rangeLabels(minYear, maxYear, AppContext.getString(R.string.NewUILanguage553)),
                    clamp(y, minYear, maxYear));
            // Only the hour wheel wraps; the year, month and day wheels stop at their ends.
            binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.day_picker).setWrapSelectorWheel(false);

            // One listener serves year, month and day; it ignores the changed value and reads the
            // month, day and hour wheels, so applyBounds re-clamps their current values for the
            // newly selected year or month. The hour wheel has no listener because nothing depends
            // on it.
            NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) ->
            {
                if (updating) return;
                applyBounds(binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.second_picker).getValue(),
                        binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.hour_picker).getValue(),
                        binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.minute_picker).getValue());
            };
            binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.day_picker).setOnValueChangedListener(listener);
            binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.second_picker).setOnValueChangedListener(listener);
            binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.hour_picker).setOnValueChangedListener(listener);

            // First call builds the month, day and hour wheels from the possibly adjusted initial
            // values.
            applyBounds(mo, d, h);
        }

        // adjustView is deferred to a later message on the UI thread, and skipped if binding is
        // unset by then.
        root.post(() ->
        {
            if (binding != null) ViewUtils.adjustView(binding.getRoot());
        });
    }


    @Override
    public void onClick(View v)
    {
        // Cancel and any other click only dismiss; confirm reports the values first, and only if a
        // listener is set.
        if (v.getId() == com.renvovio.libpush.R.id.confirm_text)
        {
            if (onPick != null)
            {
                if (mode == MODE_HOUR)
                {
                    onPick.onPick(0, 0, 0, binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.minute_picker).getValue());
                }
                else
                {
                    onPick.onPick(binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.day_picker).getValue(),
                            binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.second_picker).getValue(),
                            binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.hour_picker).getValue(),
                            binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.minute_picker).getValue());
                }
            }
        }
        dismiss();
    }


    // ------------------------------------------------------------------ 联动


    /** 判断所给时间是否早于当前时间下限。 */
    private boolean isBeforeNow(int year, int month, int day, int hour)
    {
        // Compares field by field from the year down; the first differing field decides, and an
        // equal hour is not before. With a floor of month 5, day 20, hour 15, (same year, 5, 20,
        // 14) is before and (same year, 6, 1, 0) is not.
        if (year != minYear)
        {
            return year < minYear;
        }
        if (month != minMonth)
        {
            return month < minMonth;
        }
        if (day != minDay)
        {
            return day < minDay;
        }
        return hour < minHour;
    }


    /** 用选中的 年-月 约束 日 与 时 的可选范围与默认值。 */
    private void applyBounds(int month, int day, int hour)
    {
        updating = true;

        // The year is read from the wheel rather than passed in, so the year wheel must already
        // have its range and value.
        int year = binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.day_picker).getValue();

        // 月：与当前年相同则只能选当前月到 12，否则 1..12
        int monthMin = (year == minYear) ? minMonth : 1;
        // With minMonth 5 and the floor year selected, a month of 3 becomes 5 and the wheel shows
        // 5..12, eight entries.
        month = clamp(month, monthMin, 12);
        setRange(binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.second_picker), monthMin, 12,
                rangeLabels(monthMin, 12, AppContext.getString(R.string.NewUILanguage554)), month);
        binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.second_picker).setWrapSelectorWheel(false);

        // 日：上限随选中年-月而变
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        // Day is set to 1 before getActualMaximum so the current day, such as 31, cannot roll a
        // shorter month into the next one.
        c.set(Calendar.DAY_OF_MONTH, 1);
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // With a floor of month 5, day 20 and that month selected, days run 20..31; moving to
        // month 6 gives 1..30 and a selected day of 20 stays 20.
        int dayMin = (year == minYear && month == minMonth) ? minDay : 1;
        // Keeps the day range non-empty.
        if (dayMin > maxDay) dayMin = maxDay;
        day = clamp(day, dayMin, maxDay);
        setRange(binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.hour_picker), dayMin, maxDay,
                rangeLabels(dayMin, maxDay, AppContext.getString(R.string.NewUILanguage555)), day);
        binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.hour_picker).setWrapSelectorWheel(false);

        // 时
        int hourMin = (year == minYear && month == minMonth && day == minDay) ? minHour : 0;
        setupHour(binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.minute_picker), hourMin, hour);

        updating = false;
    }


    private void setupHour(NumberPicker picker, int initial)
    {
        setupHour(picker, 0, initial);
    }


    private void setupHour(NumberPicker picker, int min, int initial)
    {
        // min is clamped so the slice holds 1 to 24 labels; min 15 copies labels 15..23, nine
        // entries, so label index 0 matches value 15.
        min = clamp(min, 0, 23);
        String[] labels = hourLabels();
        String[] sub = new String[24 - min];
        System.arraycopy(labels, min, sub, 0, sub.length);
        setRange(picker, min, 23, sub, clamp(initial, min, 23));
        picker.setWrapSelectorWheel(true);
    }


    /** 安全地改滚轮范围：先拆 displayedValues，把 min 临时拉到 0 避免切换中间态报错。 */
    private static void setRange(NumberPicker picker, int min, int max, String[] labels, int value)
    {
        // Order matters: labels are cleared, the range widened to 0..max, then narrowed to
        // min..max, new labels attached, and only then the value clamped into range. Moving from
        // 1..12 to 20..31 passes through 0..31 rather than through a state with min 20 above max
        // 12.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(max, 0));
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(labels);
        picker.setValue(Math.min(Math.max(value, min), max));
    }


    private static int clamp(int value, int min, int max)
    {
        // Returns min below the range and max above it; if min exceeds max, min wins.
        return Math.max(min, Math.min(max, value));
    }


    private static String[] rangeLabels(int min, int max, String unit)
    {
        // One label per value at index value - min; 5..12 gives 8 labels, the first being "5 "
        // plus the unit.
        String[] labels = new String[max - min + 1];
        for (int i = min; i <= max; i++)
        {
            labels[i - min] = i + " " + unit;
        }
        return labels;
    }


    private static String[] hourLabels()
    {
        String unit = AppContext.getString(R.string.NewUILanguage556);
        String[] labels = new String[24];
        for (int i = 0; i < 24; i++)
        {
            // Locale.CHINA fixes the number format, giving zero-padded ASCII digits such as "07"
            // followed by a space and the unit, whatever the device locale.
            labels[i] = String.format(Locale.CHINA, "%02d %s", i, unit);
        }
        return labels;
    }
}
