// Stand-in for Firebase's FirebaseInstanceIdService: a plain Service that gets no token.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }
}
