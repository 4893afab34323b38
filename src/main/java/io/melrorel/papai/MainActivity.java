/*
 * The app's entry screen, which decides on each create where the user goes. With no "mFinish" in
 * the "MyPapai" preferences it opens the welcome slides; with no Firebase user it opens sign-in.
 * Either way it finishes before showing a layout. Otherwise it wires six buttons to one click
 * handler, shows HomeFragment, and sets a daily repeating alarm that broadcasts to Receiver.
 */
package io.melrorel.papai;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

import io.melrorel.papai.fragments.HomeFragment;
import io.melrorel.papai.fragments.ProfileFragment;

/**
 * Sends a first visit to the welcome slides and a signed-out user to sign-in; otherwise it is the
 * main screen: news first, the profile one tap away, a tap to each other part. It also schedules
 * the daily reminder.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("MyPapai", MODE_PRIVATE);
        // The value is not checked, only whether the key exists at all.
        if (prefs.getString("mFinish", null) == null) {
            open(WelcomeSlidersActivity.class);
            // Returning here skips setContentView, so no view of this screen is built.
            return;
        }
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            open(AuthActivity.class);
            return;
        }
        setContentView(R.layout.activity_main);
        // All six buttons share this activity's onClick, which switches on the view id.
        for (int id : new int[]{R.id.mainNews, R.id.mainProfile, R.id.mainPregnancy, R.id.mainGrowth,
                R.id.mainGuide, R.id.mainNames}) {
            findViewById(id).setOnClickListener(this);
        }
        // After a rotation the fragment manager restores the shown fragment itself, so a new
        // HomeFragment is added only on the first create.
        if (savedInstanceState == null) {
            show(new HomeFragment());
        }

        // Same request code 0 and an equal Intent give an equal PendingIntent each time.
        // AlarmManager then replaces the old alarm, so reopening the screen reschedules and never
        // stacks alarms.
        PendingIntent reminder = PendingIntent.getBroadcast(this, 0, new Intent(this, Receiver.class), 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The first alarm is one day from now, then one every day; being inexact, the system may
        // shift each time to batch alarms. RTC_WAKEUP wakes the device.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, reminder);
    }

    private void open(Class<?> activity) {
        startActivity(new Intent(this, activity));
        // Finishing means Back from the opened screen does not come back here.
        finish();
    }

    private void show(Fragment fragment) {
        // replace, not add, so only one fragment sits in mainFrame; no back stack entry is made.
        getSupportFragmentManager().beginTransaction().replace(R.id.mainFrame, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mainNews:
                show(new HomeFragment());
                break;
            case R.id.mainProfile:
                show(new ProfileFragment());
                break;
            case R.id.mainPregnancy:
                startActivity(new Intent(this, PregnancyActivity.class));
                break;
            case R.id.mainGrowth:
                startActivity(new Intent(this, BabyDevelopmentActivity.class));
                break;
            case R.id.mainGuide:
                startActivity(new Intent(this, BabyGuideActivity.class));
                break;
            case R.id.mainNames:
                startActivity(new Intent(this, BabyNamesActivity.class));
                break;
        }
    }
}
