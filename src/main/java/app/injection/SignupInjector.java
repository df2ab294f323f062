/*
 * Single-method contract that takes the SignupActivity instance to inject into.
 */
package app.injection;

import se.belberex.feature.signup.SignupActivity;

public interface SignupInjector {

    void injectSignupActivity(SignupActivity activity);
}
