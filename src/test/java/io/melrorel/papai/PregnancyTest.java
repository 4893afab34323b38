/*
 * Tests the pregnancy tracker: three trimester grids of 13, 13 and 14 weeks, loaded into static
 * lists on PregnancyActivity, and the three week-page activities they open. Each week page steps
 * to its neighbours with next and previous buttons. At a trimester's first or last week it
 * disables the button and shows a toast instead of starting anything. The last test closes the
 * tracker while it is loading and checks that the dialog closes, the late answers are dropped and
 * no extra Volley dispatcher threads remain.
 */
package io.melrorel.papai;

import static io.melrorel.papai.Host.launch;
import static io.melrorel.papai.Host.row;
import static io.melrorel.papai.Host.started;
import static io.melrorel.papai.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PregnancyTest {

    /**
     * Launched once per test, by the first call to grid, and reused by later calls; JUnit makes a
     * new instance of the class for each test.
     */
    private PregnancyActivity tracker;

    /** The tracker with its three grids loaded. */
    private RecyclerView grid(int id) {
        if (tracker == null) {
            tracker = launch(PregnancyActivity.class);
            // The week lists are static, so the wait looks at them rather than at the activity. 13
            // + 13 + 14 covers 40 weeks.
            waitUntil(() -> PregnancyActivity.listItems.size() == 13 && PregnancyActivity.listItems1.size() == 13
                    && PregnancyActivity.listItems2.size() == 14);
        }
        RecyclerView grid = tracker.findViewById(id);
        waitUntil(() -> grid.getAdapter() != null);
        return grid;
    }

    /** Opens the page of the week at a grid position, and the page that its page loads. */
    private <T extends AppCompatActivity> T openWeek(int gridId, int position, Class<T> page) {
        // Taps the row, launches the page from the intent it started, then waits until the page's
        // own list has loaded.
        row(grid(gridId), position).performClick();
        T opened = launch(page, started(page));
        waitUntil(() -> ((RecyclerView) opened.findViewById(R.id.triOneRec1)).getAdapter() != null);
        return opened;
    }

    private static String title(Intent intent) {
        return intent.getStringExtra("title");
    }

    @Test
    public void trackerShowsThreeTrimesterGrids() {
        assertEquals(13, grid(R.id.triOneRec).getAdapter().getItemCount());
        assertEquals(13, grid(R.id.triTwoRec).getAdapter().getItemCount());
        assertEquals(14, grid(R.id.triThreeRec).getAdapter().getItemCount());
        for (int id : new int[]{R.id.Trionetext, R.id.TriTwotext, R.id.TriThreetext}) {
            assertEquals(View.VISIBLE, tracker.findViewById(id).getVisibility());
        }
        // The third cell of the second grid shows 16, so the second grid starts at week 14.
        assertEquals("16", ((TextView) row(grid(R.id.triTwoRec), 2).findViewById(R.id.id)).getText().toString());
    }

    /**
     * Opens the second week of a grid, steps to its neighbours, and checks that the grid's first and
     * last weeks stop with their toasts.
     */
    private <T extends AppCompatActivity> T assertWeekPages(int gridId, Class<T> page, int firstWeek,
                                                           int lastPosition, String firstToast, String lastToast) {
        // Position 1 is the grid's second week, so its title is firstWeek + 1. Next and previous
        // then start pages titled one above and one below it; in the first grid that is weeks 2, 3
        // and 1.
        T second = openWeek(gridId, 1, page);
        assertEquals("Week " + (firstWeek + 1), second.getSupportActionBar().getTitle());
        second.findViewById(R.id.PregNext).performClick();
        assertEquals("Week " + (firstWeek + 2), title(started(page)));
        second.findViewById(R.id.PregPre).performClick();
        assertEquals("Week " + firstWeek, title(started(page)));

        // Position 0 stops on previous and lastPosition stops on next, each with its own toast.
        assertStops(openWeek(gridId, 0, page), R.id.PregPre, firstToast);
        assertStops(openWeek(gridId, lastPosition, page), R.id.PregNext, lastToast);
        return second;
    }

    @Test
    public void firstTrimesterWeekStepsAndStopsAtItsEnds() {
        // The first grid holds weeks 1 to 13, so position 12 is its last week.
        PregnancyViewActivity week2 = assertWeekPages(R.id.triOneRec, PregnancyViewActivity.class, 1, 12,
                "No Previous Trimester Cycle", "Go to Trimester - || Cycle");
        assertTrue(((TextView) week2.findViewById(R.id.PregContent)).getText().toString().contains("poppy seed"));
    }

    @Test
    public void secondTrimesterWeekStepsAndStopsAtItsEnds() {
        // The second grid starts at week 14, so its last position, 12, is week 26.
        assertWeekPages(R.id.triTwoRec, TrimsesterView1.class, 14, 12,
                "Go to Trimester - | Cycle", "Go to Trimester - ||| Cycle");
    }

    @Test
    public void thirdTrimesterWeekStepsAndStopsAtItsEnds() {
        // The third grid starts at week 27 and has 14 weeks, so position 13 is week 40.
        assertWeekPages(R.id.triThreeRec, Trimsester3View.class, 27, 13,
                "Go to Trimester - || Cycle", "Trimester Cycle Ends");
    }

    @Test
    public void aTrackerClosedWhileLoadingLeavesNoDialogNoLateWeeksAndNoQueueOfItsOwn() {
        AtomicInteger finished = new AtomicInteger();
        // Counts finished requests on the queue that ListRequest.queue returns, to know when all
        // three grid loads are over.
        ListRequest.queue(RuntimeEnvironment.getApplication()).addRequestFinishedListener(request -> finished.incrementAndGet());
        // The number of dispatcher threads before the launch. It must be the same at the end, so
        // the tracker must not start a queue of its own.
        long dispatchers = dispatchers();
        // Only create runs, so the loading dialog is showing but no list has arrived when destroy
        // runs.
        ActivityController<PregnancyActivity> closed = Robolectric.buildActivity(PregnancyActivity.class).create();
        Dialog loading = ShadowDialog.getLatestDialog();
        closed.destroy();
        assertFalse(loading.isShowing());
        // Waits for all three loads to finish, then checks that their answers were not added to
        // the static lists.
        waitUntil(() -> finished.get() == 3);
        assertTrue(PregnancyActivity.listItems.isEmpty() && PregnancyActivity.listItems1.isEmpty()
                && PregnancyActivity.listItems2.isEmpty());
        assertEquals(dispatchers, dispatchers());
    }

    private static long dispatchers() {
        // Counts the live Volley NetworkDispatcher threads across the JVM.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    /** At an end, the button is disabled with its toast and opens nothing. */
    static void assertStops(Activity page, int button, String toast) {
        // One tap must disable the button, show the toast and start nothing. startedAll also
        // drains the intent queue.
        page.findViewById(button).performClick();
        assertFalse(page.findViewById(button).isEnabled());
        assertEquals(toast, Host.toast());
        assertTrue(Host.startedAll().isEmpty());
    }
}
