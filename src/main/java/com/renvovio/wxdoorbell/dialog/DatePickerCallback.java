package com.renvovio.wxdoorbell.dialog;

import dates.MessageDate;

import java.util.List;

/**
 * Receives the days of the month chosen in DatePickerDialog.
 */
public interface DatePickerCallback {
    void onDatesSelected(List<MessageDate> messageDates);
}
