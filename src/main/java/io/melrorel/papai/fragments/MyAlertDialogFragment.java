package io.melrorel.papai.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Date picker dialog that saves the chosen date to the "MyPapai" preferences under the key "dob".
 */
public class MyAlertDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January = 0), which is what DatePickerDialog expects.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    /**
     * month arrives zero-based, hence the +1. For example, 5 March 2020 is stored as "5-03-2020".
     */
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Store the chosen date as dd-MM-yyyy


        String date = day + "-"
                + String.format("%02d", (month + 1)) + "-"
                + String.format("%02d", (year));
        SharedPreferences pref = getActivity().getApplicationContext()
                .getSharedPreferences("MyPapai", Context.MODE_PRIVATE);

        SharedPreferences.Editor edit = pref.edit();
        edit.putString("dob", date);
        Log.v("DDDDD",date);
        // commit() writes synchronously before returning.
        edit.commit();

    }

}
