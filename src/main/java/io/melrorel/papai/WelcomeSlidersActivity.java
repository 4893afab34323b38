/*
 * Runs an onboarding pager of four slides with dot indicators and Next/Prev buttons. The
 * page-change listener keeps mCurrentPage, the dots and the button labels in step. The Next
 * handler reads its own label to choose between moving ahead one page and finishing. Finishing
 * opens AuthActivity in a fresh task and records completion in the MyPapai preferences. Back must
 * be pressed twice within two seconds to leave.
 */
package io.melrorel.papai;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.melrorel.papai.adapters.SliderAdapter;

public class WelcomeSlidersActivity extends AppCompatActivity {

    private ViewPager mSlideViewPager;
    private LinearLayout mDotLayout;
    private Button mNextBtn, mPrevBtn;
    private TextView[] mDots;
    private final static String TAG= "WelcomeSlidrs";
    private SliderAdapter sliderAdapter;

    private int mCurrentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // On Lollipop and later the layout is drawn behind the status bar; older versions keep the
        // default window layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        setContentView(R.layout.activity_welcome_sliders);

        mSlideViewPager = (ViewPager) findViewById(R.id.slideViewPager);
        mDotLayout = (LinearLayout) findViewById(R.id.dotsLayout);

        mNextBtn = (Button) findViewById(R.id.nextBtn);
        mPrevBtn = (Button) findViewById(R.id.prevBtn);


        sliderAdapter = new SliderAdapter(this);

        mSlideViewPager.setAdapter(sliderAdapter);

        // Draws the dots with the first one lit here, because the listener is only added
        // afterwards and so does not report the initial page.
        addDotsIndicator(0);

        mSlideViewPager.addOnPageChangeListener(viewListener);

        mNextBtn.setOnClickListener(new View.OnClickListener() {
            public final static String TAG= "WelcomeSlider";
            @Override
            public void onClick(View v) {
                // The label set by onPageSelected picks the action: Finish, shown only on the last
                // slide, launches auth; any other label moves ahead one page.
                if(mNextBtn.getText().toString().equals("Finish")){
                    Intent i = new Intent(WelcomeSlidersActivity.this, AuthActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes this activity and anything under
                    // it, so Back from AuthActivity does not return to the sliders.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    WelcomeSlidersActivity.this.startActivity(i);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    // The "mFinish" entry in "MyPapai" records that the sliders were completed.
                    SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("MyPapai", MODE_PRIVATE).edit();
                    editor.putString("mFinish", "SlidersFinish");
                    editor.apply();
                    Log.w(TAG, "STORE-SharedPreferences Sliders: name" + editor);

                }
                else
                mSlideViewPager.setCurrentItem(mCurrentPage+1);
            }
        });

        mPrevBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On page 0 this button is hidden and disabled, so taps only reach it from page 1
                // onward.
                mSlideViewPager.setCurrentItem(mCurrentPage-1);
            }
        });

    }

    /**
     * Rebuilds all four dots on every call: each is tinted translucent white, then the one at
     * position is tinted solid white. Position must be 0 to 3. The count of four is also what
     * onPageSelected uses to spot the last slide.
     */
    public void addDotsIndicator(int position){
        mDots = new TextView[4];
        mDotLayout.removeAllViews();
        for(int i=0; i<mDots.length; i++){

            mDots[i] = new TextView(this);
            // The HTML entity renders as a bullet character.
            mDots[i].setText(Html.fromHtml("&#8226"));
            mDots[i].setTextSize(35);
            mDots[i].setTextColor(getResources().getColor(R.color.colorTransperentWhite));

            mDotLayout.addView(mDots[i]);
        }
        if(mDots.length > 0) {
            mDots[position].setTextColor(getResources().getColor(R.color.colorWhite));
        }
    }

    ViewPager.OnPageChangeListener viewListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Runs on every page change, whether from a swipe or a button. For example, position 0
            // hides Prev, 1 and 2 show Next/Prev, and 3 shows Finish/Prev.
            addDotsIndicator(position);
            mCurrentPage = position;

            if(position==0){
                mNextBtn.setEnabled(true);
                mPrevBtn.setEnabled(false);
                mPrevBtn.setVisibility(View.INVISIBLE);

                mNextBtn.setText("Next");
                mPrevBtn.setText("");
            }
            else if(position==mDots.length-1){
                mNextBtn.setEnabled(true);
                mPrevBtn.setEnabled(true);
                mPrevBtn.setVisibility(View.VISIBLE);

                mNextBtn.setText("Finish");
                mPrevBtn.setText("Prev");

            }
            else {
                mNextBtn.setEnabled(true);
                mPrevBtn.setEnabled(true);
                mPrevBtn.setVisibility(View.VISIBLE);

                mNextBtn.setText("Next");
                mPrevBtn.setText("Prev");
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Set by the first Back press and cleared by a Handler 2000 ms later; only a second press
     * inside that window exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }

}
