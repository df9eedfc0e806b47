/*
 * The wheels are platform NumberPickers with a fixed day range of 1 to 31, and the day is cut to
 * the month's length only on confirm. Android-PickerView's day wheel follows the chosen month.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView (not served): a dialog of number wheels for the fields chosen
 * by the type (year, month, day, hour, minute, second); "确定" hands the chosen date, kept within
 * the range, to the OnTimeSelectListener.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          Calendar date, Calendar startDate, Calendar endDate) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.date = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public void show() {
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (type == null || i >= type.length || !type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            int field = FIELDS[i];
            int min;
            int max;
            if (field == Calendar.YEAR) {
                min = startDate != null ? startDate.get(Calendar.YEAR) : 1900;
                max = endDate != null ? endDate.get(Calendar.YEAR) : 2100;
            } else if (field == Calendar.MONTH) {
                min = 1;
                max = 12;
            } else if (field == Calendar.DAY_OF_MONTH) {
                min = 1;
                max = 31;
            } else if (field == Calendar.HOUR_OF_DAY) {
                min = 0;
                max = 23;
            } else {
                min = 0;
                max = 59;
            }
            int value = date.get(field) + (field == Calendar.MONTH ? 1 : 0);
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setValue(Math.max(min, Math.min(max, value)));
            wheels.addView(picker);
            pickers[i] = picker;
        }
        new AlertDialog.Builder(context)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar chosen = (Calendar) date.clone();
                        chosen.set(Calendar.DAY_OF_MONTH, 1);
                        for (int i = 0; i < FIELDS.length; i++) {
                            if (pickers[i] == null || FIELDS[i] == Calendar.DAY_OF_MONTH) {
                                continue;
                            }
                            int value = pickers[i].getValue();
                            chosen.set(FIELDS[i], FIELDS[i] == Calendar.MONTH ? value - 1 : value);
                        }
                        int day = pickers[2] != null ? pickers[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
                        chosen.set(Calendar.DAY_OF_MONTH, Math.min(day, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
                        if (startDate != null && chosen.before(startDate)) {
                            chosen = (Calendar) startDate.clone();
                        }
                        if (endDate != null && chosen.after(endDate)) {
                            chosen = (Calendar) endDate.clone();
                        }
                        if (listener != null) {
                            // The second argument is null here, while Android-PickerView passes
                            // the clicked view.
                            listener.onTimeSelect(chosen.getTime(), null);
                        }
                    }
                })
                .show();
    }
}
