/*
 * Tests the baby development and baby guide lists, loaded from the test server, and the detail
 * pages they open. It checks row contents, which ads and text ads show, the link an ad opens,
 * stepping to the next and previous entry, and the message at each end of the list.
 */
package io.melrorel.papai;

import static io.melrorel.papai.Host.launch;
import static io.melrorel.papai.Host.row;
import static io.melrorel.papai.Host.started;
import static io.melrorel.papai.Host.waitUntil;
import static io.melrorel.papai.PregnancyTest.assertStops;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BabyListsTest {

    /**
     * Launches the list, waits for the adapter that ListRequest's listener sets, and checks the
     * server gave three entries.
     */
    private static RecyclerView loaded(Class<? extends android.app.Activity> list) {
        RecyclerView rec = launch(list).findViewById(R.id.listRec);
        waitUntil(() -> rec.getAdapter() != null);
        assertEquals(3, rec.getAdapter().getItemCount());
        return rec;
    }

    @Test
    public void babyDevelopmentOpensAnEntryWithItsAdsAndSteps() {
        RecyclerView list = loaded(BabyDevelopmentActivity.class);
        // The first entry shows no month; the second shows month "2".
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.MOnth).getVisibility());
        assertEquals("2", ((TextView) row(list, 1).findViewById(R.id.MOnth)).getText().toString());

        // A tap on a row starts BabyGrowthView; its intent is then launched to inspect the page.
        row(list, 1).performClick();
        BabyGrowthView page = launch(BabyGrowthView.class, started(BabyGrowthView.class));
        assertEquals("First smiles", page.getSupportActionBar().getTitle());
        // This entry has a first image ad but no second.
        assertEquals(View.VISIBLE, page.findViewById(R.id.adImageOne).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.adImageTwo).getVisibility());
        assertEquals("Soft toys for little hands, now in store.",
                ((TextView) page.findViewById(R.id.BigTextAdd)).getText().toString());
        page.findViewById(R.id.adImageOne).performClick();
        // Tapping the ad starts a view intent with no target class, carrying the ad's link.
        assertEquals("http://content.example/offers/toys", started(null).getDataString());

        // Next from the second entry gives the third; Previous gives the first.
        page.findViewById(R.id.PregNext).performClick();
        Intent next = started(BabyGrowthView.class);
        assertEquals("Rolling over", next.getStringExtra("title"));
        page.findViewById(R.id.PregPre).performClick();
        assertEquals("Newborn: the first weeks", started(BabyGrowthView.class).getStringExtra("title"));

        // The third entry is the last: it has no text ad, and Next shows its message instead of
        // starting a page.
        BabyGrowthView last = launch(BabyGrowthView.class, next);
        assertEquals(View.GONE, last.findViewById(R.id.BigTextAdd).getVisibility());
        assertStops(last, R.id.PregNext, "Next week does not exists");
    }

    @Test
    public void babyGuideCardAndButtonOpenTheSamePageWhichSteps() {
        RecyclerView list = loaded(BabyGuideActivity.class);
        // The button and the card of the first row should start intents with the same extras.
        row(list, 0).findViewById(R.id.BabyGuideButton).performClick();
        Intent byButton = started(BabyGuideView.class);
        row(list, 0).performClick();
        Intent byCard = started(BabyGuideView.class);
        for (String key : byCard.getExtras().keySet()) {
            // Extras compare as String.valueOf, so Spanned content is compared by its text.
            assertEquals(key, String.valueOf(byCard.getExtras().get(key)), String.valueOf(byButton.getExtras().get(key)));
        }

        // The first guide page shows its title, content, first image ad and text ad. Next opens
        // the second entry, and Previous, being at the start, shows its message.
        BabyGuideView page = launch(BabyGuideView.class, byButton);
        assertEquals("Bathing your newborn", page.getSupportActionBar().getTitle());
        assertTrue(((TextView) page.findViewById(R.id.PregContent)).getText().toString().startsWith("Sponge baths"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.adImageOne).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.BigTextAdd).getVisibility());
        page.findViewById(R.id.PregNext).performClick();
        assertEquals("Breastfeeding basics", started(BabyGuideView.class).getStringExtra("title"));
        assertStops(page, R.id.PregPre, "Previous week does not exists");
    }
}
