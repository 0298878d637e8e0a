// Stand-in for the AOSP datetimepicker's DatePickerDialog (no registry serves it): a DialogFragment showing the framework date picker and passing the chosen date on.
package com.android.datetimepicker.date;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

public class DatePickerDialog extends DialogFragment {
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year, month, day;

    public DatePickerDialog() {
    }

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month, int day) {
        DatePickerDialog d = new DatePickerDialog();
        d.listener = listener;
        d.year = year;
        d.month = month;
        d.day = day;
        return d;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The real dialog draws its own day and year picker views, but this stub shows the
        // framework DatePickerDialog.
        return new android.app.DatePickerDialog(getActivity(), new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                if (listener != null) listener.onDateSet(DatePickerDialog.this, y, m, d);
            }
        }, year, month, day);
    }
}
