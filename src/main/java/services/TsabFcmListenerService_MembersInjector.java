/*
 * Provides static setters that write the activity tracker, booking repository, push data store and
 * analytics into a TsabFcmListenerService, one field per method.
 */
package services;

import analytics.Analytics;
import app.booking4.BookingRepository;
import app.booking4.PushDataStore;
import app.di2.ActivityTracker;
import se.belberex.services.TsabFcmListenerService;

/**
 * Sets the injected fields of {@link TsabFcmListenerService}.
 */
public final class TsabFcmListenerService_MembersInjector {

    private TsabFcmListenerService_MembersInjector() {}

    /**
     * The ActivityTracker is stored in the field named lifecycleListener.
     */
    public static void injectActivityTracker(TsabFcmListenerService instance, ActivityTracker lifecycleListener) {
        instance.lifecycleListener = lifecycleListener;
    }

    public static void injectBookingRepository(TsabFcmListenerService instance, BookingRepository bookingRepository) {
        instance.bookingRepository = bookingRepository;
    }

    /**
     * The PushDataStore is stored in the field named pushRepository.
     */
    public static void injectPushRepository(TsabFcmListenerService instance, PushDataStore pushRepository) {
        instance.pushRepository = pushRepository;
    }

    public static void injectAnalytics(TsabFcmListenerService instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
