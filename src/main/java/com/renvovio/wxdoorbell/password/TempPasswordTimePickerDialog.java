/*
 * Bottom-sheet picker that returns either a time of day or a full date and time to a callback,
 * depending on type. setValue has to be called before the sheet's view is created, because
 * onViewCreated reads type, title, bounds and the initial value once from the fields it sets. In
 * datetime mode six NumberPickers for year down to second are kept inside the range from
 * startTimeS to endTimeS: a change to any picker from year to minute calls refreshDatetimeBounds,
 * which narrows each finer picker using the values of the coarser ones, while the datetimeUpdating
 * flag stops the listener from reacting during these programmatic changes. On confirm the chosen
 * value is passed to TimeConfirmCallback together with the caller's mark.
 */
package com.renvovio.wxdoorbell.password;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.renvovio.wxdoorbell.databinding.DialogTempPasswordTimePickerBinding;
import com.renvovio.wxdoorbell.widget.ViewUtils;

import java.util.Calendar;
import java.util.Locale;

import app.click.ViewClicks;

public class TempPasswordTimePickerDialog extends BottomSheetDialogFragment implements View.OnClickListener {


    private DialogTempPasswordTimePickerBinding binding;

    /**
     * Null when the sheet is built with the no-argument constructor; onClick then just dismisses
     * without reporting a value.
     */
    private TimeConfirmCallback callBack;

    /**
     * TYPE_DATETIME reports epoch seconds from six pickers; TYPE_TIME reports seconds since
     * midnight from the hour and minute pickers.
     */
    public static final int TYPE_DATETIME=0;
    public static final int TYPE_TIME=1;

    private int type=TYPE_DATETIME;

    /**
     * Opaque tag handed back unchanged with the confirmed value, so one callback can serve several
     * pickers.
     */
    private int mark=-1;

    private String title="";

    /**
     * Range bounds in epoch seconds for datetime mode; zero or less means the start falls back to
     * now and the end to ten years after the start.
     */
    private long startTimeS;
    private long endTimeS;
    /**
     * Initial value: seconds since midnight for TYPE_TIME, epoch seconds for TYPE_DATETIME; zero
     * or less selects 00:00 or the range start.
     */
    private long localTime;

    /**
     * True while the code itself moves pickers, so the shared change listener skips the refresh it
     * would otherwise start.
     */
    private boolean datetimeUpdating;

    /**
     * Fragments need a public no-argument constructor for re-creation; this one leaves callBack
     * null.
     */
    public TempPasswordTimePickerDialog() {
    }

    public static TempPasswordTimePickerDialog newInstance(TimeConfirmCallback callBack) {
        return new TempPasswordTimePickerDialog(callBack);
    }

