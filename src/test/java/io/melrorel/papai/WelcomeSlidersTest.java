/*
 * Robolectric tests of the welcome slider screen. The first test steps the pager forward and back
 * with its two buttons, checking the page count, the dots, whether Previous shows and the Finish
 * label. It then finishes on the last page. The second test presses Back three times, with a
 * two-second idle of the main looper after the first press.
 */
package io.melrorel.papai;

import static io.melrorel.papai.Host.launch;
import static io.melrorel.papai.Host.prefs;
import static io.melrorel.papai.Host.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeSlidersTest {

    @Test
    public void slidesStepAndFinishOpensSignIn() {
        WelcomeSlidersActivity slides = launch(WelcomeSlidersActivity.class);
        ViewPager pager = slides.findViewById(R.id.slideViewPager);
        Button next = slides.findViewById(R.id.nextBtn);
        Button prev = slides.findViewById(R.id.prevBtn);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, ((LinearLayout) slides.findViewById(R.id.dotsLayout)).getChildCount());

        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, prev.getVisibility());
        prev.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, prev.getVisibility());

        // Three clicks from page 0 reach page 3, the last of the four, where the test expects the
        // next button to read Finish.
        next.performClick();
        next.performClick();
        next.performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Finish", next.getText().toString());
        // Clicking on the last page is expected to open AuthActivity and to store "SlidersFinish"
        // under "mFinish" in the preferences that prefs() gives.
        next.performClick();
        started(AuthActivity.class);
        assertEquals("SlidersFinish", prefs().getString("mFinish", null));
    }

    @Test
    public void backTwiceExits() {
        WelcomeSlidersActivity slides = launch(WelcomeSlidersActivity.class);
        slides.onBackPressed();
        assertEquals("Please click BACK again to exit", Host.toast());
        // The test expects the two-second idle to close the window the first press opened. The
        // next press then again does not finish, and only the third press, right after it, does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(slides.isFinishing());
        slides.onBackPressed();
        assertFalse(slides.isFinishing());
        slides.onBackPressed();
        assertTrue(slides.isFinishing());
    }
}
