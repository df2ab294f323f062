/*
 * Supplies the app's Analytics, built by AnalyticsTrackerFactory from a Context, and throws at
 * once if the factory returns null.
 */
package analytics;

import android.content.Context;

import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideAnalyticsFactory {

    private AnalyticsModule_ProvideAnalyticsFactory() {}

    public static Analytics provideAnalytics(Context context) {
        return Preconditions.checkNotNullFromProvides(AnalyticsTrackerFactory.INSTANCE.create(context));
    }
}
