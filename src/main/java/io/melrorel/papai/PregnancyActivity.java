/*
 * Shows weekly pregnancy entries in three five-column grids, one per trimester, each filled by its
 * own HTTP GET that returns JSON. onCreate finds the views, gives each static list a new empty
 * list, then starts all three loads through the queue from ListRequest.queue, each tagged with
 * this activity. Each response parses the array under its trimester's key into Preg items, appends
 * them to that trimester's list and installs a new adapter on its grid. PregnancyViewActivity
 * reads the public static listItems to step between weeks. Only the third load shows the progress
 * dialog, and onDestroy cancels the tagged requests and dismisses it.
 */
package io.melrorel.papai;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import io.melrorel.papai.adapters.PregnancyAdapter;
import io.melrorel.papai.adapters.Trimsester2;
import io.melrorel.papai.adapters.Trimsester3;
import io.melrorel.papai.models.Preg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PregnancyActivity extends AppCompatActivity {

    /**
     * First-trimester entries, in the order the response lists them; public and static so
     * PregnancyViewActivity can index into it for its previous button.
     */
    public static List<Preg> listItems = new ArrayList<>();
    /**
     * Second-trimester entries, filled only by loadRecyclerViewDataTwo.
     */
    public static List<Preg> listItems1 = new ArrayList<>();
    /**
     * Third-trimester entries, filled only by loadRecyclerViewDataThree.
     */
    public static List<Preg> listItems2 = new ArrayList<>();
    String TriOne = "http://api.example/public/api/v1/trimesteronees";
    String TriTwo = "http://api.example/public/api/v1/trimestertwoes";
    String TriThree = "http://api.example/public/api/v1/trimesterthreees";
    private RecyclerView mTriOneRec;
    private RecyclerView mTriTwoRec;
    private RecyclerView mTriThreeRec;
    private TextView mTrionetext;
    private TextView mTriTwotext;
    private TextView mTriThreetext;
    private RecyclerView.Adapter adapter;
    private RecyclerView.Adapter adapter1;
    private RecyclerView.Adapter adapter2;
    /**
     * Assigned only in loadRecyclerViewDataThree, which onCreate always calls, so it is set by the
     * time onDestroy dismisses it.
     */
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnancy);

        getSupportActionBar().setTitle("Pregnancy Tracker");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        mTriOneRec = (RecyclerView) findViewById(R.id.triOneRec);
        mTriTwoRec = (RecyclerView) findViewById(R.id.triTwoRec);
        mTriThreeRec = (RecyclerView) findViewById(R.id.triThreeRec);

        mTrionetext = (TextView) findViewById(R.id.Trionetext);                 // Trimester Heading Text
        mTriTwotext = (TextView) findViewById(R.id.TriTwotext);
        mTriThreetext = (TextView) findViewById(R.id.TriThreetext);


        mTriOneRec.setHasFixedSize(true);
        mTriTwoRec.setHasFixedSize(true);
        mTriThreeRec.setHasFixedSize(true);


        // Five columns per grid; a trimester of 13 weeks fills two full rows and three cells of a
        // third.
        mTriOneRec.setLayoutManager(new GridLayoutManager(this, 5));
        mTriTwoRec.setLayoutManager(new GridLayoutManager(this, 5));
        mTriThreeRec.setLayoutManager(new GridLayoutManager(this, 5));

        // The static fields outlive the activity, so without new lists here a second visit would
        // append each week again after the first visit's entries.
        listItems = new ArrayList<>();
        listItems1 = new ArrayList<>();
        listItems2 = new ArrayList<>();



        // The three requests run at the same time and may finish in any order; each callback
        // touches only its own list, heading and grid, so the order does not matter.
        loadRecyclerViewData();
        loadRecyclerViewDataTwo();
        loadRecyclerViewDataThree();
    }

    /**
     * Fetches the first-trimester JSON and, on success, fills listItems and sets a
     * PregnancyAdapter on the first grid.
     */
    private void loadRecyclerViewData() {
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, TriOne,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {


                        // The heading appears as soon as any response arrives, before parsing, so
                        // a malformed body still shows it above an empty grid.
                        mTrionetext.setVisibility(View.VISIBLE);


                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // A missing "Trimesterone" key or any bad element throws
                            // JSONException; items added before the failure stay in listItems, but
                            // no adapter is set, so the grid stays empty.
                            JSONArray array = jsonObject.getJSONArray("Trimesterone");


                            for (int i = 0; i < array.length(); i++) {
                                JSONObject o = array.getJSONObject(i);
                                // week_id is read both as a string and as an int; getInt also
                                // accepts a numeric string, so "7" and 7 both give 7. The HTML
                                // content is turned into styled text here, once per item.
                                Preg item = new Preg(

                                        o.getString("week_id"),
                                        o.getString("title"),
                                        Html.fromHtml(o.getString("content")),
                                        o.getString("image"),
                                        o.getInt("week_id")


                                );


                                listItems.add(item);
                            }

                            // A new adapter on every response, built with the application context
                            // rather than the activity.
                            adapter = new PregnancyAdapter(listItems, getApplicationContext());
                            mTriOneRec.setAdapter(adapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure is only logged: the heading stays hidden and the grid
                // empty.
                VolleyLog.e("Error: ", error.getMessage());
            }
        });


        // Every load goes through the app's one request queue, tagged with this screen.
        ListRequest.queue(this).add(jsonObjReq.setTag(this));
    }

    /**
     * Same flow as loadRecyclerViewData, but reads the "Trimestertwo" array into listItems1 and
     * shows it with a Trimsester2 adapter.
     */
    private void loadRecyclerViewDataTwo() {
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, TriTwo,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {


                        mTriTwotext.setVisibility(View.VISIBLE);


                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            JSONArray array = jsonObject.getJSONArray("Trimestertwo");


                            for (int i = 0; i < array.length(); i++) {
                                JSONObject o = array.getJSONObject(i);
                                Preg item = new Preg(

                                        o.getString("week_id"),
                                        o.getString("title"),
                                        Html.fromHtml(o.getString("content")),
                                        o.getString("image"),
                                        o.getInt("week_id")


                                );


                                listItems1.add(item);
                            }

                            adapter1 = new Trimsester2(listItems1, getApplicationContext());
                            mTriTwoRec.setAdapter(adapter1);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
            }
        });


        ListRequest.queue(this).add(jsonObjReq.setTag(this));
    }

    /**
     * Same flow for the third trimester ("Trimesterthree", listItems2, Trimsester3), and the only
     * load that owns the progress dialog.
     */
    private void loadRecyclerViewDataThree() {

        // The dialog cannot be cancelled. It is dismissed in both the response and the error
        // listener, before any parsing, so a JSON error still closes it, and when the screen goes.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, TriThree,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();

                        mTriThreetext.setVisibility(View.VISIBLE);


                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            JSONArray array = jsonObject.getJSONArray("Trimesterthree");


                            for (int i = 0; i < array.length(); i++) {
                                JSONObject o = array.getJSONObject(i);
                                Preg item = new Preg(

                                        o.getString("week_id"),
                                        o.getString("title"),
                                        Html.fromHtml(o.getString("content")),
                                        o.getString("image"),
                                        o.getInt("week_id")

                                );



                                listItems2.add(item);
                            }

                            adapter2 = new Trimsester3(listItems2, getApplicationContext());
                            mTriThreeRec.setAdapter(adapter2);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                VolleyLog.e("Error: ", error.getMessage());
            }
        });


        ListRequest.queue(this).add(jsonObjReq.setTag(this));
    }

    @Override
    protected void onDestroy() {
        // A load still running is dropped, so that it adds nothing to the next screen's lists.
        ListRequest.queue(this).cancelAll(this);
        // Safe to call whether or not the dialog is still showing; loadRecyclerViewDataThree
        // always created it first.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow behaves exactly like the back key.
        switch(item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
