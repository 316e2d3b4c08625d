// Replacement for Firebase Realtime Database's DatabaseReference: reads its node once through the
// REST form, GET <firebase.database.url>/<path>.json, on AsyncTask.THREAD_POOL_EXECUTOR and hands it
// to the listener on the main thread (onDataChange), or a DatabaseError (onCancelled) when it cannot.
package com.google.firebase.database;

import android.os.AsyncTask;

import org.json.JSONTokener;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) { this.path = path; }

    public void addValueEventListener(final ValueEventListener listener) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... voids) {
                try (InputStream in = new URL(System.getProperty("firebase.database.url", "") + "/" + path + ".json").openStream()) {
                    return new JSONTokener(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).nextValue();
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof Exception) listener.onCancelled(new DatabaseError(result.toString()));
                else listener.onDataChange(new DataSnapshot(result));
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
