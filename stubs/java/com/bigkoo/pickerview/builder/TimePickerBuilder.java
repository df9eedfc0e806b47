/*
 * Collects the shown-field flags, preselected date and allowed range, then hands them with the
 * listener to TimePickerView in build().
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView (not served): sets up a TimePickerView.
 */
public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean[] type = new boolean[]{true, true, true, false, false, false};
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** 年、月、日、时、分、秒 的显示与否 */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /** 默认选中的时间 */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /** 可选的起止时间 */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, type, date, startDate, endDate);
    }
}
