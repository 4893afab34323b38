package io.melrorel.papai;

import static io.melrorel.papai.Host.launch;
import static io.melrorel.papai.Host.row;
import static io.melrorel.papai.Host.started;
import static io.melrorel.papai.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PregnancyTest {

    private PregnancyActivity tracker;

    /** The tracker with its three grids loaded. */
    private RecyclerView grid(int id) {
        if (tracker == null) {
            tracker = launch(PregnancyActivity.class);
            waitUntil(() -> PregnancyActivity.listItems.size() == 13 && PregnancyActivity.listItems1.size() == 13
                    && PregnancyActivity.listItems2.size() == 14);
        }
        RecyclerView grid = tracker.findViewById(id);
        waitUntil(() -> grid.getAdapter() != null);
        return grid;
    }

    /** Opens the page of the week at a grid position, and the page that its page loads. */
    private <T extends AppCompatActivity> T openWeek(int gridId, int position, Class<T> page) {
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
        assertEquals("16", ((TextView) row(grid(R.id.triTwoRec), 2).findViewById(R.id.id)).getText().toString());
    }

    @Test
    public void firstTrimesterWeekStepsAndStopsAtItsEnds() {
        PregnancyViewActivity week2 = openWeek(R.id.triOneRec, 1, PregnancyViewActivity.class);
        assertEquals("Week 2", week2.getSupportActionBar().getTitle());
        assertTrue(((TextView) week2.findViewById(R.id.PregContent)).getText().toString().contains("poppy seed"));
        week2.findViewById(R.id.PregNext).performClick();
        assertEquals("Week 3", title(started(PregnancyViewActivity.class)));
        week2.findViewById(R.id.PregPre).performClick();
        assertEquals("Week 1", title(started(PregnancyViewActivity.class)));

        assertStops(openWeek(R.id.triOneRec, 0, PregnancyViewActivity.class), R.id.PregPre, "No Previous Trimester Cycle");
        assertStops(openWeek(R.id.triOneRec, 12, PregnancyViewActivity.class), R.id.PregNext, "Go to Trimester - || Cycle");
    }

    @Test
    public void secondTrimesterWeekStepsAndStopsAtItsEnds() {
        TrimsesterView1 week15 = openWeek(R.id.triTwoRec, 1, TrimsesterView1.class);
        assertEquals("Week 15", week15.getSupportActionBar().getTitle());
        week15.findViewById(R.id.PregNext).performClick();
        assertEquals("Week 16", title(started(TrimsesterView1.class)));
        week15.findViewById(R.id.PregPre).performClick();
        assertEquals("Week 14", title(started(TrimsesterView1.class)));

        assertStops(openWeek(R.id.triTwoRec, 0, TrimsesterView1.class), R.id.PregPre, "Go to Trimester - | Cycle");
        assertStops(openWeek(R.id.triTwoRec, 12, TrimsesterView1.class), R.id.PregNext, "Go to Trimester - ||| Cycle");
    }

    @Test
    public void thirdTrimesterWeekStepsAndStopsAtItsEnds() {
        Trimsester3View week28 = openWeek(R.id.triThreeRec, 1, Trimsester3View.class);
        assertEquals("Week 28", week28.getSupportActionBar().getTitle());
        week28.findViewById(R.id.PregNext).performClick();
        assertEquals("Week 29", title(started(Trimsester3View.class)));
        week28.findViewById(R.id.PregPre).performClick();
        assertEquals("Week 27", title(started(Trimsester3View.class)));

        assertStops(openWeek(R.id.triThreeRec, 0, Trimsester3View.class), R.id.PregPre, "Go to Trimester - || Cycle");
        assertStops(openWeek(R.id.triThreeRec, 13, Trimsester3View.class), R.id.PregNext, "Trimester Cycle Ends");
    }

    /** At an end, the button is disabled with its toast and opens nothing. */
    static void assertStops(Activity page, int button, String toast) {
        page.findViewById(button).performClick();
        assertFalse(page.findViewById(button).isEnabled());
        assertEquals(toast, Host.toast());
        assertTrue(Host.startedAll().isEmpty());
    }
}
