// Stand-in for Facebook App Events (com.facebook.android:facebook-core; the app's versions are not on Maven Central):
// only the members the app calls. Events are written to android.util.Log, nothing is sent.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.i(TAG, "event " + eventName + " " + parameters);
    }
}
