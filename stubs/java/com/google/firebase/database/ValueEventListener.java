// Replacement for Firebase Realtime Database's ValueEventListener: gets a node's value or the error.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
