// Replacement for Firebase Realtime Database's DataSnapshot: a node's parsed JSON value (String,
// Number, Boolean or JSONObject; null when missing).
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) { this.value = value == JSONObject.NULL ? null : value; }

    public DataSnapshot child(String name) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(name) : null);
    }

    public Object getValue() { return value; }
}
