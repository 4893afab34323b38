/*
 * Tests MainActivity's routing and what it sets up. Depending on prefs and sign-in, it sends a
 * first visitor to the welcome slides, sends a signed-out user to sign-in, or shows the home
 * fragment, whose buttons swap fragments or start the feature screens. A signed-in launch also
 * schedules a daily alarm aimed at Receiver, and Receiver posts a notification that opens the
 * pregnancy tracker.
 */
package io.melrorel.papai;

import static io.melrorel.papai.Host.launch;
import static io.melrorel.papai.Host.prefs;
import static io.melrorel.papai.Host.signIn;
import static io.melrorel.papai.Host.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import io.melrorel.papai.fragments.HomeFragment;
import io.melrorel.papai.fragments.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstVisitOpensWelcomeSlides() {
        // With empty prefs, MainActivity forwards to the slides and finishes itself.
        MainActivity main = launch(MainActivity.class);
        started(WelcomeSlidersActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void signedOutUserIsSentToSignIn() {
        // The mFinish mark makes it skip the slides; with no signed-in user it then goes to
        // sign-in.
        prefs().edit().putString("mFinish", "SlidersFinish").commit();
        MainActivity main = launch(MainActivity.class);
        started(AuthActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void signedInUserGetsTheMainScreenAndTheDailyReminder() {
        // Both prefs marks and a signed-in user are set before launch, which is the case where the
        // main screen stays open.
        prefs().edit().putString("mFinish", "SlidersFinish").putString("mPhoto", "null").commit();
        signIn();
        MainActivity main = launch(MainActivity.class);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mainFrame) instanceof HomeFragment);

        main.findViewById(R.id.mainProfile).performClick();
        // Fragment swaps are committed later, so pending transactions are run before the frame is
        // checked.
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mainFrame) instanceof ProfileFragment);
        // Each button starts its screen, and started pops that intent before the next click.
        main.findViewById(R.id.mainPregnancy).performClick();
        started(PregnancyActivity.class);
        main.findViewById(R.id.mainGrowth).performClick();
        started(BabyDevelopmentActivity.class);
        main.findViewById(R.id.mainGuide).performClick();
        started(BabyGuideActivity.class);
        main.findViewById(R.id.mainNames).performClick();
        started(BabyNamesActivity.class);

        // The first scheduled alarm must repeat every day and fire a broadcast to Receiver.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(Receiver.class.getName(), broadcast.getComponent().getClassName());
    }

    @Test
    public void reminderPostsANotificationThatOpensTheTracker() {
        Context app = RuntimeEnvironment.getApplication();
        // Receiver is called directly with an empty intent, so it must need nothing from that
        // intent.
        new Receiver().onReceive(app, new Intent());
        // getNotification looks a notification up by its id, so Receiver must post with id 2.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(2);
        assertNotNull(notification);
        assertEquals("Your Growing Baby", shadowOf(notification).getContentTitle().toString());
        // The notification's content intent opens PregnancyActivity.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PregnancyActivity.class.getName(), open.getComponent().getClassName());
    }
}
