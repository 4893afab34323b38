/*
 * Tests the stage-choice screen. Its week button opens a dialog with a week picker from 0 to 42;
 * confirming stores the week and opens the second splash, while cancel closes the dialog and
 * stores nothing. The skip button stores its own mark. The conceive button opens a date screen,
 * and the date picked there is stored as dob and later shown on the profile.
 */
package io.melrorel.papai;

import static io.melrorel.papai.Host.launch;
import static io.melrorel.papai.Host.prefs;
import static io.melrorel.papai.Host.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ViewSelectionTest {

    @Test
    public void weekDialogStoresTheWeekAndOpensSecondSplash() {
        viewSelection selection = launch(viewSelection.class);
        selection.findViewById(R.id.button11).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.numberPicker1);
        assertEquals(0, picker.getMinValue());
        assertEquals(42, picker.getMaxValue());
        picker.setValue(12);
        // Confirming stores the picked value as text, closes the dialog and starts the second
        // splash.
        dialog.findViewById(R.id.button1).performClick();
        assertEquals("12", prefs().getString("mWeek", null));
        started(Splashscreen2Activity.class);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelClosesTheDialogAndSkipStoresSkip() {
        viewSelection selection = launch(viewSelection.class);
        selection.findViewById(R.id.button11).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog without storing a week.
        dialog.findViewById(R.id.button2).performClick();
        assertFalse(dialog.isShowing());
        assertNull(prefs().getString("mWeek", null));

        // This button1 is found on the screen itself and acts as skip; it is a different view from
        // the dialog's button1.
        selection.findViewById(R.id.button1).performClick();
        assertEquals("Skip", prefs().getString("mSkip", null));
        started(Splashscreen2Activity.class);
    }

    @Test
    public void conceiveStoresThePickedDateThatTheProfileShows() {
        viewSelection selection = launch(viewSelection.class);
        selection.findViewById(R.id.consive).performClick();
        // The started intent is replayed into a real launch of the date screen.
        ConcieveActivity conceive = launch(ConcieveActivity.class, started(ConcieveActivity.class));
        conceive.findViewById(R.id.pickDate).performClick();
        // The picker dialog is shown only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 2 is March. The stored text keeps the day unpadded and pads the month, so March is
        // stored as 03.
        picker.updateDate(2026, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5-03-2026", prefs().getString("dob", null));

        // The stored dob must carry over to the profile once the main screen opens for a signed-in
        // user.
        prefs().edit().putString("mFinish", "SlidersFinish").commit();
        Host.signIn();
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.mainProfile).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        assertEquals("5-03-2026", ((TextView) main.findViewById(R.id.Dob)).getText().toString());
    }
}
