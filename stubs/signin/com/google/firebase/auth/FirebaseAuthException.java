// Stand-in for Firebase Authentication: why a sign-in was refused.
package com.google.firebase.auth;

public class FirebaseAuthException extends Exception {

    /**
     * Takes only a message; Firebase's exception also carries an error code.
     */
    public FirebaseAuthException(String message) {
        super(message);
    }
}
