/*
 * Saves an access token's value and type into the SharedPreferences passed to getInstance. Each
 * getInstance call builds a new manager around those preferences, and saveToken writes both
 * strings in one edit.
 */
package io.melrorel.papai.Auth;

import android.content.SharedPreferences;

import io.melrorel.papai.Auth.entities.AccessToken;

/**
 * Keeps the access tokens that the backend answers in the preferences it was given.
 */
public class TokenManager {

    private final SharedPreferences prefs;

    /**
     * The constructor is private, so callers go through getInstance.
     */
    private TokenManager(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static TokenManager getInstance(SharedPreferences prefs) {
        return new TokenManager(prefs);
    }

    public void saveToken(AccessToken token) {
        // apply() commits to memory at once and writes to disk in the background, so a read right
        // after sees the new values.
        prefs.edit()
                .putString("ACCESS_TOKEN", token.getAccessToken())
                .putString("TOKEN_TYPE", token.getTokenType())
                .apply();
    }
}
