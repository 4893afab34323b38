/*
 * Loads the baby development entries from the server and shows them in a RecyclerView. onCreate
 * clears the static list and queues a ListRequest for the "Babydev" array. Its listener turns each
 * JSON object into a Babydev and sets the adapter once every entry is parsed, so other screens can
 * read listItems by row position only after this load ends.
 */
package io.melrorel.papai;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MenuItem;

import io.melrorel.papai.adapters.BabydevAdapter;
import io.melrorel.papai.models.Babydev;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The baby development entries in a vertical list. The list is static so that BabyGrowthView can
 * read it by position.
 */
public class BabyDevelopmentActivity extends AppCompatActivity {

    /**
     * Replaced on every onCreate, so it holds only the entries from the newest load.
     */
    public static List<Babydev> listItems;
    String URL_DATA = "http://api.example/public/api/v1/babydevs";
    private RecyclerView mBabyRec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        getSupportActionBar().setTitle("Baby Development");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mBabyRec = (RecyclerView) findViewById(R.id.listRec);
        mBabyRec.setLayoutManager(new LinearLayoutManager(this));
        // Built before the request is queued, since the listener adds to this list.
        listItems = new ArrayList<>();

        ListRequest.queue(this).add(new ListRequest(URL_DATA, "Babydev", new ListRequest.Listener() {
            @Override
            public void onList(JSONArray array) throws JSONException {
                // Keeps the server's order, so row i is listItems.get(i).
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    // getString throws JSONException when a key is missing. That ends the loop,
                    // ListRequest prints the error, the entries already added stay in the list and
                    // no adapter is set. The content and bigtextadd HTML become Spanned text.
                    listItems.add(new Babydev(o.getString("id"), o.getString("title"), o.getString("image"),
                            o.getString("month"), o.getString("adoneimage"), o.getString("addonelink"),
                            o.getString("addtwoimage"), o.getString("addtwolink"), o.getString("adthreeimage"),
                            o.getString("adthreelink"), Html.fromHtml(o.getString("content")),
                            Html.fromHtml(o.getString("bigtextadd"))));
                }
                // The application context is passed, not the activity.
                mBabyRec.setAdapter(new BabydevAdapter(listItems, getApplicationContext()));
            }
        }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
