/*
 * A bottom sheet that shows either a date picker or a 24-hour time picker, chosen by the type
 * stored through setValue. onViewCreated reads the stored type, bounds, initial value and title to
 * set up the visible picker and footer, and routes both footer buttons to onClick. onStart sizes
 * the sheet to two fifths of the screen height, expanded and not draggable. The fields are read
 * only in onViewCreated and onClick, so values passed to setValue after the view is created do not
 * reach the pickers. The binding is valid only between onCreateView and onDestroyView.
 */
package com.renvovio.wxdoorbell.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cj.ad.ly.R;

import app.click.ViewClicks;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.renvovio.wxdoorbell.databinding.DialogTimeDatePickerBinding;

import java.util.Locale;

import app.media.DateUtils;

public class TimePickerDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private DialogTimeDatePickerBinding binding;
    /**
     * Any type other than TYPE_DATE shows the time picker.
     */
    public static final int TYPE_DATE = 0;
    public static final int TYPE_TIME = 1;
    private int type = TYPE_DATE;
    /**
     * onClick treats 1 as start-of-day and every other value, including the default -1, as
     * end-of-day.
     */
    private int mark = -1;
    /**
     * startTimeS and endTimeS are seconds since the epoch, and zero or less means no bound.
     * localTime is also seconds, formatted as a day in date mode and split into hours and minutes
     * in time mode.
     */
    private long startTimeS = 0, endTimeS = 0, localTime = 0;
    private String title = "";
    private Callback2 callBack;

    public TimePickerDialog(Callback2 callBack) {
    }

    public static TimePickerDialog newInstance(Callback2 callBack) {
        return new TimePickerDialog(callBack);
    }

    public interface Callback2 {
    }

    public TimePickerDialog() {
    }

    public void setValue(int type, int mark, long startTimeS, long endTimeS, long localTime, String title) {
        this.type = type;
        this.mark = mark;
        this.startTimeS = startTimeS;
        this.endTimeS = endTimeS;
        this.localTime = localTime;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_text) {
            dismiss();
        } else if (v.getId() == R.id.right_text) {
            if (type == TYPE_DATE) {
                // The month is 0-based in the picker, so index 2 becomes 3. The widths pad with
                // spaces, not zeros, so month 3 is written as " 3".
                String time_str = String.format(Locale.ENGLISH, "%4d-%2d-%2d", binding.datePicker.getYear(), (binding.datePicker.getMonth() + 1), binding.datePicker.getDayOfMonth());
                // Only mark 1 takes the start-of-day branch.
                if (mark == 1) {
                    DateUtils.startOfDay(time_str);
                } else {
                    DateUtils.endOfDay(time_str);
                }
            } else {
                int hour = binding.timePicker.getCurrentHour();
                int minute = binding.timePicker.getCurrentMinute();
            }

            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogTimeDatePickerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        // Clears the sheet container's background so that only the inflated layout's own
        // background is visible.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackground(new ColorDrawable(Color.TRANSPARENT));
        FrameLayout layout = (FrameLayout) dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (layout != null) {
            DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
            ViewGroup.MarginLayoutParams params = (CoordinatorLayout.LayoutParams) layout.getLayoutParams();
            // Two fifths of the screen height, e.g. 2000 px gives 800 px.
            params.height = displaymetrics.heightPixels * 2 / 5;
            layout.setLayoutParams(params);

            BottomSheetBehavior behavior = BottomSheetBehavior.from(layout);

            // Setting the peek height to the full height and disabling dragging keeps the sheet
            // fixed at that size.
            behavior.setPeekHeight(params.height);
            behavior.setDraggable(false);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (type == TYPE_DATE) {
            binding.datePicker.setVisibility(View.VISIBLE);
            binding.timePicker.setVisibility(View.GONE);
            // setMinDate and setMaxDate take milliseconds, hence the multiplication by 1000. Each
            // bound is applied only when it is positive.
            if (startTimeS > 0) {
                binding.datePicker.setMinDate(startTimeS * 1000L);
            }
            if (endTimeS > 0) {
                binding.datePicker.setMaxDate(endTimeS * 1000L);
            }
            if (localTime > 0) {
                String time_str = DateUtils.formatDayFromSeconds(localTime);
                int[] result = DateUtils.parseDateParts(time_str);
                // A null parse result leaves the picker on its default date.
                if (result != null) {
                    binding.datePicker.init(result[0], result[1], result[2], null);
                }
            }
        } else {
            binding.timePicker.setVisibility(View.VISIBLE);
            binding.datePicker.setVisibility(View.GONE);
            // The 24-hour view lets hours 0 to 23 map straight onto the picker.
            binding.timePicker.setIs24HourView(true);

            if (localTime > 0) {
                // localTime is read as seconds from the start of the day, e.g. 30600 gives
                // 30600/3600 = 8 hours and 30600%3600/60 = 30 minutes.
                int hour = (int) (localTime / 3600L);
                int minute = (int) (localTime % 3600L / 60);
                binding.timePicker.setCurrentHour(hour);
                binding.timePicker.setCurrentMinute(minute);
            } else {
                // With no initial time, the picker starts at 00:00.
                binding.timePicker.setCurrentHour(0);
                binding.timePicker.setCurrentMinute(0);
            }
        }

        binding.getRoot().<android.widget.TextView>findViewById(R.id.footer_text).setText(title);

        // Both buttons share onClick, which tells them apart by view id.
        ViewClicks.clicks(binding.getRoot().findViewById(R.id.left_text)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().findViewById(R.id.right_text)).subscribe(this::onClick);
    }
}
