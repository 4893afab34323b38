/*
 * A screen with one button that opens MyAlertDialogFragment as a date picker. Choosing and storing
 * the date is left to that dialog.
 */
package io.melrorel.papai;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import io.melrorel.papai.fragments.MyAlertDialogFragment;

/**
 * Asks for the date of birth with MyAlertDialogFragment, which stores it.
 */
public class ConcieveActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concieve);
        getSupportActionBar().setTitle("Conceive");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        findViewById(R.id.pickDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getFragmentManager() is the platform manager, not the support one, so
                // MyAlertDialogFragment must be a platform DialogFragment. "datePicker" is the tag
                // it is added under.
                new MyAlertDialogFragment().show(getFragmentManager(), "datePicker");
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up in the action bar goes back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
