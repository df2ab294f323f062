// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not on Maven Central):
// only the members the app calls. Reports are written to android.util.Log, nothing is sent.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }

    public void setUserId(String id) {
        Log.i(TAG, "user id " + id);
    }

    public void setCustomKey(String key, String value) {
        Log.i(TAG, "custom key " + key + "=" + value);
    }
}
