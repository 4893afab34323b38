/*
 * Loads a list of news items from a remote JSON endpoint and shows them in a vertical
 * RecyclerView. onCreateView wires up the views and an empty list, then starts a Volley GET
 * through the app's shared request queue. On success the "News" array is turned into News objects,
 * with content and bigtextadd rendered from HTML, and a NewsAdapter is attached. The progress bar
 * is shown before the request and hidden in both the success and error callbacks.
 */
package io.melrorel.papai.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import io.melrorel.papai.ListRequest;
import io.melrorel.papai.R;
import io.melrorel.papai.adapters.NewsAdapter;
import io.melrorel.papai.models.News;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {

    /**
     * Receives its adapter only after a successful parse, so it stays empty while loading and
     * after any failure.
     */
    private RecyclerView mNews_Rec;

    private RecyclerView.Adapter adapter;

    /**
     * Created anew in each onCreateView and filled by the response callback; the same list
     * instance is handed to the adapter.
     */
    private List<News> listItems;

    private ProgressBar progressBar;

    /**
     * Expected to return a JSON object whose "News" key holds an array of item objects.
     */
    String URL_DATA = "https://news-api.example/public/api/v1/news";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        mNews_Rec = (RecyclerView) rootView.findViewById(R.id.News_Rec);
        // Tells the RecyclerView that item changes do not change its own size, so it can skip
        // relayout of itself.
        mNews_Rec.setHasFixedSize(true);
        // The list does not take part in nested scrolling, leaving scroll handling to an enclosing
        // scrolling parent, if there is one.
        mNews_Rec.setNestedScrollingEnabled(false);

        mNews_Rec.setLayoutManager(new LinearLayoutManager(getContext()));

        // Must exist before the request starts, because the response callback appends to it.
        listItems = new ArrayList<>();



        // Runs after the views and list are set up, since both callbacks use the progress bar and
        // the RecyclerView.
        loadRecyclerViewData();



        return rootView;

    }





    /**
     * Fires one asynchronous request and returns at once; the result arrives later in one of the
     * two listeners.
     */
    private void loadRecyclerViewData() {
        //showing the progress bar
        progressBar.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                URL_DATA,
                new Response.Listener<String>() {
                    // Volley delivers this on the main thread, so views can be touched directly
                    // here.
                    @Override
                    public void onResponse(String response) {
                        //parsing the response


                     progressBar.setVisibility(View.GONE);


                        // Any missing key or wrong type throws JSONException; items parsed before
                        // the failure stay in listItems, but no adapter is set, so nothing is
                        // shown.
                        try {
                            //converting the string to a json object
                            JSONObject obj = new JSONObject(response);

                            // Throws if the top-level object has no "News" array.
                            JSONArray array = obj.getJSONArray("News");

                            // Parsing the whole object
                            for (int i = 0; i < array.length(); i++) {

                                //getting the json object from the json array
                                JSONObject obj1 = array.getJSONObject(i);

                                // Arguments must follow the News constructor order: id, title,
                                // author, image, three ad image/link pairs, then content and
                                // bigtextadd. Each getString throws if its key is absent.
                                News items = new News(obj1.getString("id"),
                                        obj1.getString("title"),
                                        obj1.getString("author"),
                                        obj1.getString("image"),
                                        obj1.getString("adoneimage"),
                                        obj1.getString("addonelink"),
                                        obj1.getString("addtwoimage"),
                                        obj1.getString("addtwolink"),
                                        obj1.getString("adthreeimage"),
                                        obj1.getString("adthreelink"),
                                        Html.fromHtml(obj1.getString("content")),
                                        Html.fromHtml(obj1.getString("bigtextadd")));





                                //adding the news item to the list
                               listItems.add(items);



                            }

                            //creating the recyclerview adapter
                            adapter = new NewsAdapter(listItems, getActivity());

                            //setting the recyclerview adapter
                            mNews_Rec.setAdapter(adapter);


                        } catch (JSONException e) {
                            // A parse failure is only logged; the progress bar is already hidden
                            // by this point.
                            e.printStackTrace();
                        }

                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server error the list stays empty and only the message
                        // is logged.
                        progressBar.setVisibility(View.GONE);
                        VolleyLog.e("Error: ", error.getMessage());
                    }
                });

        //the app's one request queue
        RequestQueue requestQueue = ListRequest.queue(getActivity());

        //adding the string request to request queue
        requestQueue.add(stringRequest);




    }




}
