/*
 * Tests AuthActivity's Google sign-in through the Host helpers. A tap on the Google button is
 * answered with a chosen account result. The tests check the stored profile preferences, the
 * Firebase user, the toast on a refused token, the offline message, and that a signed-in user is
 * sent on to MainActivity once.
 */
package io.melrorel.papai;

import static io.melrorel.papai.Host.launch;
import static io.melrorel.papai.Host.prefs;
import static io.melrorel.papai.Host.started;
import static io.melrorel.papai.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    /** Taps the Google button and answers the account choice with the given result. */
    private static AuthActivity chooseAccount(Intent result) {
        // launch comes from Host; the returned activity is already resumed.
        AuthActivity auth = launch(AuthActivity.class);
        auth.findViewById(R.id.googleBtn).performClick();
        // The Google button starts the account chooser for a result; that request is taken here
        // and answered below.
        ShadowActivity.IntentForResult choice = shadowOf(auth).getNextStartedActivityForResult();
        // The given intent goes back as a RESULT_OK result, as if the user chose that account.
        shadowOf(auth).receiveResult(choice.intent, Activity.RESULT_OK, result);
        return auth;
    }

    @Test
    public void signInRegistersTheUserAndOpensWeekChoice() {
        // A good account should register the user, save name, email and photo, sign into Firebase
        // and open viewSelection.
        AuthActivity auth = chooseAccount(Host.account());
        // Sign-in finishes asynchronously, so the test waits for viewSelection to start before
        // checking the stored values.
        waitUntil(() -> Host.startedAll().contains(viewSelection.class.getName()));
        assertEquals("Asha Rao", prefs().getString("mName", null));
        assertEquals("asha@example.com", prefs().getString("mEmail", null));
        assertEquals("http://papai.example/public/images/baby.png", prefs().getString("mPhoto", null));
        assertEquals("asha@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertTrue(auth.isFinishing());
    }

    @Test
    public void refusedSignInShowsItsToast() {
        // An "idToken" extra of "forged-token" makes Firebase refuse the account.
        chooseAccount(Host.account().putExtra("idToken", "forged-token"));
        waitUntil(() -> "Authentication failed.".equals(Host.toast()));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // After a refusal nothing is stored and no user is signed in.
        assertNull(prefs().getString("mName", null));
    }

    @Test
    public void unreachableBackendShowsNoInternet() {
        // With the backend unreachable the screen shows "No Internet Connection" and stores
        // nothing.
        Host.offline(() -> {
            AuthActivity auth = chooseAccount(Host.account());
            waitUntil(() -> Host.texts(auth.getWindow().getDecorView()).contains("No Internet Connection"));
        });
        assertNull(prefs().getString("mName", null));
    }

    @Test
    public void aScreenStoppedAndStartedAgainOpensTheMainScreenOnce() {
        // A stop then start of the screen must not leave two sign-in listeners; after signIn,
        // MainActivity should be started only once.
        Robolectric.buildActivity(AuthActivity.class).setup().pause().stop().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Host.signIn();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(MainActivity.class.getName()), Host.startedAll());
    }

    @Test
    public void signedInUserIsSentToMainActivity() {
        // Signing in before launch should send the user straight to MainActivity and finish the
        // sign-in screen.
        Host.signIn();
        AuthActivity auth = launch(AuthActivity.class);
        started(MainActivity.class);
        assertTrue(auth.isFinishing());
    }
}
