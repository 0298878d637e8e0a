// Stand-in for the AOSP datetimepicker's TimePickerDialog (no registry serves it): a DialogFragment showing the framework time picker and passing the chosen time on.
package com.android.datetimepicker.time;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.TimePicker;

public class TimePickerDialog extends DialogFragment {
    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
    }

    private OnTimeSetListener listener;
    private int hour, minute;
    private boolean is24Hour;

    public TimePickerDialog() {
    }

    public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode) {
        TimePickerDialog d = new TimePickerDialog();
        d.listener = listener;
        d.hour = hourOfDay;
        d.minute = minute;
        d.is24Hour = is24HourMode;
        return d;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new android.app.TimePickerDialog(getActivity(), new android.app.TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int h, int m) {
                // The real dialog passes its RadialPickerLayout as the view, but this stub always
                // passes null.
                if (listener != null) listener.onTimeSet(null, h, m);
            }
        }, hour, minute, is24Hour);
    }
}
