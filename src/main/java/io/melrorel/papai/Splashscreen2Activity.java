/*
 * Shows a full-screen splash and records in the "MyPapai" preferences that it has been shown.
 * After one second it replaces itself with MainActivity in a cleared task.
 */
package io.melrorel.papai;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class Splashscreen2Activity extends AppCompatActivity {

    // Splash screen timer
    private static int SPLASH_TIME_OUT = 1000;
    private static final String TAG = "SP2Over";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splashscreen2);


        // remember that this splash screen has been shown
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPapai",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("mSp2", "SP2Over");
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // onCreate does not wait on storage.
        edit.apply();

        // Logs the editor object itself, not the value that was stored.
        Log.w(TAG, "STORE-SharedPreferences mSkip: SP2Over " + edit);

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start your app main activity
                Intent i = new Intent(Splashscreen2Activity.this, MainActivity.class);
                // NEW_TASK with CLEAR_TASK removes this screen and anything under it, so Back in
                // MainActivity does not come back here.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                // Called right after startActivity so the enter and exit animations replace the
                // default transition.
                Splashscreen2Activity.this.overridePendingTransition(R.anim.enter, R.anim.exit);

                // close this activity
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

}
