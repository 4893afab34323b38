/*
 * Base screen for every baby names list. A subclass passes only a title and list name. onCreate
 * queues a ListRequest for the "Names" array of that list and builds Name objects. It sorts them
 * by name without regard to case, then sets a NameAdapter, which the search box filters through
 * its Filter on each change.
 */
package io.melrorel.papai.names;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import io.melrorel.papai.ListRequest;
import io.melrorel.papai.R;
import io.melrorel.papai.adapters.NameAdapter;
import io.melrorel.papai.models.Name;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One list of baby names from the server, sorted by name for the letter headers, narrowed by the
 * search box. Each list differs only in its title and its name on the server.
 */
public abstract class NamesActivity extends AppCompatActivity {

    /**
     * Fixed per subclass in its no-argument constructor; Android builds activities through that
     * constructor.
     */
    private final String title;
    private final String list;
    /**
     * Null until the names arrive; the text watcher checks it.
     */
    private NameAdapter adapter;

    protected NamesActivity(String title, String list) {
        this.title = title;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_names);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final RecyclerView namesRec = (RecyclerView) findViewById(R.id.namesRec);
        namesRec.setLayoutManager(new LinearLayoutManager(this));
        ((EditText) findViewById(R.id.searchName)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text typed before the list loads is not applied once the adapter arrives; the
                // next change filters it.
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }
        });

        // The list name becomes the last path part, e.g. "hindu-girls" gives
        // .../names/hindu-girls.
        String url = "http://api.example/public/api/v1/names/" + list;
        ListRequest.queue(this).add(new ListRequest(url, "Names", new ListRequest.Listener() {
            @Override
            public void onList(JSONArray array) throws JSONException {
                ArrayList<Name> names = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    names.add(new Name(o.getString("name"), o.getString("meaning")));
                }
                // Case is ignored, so "aarav" sorts before "Bhavin" though lowercase letters come
                // after capitals in plain compareTo.
                Collections.sort(names, new Comparator<Name>() {
                    @Override
                    public int compare(Name a, Name b) {
                        return a.getName().compareToIgnoreCase(b.getName());
                    }
                });
                // The adapter gets the sorted list, so its letter headers follow this order.
                adapter = new NameAdapter(names, getApplicationContext());
                // A later load replaces both the adapter and the filter's full list.
                namesRec.setAdapter(adapter);
            }
        }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
