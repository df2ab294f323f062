package app.di2;

/**
 * Abstract type that joins many entry-point and injector interfaces. It declares nothing itself,
 * so every method comes from those interfaces. Adding or removing one changes what this component
 * must provide.
 */
public abstract class MainComponent
    implements components.MainComponentBase,
        viewmodel.HiltViewModelFactory.MainEntryPoint,
        viewmodel.MainViewModelEntryPoint,
        managers.FragmentComponentManager.EntryPoint,
        generated.GeneratedComponent,
        app.navigation2.NavigationEntryPoint,
        app.navigation2.NavigationActivityInjector,
        app.navigation2.NavigationFragmentInjector,
        elrolin.ui.ElroLinComponent,
        featureflags.FeatureFlagsNavigator,
        app.marketingconsent.MarketingConsentInjector,
        app.injection.SignupInjector,
        onboarding.OnboardingComponent,
        app.payment.AddCreditCardCallback,
        app.payment.PaymentActivityCallback,
        app.payment.PaymentRedirectCallback,
        app.ui.fragment.HostFragmentInjector,
        profile.edit.EditProfileNavigator,
        feature.MainInjector {
}
