// Stand-in for Firebase Realtime Database: a reference to the database root.
package com.google.firebase.database;

/**
 * Empty here: no reads, writes or children, unlike Firebase.
 */
public class DatabaseReference {
}
