/*
 * Shows one entry of the third-trimester list and lets the user step to the previous or next
 * entry. The entry's title, content, image address and index arrive as intent extras. onCreate
 * fills the page from those extras, starts a background GET whose JSON fills the static listItems2
 * and a grid RecyclerView through the Trimsester3 adapter, and wires the two buttons. Each button
 * press packs the neighbouring entry into extras and starts a fresh instance of this activity, so
 * every step adds a page. The buttons read entries from PregnancyActivity.listItems2 and
 * Trimsester3.completeds rather than from the list this page downloads.
 */
package io.melrorel.papai;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;

import io.melrorel.papai.adapters.Trimsester3;
import io.melrorel.papai.models.Preg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Trimsester3View extends AppCompatActivity {
    String TriThree = "http://api.example/public/api/v1/trimesterthreees";
    /**
     * Public and static, so it outlives any one page; each onCreate replaces it with a new empty
     * list before the request fills it.
     */
    public static List<Preg> listItems2;


    private RecyclerView mTriThreeRec;
    private RecyclerView.Adapter adapter2;
    private TextView mPregContent, mPregTitle;
    private ImageView mPregImage;
    private int pos;
    private Button pre, next;
    /**
     * Created in loadRecyclerViewDataThree, which onCreate always calls, so it is set before
     * onDestroy dismisses it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnancy_view);
        String mNTitle = getIntent().getStringExtra("title");
        // Title comes from the "title" extra, which the button handlers set from the entry being
        // opened.
        getSupportActionBar().setTitle(mNTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mTriThreeRec = findViewById(R.id.triOneRec1);

        mPregContent = findViewById(R.id.PregContent);
        mPregImage = findViewById(R.id.PregImage);
        pre = findViewById(R.id.PregPre);
        next = findViewById(R.id.PregNext);
        getIntent().getBundleExtra("extra");

        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "font.otf");
        mPregContent.setTypeface(typeface);

        listItems2 = new ArrayList<>();

        mTriThreeRec.setHasFixedSize(true);
        // Grid of 14 spans; fixed size lets the RecyclerView skip re-measuring itself when the
        // adapter contents change.
        mTriThreeRec.setLayoutManager(new GridLayoutManager(this, 14));

        // Runs asynchronously; the page below is filled from the intent without waiting for the
        // list.
        loadRecyclerViewDataThree();


        //This is to put the values passed in the intent to the fields in this page
        mPregContent.setText(getIntent().getCharSequenceExtra("content"));
        Picasso.with(getApplicationContext())
                .load(getIntent().getStringExtra("image")).into(mPregImage);
        Log.w("Image", getIntent().getStringExtra("image"));


        //This are for on click in next and previous button
        pre.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                Intent page = getIntent();
                // Index of the entry shown now, or 0 if the extra is absent. Example: at pos 0,
                // Previous gives -1 and takes the else branch.
                int PageNo = page.getIntExtra("pos", 0);
                --PageNo;


                Intent intent = new Intent(getApplicationContext(), Trimsester3View.class);
                intent.putExtra("int_value", PageNo);
                if (PageNo >= 0) {
                    // Needs PregnancyActivity.listItems2 to hold at least PageNo+1 items,
                    // otherwise get throws.
                    Preg listItem = PregnancyActivity.listItems2.get(PageNo);
                    Log.d("POsition===90", String.valueOf(listItem));
                    Intent intent1 = new Intent(getApplication(), Trimsester3View.class);


                    //this put the values in pages
                    intent1.putExtra("pos", PageNo);
                    intent1.putExtra("id", listItem.getWeek_id());
                    // Spaces in the stored image path become %20, so the relative path forms a
                    // valid address once the server prefix is added.
                    intent1.putExtra("image", "http://api.example/public/" + listItem.getImage().replaceAll(" ", "%20"));
                    intent1.putExtra("title", listItem.getTitle());
                    intent1.putExtra("content", listItem.getContent());

                    // Required because the start goes through the application context, which is
                    // not an Activity; this page is not finished and stays below the new one.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent1);
                } else {
                    // Disables only this instance's button; a page opened later starts with both
                    // buttons enabled.
                    pre.setEnabled(false);
                    Toast.makeText(getApplicationContext(), "Go to Trimester - || Cycle", Toast.LENGTH_LONG).show();
                }
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                Intent page = getIntent();
                int PageNo = page.getIntExtra("pos", 0);
                // Example: from pos 4, Next opens pos 5 when PregnancyActivity.listItems2 has more
                // than 5 items, and otherwise disables Next.
                ++PageNo;


                Intent intent = new Intent(getApplicationContext(), Trimsester3View.class);
                intent.putExtra("int_value", PageNo);
                if (PageNo < PregnancyActivity.listItems2.size()) {
                    // The bound is checked against PregnancyActivity.listItems2 while the entry
                    // comes from Trimsester3.completeds, so both must hold at least PageNo+1
                    // items.
                    Preg listItem = Trimsester3.completeds.get(PageNo);
                    Intent intent1 = new Intent(getApplication(), Trimsester3View.class);


                    //this put the values in pages
                    intent1.putExtra("pos", PageNo);
                    intent1.putExtra("id", listItem.getWeek_id());
                    intent1.putExtra("image", "http://api.example/public/" + listItem.getImage().replaceAll(" ", "%20"));
                    intent1.putExtra("title", listItem.getTitle());
                    intent1.putExtra("content", listItem.getContent());
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent1);
                } else {
                    next.setEnabled(false);
                    Toast.makeText(getApplicationContext(), "Trimester Cycle Ends", Toast.LENGTH_LONG).show();

                }
            }
        });


    }

    /**
     * Shows a progress dialog and queues a GET for the list. On success it appends one Preg per
     * JSON element to listItems2 and sets a new Trimsester3 adapter on the grid.
     */
    private void loadRecyclerViewDataThree() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, TriThree,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so the dialog closes even when the body is not
                        // valid JSON.
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray array = jsonObject.getJSONArray("Trimesterthree");

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject o = array.getJSONObject(i);
                                // week_id is read twice, once as a string and once as an int;
                                // content passes through Html.fromHtml so its markup becomes
                                // styled text.
                                Preg preg = new Preg(
                                        o.getString("week_id"),
                                        o.getString("title"),
                                        Html.fromHtml(o.getString("content")),
                                        o.getString("image"),
                                        o.getInt("week_id")
                                );
                                listItems2.add(preg);
                            }

                            // Built only after the loop. A JSONException at any element skips this
                            // step, leaving the items added so far in listItems2 but no adapter on
                            // the grid.
                            adapter2 = new Trimsester3(listItems2, getApplicationContext());
                            mTriThreeRec.setAdapter(adapter2);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server error the dialog closes and the list stays empty.
                        progressDialog.dismiss();
                        VolleyLog.e("Error: ", error.getMessage());
                    }
                }
        );

        RequestQueue requestQueue = ListRequest.queue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here avoids a leaked dialog window if the page is destroyed while the request
        // is still loading.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
