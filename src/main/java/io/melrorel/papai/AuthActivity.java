/*
 * Signs the user in with a Google account, turns that account's ID token into a Firebase
 * credential, then registers the user with the backend through the Retrofit service. The path runs
 * from the button click to signIn, back through onActivityResult with RC_SIGN_IN, into
 * firebaseAuthWithGoogle and, once Firebase succeeds, into the appusers call. When that call
 * succeeds, the name, email and photo are saved to the "MyPapai" preferences and viewSelection
 * replaces this screen. A user who is already signed in goes straight to MainActivity from
 * onStart, and the auth state listener, held only between onStart and onStop, also opens
 * MainActivity whenever a current user appears.
 */
package io.melrorel.papai;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;

import io.melrorel.papai.Auth.TokenManager;
import io.melrorel.papai.Auth.entities.AccessToken;
import io.melrorel.papai.Auth.network.ApiService;
import io.melrorel.papai.Auth.network.RetrofitBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Auth activity class
public class AuthActivity extends AppCompatActivity {
    //Initialization
    private static final String EMAIL = "email";
    /**
     * Request code for the Google sign-in intent; onActivityResult handles a result only when its
     * code matches this value.
     */
    private static final int RC_SIGN_IN = 1;
    /**
     * Log tag for every message this activity writes.
     */
    private static final String TAG = "SignInActivity";
    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;
    private DatabaseReference mUserRef;
    private SignInButton mGoogleBtn;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Built once in onCreate and used in firebaseAuthWithGoogle for the backend registration call.
     */
    ApiService service;
    TokenManager tokenManager;
    /**
     * Holds the most recent registration call; it is replaced on each successful Firebase sign-in.
     */
    Call<AccessToken> call;

    //On activity create
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide textView5, welcomeText and googleBtn for the lookups below, and
        // MainLayout for the failure snackbar.
        setContentView(R.layout.activity_auth);
        //Initialize retro fit api service
        service = RetrofitBuilder.createService(ApiService.class);
        // sharedpreferences
        tokenManager = TokenManager.getInstance(getSharedPreferences("MyPapai", MODE_PRIVATE));
        //setting custom font to activitiy
        Typeface font = Typeface.createFromAsset(getAssets(), "Prototype.ttf");
        //setting custom font to strings and textviews
        TextView title = (TextView) findViewById(R.id.textView5);
        title.setTypeface(font);
        TextView welcomestring = (TextView) findViewById(R.id.welcomeText);
        welcomestring.setTypeface(font);
        //FirebaseAuth instance
        mAuth = FirebaseAuth.getInstance();
        mUserRef = FirebaseDatabase.getInstance().getReference();
        //Firebase Auth instance Listener
        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                // Runs when the listener is added and on each later change in sign-in state; it
                // starts MainActivity without finishing this activity.
                if (firebaseAuth.getCurrentUser() != null) {
                    startActivity(new Intent(AuthActivity.this, MainActivity.class));
                }
            }
        };
        mGoogleBtn = (SignInButton) findViewById(R.id.googleBtn);
        //Google Options Builder
        // Configure sign-in to request the user's ID token, email address, and basic profile. ID and
        // basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle;
        // unresolved connection failures reach the listener below.
        mGoogleApiClient = new GoogleApiClient
                .Builder(this.getApplicationContext())
                .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        // creating a toast for unknown error
                        Toast.makeText(AuthActivity.this, "You Got An Error Try Again", Toast.LENGTH_LONG).show();
                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        //Google sign in button
        mGoogleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
    }

    //Starting the firebase instance of auth
    @Override
    public void onStart() {
        super.onStart();
        // Check if user is signed in (non-null) and update UI accordingly.
        if (mAuth.getCurrentUser() != null) {
            //Passing intent to main activity
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from MainActivity
            // does not return to the sign-in screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            //instructing to start an activity
            startActivity(intent);
            // finishing the auth Activity
            finish();
        }
        // The listener is added after the redirect check, so it is registered even when this
        // activity has just been finished, until onStop removes it.
        mAuth.addAuthStateListener(mAuthListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart so the listener never fires while this activity
        // is stopped.
        mAuth.removeAuthStateListener(mAuthListener);
    }

    //Attempt to sign in with google
    private void signIn() {
        // The intent opens the Google account picker; its outcome comes back to onActivityResult
        // under RC_SIGN_IN.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    //checking sign in authentication
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // A cancelled or failed pick gives isSuccess false and is dropped without any message
            // to the user.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                // Google Sign-In was successful, authenticate with Firebase
                GoogleSignInAccount account = result.getSignInAccount();
                firebaseAuthWithGoogle(account);
            }
        }
    }


    //Firebase Authentication Module
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d(TAG, "firebaseAuthWithGoogle:" + acct.getId());
        AuthCredential credential;
        // The second argument is an access token; null is passed because only the ID token is
        // used.
        credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        //FirebaseAuth Sign in with credentials
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            String userid;
                            String name;
                            String email;
                            Log.d(TAG, "signInWithCredential:success");
                            userid = FirebaseAuth.getInstance().getCurrentUser().getUid(); // fetching userID
                            FirebaseUser user = mAuth.getCurrentUser();
                            name = user.getDisplayName();
                            email = user.getEmail();
                            // String.valueOf turns a missing photo URL into the text "null", which
                            // is what gets stored under mPhoto; it is final because the callback
                            // below reads it.
                            final String photo = String.valueOf(user.getPhotoUrl());
                            // The instance token can be null when it has not been generated yet,
                            // and it is sent as is.
                            String device_id = FirebaseInstanceId.getInstance().getToken();
                            // Registers the user's name, email, phone number (none for most Google
                            // accounts) and device token with the backend; the returned
                            // AccessToken is only logged here.
                            call = service.appusers(name, email, user.getPhoneNumber(), device_id);
                            call.enqueue(new Callback<AccessToken>() {
                                @Override
                                public void onResponse(Call<AccessToken> call, Response<AccessToken> response) {
                                    Log.w(TAG, "onResponse: " + response);
                                    // A non-2xx reply is only logged, so the user stays on this
                                    // screen with no message.
                                    if (response.isSuccessful()) {
                                        Log.w(TAG, "onResponse: " + response.body());
                                        // Saving User Data
                                        SharedPreferences sp = getApplicationContext().getSharedPreferences("MyPapai", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sp.edit();
                                        editor.putString("mName", name);
                                        editor.putString("mEmail", email);
                                        editor.putString("mPhoto", photo);
                                        // apply queues the write in the background instead of
                                        // blocking the callback.
                                        editor.apply();
                                        Log.w(TAG, "STORE-SharedPreferences" + " Auth: " + " name " + name + " Email " + email + " Photo Url " + photo);
                                        Intent intent = new Intent(AuthActivity.this, viewSelection.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        // Must follow startActivity to replace the default
                                        // transition with the enter and exit animations.
                                        overridePendingTransition(R.anim.enter, R.anim.exit);
                                        finish();
                                    }
                                }

                                @Override
                                public void onFailure(Call<AccessToken> call, Throwable t) {
                                    Log.w(TAG, "onFailure: " + t.getMessage());
                                    // Retrofit reports network and conversion errors here, not
                                    // HTTP error codes, yet the text always blames the connection.
                                    Snackbar.make(findViewById(R.id.MainLayout), "No Internet Connection", Snackbar.LENGTH_LONG).show();

                                }
                            });
                        } else {
                            // If sign in fails, display a message to the user.
                            Log.w(TAG, "signInWithCredential:failure", task.getException());
                            // The user stays on this screen and can press the button again.
                            Toast.makeText(AuthActivity.this, "Authentication failed.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
