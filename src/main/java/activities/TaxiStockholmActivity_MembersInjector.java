/*
 * Holds static setters that each write one dependency straight into a field of BelbeRexActivity,
 * so those fields must be reachable from this package. Nothing here checks for null or stops a
 * second call from replacing an earlier value.
 */
package activities;

import analytics.Analytics;
import app.booking4.AuthRepository;
import app.booking4.ConsumedItemsRepository;
import app.booking4.PushDataStore;
import app.booking4.UserDataRepository;
import app.booking4.UserRepository;
import main.MainPresenter;
import se.belberex.activities.BelbeRexActivity;

/**
 * Sets the injected fields of {@link BelbeRexActivity}.
 */
public final class TaxiStockholmActivity_MembersInjector {

    private TaxiStockholmActivity_MembersInjector() {}

    public static void injectPresenter(BelbeRexActivity instance, MainPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * A PushDataStore is stored under the pushRepository field.
     */
    public static void injectPushRepository(BelbeRexActivity instance, PushDataStore pushRepository) {
        instance.pushRepository = pushRepository;
    }

    public static void injectAuthRepository(BelbeRexActivity instance, AuthRepository authRepository) {
        instance.authRepository = authRepository;
    }

    public static void injectUserDataRepository(BelbeRexActivity instance, UserDataRepository userDataRepository) {
        instance.userDataRepository = userDataRepository;
    }

    public static void injectUserRepository(BelbeRexActivity instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    /**
     * The ConsumedItemsRepository goes into the field named whatsNewRepository, so the field and
     * setter names differ from the type's.
     */
    public static void injectWhatsNewRepository(BelbeRexActivity instance, ConsumedItemsRepository whatsNewRepository) {
        instance.whatsNewRepository = whatsNewRepository;
    }

    public static void injectAnalytics(BelbeRexActivity instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
