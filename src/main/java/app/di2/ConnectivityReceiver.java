package app.di2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Base class that observes connectivity changes via
 * {@link ConnectivityManager} and
 * invokes {@link #onConnectivityChanged} when the state transitions.
 */
public abstract class ConnectivityReceiver
        extends BroadcastReceiver {

    /** Pre-configured {@link IntentFilter} for connectivity action. */
    public static final IntentFilter connectivityFilter =
            new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

    /** Current connectivity state, updated on each broadcast. */
    protected boolean connected = true;

    /**
     * Returns {@code true} when there is an active network connection.
     */
    public final boolean isConnected() {
        return connected;
    }

    /**
     * Called when connectivity transitions between available and
     * unavailable.
     *
     * @param connected {@code true} when connectivity is available
     */
    public abstract void onConnectivityChanged(boolean connected);

    /**
     * CONNECTIVITY_ACTION and NetworkInfo are deprecated APIs.
     */
    @SuppressWarnings("deprecation")
    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent is ignored and leaves the state unchanged.
        if (intent == null) {
            return;
        }

        // connected starts true, so a first broadcast reporting no network fires the callback, but
        // one reporting a network does not.
        boolean previous = connected;

        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm.getActiveNetworkInfo();
        // Connecting counts as connected. No active network gives false.
        connected = active != null && active.isConnectedOrConnecting();

        // The callback fires only on a change, never on a repeated state.
        if (previous != connected) {
            onConnectivityChanged(connected);
        }
    }
}
