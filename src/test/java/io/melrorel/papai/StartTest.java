/*
 * Tests the two splash screens. The first animates its logo, shows the title in a custom typeface,
 * and after a delay opens MainActivity and finishes. The second stores a mark in prefs when it
 * launches and does the same after its delay.
 */
package io.melrorel.papai;

import static io.melrorel.papai.Host.launch;
import static io.melrorel.papai.Host.prefs;
import static io.melrorel.papai.Host.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashShowsLogoAndTitleThenOpensMainActivity() {
        // Only create has run, so the fade animation must already be set on the logo.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity splash = controller.get();
        ImageView logo = splash.findViewById(R.id.imgLogo);
        assertTrue(logo.getAnimation() instanceof AlphaAnimation);
        controller.start().resume().visible();
        TextView title = splash.findViewById(R.id.textView1);
        assertEquals("Papai", title.getText().toString());
        // A typeface other than the default shows that a custom font was applied.
        assertNotSame(Typeface.DEFAULT, title.getTypeface());

        // Advancing the looper clock by 1200 ms runs the delayed start, which must fall due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        started(MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void secondSplashStoresItsMarkThenOpensMainActivity() {
        Splashscreen2Activity splash = launch(Splashscreen2Activity.class);
        // The mark is stored at launch, before the delay passes.
        assertEquals("SP2Over", prefs().getString("mSp2", null));
        // 1000 ms of looper time must be enough for the delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        started(MainActivity.class);
        assertTrue(splash.isFinishing());
    }
}
