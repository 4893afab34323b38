/*
 * A Volley GET whose string body is parsed as a JSON object. The array under one key goes to a
 * Listener. Screens get the one shared queue from queue(context), add a new ListRequest with URL,
 * key and listener, and Volley delivers the response on the main thread, so the listener can touch
 * views.
 */
package io.melrorel.papai;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET of a list that the server puts under one key of its JSON object, the way the trimester lists
 * are loaded; the array is handed on on the main thread, and errors are only logged.
 */
public class ListRequest extends StringRequest {

    /**
     * Lazily created by the first queue call and then kept for the whole process.
     */
    private static RequestQueue queue;

    /**
     * The app's one request queue, on the application context, so that no screen starts worker
     * threads of its own or is held by them.
     */
    public static RequestQueue queue(Context context) {
        if (queue == null) {
            // Using the application context means the queue does not hold the activity that first
            // asked for it.
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }

    public interface Listener {
        /**
         * May throw JSONException, which the request catches and prints.
         */
        void onList(JSONArray array) throws JSONException;
    }

    public ListRequest(String url, final String key, final Listener listener) {
        // The body is read as text and parsed here, not by Volley.
        super(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // JSONException from bad JSON, a missing key or the listener itself lands in
                    // the catch. The listener is not called again, so the screen stays without
                    // data.
                    listener.onList(new JSONObject(response).getJSONArray(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors are only logged; the listener never hears of them.
                VolleyLog.e("Error: ", error.getMessage());
            }
        });
    }
}
