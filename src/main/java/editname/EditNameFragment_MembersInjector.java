/*
 * Writes the value given as Analytics into the public viewModelFactory field of EditNameFragment,
 * so that field's type must accept Analytics.
 */
package editname;

import analytics.Analytics;
import app.profile.editname.EditNameFragment;

/**
 * Sets the injected fields of {@link EditNameFragment}.
 */
public final class EditNameFragment_MembersInjector {

    private EditNameFragment_MembersInjector() {}

    public static void injectAnalytics(EditNameFragment instance, Analytics viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
