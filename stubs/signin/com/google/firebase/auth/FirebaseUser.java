// Stand-in for Firebase Authentication: the user signed in with a Google account.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class FirebaseUser {

    private final GoogleSignInAccount account;

    FirebaseUser(GoogleSignInAccount account) {
        this.account = account;
    }

    public String getUid() {
        // Returns the Google account's id; Firebase gives its own uid instead.
        return account.getId();
    }

    public String getDisplayName() {
        return account.getDisplayName();
    }

    public String getEmail() {
        return account.getEmail();
    }

    public Uri getPhotoUrl() {
        return account.getPhotoUrl();
    }

    /** A Google account carries no phone number. */
    public String getPhoneNumber() {
        return null;
    }
}
