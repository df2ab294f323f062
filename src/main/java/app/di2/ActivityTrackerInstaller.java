package app.di2;

import se.belberex.utils.TaxiSthlmApplication;

/**
 * Sets the {@link ActivityTracker} of the application.
 */
public abstract class ActivityTrackerInstaller {

    /**
     * Plain assignment that replaces any earlier tracker without a null check.
     */
    public static void injectActivityTracker(TaxiSthlmApplication application, ActivityTracker activityTracker) {
        application.activityTracker = activityTracker;
    }

}
