// Stand-in for Firebase Authentication: the result type of a sign-in task.
package com.google.firebase.auth;

/**
 * Empty here; the Firebase interface gives the signed-in user.
 */
public interface AuthResult {
}
