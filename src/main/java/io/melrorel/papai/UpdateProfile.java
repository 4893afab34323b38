/*
 * Edits the age, weight and date of birth stored in the "MyPapai" preferences. onCreate fills the
 * fields from the stored strings, and a date picker sets the birth-date label and recomputes the
 * age. Save writes the fields back and returns to the previous screen.
 */
package io.melrorel.papai;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class UpdateProfile extends AppCompatActivity {

    private static final String TAG = "UpdateProfile";
    Button Bdate;
    EditText age, weight;
    Button saveBtn;
    /**
     * Holds the last picked date. It starts at the current time, so the picker first opens on
     * today and later reopens on the previous choice.
     */
    Calendar myCalendar = Calendar.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_username);

        getSupportActionBar().setTitle("Update Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bdate = (Button)findViewById(R.id.Bdate);
        weight = (EditText)findViewById(R.id.input_weight);
        age = (EditText)findViewById(R.id.input_age);
        saveBtn = (Button)findViewById(R.id.btn_save);

        SharedPreferences prefs = getApplicationContext().getApplicationContext()
                .getSharedPreferences(
                        "MyPapai", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        String ageUP = prefs.getString("age", null);
        String weightUP = prefs.getString("weight", null);
        String DateUP = prefs.getString("dob", null);

        // With no stored birth date the button shows a placeholder; the save handler compares
        // against this exact text.
        if (DateUP == null){
            Bdate.setText("Select Date of Birth");
        }
        else {
            Bdate.setText(DateUP);
        }
        // A missing age or weight leaves the field empty, since setText with null shows no text.
        age.setText(ageUP);
        weight.setText(weightUP);

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                view.setMinDate(System.currentTimeMillis() - 1000);
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Age is computed from the picked parts, then updateLabel formats the same date
                // into the button text.
                age.setText(getAge(year,monthOfYear,dayOfMonth));
                updateLabel();
            }

        };

        Bdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens on the date held in myCalendar, using the datepicker style.
                new DatePickerDialog(UpdateProfile.this,R.style.datepicker, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                        "MyPapai", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();
                // Weight and age are stored exactly as typed, including empty strings; no numeric
                // check is made.
                edit.putString("weight", weight.getText().toString());
                edit.putString("age", age.getText().toString());
                // Skips dob while the placeholder is still shown, so that text is never stored as
                // a date.
                if (!Bdate.getText().toString().equals("Select Date of Birth")) {
                    edit.putString("dob", Bdate.getText().toString());
                }
                // apply updates the in-memory values at once and writes to disk in the background,
                // so they are already set when onBackPressed leaves.
                edit.apply();
                onBackPressed();

            }
        });


    }

    private void updateLabel() {
        // Two-digit day and month and a four-digit year, separated by dashes; English locale keeps
        // the digits fixed.
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);

        Bdate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Counts whole years from the given date to today: the year difference, minus one if this
     * year's birthday has not come yet. Example: a difference of 30 with the birthday a month away
     * returns 29, and on the birthday itself it returns 30. month is zero-based, as the picker
     * passes it.
     */
    private String getAge(int year, int month, int day){
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // Sets only the date fields and keeps the current time of day; only year, month and day
        // are compared below.
        dob.set(year, month, day);

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH) || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))){
            age--;
        }

        return String.valueOf(age);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
