// Replacement for Firebase Realtime Database's FirebaseDatabase: hands out references to nodes of the
// database at the system property firebase.database.url (read over REST by DatabaseReference).
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() { return INSTANCE; }

    public DatabaseReference getReference(String path) { return new DatabaseReference(path); }
}
