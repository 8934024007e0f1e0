package com.dorvanex.ima.utsonmobile.enquiry;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * A date picker that only lets a date between two given dates be picked. The two dates may come
 * in either order: the earlier one is the first date allowed, the later one the last, and the
 * picker opens on the later one.
 */
public class DatePickerDialogWithMaxMinRange extends DatePickerDialog {

    public DatePickerDialogWithMaxMinRange(Context context, OnDateSetListener callBack,
                                           int minYear, int minMonth, int minDay,
                                           int maxYear, int maxMonth, int maxDay) {
        super(context, callBack, Math.max(minYear, maxYear), maxYear >= minYear ? maxMonth : minMonth,
                maxYear >= minYear ? maxDay : minDay);
        Calendar first = Calendar.getInstance();
        first.set(minYear, minMonth, minDay, 0, 0, 0);
        Calendar second = Calendar.getInstance();
        second.set(maxYear, maxMonth, maxDay, 23, 59, 59);
        if (first.after(second)) {
            first.set(maxYear, maxMonth, maxDay, 0, 0, 0);
            second.set(minYear, minMonth, minDay, 23, 59, 59);
        }
        getDatePicker().setMinDate(first.getTimeInMillis());
        getDatePicker().setMaxDate(second.getTimeInMillis());
    }
}
