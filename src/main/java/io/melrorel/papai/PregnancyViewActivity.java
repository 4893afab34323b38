/*
 * Shows one week's entry, with its title, styled content and image taken from the launching
 * intent, and loads the first-trimester list into a 13-column grid below it. The previous and next
 * buttons take the "pos" extra, step it by one, pick the neighbouring Preg and start a new
 * instance of this activity with that entry's extras. Previous reads PregnancyActivity.listItems,
 * while next checks its bound against that list's size and then takes the item from
 * PregnancyAdapter.completeds. The grid's list is static and reset in onCreate; the dialog shown
 * while loading is dismissed on response, error or destroy.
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;

import io.melrorel.papai.adapters.PregnancyAdapter;
import io.melrorel.papai.models.Preg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PregnancyViewActivity extends AppCompatActivity {


    /**
     * Entries loaded by this screen's own request; reset in every onCreate, so each new instance
     * starts from an empty list.
     */
    public static List<Preg> listItems;
    String TriOne = "http://api.example/public/api/v1/trimesteronees";
    private TextView mPregTitle;
    private TextView mPregContent;
    private ImageView mPregImage;
    private Button pre;
    private Button next;
    private ProgressDialog progressDialog;
    private int pos;


    private RecyclerView mTriOneRec;
    private TextView mTrionetext;
    private RecyclerView.Adapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnancy_view);


        // The action-bar title is the "title" extra set by whoever started this screen.
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mTriOneRec = (RecyclerView) findViewById(R.id.triOneRec1);
        mTrionetext = (TextView) findViewById(R.id.Trionetext);

        mTriOneRec.setHasFixedSize(true);

        // Thirteen columns, so up to thirteen weeks fit in one row.
        mTriOneRec.setLayoutManager(new GridLayoutManager(this, 13));

        mPregContent = (TextView) findViewById(R.id.PregContent);
        mPregImage = (ImageView) findViewById(R.id.PregImage);
        pre = (Button) findViewById(R.id.PregPre);
        next = (Button) findViewById(R.id.PregNext);

        getIntent().getBundleExtra("extra");




        listItems = new ArrayList<>();


        // The asset font is applied only to the content text.
        Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "font.otf");

        mPregContent.setTypeface(font);
        // Read as a CharSequence, so styled text put in the extra keeps its formatting.
        mPregContent.setText(getIntent().getCharSequenceExtra("content"));
        // Picasso fetches the image URL in the background and sets it on the view when it arrives.
        Picasso.with(getApplicationContext()).load(getIntent().getStringExtra("image")).into(mPregImage);
        Log.w("Image", getIntent().getStringExtra("image"));


        loadRecyclerViewData();

        pre.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                // The index comes from the launching intent, defaulting to 0 when absent; opened
                // at pos 3, previous goes to 2 and next to 4.
                int pos = getIntent().getIntExtra("pos", 0);
                pos = pos - 1;
                Intent intent = new Intent(getApplicationContext(), PregnancyViewActivity.class);
                intent.putExtra("int_value", pos);


                // At pos 0 the step gives -1, so the button is disabled and a toast shown; the
                // disabling lasts only for this instance.
                if (pos >= 0) {

                    // Requires PregnancyActivity to have filled its static list; the index is into
                    // that list, not this screen's.
                    Preg item = PregnancyActivity.listItems.get(pos);

                    Log.d("POsition===90", String.valueOf(item));


                    Intent intent1 = new Intent(getApplication(), PregnancyViewActivity.class);
                    intent1.putExtra("pos", pos);
                    intent1.putExtra("id", item.getWeek_id());
                    // The image path is prefixed with the server's public path and spaces become
                    // %20, so "week 3.png" becomes ".../week%203.png".
                    intent1.putExtra("image", "http://api.example/public/" + item.getImage().replaceAll(" ", "%20"));
                    intent1.putExtra("title", item.getTitle());
                    intent1.putExtra("content", item.getContent());
                    // Starting an activity from the application context needs
                    // FLAG_ACTIVITY_NEW_TASK; the current screen stays behind it, so each step
                    // adds one screen to go back through.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent1);


                } else {

                    pre.setEnabled(false);
                    Toast.makeText(getApplicationContext(), "No Previous Trimester Cycle", Toast.LENGTH_LONG).show();

                }

            }
        });


        next.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                int pos = getIntent().getIntExtra("pos", 0);
                pos = pos + 1;
                Intent intent = new Intent(getApplicationContext(), PregnancyViewActivity.class);
                intent.putExtra("int_value", pos);

                // With 13 entries and pos 12, next gives 13, which is not below 13, so the button
                // is disabled instead.
                if (pos < PregnancyActivity.listItems.size()) {
                    Preg item = PregnancyAdapter.completeds.get(pos);
                    Intent intent1 = new Intent(getApplication(), PregnancyViewActivity.class);
                    intent1.putExtra("pos", pos);
                    intent1.putExtra("id", item.getWeek_id());
                    intent1.putExtra("image", "http://api.example/public/" + item.getImage().replaceAll(" ", "%20"));
                    intent1.putExtra("title", item.getTitle());
                    intent1.putExtra("content", item.getContent());
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent1);

                } else {
                    next.setEnabled(false);

                    Toast.makeText(getApplicationContext(), "Go to Trimester - || Cycle", Toast.LENGTH_LONG).show();


                }


            }
        });
    }

    /**
     * Fetches the first-trimester JSON into listItems and sets a PregnancyAdapter on the grid.
     */
    private void loadRecyclerViewData() {
        // This dialog can be cancelled by the user. It is dismissed on both a response and an
        // error, and when the screen goes.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, TriOne,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();


                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // Any JSONException leaves the items added so far in listItems but
                            // sets no adapter.
                            JSONArray array = jsonObject.getJSONArray("Trimesterone");


                            for (int i = 0; i < array.length(); i++) {
                                JSONObject o = array.getJSONObject(i);
                                Preg item = new Preg(

                                        o.getString("week_id"),
                                        o.getString("title"),
                                        Html.fromHtml(o.getString("content")),
                                        o.getString("image"),
                                        o.getInt("week_id")


                                );


                                listItems.add(item);
                            }

                            adapter = new PregnancyAdapter(listItems, getApplicationContext());
                            mTriOneRec.setAdapter(adapter);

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


        // Added without a tag, and onDestroy here cancels nothing, so a late response still runs
        // the listener.
        ListRequest.queue(this).add(jsonObjReq);
    }

    @Override
    protected void onDestroy() {
        // The dialog always exists here, since onCreate calls loadRecyclerViewData before anything
        // can destroy the screen.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
