/*
 * Tests the profile screen and the form that edits it. The profile fragment shows the name, email,
 * age, weight and date of birth stored in MyPapai prefs and reads them again when the activity
 * resumes. Its buttons open the update form, the feedback form and a share chooser. The update
 * form fills in the date from a date picker, works out the age from it, and saves date, age and
 * weight before finishing.
 */
package io.melrorel.papai;

import static io.melrorel.papai.Host.launch;
import static io.melrorel.papai.Host.prefs;
import static io.melrorel.papai.Host.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void profileShowsStoredValuesAndItsButtonsOpenTheirScreens() {
        prefs().edit().putString("mFinish", "SlidersFinish").putString("mName", "Asha Rao")
                .putString("mEmail", "asha@example.com").putString("mPhoto", "http://papai.example/public/images/baby.png")
                .putString("age", "29").putString("weight", "61").putString("dob", "01-02-1997").commit();
        Host.signIn();
        // The controller is kept so that the activity can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.mainProfile).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        // Only visible texts are collected, so each stored value must appear on screen.
        List<String> texts = Host.texts(main.findViewById(R.id.mainFrame));
        assertTrue(texts.containsAll(List.of("Asha Rao", "asha@example.com", "29", "61", "01-02-1997")));

        main.findViewById(R.id.btnn).performClick();
        started(UpdateProfile.class);
        main.findViewById(R.id.btnn2).performClick();
        started(FeedbackActivity.class);
        main.findViewById(R.id.btnn1).performClick();
        // The share button starts a chooser with no component, so null is passed to started.
        Intent share = started(null).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Asha Rao Invites You to Download PapaiApp"));

        // Changing the age and then pausing and resuming shows that the fragment reads prefs again
        // on resume.
        prefs().edit().putString("age", "30").commit();
        controller.pause().resume();
        assertEquals("30", ((TextView) main.findViewById(R.id.Age)).getText().toString());
    }

    @Test
    public void updateProfileSetsDateAndAgeAndSavesThem() {
        UpdateProfile update = launch(UpdateProfile.class);
        Button date = update.findViewById(R.id.Bdate);
        assertEquals("Select Date of Birth", date.getText().toString());
        date.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // A birthday 30 years back on the first of January has always passed in the current year,
        // so the age comes out as exactly 30 whatever today's date is.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 30;
        // Month 0 is January, so the button reads 01-01 followed by the year, with day and month
        // zero-padded.
        picker.updateDate(year, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date callback run before the fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01-01-" + year, date.getText().toString());
        assertEquals("30", ((EditText) update.findViewById(R.id.input_age)).getText().toString());

        ((EditText) update.findViewById(R.id.input_weight)).setText("62");
        // Saving writes all three values and finishes the form.
        update.findViewById(R.id.btn_save).performClick();
        assertEquals("01-01-" + year, prefs().getString("dob", null));
        assertEquals("30", prefs().getString("age", null));
        assertEquals("62", prefs().getString("weight", null));
        assertTrue(update.isFinishing());
    }
}
