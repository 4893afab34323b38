/*
 * Checks the baby-name screens: each of the six cards on the chooser starts its own list activity,
 * and the Hindu girl list shows names with a letter header only where the first letter changes. It
 * also checks that typed search text narrows that list, and it drives NameAdapter's filter
 * directly on an in-memory list. Loading and filtering finish asynchronously, so every check after
 * a change goes through Host.waitUntil, which pumps the main looper until the count matches.
 */
package io.melrorel.papai;

import static io.melrorel.papai.Host.launch;
import static io.melrorel.papai.Host.row;
import static io.melrorel.papai.Host.started;
import static io.melrorel.papai.Host.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import io.melrorel.papai.adapters.NameAdapter;
import io.melrorel.papai.models.Name;
import io.melrorel.papai.names.ChristianBoyActivity;
import io.melrorel.papai.names.ChristianGirlActivity;
import io.melrorel.papai.names.HinduBoyActivity;
import io.melrorel.papai.names.HinduGirlActivity;
import io.melrorel.papai.names.MuslimBoyActivity;
import io.melrorel.papai.names.MuslimGirlActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BabyNamesTest {

    /**
     * Reads the text of the TextView with the given id inside a list row; if that view is not a
     * TextView, the cast throws ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void cardsOpenListsWithHeadersAndSearchNarrowsThem() {
        BabyNamesActivity names = launch(BabyNamesActivity.class);
        // cards and lists are parallel arrays: the card at index i must start the activity at
        // index i, so reordering one array without the other breaks the test.
        int[] cards = {R.id.HinduGirlNames, R.id.HinduBoyNames, R.id.MuslimGirlNames, R.id.MuslimBoyNames,
                R.id.ChristianGirlNames, R.id.ChristianBoyNames};
        Class<?>[] lists = {HinduGirlActivity.class, HinduBoyActivity.class, MuslimGirlActivity.class,
                MuslimBoyActivity.class, ChristianGirlActivity.class, ChristianBoyActivity.class};
        for (int i = 0; i < cards.length; i++) {
            names.findViewById(cards[i]).performClick();
            // started pops the next started intent, so each click must be checked before the next
            // one or the intent queue gets out of step.
            started(lists[i]);
        }

        HinduGirlActivity girls = launch(HinduGirlActivity.class);
        assertEquals("Hindu Girl Names", girls.getSupportActionBar().getTitle());
        RecyclerView list = girls.findViewById(R.id.namesRec);
        // The adapter is set only once the names have loaded, so this wait must come before any
        // use of getAdapter.
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Aadya", text(row(list, 0), R.id.Name));
        assertEquals("The first power", text(row(list, 0), R.id.Meaning));
        // Row 0 starts the A group, so its header shows the letter. Row 1 shares that letter and
        // hides its header, while row 2 begins a new letter and shows one again.
        assertEquals("A", text(row(list, 0), R.id.text_header));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.text_header).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.text_header).getVisibility());

        EditText search = girls.findViewById(R.id.searchName);
        // Upper-case DI still matches Divya and Diya, so the search ignores case; the count drops
        // from 6 to 2.
        search.setText("DI");
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Divya", text(row(list, 0), R.id.Name));
        assertEquals("Diya", text(row(list, 1), R.id.Name));
        // Clearing the text must bring back the full list of six.
        search.setText("");
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void filterMatchesPartOfTheNameIgnoringCase() {
        // The names are lower case. Filtering with AR keeps maria and sarah, which both contain
        // ar, and drops anna, which gives 2.
        List<Name> all = new ArrayList<>(List.of(new Name("anna", "Grace"), new Name("maria", "Beloved"),
                new Name("sarah", "Princess")));
        NameAdapter adapter = new NameAdapter(all, RuntimeEnvironment.getApplication());
        adapter.getFilter().filter("AR");
        waitUntil(() -> adapter.getItemCount() == 2);
        // completeds holds the filtered rows in their original order, so maria comes before sarah.
        assertEquals("maria", adapter.completeds.get(0).getName());
        // A pattern found in no name leaves zero rows, and an empty pattern restores all three.
        adapter.getFilter().filter("zz");
        waitUntil(() -> adapter.getItemCount() == 0);
        adapter.getFilter().filter("");
        waitUntil(() -> adapter.getItemCount() == 3);
    }
}
