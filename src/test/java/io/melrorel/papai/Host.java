/*
 * Shared helpers for the Robolectric tests in this package. They wait by pumping the main looper,
 * read the queue of activity intents the app asked to start, lay out a RecyclerView so its rows
 * exist, launch activities through their full lifecycle, and read the last toast and the app's
 * MyPapai prefs. They also sign a Google account in through Firebase and collect the visible texts
 * of a view tree. started and startedAll consume the same intent queue, so a test must read
 * intents in the order they were started.
 */
package io.melrorel.papai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import io.melrorel.papai.Auth.network.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the tests need of the host: waiting on the main thread, started activities, prefs. */
final class Host {

    private Host() {
    }

    /**
     * Mode 0 is MODE_PRIVATE. The name must match the file the app writes, or every prefs check
     * reads empty values.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPapai", 0);
    }

    /** Runs the main thread until the condition holds, as the device would while requests run. */
    static void waitUntil(BooleanSupplier condition) {
        // Gives up after 20 seconds of wall-clock time. The condition is checked after each idle,
        // so a condition that already holds returns without sleeping.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Runs every pending main-thread task, including results that background network
            // threads have posted, before the condition is tested.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                // A short sleep gives background work time to post its results before the next
                // idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Turns an interruption into a test failure instead of swallowing it.
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app asked to start, which must be of the given class (null: no class). */
    static Intent started(Class<?> activity) {
        // Pops the intent, so a second call sees the next one.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // Intents with no component, such as a chooser, compare as null, which is why callers pass
        // null for them.
        assertEquals(activity == null ? null : activity.getName(),
                intent.getComponent() == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** The classes of all activities the app asked to start since the last look. */
    static List<String> startedAll() {
        List<String> names = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // For an intent without a component its action is recorded instead, so implicit
            // intents also count as started.
            names.add(intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName());
        }
        return names;
    }

    /** Lays a list out on a tall screen and gives the row at a position, to tap. */
    static View row(RecyclerView list, int position) {
        // Measures at a fixed 1080 by 20000 pixels so that every row of the short test lists gets
        // a view holder. A position that was not laid out makes findViewHolderForAdapterPosition
        // return null, and the next call then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs a step with the network gone: every request of the app fails to connect. */
    static void offline(Runnable step) {
        ((OkHttpClient) RetrofitBuilder.getRetrofit().callFactory()).connectionPool().evictAll();
        // Points HTTP traffic at a local proxy address so that the app's requests fail to connect.
        // The pool is emptied first so that no connection opened before this step is reused.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
        try {
            step.run();
        } finally {
            // The finally block clears the properties even when the step fails, so later tests run
            // with the network back.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /** Starts an activity as the system would, for an intent that the app made. */
    static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the returned activity is
        // fully on screen.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    static <T extends Activity> T launch(Class<T> activity) {
        // Uses an explicit intent for the class, the way a direct start of that screen would.
        return launch(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    static String toast() {
        // Returns null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Signs a Google account in through the sign-in stand-in, as AuthActivity does. */
    static void signIn() {
        // Reads the account's id token from the intent that account() builds and signs Firebase in
        // with it. The assertion after the call needs the current user to be set as soon as the
        // call returns.
        String token = Auth.GoogleSignInApi.getSignInResultFromIntent(account()).getSignInAccount().getIdToken();
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null));
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    /** The account choice's answer, as the device hands it back. */
    static Intent account() {
        return new Intent().putExtra("name", "Asha Rao").putExtra("email", "asha@example.com")
                .putExtra("photoUrl", "http://papai.example/public/images/baby.png");
    }

    /** The texts that a view tree shows. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden or gone views add nothing, and neither do their children.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty texts are skipped, and texts come out in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
