/*
 * Shows a full-screen splash with a fading logo and the app name in a custom font, then after a
 * fixed delay replaces itself with MainActivity. Along the way it opens the "MyPapai" preferences
 * file, which the profile and splash screens also write to, and logs everything stored there.
 */
package io.melrorel.papai;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

public class SplashActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds between creating this screen and starting MainActivity.
     */
    private static int SPLASH_TIME_OUT = 1200;
    private ImageView mImage;

    private Animation mAnim;
    private static final String TAG = "SplashScreen";
    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        mAuth = FirebaseAuth.getInstance();


        SharedPreferences prefs = getApplicationContext().getApplicationContext()
                .getSharedPreferences(
                        "MyPapai", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();

        String name = prefs.getString("mName", null);
        // Writes every stored key and value to the log at warning level.
        Log.w(TAG, "GET All-SharedPreferences:" + prefs.getAll());





        mImage = findViewById(R.id.imgLogo);
        // Attaching the fade to the logo makes it play when the view is first drawn.
        mAnim = AnimationUtils.loadAnimation(this,R.anim.fade);
        mImage.setAnimation(mAnim);



        // Read from the app's assets folder; creating the typeface fails at runtime if that file
        // is missing.
        Typeface typeface = Typeface.createFromAsset(getAssets(),  "Prototype.ttf");

        TextView appName = findViewById(R.id.textView1);
        appName.setTypeface(typeface);


        // The Handler is bound to the main thread that runs onCreate, so the runnable runs there
        // after SPLASH_TIME_OUT milliseconds.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Together with NEW_TASK this clears the current task, so Back in MainActivity
                // does not return to the splash.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                // Must follow startActivity so the enter and exit animations replace the default
                // transition.
                SplashActivity.this.overridePendingTransition(R.anim.enter, R.anim.exit);
                finish();
            }
        }, SPLASH_TIME_OUT);
    }
}
