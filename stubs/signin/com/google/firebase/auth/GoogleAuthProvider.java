// Stand-in for Firebase Authentication: credentials from Google sign-in.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // The access token is dropped; Firebase's credential keeps both tokens.
        return new AuthCredential(idToken);
    }
}
