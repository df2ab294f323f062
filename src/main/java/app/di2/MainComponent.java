/*
 * Hilt activity component type. It combines the activity component, the view-model factory entry
 * points and the fragment component builder entry point with the injector, callback and navigator
 * interfaces of the app's activities, such as onboarding, payment, profile, rating, signup and
 * feature flags. It declares no members of its own.
 */
package app.di2;

public abstract class MainComponent
    implements dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent,
        activityinjectors.BelbeRexActivity_GeneratedInjector,
        activityinjectors.StartupActivity_GeneratedInjector,
        activityinjectors.TermsActivity_GeneratedInjector,
        elrolin.ui.ElroLinComponent,
        featureflags.FeatureFlagsNavigator,
        app.marketingconsent.MarketingConsentInjector,
        app.injection.SignupInjector,
        onboarding.OnboardingComponent,
        app.payment.AddCreditCardCallback,
        app.payment.PaymentActivityCallback,
        app.payment.PaymentRedirectCallback,
        profiledi.ProfileLandingPageComponent,
        ratingdi.FeedbackActivityComponent,
        profile.edit.EditProfileNavigator {
}
