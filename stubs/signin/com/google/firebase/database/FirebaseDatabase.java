// Stand-in for Firebase Realtime Database (not served): the app only takes a reference.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        // Each call gives a new, empty reference with no connection to any database.
        return new DatabaseReference();
    }
}
