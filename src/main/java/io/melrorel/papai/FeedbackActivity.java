/*
 * Collects a name, a feedback text and a star rating, submits them through the API service, and
 * then records locally that feedback was given. onCreate builds the Retrofit service and the token
 * manager, and pre-fills the name from the "MyPapai" preferences. The submit listener enqueues the
 * request; on a successful response it stores the returned token, saves the text and rating under
 * MFeedback and MRating, and leaves the screen. onStart reads MFeedback back, so once it is
 * stored, any later opening of this screen closes it again with a notice.
 */
package io.melrorel.papai;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import io.melrorel.papai.Auth.TokenManager;
import io.melrorel.papai.Auth.entities.AccessToken;
import io.melrorel.papai.Auth.network.ApiService;
import io.melrorel.papai.Auth.network.RetrofitBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity  extends AppCompatActivity {
    private static final String TAG = "FeedBackActivity";
    private TextView FeedBBBName,FeedBBBContent;
    private EditText FeedName,FeedContent;
    private Button mSubmit;
       private RatingBar ratingBar;
    /**
     * Holds the most recent feedback request; each submit replaces it.
     */
    Call<AccessToken> call;
    ApiService service;
    TokenManager tokenManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        getSupportActionBar().setTitle("Feedback");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        service = RetrofitBuilder.createService(ApiService.class);
        // TokenManager is given the "prefs" file, which is a different preferences file from the
        // "MyPapai" one this screen reads and writes.
        tokenManager = TokenManager.getInstance(getSharedPreferences("prefs", MODE_PRIVATE));

        FeedBBBName = (TextView)findViewById(R.id.FeedBBBName);
        FeedName = (EditText) findViewById(R.id.FeedName);
        FeedContent = (EditText) findViewById(R.id.FeedContent);
        FeedBBBContent = (TextView) findViewById(R.id.FeedBBBContent);
        mSubmit =(Button) findViewById(R.id.Btn_Feed);
        ratingBar = (RatingBar)findViewById(R.id.ratingBar);

        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(),"font.otf");
        FeedBBBName.setTypeface(typeface);
        FeedBBBContent.setTypeface(typeface);
        mSubmit.setTypeface(typeface);

        SharedPreferences prefs = getApplicationContext().getApplicationContext()
                .getSharedPreferences("MyPapai", MODE_PRIVATE);
        prefs.edit();
        // The name comes from mName in MyPapai. When it is absent, setText receives null and the
        // field stays empty.
        final String savedName = prefs.getString("mName", null);
        Log.w(TAG,"GET-SharedPreferences: "+savedName);
        FeedName.setText(savedName);
       mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed on every outcome: success, an unsuccessful HTTP status,
                // and a network failure.
                final ProgressDialog pd = new ProgressDialog(FeedbackActivity.this);
                pd.setMessage("Loading...");
                pd.show();
                final String Fname = FeedName.getText().toString();
                final String Fcontent = FeedContent.getText().toString();
                // The rating is sent as the float's decimal text, so three and a half stars
                // becomes "3.5" and three stars becomes "3.0".
                final String Frating = String.valueOf(ratingBar.getRating());

                // Retrofit on Android delivers these callbacks on the main thread, so they can
                // touch views and show toasts directly.
                call = service.feedback(Fname, Fcontent, Frating);
                call.enqueue(new Callback<AccessToken>() {
                    @Override
                    public void onResponse(Call<AccessToken> call, Response<AccessToken> response) {
                        Log.w(TAG, "onResponse: " + response);
                        if (response.isSuccessful()) {
                            Log.w(TAG, "onResponse: " + response.body());
                            // The response body, an AccessToken, is handed to the token manager
                            // only on a successful status.
                            tokenManager.saveToken(response.body());
                            pd.dismiss();

                            // The thank-you name is read from the "MyPapai" preferences file; a
                            // missing value prints as "null" in the toast.
                            SharedPreferences prefs = getApplicationContext()
                                    .getApplicationContext().getSharedPreferences("MyPapai", MODE_PRIVATE);
                            prefs.edit();
                            String savedName = prefs.getString("mName", null);

                            Toast.makeText(getApplicationContext(), "Thank You "+savedName, Toast.LENGTH_SHORT).show();

                            SharedPreferences.Editor prefs2 = getApplicationContext()
                                    .getSharedPreferences("MyPapai", MODE_PRIVATE).edit();
                                // onStart later checks this stored text. An empty feedback is
                                // still stored as a non-null string, so it also counts as done.
                                prefs2.putString("MFeedback",Fcontent);
                                prefs2.putString("MRating", Frating);
                            prefs2.apply();
                            Log.w(TAG,"STORE-SharedPreferences: "+prefs2+prefs2);

                            onBackPressed();

                            } else {
                            // Any unsuccessful status lands here with the connection message.
                            // Nothing is saved, so the user can submit again.
                            pd.dismiss();
                            Toast.makeText(getApplicationContext(), "Check Your Internet Connection..and TRY Again. ", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AccessToken> call, Throwable t) {
                        Log.w(TAG, "onFailure: " + t.getMessage());
                        pd.dismiss();
                        Toast.makeText(getApplicationContext(), "Sorry Try Again ", Toast.LENGTH_SHORT).show();
                    }
                });

                }});
    }

    /**
     * Runs each time the screen becomes visible, including right after onCreate. A stored
     * MFeedback value sends the user back before the form can be used, while MRating is only
     * logged.
     */
    @Override
    protected void onStart() {
        SharedPreferences prefs = getApplicationContext().getApplicationContext()
                .getSharedPreferences("MyPapai", MODE_PRIVATE);
        prefs.edit();
        final String savedfeedback = prefs.getString("MFeedback", null);
        String savedrating = prefs.getString("MRating", null);

        Log.w(TAG,"GET-SharedPreferencesFeed: "+savedfeedback+savedrating);
        if (savedfeedback != null){
            onBackPressed();
            Toast.makeText(getApplicationContext(), "Your Already Done With Your Feedback...Thank You :) ",
                    Toast.LENGTH_LONG).show();
            }

        super.onStart();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
