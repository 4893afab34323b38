// Stand-in for Google Play services sign-in: an account whose id token this stand-in issued.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class GoogleSignInAccount {

    private static final Map<String, GoogleSignInAccount> ISSUED = new ConcurrentHashMap<>();

    private final String id;
    private final String displayName;
    private final String email;
    private final Uri photoUrl;
    private final String idToken;

    /** A null idToken has one issued, and recorded, for this account. */
    public GoogleSignInAccount(String displayName, String email, Uri photoUrl, String idToken) {
        // The id is a name-based UUID of the email, so one email always gets one id; Play services
        // gives the Google account's own id.
        this.id = UUID.nameUUIDFromBytes(email.getBytes()).toString();
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
        if (idToken == null) {
            idToken = "google-id-token-" + UUID.randomUUID();
            ISSUED.put(idToken, this);
        }
        this.idToken = idToken;
    }

    /** The account a token was issued to, or null for a token not issued here. */
    public static GoogleSignInAccount forIdToken(String idToken) {
        return idToken == null ? null : ISSUED.get(idToken);
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
