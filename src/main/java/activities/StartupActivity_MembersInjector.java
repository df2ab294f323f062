/*
 * Holds one static setter, which stores a ClientStatusChecker in StartupActivity's
 * getIsLoggedInUseCase field; the private constructor keeps the class from being instantiated.
 */
package activities;

import app.signing.ClientStatusChecker;
import se.belberex.activities.StartupActivity;

/**
 * Sets the injected fields of {@link StartupActivity}.
 */
public final class StartupActivity_MembersInjector {

    private StartupActivity_MembersInjector() {}

    public static void injectClientStatusChecker(StartupActivity instance, ClientStatusChecker getIsLoggedInUseCase) {
        instance.getIsLoggedInUseCase = getIsLoggedInUseCase;
    }
}
