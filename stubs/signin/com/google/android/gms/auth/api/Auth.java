// Stand-in for Google Play services sign-in (not served; a sign-in service is not rebuilt here).
// The account choice is the device's: the run plays the user and hands back a result intent.
package com.google.android.gms.auth.api;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Auth {

    public static final Object GOOGLE_SIGN_IN_API = new Object();
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    public static final class GoogleSignInApi {

        /** The account choice; its result carries the chosen account as extras "name", "email", "photoUrl". */
        public Intent getSignInIntent(GoogleApiClient client) {
            // The client argument is ignored and the intent is always this fixed action; in Play
            // services the intent follows the client's sign-in options.
            return new Intent(GoogleSignInOptions.ACTION_SIGN_IN);
        }

        /**
         * Succeeds for a result that names an account, with an id token issued here unless the result
         * brings its own ("idToken"); a cancelled choice (no data, no account) fails.
         */
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null || data.getStringExtra("email") == null) {
                return new GoogleSignInResult(null);
            }
            String photo = data.getStringExtra("photoUrl");
            return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra("name"),
                    data.getStringExtra("email"), photo == null ? null : Uri.parse(photo),
                    data.getStringExtra("idToken")));
        }
    }
}
