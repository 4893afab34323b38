/*
 * Walks the app's screens as a host would from launch, using Robolectric. It starts the launcher
 * activity, prints its class, title and shown texts, then waits for the app to start another
 * activity and repeats with that intent. It stops when none is started in time or after twenty
 * screens.
 */
package io.melrorel.papai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part when the app is started (README): launches the launcher activity, lets its delays
 * run, starts each activity that the app asks for, and prints each screen it reaches. Not a test:
 * run it with -Dtest=AppRunner.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void run() throws Exception {
        // The launch intent is the one the manifest marks as launcher; null ends the loop at once.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The cap of 20 stops a pair of screens that keep opening each other.
        for (int screen = 0; intent != null && screen < 20; screen++) {
            Class<? extends Activity> activity =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible, so the screen is fully
            // laid out before its texts are read.
            Activity shown = Robolectric.buildActivity(activity, intent).setup().get();
            // Prefers the support action bar's title, which the app's screens set, over the window
            // title.
            CharSequence title = shown instanceof AppCompatActivity && ((AppCompatActivity) shown).getSupportActionBar() != null
                    ? ((AppCompatActivity) shown).getSupportActionBar().getTitle() : shown.getTitle();
            System.out.println("Screen: " + activity.getSimpleName() + " | title: " + title + " | shows: "
                    + Host.texts(shown.getWindow().getDecorView()));
            intent = null;
            // Up to 50 rounds of 100 ms of looper time, about five seconds of posted delays. The
            // real 20 ms sleep lets background threads such as Volley's deliver their results
            // before each check.
            for (int waited = 0; intent == null && waited < 50; waited++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
    }
}