    public TempPasswordTimePickerDialog(TimeConfirmCallback callBack){
        this.callBack=callBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding=DialogTempPasswordTimePickerBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding=null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The Material container with id design_bottom_sheet gets a transparent background, so
        // only the inflated layout's own background shows, and is then given a fixed height.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog != null&&binding!=null) {
            if(dialog.getWindow()!=null) {
                View view = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
                if(view!=null) {
                    view.setBackground(new ColorDrawable(Color.TRANSPARENT));
                }
            }
            FrameLayout bottomSheet = (FrameLayout) dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // Example: a 2000-pixel-tall screen gives 4 * 2000 / 10 = 800 pixels; multiplying
                // before dividing keeps the integer result exact.
                int screenHeight = getResources().getDisplayMetrics().heightPixels;
                int targetHeight = 4 * screenHeight / 10; // 设置目标高度
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
                layoutParams.height = targetHeight;
                bottomSheet.setLayoutParams(layoutParams);

                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // Peek height equals the full height and the state is set to expanded, so the
                // sheet opens completely in one step.
                behavior.setPeekHeight(targetHeight);
                behavior.setDraggable(false); // 禁止拖动
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // type decides which picker group is shown and wired up; changing it after this point has
        // no effect on the existing view.
        if (type == TYPE_TIME) {
            binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.ll_datetime).setVisibility(View.GONE);
            binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.ll_clock).setVisibility(View.VISIBLE);
            setupClockPickers();
        } else {
            binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.ll_clock).setVisibility(View.GONE);
            setupDatetimePickers();
        }

        binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.tv_title).setText(title);
        ViewClicks.clicks(binding.cancelBtn).subscribe(this::onClick);
        ViewClicks.clicks(binding.confirmBtn).subscribe(this::onClick);

        // adjustView runs after layout through post; by then the view may already be destroyed,
        // hence the binding null check.
        view.post(() -> {
            if (binding != null) {
                ViewUtils.adjustView(binding.getRoot());
            }
        });

    }

    /**
     * Converts epoch seconds into a Calendar in the default time zone with milliseconds cleared,
     * so before/after checks compare whole seconds.
     */
    private Calendar calendarOf(long timeSeconds) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeSeconds * 1000L);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    /**
     * month is 1-based like the month picker, while Calendar.MONTH is 0-based, hence the + 1.
     */
    private boolean isSameDate(int year, int month, int day, Calendar bound) {
        return year == bound.get(Calendar.YEAR)
                && month == bound.get(Calendar.MONTH) + 1
                && day == bound.get(Calendar.DAY_OF_MONTH);
    }

    private void setupClockPickers() {
        NumberPicker.Formatter formatter = value -> String.format(Locale.ENGLISH, "%02d", value);
        binding.numBeginHour.setFormatter(formatter);
        binding.numBeginMin.setFormatter(formatter);

        // localTime 为从 00:00 起的秒数
        int hour = 0, minute = 0;
        // Example: 45000 seconds gives hour 45000 / 3600 = 12 and minute (45000 % 3600) / 60 = 30,
        // i.e. 12:30; values of 86400 or more give an hour of 24 or above, which is clamped to 23
        // below.
        if (localTime > 0) {
            hour = (int) (localTime / 3600);
            minute = (int) ((localTime % 3600) / 60);
        }
        if (hour < 0) {
            hour = 0;
        }
        if (hour > 23) {
            hour = 23;
        }
        if (minute < 0) {
            minute = 0;
        }
        if (minute > 59) {
            minute = 59;
        }

        binding.numBeginHour.setMinValue(0);
        binding.numBeginHour.setMaxValue(23);
        binding.numBeginHour.setValue(hour);
        // Wrapping lets the wheels roll from 23 to 00 and from 59 to 00.
        binding.numBeginHour.setWrapSelectorWheel(true);

        binding.numBeginMin.setMinValue(0);
        binding.numBeginMin.setMaxValue(59);
        binding.numBeginMin.setValue(minute);
        binding.numBeginMin.setWrapSelectorWheel(true);
    }

    private void setupDatetimePickers() {
        binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.ll_datetime).setVisibility(View.VISIBLE);

        // The year picker keeps its plain number; the other five show two digits, e.g. 7 as "07".
        NumberPicker.Formatter two = value -> String.format(Locale.ENGLISH, "%02d", value);
        binding.numMonth.setFormatter(two);
        binding.numDay.setFormatter(two);
        binding.numHour.setFormatter(two);
        binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.np_minute).setFormatter(two);
        binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.np_second).setFormatter(two);

        // Without an end bound the range ends 86400 * 365 * 10 = 315360000 seconds, ten 365-day
        // years, after the start.
        long rangeStartSec = startTimeS > 0L ? startTimeS : System.currentTimeMillis() / 1000L;
        Calendar calStart = calendarOf(rangeStartSec);
        long rangeEndSec = endTimeS > 0L
                ? endTimeS
                : (calStart.getTimeInMillis() / 1000L) + 86400L * 365L * 10L;
        Calendar calEnd = calendarOf(rangeEndSec);

        // The initial value defaults to the range start and is then clamped: a value before the
        // start becomes the start, one after the end becomes the end.
        long initSec = localTime > 0L ? localTime : calStart.getTimeInMillis() / 1000L;
        Calendar calInit = calendarOf(initSec);
        if (calInit.before(calStart)) {
            calInit.setTimeInMillis(calStart.getTimeInMillis());
        }
        if (calInit.after(calEnd)) {
            calInit.setTimeInMillis(calEnd.getTimeInMillis());
        }

        // Years don't wrap, and Math.max keeps the year picker's max from falling below its min
        // even if the end year is before the start year.
        binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.np_year).setWrapSelectorWheel(false);
        binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.np_year).setMinValue(calStart.get(Calendar.YEAR));
        binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.np_year).setMaxValue(Math.max(calStart.get(Calendar.YEAR), calEnd.get(Calendar.YEAR)));

        // One listener serves year, month, day, hour and minute; the second picker has none
        // because no finer field depends on it.
        NumberPicker.OnValueChangeListener changeListener = (picker, oldVal, newVal) -> {
            if (datetimeUpdating) {
                return;
            }
            refreshDatetimeBounds(calStart, calEnd);
        };
        binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.np_year).setOnValueChangedListener(changeListener);
        binding.numMonth.setOnValueChangedListener(changeListener);
        binding.numDay.setOnValueChangedListener(changeListener);
        binding.numHour.setOnValueChangedListener(changeListener);
        binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.np_minute).setOnValueChangedListener(changeListener);

        // Values are set from coarsest to finest, each followed by a refresh, because NumberPicker
        // clamps setValue to its current range, so each finer picker needs its range from the
        // coarser values before its own value goes in.
        setThenRefresh(binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.np_year), calInit.get(Calendar.YEAR), calStart, calEnd);
        setThenRefresh(binding.numMonth, calInit.get(Calendar.MONTH) + 1, calStart, calEnd);
        setThenRefresh(binding.numDay, calInit.get(Calendar.DAY_OF_MONTH), calStart, calEnd);
        setThenRefresh(binding.numHour, calInit.get(Calendar.HOUR_OF_DAY), calStart, calEnd);
        setThenRefresh(binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.np_minute), calInit.get(Calendar.MINUTE), calStart, calEnd);
        setThenRefresh(binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.np_second), calInit.get(Calendar.SECOND), calStart, calEnd);
    }

    /** Sets one picker with recalculation held off, then refreshes every range from it. */
    private void setThenRefresh(NumberPicker picker, int value, Calendar calStart, Calendar calEnd) {
        datetimeUpdating = true;
        picker.setValue(value);
        datetimeUpdating = false;
        refreshDatetimeBounds(calStart, calEnd);
    }

    /**
     * Example: a day value of 31 with a new range of 1..30 is clamped to 30; bounds passed in
     * swapped order are put back in order first.
     */
    private void setPickerRange(NumberPicker picker, int min, int max) {
        if (min > max) {
            int tmp = min;
            min = max;
            max = tmp;
        }
        int val = picker.getValue();
        // 先放宽 min/max 覆盖 [min,max]，再 setValue
        if (max > picker.getMaxValue()) {
            picker.setMaxValue(max);
        }
        if (min < picker.getMinValue()) {
            picker.setMinValue(min);
        }
        if (val < min) {
            val = min;
        }
        if (val > max) {
            val = max;
        }
        // The value is set while the picker still spans both the old and new ranges, then the
        // bounds are tightened to exactly [min, max].
        picker.setValue(val);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // A range with a single value (min == max) turns wrapping off.
        picker.setWrapSelectorWheel(max - min > 0);
    }

    /**
     * Narrows month, day, hour, minute and second in turn, each step reading the value just
     * settled by the step before. A bound applies only when every coarser field equals the start
     * or end instant; e.g. with a start on day 15 at 10:20:30, choosing the start's year and month
     * limits days to 15 or later, while any later month allows day 1.
     */
    private void refreshDatetimeBounds(Calendar calStart, Calendar calEnd) {
        // Held true for the whole pass so the picker updates below don't re-enter through the
        // change listener.
        datetimeUpdating = true;

        int year = binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.np_year).getValue();
        int minM = (year == calStart.get(Calendar.YEAR)) ? calStart.get(Calendar.MONTH) + 1 : 1;
        int maxM = (year == calEnd.get(Calendar.YEAR)) ? calEnd.get(Calendar.MONTH) + 1 : 12;
        setPickerRange(binding.numMonth, minM, maxM);

        int month = binding.numMonth.getValue();
        // probe starts from the current date, so its day is set to 1 before the month's length is
        // read; otherwise a current day of 31 with month 2 would roll the probe into the next
        // month.
        Calendar probe = Calendar.getInstance();
        probe.set(Calendar.YEAR, year);
        probe.set(Calendar.MONTH, month - 1);
        probe.set(Calendar.DAY_OF_MONTH, 1);
        int maxDay = probe.getActualMaximum(Calendar.DAY_OF_MONTH);
        int minDay = 1;
        int maxDayAllowed = maxDay;
        if (year == calStart.get(Calendar.YEAR) && month == calStart.get(Calendar.MONTH) + 1) {
            minDay = calStart.get(Calendar.DAY_OF_MONTH);
        }
        // Math.min keeps the end day within the length of the chosen month.
        if (year == calEnd.get(Calendar.YEAR) && month == calEnd.get(Calendar.MONTH) + 1) {
            maxDayAllowed = Math.min(maxDay, calEnd.get(Calendar.DAY_OF_MONTH));
        }
        setPickerRange(binding.numDay, minDay, maxDayAllowed);

        int day = binding.numDay.getValue();

        int minHour = 0;
        int maxHour = 23;
        // Hour bounds apply only on the exact start or end date; minute and second bounds also
        // require the coarser fields to match.
        if (isSameDate(year, month, day, calStart)) {
            minHour = calStart.get(Calendar.HOUR_OF_DAY);
        }
        if (isSameDate(year, month, day, calEnd)) {
            maxHour = calEnd.get(Calendar.HOUR_OF_DAY);
        }
        setPickerRange(binding.numHour, minHour, maxHour);

        int hour = binding.numHour.getValue();

        int minMin = 0;
        int maxMin = 59;
        if (isSameDate(year, month, day, calStart) && hour == calStart.get(Calendar.HOUR_OF_DAY)) {
            minMin = calStart.get(Calendar.MINUTE);
        }
        if (isSameDate(year, month, day, calEnd) && hour == calEnd.get(Calendar.HOUR_OF_DAY)) {
            maxMin = calEnd.get(Calendar.MINUTE);
        }
        setPickerRange(binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.np_minute), minMin, maxMin);

        int min = binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.np_minute).getValue();

        int minSec = 0;
        int maxSec = 59;
        if (isSameDate(year, month, day, calStart)
                && hour == calStart.get(Calendar.HOUR_OF_DAY)
                && min == calStart.get(Calendar.MINUTE)) {
            minSec = calStart.get(Calendar.SECOND);
        }
        if (isSameDate(year, month, day, calEnd)
                && hour == calEnd.get(Calendar.HOUR_OF_DAY)
                && min == calEnd.get(Calendar.MINUTE)) {
            maxSec = calEnd.get(Calendar.SECOND);
        }
        setPickerRange(binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.np_second), minSec, maxSec);

        datetimeUpdating = false;
    }

    /**
     * Builds epoch seconds from the six pickers in the default time zone, turning the 1-based
     * month back into Calendar's 0-based form.
     */
    private long readDatetimeSeconds() {
        Calendar cal = Calendar.getInstance();
        cal.set(
                binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.np_year).getValue(),
                binding.numMonth.getValue() - 1,
                binding.numDay.getValue(),
                binding.numHour.getValue(),
                binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.np_minute).getValue(),
                binding.getRoot().<NumberPicker>findViewById(com.renvovio.wxdoorbell.R.id.np_second).getValue()
        );
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis() / 1000L;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_btn) {
            dismiss();
        } else if (v.getId() == R.id.confirm_btn) {
            long value;
            if (type == TYPE_TIME) {
                // Example: 08:15 gives 8 * 3600 + 15 * 60 = 29700 seconds since midnight.
                value = (long) binding.numBeginHour.getValue() * 3600 + binding.numBeginMin.getValue() * 60;
            } else {
                value = readDatetimeSeconds();
            }
            // With no callback the sheet only closes.
            if (callBack != null) {
                callBack.onConfirm(value, mark);
            }
            dismiss();
        }
    }

    /**
     * Call before the sheet is shown, since onViewCreated reads these fields once; startTimeS and
     * endTimeS are used only for TYPE_DATETIME.
     */
    public void setValue(int type,int mark,long startTimeS,long endTimeS,long localTime,String title){
        this.type=type;
        this.mark=mark;
        this.startTimeS=startTimeS;
        this.endTimeS=endTimeS;
        this.localTime=localTime;
        this.title=title;
    }

    /**
     * sendTime is epoch seconds or seconds since midnight depending on type; mark is the value
     * given to setValue.
     */
    public interface TimeConfirmCallback{
        void onConfirm(long sendTime, int mark);
    }
}
