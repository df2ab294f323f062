/*
 * Static setters for AddressSearchFragment's presenter and analytics fields; both are lateinit, so
 * reading the presenter before its setter runs throws UninitializedPropertyAccessException.
 */
package addresssearchui;

import address.search.AddressSearchFragment;
import addresssearch.AddressSearchPresenter;
import analytics.Analytics;

/**
 * Sets the injected fields of {@link AddressSearchFragment}.
 */
public final class AddressSearchFragment_MembersInjector {

    private AddressSearchFragment_MembersInjector() {}

    public static void injectPresenter(AddressSearchFragment instance, AddressSearchPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAnalytics(AddressSearchFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
