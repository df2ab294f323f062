/*
 * Static helpers that each write one dependency straight into a field of a SignupActivity; go by
 * the assignment, not the method name: injectPresenter sets analytics, injectTracker sets appInfo,
 * injectNavigator sets environment and injectRouter sets userDataRepository. Nothing is checked,
 * so a null argument is stored as given.
 */
package app.injection;

import analytics.Analytics;

import config.AppInfo;

import config.Environment;

import app.booking4.UserDataRepository;

import se.belberex.feature.signup.SignupActivity;

public abstract class SignupActivityInjector {

    public static void injectPresenter(SignupActivity instance, Analytics extension) {
        instance.analytics = extension;
    }

    public static void injectTracker(SignupActivity instance, AppInfo extension) {
        instance.appInfo = extension;
    }

    public static void injectNavigator(SignupActivity instance, Environment extension) {
        instance.environment = extension;
    }

    public static void injectRouter(SignupActivity instance, UserDataRepository extension) {
        instance.userDataRepository = extension;
    }
}
