/*
 * Bottom sheet with a year-and-month picker limited to the past 365 days. On confirm it loads the
 * days of the chosen month on an io thread and hands them to the callback on the main thread.
 * onViewCreated sets the range and the starting date and hides the day column. onClick runs the
 * confirm flow, guarded by the callback flag, and onDestroyView disposes any load still pending.
 */
package com.renvovio.wxdoorbell.dialog;

import android.annotation.SuppressLint;
import android.content.res.Resources;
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

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.databinding.DialogDatePickerBinding;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;

import app.media.DateUtils;

import dates.MessageDate;
import dates.MessageDateManager;

/**
 * 功能描述: 日期选择
 */
public class DatePickerDialog extends BottomSheetDialogFragment implements  View.OnClickListener{

    /**
     * Receiver of the loaded days; it is null when the no-argument constructor was used, and then
     * confirm just closes the sheet.
     */
    private DatePickerCallback callBack = null;
    private DialogDatePickerBinding binding;
    /**
     * The caller's current selection, split by DateUtils.parseDateParts into year, month and day
     * parts; may be null.
     */
    private String date = null;
    /**
     * True while a load is in flight, so a second confirm tap closes the sheet instead of starting
     * another load.
     */
    private boolean callback = false;
    /**
     * The pending load; it is disposed in onDestroyView so its result never reaches a destroyed
     * view.
     */
    private Disposable disposable;

    public DatePickerDialog() {
    }

    public DatePickerDialog(DatePickerCallback callBack, String date){
        this.callBack = callBack;
        this.date = date;
    }

    public static DatePickerDialog newInstance(DatePickerCallback callBack, String date){
        return new DatePickerDialog(callBack, date);
    }


    @SuppressLint("CheckResult")
    @Override
    public void onClick(View view) {
        // Both buttons share this handler, which tells them apart by view id.
        int id = view.getId();
        if (id == R.id.tv_cancel){
            dismiss();
        }else if (id == R.id.tv_confirm){
            // ymd[1] is also passed to DatePicker.init as the month, so it is compared with
            // getMonth on the same scale; confirming the month already shown closes without
            // reloading.
            int[] ymd = DateUtils.parseDateParts(date);
            if (ymd != null
                    && ymd[0] == binding.datePicker.getYear()
                    && ymd[1] == binding.datePicker.getMonth()){
                dismiss();
                return;
            }

            if (callback){
                dismiss();
                return;
            }else {
                callback = true;
            }

            if (callBack != null){
                // Year and month are captured as finals for the inner classes, so the io thread
                // never touches the binding.
                final int year = binding.datePicker.getYear();
                final int month = binding.datePicker.getMonth();
                disposable = Observable.create(new ObservableOnSubscribe<List<MessageDate>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<MessageDate>> emitter) throws Exception {
                        // One value is emitted and nothing else, which is all the single consumer
                        // below needs.
                        emitter.onNext(MessageDateManager.getDaysOfMonth(year, month));
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<MessageDate>>() {
                            @Override
                            public void accept(List<MessageDate> messageDates) throws Exception {
                                // Callback first, then dismiss, then the flag is cleared for the
                                // next confirm.
                                if (callBack != null){
                                    callBack.onDatesSelected(messageDates);
                                }
                                dismiss();
                                callback = false;
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure the sheet stays open and the flag is cleared, so the
                                // user can tap confirm again.
                                callback = false;
                            }
                        });
            }else {
                // With no callback there is nothing to load, so the flag is set and cleared within
                // the same tap.
                dismiss();
                callback = false;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogDatePickerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a load that is still running when the view goes away, and clears the flag so a
        // recreated view starts idle.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        callback = false;
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
        //获取到这个view
        View bottomSheetInternal = bottomSheetDialog.getWindow().findViewById(cj.ad.ly.R.id.design_bottom_sheet);
        //这里设置的背景 设置成透明色
        bottomSheetInternal.setBackground(new ColorDrawable(Color.TRANSPARENT));
        FrameLayout bottomSheet = bottomSheetDialog.getDelegate().findViewById(cj.ad.ly.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // The sheet is 40 percent of the screen height; on a 2400px tall display that is
            // 960px. Peek equals height, dragging is off and the state is expanded, so it opens
            // fully and cannot be dragged.
            layoutParams.height =  displayMetrics.heightPixels * 4 / 10 ;
            bottomSheet.setLayoutParams(layoutParams);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(layoutParams.height);
            behavior.setDraggable(false);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Calendar calendar = Calendar.getInstance();
        // The latest pickable date is now and the earliest is 365 days earlier, so the picker
        // spans one year back.
        binding.datePicker.setMaxDate(calendar.getTimeInMillis());

        calendar.add(Calendar.DATE, -365);
        binding.datePicker.setMinDate(calendar.getTimeInMillis());

        // Without a parseable date the picker keeps its default of today.
        int[] ymd = DateUtils.parseDateParts(date);
        if (ymd != null) {
            binding.datePicker.init(ymd[0], ymd[1], ymd[2], null);
        }

        // 隐藏日 (Day) 选择器
        int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
        // getIdentifier returns 0 when the platform has no such id, and findViewById can still
        // return null when the picker's layout lacks that view, so both are checked; the day value
        // itself stays as init set it.
        if (daySpinnerId != 0) {
            View dayPicker = binding.datePicker.findViewById(daySpinnerId);
            if (dayPicker != null) {
                dayPicker.setVisibility(View.GONE); // 隐藏日选择器
            }
        }

        binding.cancelText.setOnClickListener(this);
        binding.confirmText.setOnClickListener(this);
    }

    /**
     * Receives the day entries of the confirmed month, on the main thread.
     */
    public interface DatePickerCallback{
        void onDatesSelected(List<MessageDate> dateTexts);
    }
}
