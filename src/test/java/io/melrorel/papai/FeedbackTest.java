/*
 * Tests the feedback form from start to end: a stored name pre-fills the form, a rated comment is
 * posted, and the answer decides what is saved and shown. A successful post saves the comment and
 * the rating in prefs, sets an access token and finishes the screen; after that, reopening the
 * screen finishes it at once. A server rejection or a missing network saves nothing.
 */
package io.melrorel.papai;

import static io.melrorel.papai.Host.launch;
import static io.melrorel.papai.Host.prefs;
import static io.melrorel.papai.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Stores a name first so the form opens pre-filled, then fills in the comment and a rating of
     * 4 and presses send. The answer arrives later, so callers must wait on the toast.
     */
    private static FeedbackActivity submit(String comment) {
        prefs().edit().putString("mName", "Asha Rao").commit();
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        assertEquals("Asha Rao", ((EditText) feedback.findViewById(R.id.FeedName)).getText().toString());
        ((EditText) feedback.findViewById(R.id.FeedContent)).setText(comment);
        ((RatingBar) feedback.findViewById(R.id.ratingBar)).setRating(4);
        feedback.findViewById(R.id.Btn_Feed).performClick();
        return feedback;
    }

    @Test
    public void feedbackIsPostedSavedAndNotAskedAgain() {
        FeedbackActivity feedback = submit("Lovely app");
        waitUntil(() -> "Thank You Asha Rao".equals(Host.toast()));
        assertEquals("Lovely app", prefs().getString("MFeedback", null));
        // The rating is stored as the text of a float, so setRating(4) reads back as 4.0.
        assertEquals("4.0", prefs().getString("MRating", null));
        // The token is kept in a separate prefs file named prefs, not in the file that prefs()
        // reads.
        assertNotNull(RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0).getString("ACCESS_TOKEN", null));
        assertTrue(feedback.isFinishing());

        // Once feedback has been saved, a second launch must finish itself at once with its toast
        // instead of showing the form.
        FeedbackActivity again = launch(FeedbackActivity.class);
        assertTrue(again.isFinishing());
        assertEquals("Your Already Done With Your Feedback...Thank You :) ", Host.toast());
    }

    @Test
    public void serverErrorShowsItsToast() {
        // In this test an empty comment is what makes the server answer with an error. Nothing is
        // saved and the form stays open.
        FeedbackActivity feedback = submit("");
        waitUntil(() -> "Check Your Internet Connection..and TRY Again. ".equals(Host.toast()));
        assertNull(prefs().getString("MFeedback", null));
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void noServerShowsItsToast() {
        // Inside offline the request cannot connect, which gives a toast different from the
        // server-error one.
        Host.offline(() -> {
            submit("Lovely app");
            waitUntil(() -> "Sorry Try Again ".equals(Host.toast()));
        });
        assertNull(prefs().getString("MFeedback", null));
    }
}
