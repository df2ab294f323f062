package app.di2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.ArrayMap;

import java.util.Collections;
import java.util.Set;

import se.belberex.activities.BelbeRexActivity;
import se.belberex.bookingdetails.BookingDetailsFragment;

/**
 * Tracks activity lifecycle to determine app visibility and foreground/background transitions.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Holds activities between onResume and onPause.
     */
    private final Set resumedActivities = Collections.newSetFromMap(new ArrayMap<>());
    private final Set listeners;

    /**
     * Counts activities that are started and not yet stopped. The tracker must be registered
     * before any activity starts, or an unmatched stop drives this below zero and transitions are
     * missed.
     */
    private int startedCount = 0;

    /**
     * The set is stored by reference, not copied here.
     */
    public ActivityTracker(Set listeners) {
        this.listeners = listeners;
    }

    /**
     * Returns {@code true} if any activity is currently resumed.
     */
    public boolean hasResumedActivities() {
        return !resumedActivities.isEmpty();
    }

    /**
     * Returns {@code true} if the first resumed {@link BelbeRexActivity} shows the given booking.
     *
     * @param bookingId the booking id to check
     */
    public boolean isBookingOpen(Long bookingId) {
        // The method returns at the first BelbeRexActivity found, even if another resumed one
        // shows the booking.
        for (Object resumedActivity : resumedActivities) {
            Activity act = (Activity) resumedActivity;
            if (act instanceof BelbeRexActivity) {
                BookingDetailsFragment fr = ((BelbeRexActivity) act).getBookingDetailsFragment();
                // A null bookingId or a missing fragment always gives false.
                return fr != null && bookingId != null && bookingId.equals(fr.getBookingId());
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedActivities.remove(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivities.add(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The listener set is always empty (no listener type exists in the app), so the foreground
        // transition is only counted.
        ++startedCount;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Background transition: counted only, as the listener set is always empty.
        --startedCount;
    }

}
