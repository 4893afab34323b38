/*
 * Tests the news list on the main screen and the page that a news item opens. newsList sets up a
 * signed-in user and waits until three items have loaded and the progress bar is gone; the tests
 * then tap rows or their share icon. A news page shows its title and content plus any ads the item
 * carries, hides each ad view that has no ad, and opens an ad image's link in a browser.
 */
package io.melrorel.papai;

import static io.melrorel.papai.Host.launch;
import static io.melrorel.papai.Host.prefs;
import static io.melrorel.papai.Host.started;
import static io.melrorel.papai.Host.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private static RecyclerView newsList() {
        // Stores the marks MainActivity needs to stay open, plus a name that the share text uses.
        prefs().edit().putString("mFinish", "SlidersFinish").putString("mName", "Asha Rao")
                .putString("mPhoto", "null").commit();
        Host.signIn();
        MainActivity main = launch(MainActivity.class);
        RecyclerView news = main.findViewById(R.id.News_Rec);
        // The list loads from the network, so its adapter appears later.
        waitUntil(() -> news.getAdapter() != null);
        assertEquals(3, news.getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.progressBar).getVisibility());
        return news;
    }

    @Test
    public void tappedNewsOpensWithItsAds() {
        Host.row(newsList(), 0).performClick();
        // The intent the row started is replayed into a real launch, so the page receives the
        // item's extras.
        NewsViewActivity view = launch(NewsViewActivity.class, started(NewsViewActivity.class));
        assertEquals("Eating well in the first trimester", view.getSupportActionBar().getTitle());
        assertTrue(((TextView) view.findViewById(R.id.PregContent)).getText().toString().startsWith("Small, frequent meals"));
        assertEquals("Prenatal yoga classes: the first session is free.",
                ((TextView) view.findViewById(R.id.BigTextAdd)).getText().toString());
        // Item 0 has an ad for the second image but none for the third, so only the third is
        // hidden.
        assertEquals(View.VISIBLE, view.findViewById(R.id.adImageTwo).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.adImageThree).getVisibility());

        view.findViewById(R.id.adImageOne).performClick();
        // The ad link is read from the page's own queue of started intents, as a view intent that
        // carries the ad's address.
        Intent link = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://papai.example/offers/vitamins", link.getDataString());
    }

    @Test
    public void newsWithoutAdsShowsNone() {
        // Item 1 carries no ads, so all three images and the text ad are hidden.
        Host.row(newsList(), 1).performClick();
        NewsViewActivity view = launch(NewsViewActivity.class, started(NewsViewActivity.class));
        for (int id : new int[]{R.id.adImageOne, R.id.adImageTwo, R.id.adImageThree, R.id.BigTextAdd}) {
            assertEquals(View.GONE, view.findViewById(id).getVisibility());
        }
    }

    @Test
    public void shareIconOffersTheInvite() {
        Host.row(newsList(), 0).findViewById(R.id.Share).performClick();
        // A chooser has no component, so null is passed; the share intent is inside its
        // EXTRA_INTENT.
        Intent chooser = started(null);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Asha Rao Invites You to Download PapaiApp"));
    }
}
