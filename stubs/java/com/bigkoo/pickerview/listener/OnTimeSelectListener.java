package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for Android-PickerView (not served): handed the date chosen in a TimePickerView.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
