/*
 * Builds the app's object graph as a chain of nested scopes. The application component holds the
 * singletons. An activity-retained component hangs off it, view model and activity components hang
 * off that, and fragment components hang off an activity component; services get their own
 * component. Each scope keeps its bindings in Provider fields that a per-scope SwitchingProvider
 * fills by integer id, so nothing is built until the first get(). Scoped providers are wrapped in
 * DoubleCheck (SingleCheck for AppInfo) and cache their first value, while helper methods without
 * such a wrapper build a new object on each call. Child components read their parents' fields
 * directly, so a singleton reached from any scope is the same instance.
 */
package app.di2;

import account.AddAccountToUserUseCase;

import completion.CompleteActivationUseCase;

import activities.StartupActivity_MembersInjector;
import activities.TaxiStockholmActivity_MembersInjector;

import addaccount.AddAccountViewModelKeyModule;

import addcard.AddCardViewModelKeyModule;

import address.AddressLocator;
import address.AddressValidator;
import address.NearbyAddressLoader;

import address.service.BookingMapPresenterView;
import address.service.AddressServiceImpl;
import addresssearch.AddressSearchPresenter;

import address.search.AddressSearchFragment;
import addresssearchui.AddressSearchFragment_MembersInjector;

import analytics.Analytics;
import analytics.AnalyticsModule_ProvideAnalyticsFactory;

import android.app.Activity;
import android.app.Service;

import androidx.datastore.core.DataStore;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import appmodule.AppInfoModule_ProvideAppInfoFactory;
import appmodule.AppModule;
import appmodule.AppModule_ProvideActivityTrackerSetFactory;
import appmodule.AppModule_ProvideAppSettingsFactory;
import appmodule.AppModule_ProvideEnvironmentFactory;
import appmodule.AppModule_ProvideMainDispatcherFactory;
import appmodule.AuthDataHolderModule_ProvideAuthDataHolderFactory;
import appmodule.AuthLogoutManagerModule_ProvideAuthLogoutManagerFactory;
import appmodule.AuthRefreshManagerModule_ProvideAuthRefreshManagerFactory;
import app.res2.BookingApi;
import appmodule.ClientDataHolderModule_ProvideClientDataHolderFactory;

import se.belberex.data.api.holder.AuthDataHolder;
import se.belberex.data.api.holder.ClientDataHolder;

import se.belberex.data.api.session.AuthLogoutManager;
import se.belberex.data.api.session.AuthRefreshManager;

import app.bookingdetails.BookingDetailsView;
import app.bookingdetails.BookingFacadeImpl;
import app.bookingdetails.BookingDetailsPresenter;
import bookingdetailsmvp.BookingDetailsPresenterImpl_Factory;
import app.bookingdetails.BookingDetailsInjector;

import bookingdetailsui.BookingDetailsFragment_MembersInjector;

import booking2.BookingFragment;
import bookingflow.BookingFlowFragment_MembersInjector;

import app.booking3.BookingActions;
import app.booking3.PagedDataSource;
import app.booking3.PagedBookingsPresenter;
import app.booking3.BookingPresenter;
import app.booking3.ScreenPresenter;
import app.booking3.BookingsDataSource;
import app.booking3.UserBookingsPresenter;

import se.belberex.bookinglist.HistoryBookingListFragment;
import bookinglistui.BookingHistoryFragment_MembersInjector;
import bookinglistui.BookingListFragment_MembersInjector;
import bookinglistui.UpcomingBookingsFragment_MembersInjector;

import app.booking6.BookingMapPresenter;

import app.booking.ui2.BookingMapFragmentBinder;
import app.booking.ui2.BookingHostFragment;
import app.booking.ui2.MapFragmentBinder;

import app.booking5.BookingState;

import bookingoptionsui.BookingOptionsFragment_MembersInjector;
import bookingoptionsui.BookingOptionsViewModelKeyModule;

import app.booking5.BookingStateHolder;
import booking.BookingViewModel;

import app.selectcar.SelectCarFragment;
import carsui.SelectCarViewModelKeyModule;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.squareup.moshi.Moshi;
import com.squareup.sqldelight.db.SqlDriver;

import ixmetor.IxmeTorViewModelKeyModule;

import config.AppInfo;
import app.settings.ApiSettings;
import config.BamboraEnvironment;
import config.Environment;
import config.RemoteConfigRepository;

import confirmation.BookingConfirmationViewModelKeyModule;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import app.di.BamboraDataSourceFactory;
import dimodule.DiModule;
import app.di.BookingRepositoryFactory;
import app.di.ServiceAvailabilityFactory;

import editemail.EditEmailFragment;
import editemail.EditEmailViewModelKeyModule;


import app.profile.editname.EditNameFragment;
import editname.EditNameFragment_MembersInjector;
import editname.EditNameViewModelKeyModule;

import profile.edit.EditProfileViewModelProvider;

import editvouchers.EditVouchersViewModelKeyModule;

import elrolin.ElroLinOverviewViewModelKeyModule;
import elrolin.StatusMessagePreviewerViewModelKeyModule;

import extraspicker.ExtrasPickerViewModelKeyModule;

import extras.SelectExtrasFragment;
import extrasui.SelectExtrasViewModelKeyModule;

import feature.FeatureMatcher;

import featureflags.FeatureFlagsViewModelProvider;

import history.GetHistoricAddressesUseCase;

import app.booking.BookingIntentionViewModelResolver;

import java.security.KeyStore;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import main.MainModel;
import main.MainModelImpl;
import main.MainPresenter;
import main.MainPresenterImpl;

import mapsearchaddstop.SelectOnMapViewModelKeyModule;

import app.marketingconsent.MarketingConsentViewModelProvider;

import messagetodriver.MessageToDriverViewModelKeyModule;

import multistopsearch.SearchMultistopViewModelKeyModule;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import onboarding.OnboardingActivity_MembersInjector;

import passenger.PassengerViewModelKeyModule;

import payment.CurrentPaymentMethodProvider;
import payment.PaymentMethodDeleter;
import payment.UserPaymentMethodsLoader;

import payment.flow.PaymentPresenter;
import payment.flow.PaymentPresenterImpl;
import payment.flow.PaymentModel;
import payment.flow.PaymentModelImpl;
import payment.flow.PaymentPresenter2;

import paymentoptions.PaymentOptionsViewModelKeyModule;

import selectpayment.SelectPaymentFragment;
import paymentselectui.SelectPaymentFragment_MembersInjector;
import paymentselectui.SelectPaymentViewModelKeyModule;

import app.payment.AddCreditCardInjector;
import app.payment.PaymentFragmentInjector;

import phonenumber.PhoneNumberViewModelKeyModule;

import prebookcalendar.PreBookCalendarViewModelKeyModule;

import quadetix.QuadeTixViewModelKeyModule;

import profile.ProfileFragment_MembersInjector;
import profile.ProfileViewModelKeyModule;
import app.ui.fragment.AboutFragment;
import app.vouchers.ui.EditVouchersFragment;
import profile.SettingsFragment_MembersInjector;

import common.UserUpdater;

import app.rating.RatingSubmitter;
import app.rating.RatingSubmitterImpl;
import rating.FeedbackPresenter;
import ratingmvp.FeedbackPresenterImpl_Factory;
import ratingmvp.FeedbackPresenterImpl_MembersInjector;

import ratingui.FeedbackFragment_MembersInjector;

import reference.ReferenceViewModelKeyModule;

import app.booking4.ActivationViewModel;
import app.booking4.AddressRepository;
import app.booking4.AuthRepository;
import app.booking4.BookingRepository;
import app.booking4.DeviceLogoutService;
import app.booking4.FeatureFlagRepository;
import app.booking4.PaymentRepository;
import app.booking4.PriceEstimateService;
import app.booking4.PushDataStore;
import app.booking4.StatusMessageRepository;
import app.booking4.UserAccountService;
import app.booking4.UserDataRepository;
import app.booking4.DismissedBookingRepository;
import app.booking4.UserRepository;
import app.booking4.VehicleRepository;
import app.booking4.ConsumedItemsRepository;

import resources.ResourceProvider;

import resources.ResourcesModule_ProvideResourceProviderFactory;
import resources.ResourcesModule_ProvideTimeSourceFactory;

import retrofit2.Retrofit;

import se.belberex.activities.StartupActivity;
import se.belberex.activities.BelbeRexActivity;
import se.belberex.activities.TermsActivity;
import se.belberex.addresssearch.mvp.AddressSearchPresenterImpl;
import se.belberex.bookingdetails.BookingDetailsFragment;
import se.belberex.bookingdetails.mvp.BookingDetailsPresenterImpl;
import se.belberex.bookinglist.BookingListParentFragment;
import se.belberex.bookinglist.ActiveBookingListFragment;
import se.belberex.bookingmap.BookingMapFragment;
import se.belberex.bookingmap.cars.SelectCarViewModel;
import se.belberex.bookingmap.extras.SelectExtrasViewModel;
import se.belberex.bookingmap.mvp.BookingMapModel;
import se.belberex.bookingmap.mvp.BookingMapModelImpl;
import se.belberex.bookingmap.mvp.BookingMapPresenterImpl;
import se.belberex.bookingmap.options.BookingOptionsFragment;
import se.belberex.bookingmap.options.BookingOptionsViewModel;
import se.belberex.bookingmap.payment.SelectPaymentViewModel;
import se.belberex.data.api.AccountApiSource;
import se.belberex.data.api.ActivationApiSource;
import se.belberex.data.api.DeviceApiSource;
import se.belberex.data.api.LocationApiSource;
import se.belberex.data.api.PaymentApiSource;
import se.belberex.data.api.PriceApiSource;
import se.belberex.data.api.StatusMessageApiSource;
import se.belberex.data.api.UserApiSource;
import se.belberex.data.api.VehicleApiSource;
import se.belberex.data.api.di.ApiModule_ProvideAuthInterceptorFactory;
import se.belberex.data.api.di.ApiModule_ProvideAuthorizedOkHttpClientFactory;
import se.belberex.data.api.di.ApiModule_ProvideAuthorizedRetrofitFactory;
import se.belberex.data.api.di.ApiModule_ProvideBaseHttpClientFactory;
import se.belberex.data.api.di.ApiModule_ProvideClientInterceptorFactory;
import se.belberex.data.api.di.ApiModule_ProvideErrorInterceptorFactory;
import se.belberex.data.api.di.ApiModule_ProvideUnauthorizedHttpClientFactory;
import se.belberex.data.api.di.ApiModule_ProvideUnauthorizedRetrofitFactory;
import se.belberex.data.bambora.BamboraApiModule_ProvideBamboraEnvironmentFactory;
import se.belberex.data.bambora.BamboraApiModule_ProvideBamboraHttpClientFactory;
import se.belberex.data.bambora.BamboraApiModule_ProvideBamboraRetrofitFactory;
import se.belberex.data.bambora.BamboraApiModule_ProvidesMoshiFactory;
import se.belberex.data.bambora.BamboraRemoteDataSource;
import se.belberex.data.database.AddressDatabaseSource;
import se.belberex.data.database.Database;
import se.belberex.data.database.PaymentCardDatabaseSource;
import se.belberex.data.database.PaymentMethodDatabaseSource;
import se.belberex.data.database.di.DatabaseModule_ProvideDatabaseDriverFactory;
import se.belberex.data.database.di.DatabaseModule_ProvideDatabaseFactory;
import se.belberex.data.database.transaction.SaveAndReplacePaymentMethodsTransaction;
import se.belberex.data.database.transaction.SavePaymentMethodTransaction;
import se.belberex.data.database.transaction.SetCurrentPaymentMethodTransaction;
import se.belberex.data.datastore.DataStoreModule_ProvideFeatureFlagsDataStoreFactory;
import se.belberex.data.datastore.DataStoreModule_ProvidePaymentDataStoreFactory;
import se.belberex.data.datastore.DataStoreModule_ProvidePushDataStoreFactory;
import se.belberex.data.datastore.DataStoreModule_ProvideUserDataStoreFactory;
import se.belberex.data.datastore.DataStoreModule_ProvideUserPreferencesDataStoreFactory;
import se.belberex.data.datastore.DataStoreModule_ProvideWhatsNewPreferencesDataStoreFactory;
import se.belberex.data.filesystem.TSFileSystem;
import se.belberex.data.keystore.AuthTokenStore;
import se.belberex.data.keystore.KeystoreModule_ProvideKeystoreFactory;
import se.belberex.data.keystore.KeystoreModule_ProvideKeystoreTypeFactory;
import se.belberex.feature.booking.confirmation.BookingConfirmationViewModel;
import se.belberex.feature.booking.confirmation.message.MessageToDriverViewModel;
import se.belberex.feature.booking.confirmation.passenger.PassengerViewModel;
import se.belberex.feature.booking.confirmation.reference.ReferenceViewModel;
import se.belberex.feature.booking.intention.BookingIntentionViewModel;
import se.belberex.feature.booking.intention.extra.ExtrasPickerViewModel;
import se.belberex.feature.booking.intention.payment.PaymentOptionsViewModel;
import se.belberex.feature.booking.intention.payment.addaccount.AddAccountViewModel;
import se.belberex.feature.booking.intention.payment.addcard.AddCardViewModel;
import se.belberex.feature.booking.prebook.calendar.PreBookCalendarViewModel;
import se.belberex.feature.booking.prebook.flight.QuadeTixViewModel;
import se.belberex.feature.booking.search.mapsearchaddstop.SelectOnMapViewModel;
import se.belberex.feature.booking.search.multistopsearch.SearchMultistopViewModel;
import se.belberex.feature.booking.search.searchaddextrastop.SearchAddStopViewModel;
import se.belberex.feature.booking.search.twostopsearch.SearchStartViewModel;
import se.belberex.feature.elrolin.ElroLinActivity;
import se.belberex.feature.elrolin.ElroLinOverviewViewModel;
import se.belberex.feature.elrolin.StatusMessagePreviewerViewModel;
import se.belberex.feature.featureflags.FeatureFlagsActivity;
import se.belberex.feature.featureflags.FeatureFlagsViewModel;
import se.belberex.feature.marketingconsent.onboarding.MarketingConsentActivity;
import se.belberex.feature.marketingconsent.onboarding.MarketingConsentViewModel;
import se.belberex.feature.marketingconsent.profile.IxmeTorViewModel;
import se.belberex.feature.signup.SignupActivity;
import se.belberex.feature.signup.done.DoneViewModel;
import se.belberex.feature.signup.email.EmailViewModel;
import se.belberex.feature.signup.name.NameViewModel;
import se.belberex.feature.signup.phonenumber.PhoneNumberViewModel;
import se.belberex.feature.signup.termsandconditions.TermsAndConditionsViewModel;
import se.belberex.feature.signup.verifyemail.EmailOTPViewModel;
import se.belberex.feature.signup.verifyphonenumber.PhoneOTPViewModel;
import se.belberex.feature.vouchers.settings.EditVouchersViewModel;
import se.belberex.feature.whatsnew.WhatsNewFragment;
import se.belberex.feature.whatsnew.WhatsNewViewModel;
import se.belberex.onboarding.OnboardingActivity;
import se.belberex.payment.AddCreditCardActivity;
import se.belberex.payment.PaymentActivity;
import se.belberex.payment.PaymentFragment;
import se.belberex.payment.PaymentRedirectActivity;
import se.belberex.payment.mvp.PaymentListPresenterImpl;
import se.belberex.profile.ProfileLandingFragment;
import se.belberex.profile.ProfileLandingPageActivity;
import se.belberex.profile.ProfileViewModel;
import se.belberex.profile.edit.email.EditEmailViewModel;
import se.belberex.profile.edit.name.EditNameViewModel;
import se.belberex.profile.edit.profile.EditProfileActivity;
import se.belberex.profile.edit.profile.EditProfileFragment;
import se.belberex.profile.edit.profile.EditProfileViewModel;
import se.belberex.rating.FeedbackActivity;
import se.belberex.rating.RatingFragment;
import se.belberex.rating.mvp.FeedbackPresenterImpl;
import se.belberex.services.PollBookingStatusService;
import se.belberex.services.TsabFcmListenerService;
import se.belberex.source.remote.BookingApiSource;
import se.belberex.source.remote.RatingApiSource;
import se.belberex.source.remote.ServiceAvailabilityApiSource;
import se.belberex.utils.TaxiSthlmApplication;

import searchaddstop.SearchAddStopViewModelKeyModule;

import servicedi.BaseService;
import servicedi.BaseService_MembersInjector;
import services.PollBookingStatusService_MembersInjector;
import services.TsabFcmListenerService_MembersInjector;

import app.session.SessionRefresher;
import app.session.UserFlowProvider;

import app.signing.ClientStatusChecker;
import app.signing.SignedTokenProvider;
import app.signing.SignedUrlProvider;

import app.injection.SignupActivityInjector;

import app.signup.DoneViewModelProvider;

import signupemail.EmailViewModelKeyModule;

import signupname.NameViewModelKeyModule;

import termsandconditions.TermsAndConditionsViewModelKeyModule;

import twostopsearch.SearchStartViewModelKeyModule;

import app.booking7.CancelBookingUseCase;
import app.booking7.FetchBookingsUseCase;
import app.booking7.FetchPagedBookingsUseCase;
import app.booking7.PlaceBookingUseCase;
import app.booking7.SaveBookingDataUseCase;

import verifyemail.EmailOTPViewModelKeyModule;

import verifyphonenumber.PhoneOTPViewModelKeyModule;

import app.voucher.VoucherDialogViewModel;

import whatsnew.WhatsNewViewModelKeyModule;

/**
 * Dependency graph of the application and its activity, fragment, view model and service scopes.
 */
public abstract class AppComponent {

    /**
     * Entry point for building the graph. The returned Builder has no modules set, so
     * contextModule(...) must be called before build() or build() throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the modules for AppComponentImpl. Only the context module can be supplied from
     * outside. The other two modules have no setter here and are filled in by build() when still
     * null.
     */
    public static final class Builder {

        /**
         * Required. build() fails through Preconditions.checkBuilderRequirement while this is
         * still null, because the application context it provides is read by analytics(), every
         * DataStore, the database driver, the file system and the context-taking models.
         */
        private ApplicationContextModule contextModule;

        /**
         * Stays null until the first build(), which assigns a new DiModule. A second build() on
         * the same builder finds it set and reuses that same module object.
         */
        private DiModule diModule;

        /**
         * Handled like diModule: created on the first build() and then kept, so repeated builds
         * share one AppModule instance.
         */
        private AppModule appModule;

        private Builder() {}

        /**
         * Rejects null at once through Preconditions.checkNotNull, so a null module fails here
         * rather than in build(). Returns the same builder for chaining, and a second call
         * replaces the first module.
         */
        public Builder contextModule(ApplicationContextModule module) {
            contextModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Returns the graph typed as ViewComponent, the base class that AppComponentImpl extends.
         * Each call makes a fresh component with its own set of singletons. Two calls therefore
         * give two unconnected graphs with separate repositories, databases and HTTP clients.
         */
        public ViewComponent build() {
            // Throws if contextModule(...) was never called. This check runs before the defaults
            // below, so a missing context is reported even when the other modules would be fine.
            Preconditions.checkBuilderRequirement(contextModule, ApplicationContextModule.class);
            // Filled only when null. On a repeated build() the module created the first time is
            // kept and handed to the new component.
            if (diModule == null) {
                diModule = new DiModule();
            }
            if (appModule == null) {
                appModule = new AppModule();
            }
            // The constructor stores the three modules and then creates all provider wrappers. No
            // binding is instantiated yet, so building the component is cheap until something
            // calls get().
            return new AppComponentImpl(contextModule, diModule, appModule);
        }
    }

    /**
     * Application scope. It holds one Provider field per singleton binding plus private helper
     * methods for unscoped bindings. Child components receive this object and read its fields
     * directly, which is how activity, fragment, view model and service objects end up sharing the
     * same repositories, database and network clients.
     */
    private static final class AppComponentImpl extends ViewComponent {

        /**
         * The set reaches only ActivityTracker (case 0). getDisableFragmentGetContextFix() does not read this
         * field.
         */
        private Provider<Set> injectedSet;

        /**
         * Cached, built by case 0 from the set in injectedSet. It is handed to the application in
         * injectApplication and to TsabFcmListenerService in the service scope, so both see one
         * tracker.
         */
        private Provider<ActivityTracker> activityTracker;

        /**
         * Cached. Case 3 builds it from keyStore(), the keystore type and the main dispatcher.
         * AuthRepository (case 2) and the singleton ActivationViewModel (case 69) both receive
         * this one store.
         */
        private Provider<AuthTokenStore> authTokenStore;

        /**
         * Six fields share the raw DataStore type, so only the field and the id it was created
         * with tell them apart: 4 user data, 6 feature flags, 35 payment, 38 push, 39 what's-new
         * preferences, 68 user preferences. Swapping two ids would still type-check.
         */
        private Provider<DataStore> userDataStore;

        private Provider<DataStore> featureFlagsDataStore;

        /**
         * Cached. Case 5 builds it through BookingRepositoryFactory.provideBookingRepository from
         * the feature-flags DataStore. AuthRepository, the client interceptor, UserRepository and
         * RemoteConfigRepository take it as a constructor argument, and several view models and
         * fragments receive it too.
         */
        private Provider<FeatureMatcher> featureMatcher;

        /**
         * Cached. Case 2 builds it from authTokenStore, userDataStore and featureMatcher.
         * clientDataHolder depends on it, so building any HTTP client through
         * baseHttpClientBuilder() also creates this repository and its stores.
         */
        private Provider<AuthRepository> authRepository;

        /**
         * The only application binding wrapped in SingleCheck instead of DoubleCheck. The value is
         * still cached after the first get(), but two threads racing on that first get() may each
         * run case 8 before one result is kept.
         */
        private Provider<AppInfo> appInfo;

        /**
         * Cached, taken from AppModule in case 11. Both Retrofit instances, the client
         * interceptor, both signed providers, CompleteActivationUseCase and several view models
         * read it.
         */
        private Provider<Environment> environment;

        /**
         * Interceptor fields share one type, so the id decides the content: 13 comes from
         * InterceptorProvider.instance, 14 is the error interceptor, 15 the client interceptor and
         * 17 the auth interceptor. The first three go into both base builders and into
         * bamboraHttpClient(); 17 goes only into the authorized client.
         */
        private Provider<Interceptor> firstInterceptor;

        private Provider<Interceptor> errorInterceptor;

        /**
         * Cached. Case 16 builds it from AppModule and authRepository, and it is the link through
         * which every client interceptor depends on the auth repository.
         */
        private Provider<ClientDataHolder> clientDataHolder;

        private Provider<Interceptor> clientInterceptor;

        private Provider<UserDataRepository> userDataRepository;

        /**
         * Cached, built in case 18 from signedTokenProvider(). It is one of the three arguments to
         * the auth interceptor.
         */
        private Provider<AuthDataHolder> authDataHolder;

        /**
         * Cached, built in case 20 from signedUrlProvider(); it is also an argument to the auth
         * interceptor.
         */
        private Provider<AuthRefreshManager> authRefreshManager;

        /**
         * Retrofit built in case 24 from unauthorizedHttpClient(), with no authInterceptor passed
         * in. DeviceApiSource (case 23) and ActivationApiSource (case 70) are the two sources
         * created on it.
         */
        private Provider<Retrofit> unauthorizedRetrofit;

        private Provider<DeviceApiSource> deviceApiSource;

        private Provider<DeviceLogoutService> deviceLogoutService;

        /**
         * Cached, built in case 21 from sessionRefresher(). Because that refresher needs
         * deviceLogoutService, building this manager reaches the unauthorized network chain.
         */
        private Provider<AuthLogoutManager> authLogoutManager;

        private Provider<Interceptor> authInterceptor;

        /**
         * Built in case 12 from a fresh baseHttpClientBuilder() plus authInterceptor. Most API
         * sources sit on authorizedRetrofit, which wraps this client. The device and activation
         * sources use unauthorizedRetrofit, and BamboraRemoteDataSource uses bamboraRetrofit.
         */
        private Provider<OkHttpClient> authorizedOkHttpClient;

        /**
         * On the first get(), case 10 reads environment, then case 12 calls
         * baseHttpClientBuilder(), which needs interceptors 13, 14 and 15; 15 builds
         * clientDataHolder, authRepository, featureMatcher and two stores. Next, authInterceptor
         * builds authDataHolder, authRefreshManager and authLogoutManager. That last one reaches
         * unauthorizedRetrofit via sessionRefresher, deviceLogoutService and deviceApiSource,
         * which calls baseHttpClientBuilder() again with the interceptors already cached.
         */
        private Provider<Retrofit> authorizedRetrofit;

        /**
         * Cached source on authorizedRetrofit. Only BookingRepository (case 7) reads it, so the
         * first repository access builds the whole authorized network chain.
         */
        private Provider<BookingApiSource> bookingApiSource;

        private Provider<RatingApiSource> ratingApiSource;

        private Provider<TSFileSystem> fileSystem;

        private Provider<UserApiSource> userApiSource;

        /**
         * Cached. Case 27 builds it from userApiSource, userDataStore, analytics(), featureMatcher
         * and a time source. It is read from every scope except the retained one.
         */
        private Provider<UserRepository> userRepository;

        /**
         * Cached, built in case 7. The service, activity, fragment and view model components all
         * read this field, so they share one repository instance.
         */
        private Provider<BookingRepository> bookingRepository;

        private Provider<PaymentApiSource> paymentApiSource;

        /**
         * Cached driver from the application context. Only database (case 32) reads it, so one
         * driver backs the single Database instance.
         */
        private Provider<SqlDriver> databaseDriver;

        /**
         * Cached, built once from databaseDriver. Every database source and the three payment
         * transaction helpers receive this same instance.
         */
        private Provider<Database> database;

        private Provider<PaymentMethodDatabaseSource> paymentMethodDatabaseSource;

        private Provider<PaymentCardDatabaseSource> paymentCardDatabaseSource;

        private Provider<DataStore> paymentDataStore;

        /**
         * Cached, built in case 29. The payment API source, two database sources, the payment
         * DataStore and three transaction helpers go into it. The helpers are created at that
         * moment and, because this provider caches, exist only once.
         */
        private Provider<PaymentRepository> paymentRepository;

        private Provider<RemoteConfigRepository> remoteConfigRepository;

        private Provider<DataStore> pushDataStore;

        private Provider<PushDataStore> pushRepository;

        private Provider<DataStore> whatsNewPreferencesDataStore;

        /**
         * Cached Moshi instance from the module; only bamboraRetrofit (case 42) reads it.
         */
        private Provider<Moshi> moshi;

        /**
         * A third Retrofit, separate from the authorized and unauthorized ones. Case 42 builds it
         * from bamboraHttpClient(), a fresh environment from bamboraEnvironment() and moshi.
         */
        private Provider<Retrofit> bamboraRetrofit;

        private Provider<BamboraRemoteDataSource> bamboraRemoteDataSource;

        /**
         * Typed as app.booking4.BookingApi, a different type from the imported BookingApi that
         * serviceAvailability() returns; the qualified name keeps the two apart. Case 40 builds it
         * through BamboraDataSourceFactory from bamboraRemoteDataSource and bamboraEnvironment().
         */
        private Provider<app.booking4.BookingApi> bamboraRepository;

        private Provider<AccountApiSource> accountApiSource;

        private Provider<UserAccountService> userAccountService;

        private Provider<LocationApiSource> locationApiSource;

        private Provider<AddressDatabaseSource> addressDatabaseSource;

        /**
         * Cached. Case 46 builds it from locationApiSource, addressDatabaseSource and analytics().
         * NearbyAddressLoader, AddressValidator, AddressLocator and GetHistoricAddressesUseCase
         * are each a cached wrapper around this one repository.
         */
        private Provider<AddressRepository> addressRepository;

        private Provider<NearbyAddressLoader> nearbyAddressLoader;

        private Provider<AddressValidator> addressValidator;

        private Provider<PriceApiSource> priceApiSource;

        private Provider<PriceEstimateService> priceEstimateService;

        private Provider<SaveBookingDataUseCase> saveBookingDataUseCase;

        /**
         * Cached. Case 55 needs bookingRepository, paymentRepository, bamboraRepository,
         * pushRepository and saveBookingDataUseCase, so its first get() builds every one of those
         * that is not yet built.
         */
        private Provider<PlaceBookingUseCase> placeBookingUseCase;

        /**
         * Holds a BookingViewModel, built in case 52 as an application singleton. The booking-flow
         * view models, voucherHandler(), BookingDetailsFragment and BookingFragment all receive
         * this one instance, so whatever state it keeps is shared across those screens.
         */
        private Provider<BookingViewModel> bookingStateHolder;

        private Provider<VehicleApiSource> vehicleApiSource;

        private Provider<VehicleRepository> vehicleRepository;

        /**
         * Cached ApiSettings from AppModule. CancelBookingUseCase and BookingFacadeImpl read it.
         */
        private Provider<ApiSettings> appSettings;

        private Provider<CancelBookingUseCase> cancelBookingUseCase;

        private Provider<FetchBookingsUseCase> fetchBookingsUseCase;

        private Provider<FetchPagedBookingsUseCase> fetchPagedBookingsUseCase;

        private Provider<StatusMessageApiSource> statusMessageApiSource;

        private Provider<StatusMessageRepository> statusMessageRepository;

        /**
         * Case 65 places a new BookingStateHolder behind the BookingState type. This instance is
         * separate from bookingStateHolder. BookingOptionsViewModel, SelectCarViewModel,
         * SelectExtrasViewModel, SelectPaymentViewModel, BookingMapModelImpl and
         * BookingHostFragment share it.
         */
        private Provider<BookingState> bookingState;

        private Provider<AddressLocator> addressLocator;

        private Provider<DataStore> userPreferencesDataStore;

        /**
         * Holds a DismissedBookingRepository built in case 67 over the user-preferences DataStore.
         * BookingMapPresenterImpl (fragment case 8) is its only reader.
         */
        private Provider<DismissedBookingRepository> userPreferencesRepository;

        /**
         * Cached source on unauthorizedRetrofit, read only by the ActivationViewModel in case 69.
         */
        private Provider<ActivationApiSource> activationApiSource;

        /**
         * Singleton ActivationViewModel. All its consumers read it through this field: the signup
         * view models, DoneViewModel, TermsAndConditionsViewModel and CompleteActivationUseCase. So they
         * share one instance.
         */
        private Provider<ActivationViewModel> activationViewModel;

        private Provider<FeatureFlagRepository> featureFlagRepository;

        /**
         * Cached, built in case 72 over addressRepository. SearchAddStopViewModel and
         * SearchStartViewModel both get this same instance.
         */
        private Provider<GetHistoricAddressesUseCase> getHistoricAddressesUseCase;

        /**
         * Handed to every SwitchingProvider and child builder created here. It is always this same
         * object.
         */
        private final AppComponentImpl self = this;

        private final AppModule appModule;

        private final ApplicationContextModule contextModule;

        private final DiModule diModule;

        /**
         * Stores the modules before initialize() runs. The providers created there read appModule,
         * contextModule and diModule back through this component only when their get() is first
         * called.
         */
        private AppComponentImpl(ApplicationContextModule contextModuleParam, DiModule diModuleParam, AppModule appModuleParam) {

            this.appModule = appModuleParam;
            this.contextModule = contextModuleParam;
            this.diModule = diModuleParam;
            initialize(contextModuleParam, diModuleParam, appModuleParam);
        }

        /**
         * Not cached by a field. Each call goes back to provideAnalytics with the application
         * context, so every consumer gets whatever that module method returns for that call.
         */
        private Analytics analytics() {
            return AnalyticsModule_ProvideAnalyticsFactory.provideAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(contextModule));
        }

        /**
         * Used only by case 42. It gets the same three cached interceptors as the base builders
         * plus appInfo, but no environment and no auth interceptor.
         */
        private OkHttpClient bamboraHttpClient() {
            return BamboraApiModule_ProvideBamboraHttpClientFactory.provideBamboraHttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(contextModule), appInfo.get(), firstInterceptor.get(), errorInterceptor.get(), clientInterceptor.get());
        }

        /**
         * Unscoped. Each call runs provideBamboraEnvironment over the cached AppInfo. Cases 40 and
         * 42, AddCardViewModel and the AddCreditCardActivity injection call it separately.
         */
        private BamboraEnvironment bamboraEnvironment() {
            return BamboraApiModule_ProvideBamboraEnvironmentFactory.provideBamboraEnvironment(appInfo.get());
        }

        /**
         * Called once for the authorized client (case 12) and once for the unauthorized one via
         * unauthorizedHttpClient(). Both calls pass the same cached interceptors and environment,
         * and both reach this method only through cached providers, so each path runs it once per
         * component.
         */
        private OkHttpClient.Builder baseHttpClientBuilder() {
            return ApiModule_ProvideBaseHttpClientFactory.provideBaseHttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(contextModule), firstInterceptor.get(), errorInterceptor.get(), clientInterceptor.get(), environment.get());
        }

        /**
         * New loader per call over singleton repositories. Only BookingViewModel (case 52) uses
         * this method. DialogComponentImpl has its own method with the same body.
         */
        private UserPaymentMethodsLoader userPaymentMethodsLoader() {
            return new UserPaymentMethodsLoader(paymentRepository.get(), bamboraRepository.get(), userRepository.get(), userAccountService.get());
        }

        /**
         * Unscoped, built from userDataRepository, authRepository and environment. Only
         * authDataHolder (case 18) uses it, and that binding is cached.
         */
        private SignedTokenProvider signedTokenProvider() {
            return new SignedTokenProvider(userDataRepository.get(), authRepository.get(), environment.get());
        }

        /**
         * Only creates the Provider wrappers; nothing is built here. The assignment order is free
         * because each SwitchingProvider reads other fields only when its get() runs. Every field
         * must still be set before any get() is called.
         */
        private void initialize(final ApplicationContextModule contextModuleParam, final DiModule diModuleParam,
                final AppModule appModuleParam) {

            // Ids are not in field order. Each field gets the id of its case in
            // SwitchingProvider.get(). Reusing or shifting an id would make a field return a
            // different binding under an unchecked cast, and that would fail only when the value
            // is used.
            this.injectedSet = DoubleCheck.provider(new SwitchingProvider<Set>(self, 1));
            this.activityTracker = DoubleCheck.provider(new SwitchingProvider<ActivityTracker>(self, 0));
            this.authTokenStore = DoubleCheck.provider(new SwitchingProvider<AuthTokenStore>(self, 3));
            this.userDataStore = DoubleCheck.provider(new SwitchingProvider<DataStore>(self, 4));
            this.featureFlagsDataStore = DoubleCheck.provider(new SwitchingProvider<DataStore>(self, 6));
            this.featureMatcher = DoubleCheck.provider(new SwitchingProvider<FeatureMatcher>(self, 5));
            this.authRepository = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(self, 2));
            this.appInfo = SingleCheck.provider(new SwitchingProvider<AppInfo>(self, 8));
            this.environment = DoubleCheck.provider(new SwitchingProvider<Environment>(self, 11));
            this.firstInterceptor = DoubleCheck.provider(new SwitchingProvider<Interceptor>(self, 13));
            this.errorInterceptor = DoubleCheck.provider(new SwitchingProvider<Interceptor>(self, 14));
            this.clientDataHolder = DoubleCheck.provider(new SwitchingProvider<ClientDataHolder>(self, 16));
            this.clientInterceptor = DoubleCheck.provider(new SwitchingProvider<Interceptor>(self, 15));
            this.userDataRepository = DoubleCheck.provider(new SwitchingProvider<UserDataRepository>(self, 19));
            this.authDataHolder = DoubleCheck.provider(new SwitchingProvider<AuthDataHolder>(self, 18));
            this.authRefreshManager = DoubleCheck.provider(new SwitchingProvider<AuthRefreshManager>(self, 20));
            this.unauthorizedRetrofit = DoubleCheck.provider(new SwitchingProvider<Retrofit>(self, 24));
            this.deviceApiSource = DoubleCheck.provider(new SwitchingProvider<DeviceApiSource>(self, 23));
            this.deviceLogoutService = DoubleCheck.provider(new SwitchingProvider<DeviceLogoutService>(self, 22));
            this.authLogoutManager = DoubleCheck.provider(new SwitchingProvider<AuthLogoutManager>(self, 21));
            this.authInterceptor = DoubleCheck.provider(new SwitchingProvider<Interceptor>(self, 17));
            this.authorizedOkHttpClient = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(self, 12));
            this.authorizedRetrofit = DoubleCheck.provider(new SwitchingProvider<Retrofit>(self, 10));
            this.bookingApiSource = DoubleCheck.provider(new SwitchingProvider<BookingApiSource>(self, 9));
            this.ratingApiSource = DoubleCheck.provider(new SwitchingProvider<RatingApiSource>(self, 25));
            this.fileSystem = DoubleCheck.provider(new SwitchingProvider<TSFileSystem>(self, 26));
            this.userApiSource = DoubleCheck.provider(new SwitchingProvider<UserApiSource>(self, 28));
            this.userRepository = DoubleCheck.provider(new SwitchingProvider<UserRepository>(self, 27));
            this.bookingRepository = DoubleCheck.provider(new SwitchingProvider<BookingRepository>(self, 7));
            this.paymentApiSource = DoubleCheck.provider(new SwitchingProvider<PaymentApiSource>(self, 30));
            this.databaseDriver = DoubleCheck.provider(new SwitchingProvider<SqlDriver>(self, 33));
            this.database = DoubleCheck.provider(new SwitchingProvider<Database>(self, 32));
            this.paymentMethodDatabaseSource = DoubleCheck.provider(new SwitchingProvider<PaymentMethodDatabaseSource>(self, 31));
            this.paymentCardDatabaseSource = DoubleCheck.provider(new SwitchingProvider<PaymentCardDatabaseSource>(self, 34));
            this.paymentDataStore = DoubleCheck.provider(new SwitchingProvider<DataStore>(self, 35));
            this.paymentRepository = DoubleCheck.provider(new SwitchingProvider<PaymentRepository>(self, 29));
            this.remoteConfigRepository = DoubleCheck.provider(new SwitchingProvider<RemoteConfigRepository>(self, 36));
            this.pushDataStore = DoubleCheck.provider(new SwitchingProvider<DataStore>(self, 38));
            this.pushRepository = DoubleCheck.provider(new SwitchingProvider<PushDataStore>(self, 37));
            this.whatsNewPreferencesDataStore = DoubleCheck.provider(new SwitchingProvider<DataStore>(self, 39));
            this.moshi = DoubleCheck.provider(new SwitchingProvider<Moshi>(self, 43));
            this.bamboraRetrofit = DoubleCheck.provider(new SwitchingProvider<Retrofit>(self, 42));
            this.bamboraRemoteDataSource = DoubleCheck.provider(new SwitchingProvider<BamboraRemoteDataSource>(self, 41));
            this.bamboraRepository = DoubleCheck.provider(new SwitchingProvider<app.booking4.BookingApi>(self, 40));
            this.accountApiSource = DoubleCheck.provider(new SwitchingProvider<AccountApiSource>(self, 45));
            this.userAccountService = DoubleCheck.provider(new SwitchingProvider<UserAccountService>(self, 44));
            this.locationApiSource = DoubleCheck.provider(new SwitchingProvider<LocationApiSource>(self, 47));
            this.addressDatabaseSource = DoubleCheck.provider(new SwitchingProvider<AddressDatabaseSource>(self, 48));
            this.addressRepository = DoubleCheck.provider(new SwitchingProvider<AddressRepository>(self, 46));
            this.nearbyAddressLoader = DoubleCheck.provider(new SwitchingProvider<NearbyAddressLoader>(self, 49));
            this.addressValidator = DoubleCheck.provider(new SwitchingProvider<AddressValidator>(self, 50));
            this.priceApiSource = DoubleCheck.provider(new SwitchingProvider<PriceApiSource>(self, 54));
            this.priceEstimateService = DoubleCheck.provider(new SwitchingProvider<PriceEstimateService>(self, 53));
            this.saveBookingDataUseCase = DoubleCheck.provider(new SwitchingProvider<SaveBookingDataUseCase>(self, 56));
            this.placeBookingUseCase = DoubleCheck.provider(new SwitchingProvider<PlaceBookingUseCase>(self, 55));
            this.bookingStateHolder = DoubleCheck.provider(new SwitchingProvider<BookingViewModel>(self, 52));
            this.vehicleApiSource = DoubleCheck.provider(new SwitchingProvider<VehicleApiSource>(self, 58));
            this.vehicleRepository = DoubleCheck.provider(new SwitchingProvider<VehicleRepository>(self, 57));
            this.appSettings = DoubleCheck.provider(new SwitchingProvider<ApiSettings>(self, 59));
            this.cancelBookingUseCase = DoubleCheck.provider(new SwitchingProvider<CancelBookingUseCase>(self, 60));
            this.fetchBookingsUseCase = DoubleCheck.provider(new SwitchingProvider<FetchBookingsUseCase>(self, 61));
            this.fetchPagedBookingsUseCase = DoubleCheck.provider(new SwitchingProvider<FetchPagedBookingsUseCase>(self, 62));
            this.statusMessageApiSource = DoubleCheck.provider(new SwitchingProvider<StatusMessageApiSource>(self, 64));
            this.statusMessageRepository = DoubleCheck.provider(new SwitchingProvider<StatusMessageRepository>(self, 63));
            this.bookingState = DoubleCheck.provider(new SwitchingProvider<BookingState>(self, 65));
            this.addressLocator = DoubleCheck.provider(new SwitchingProvider<AddressLocator>(self, 66));
            this.userPreferencesDataStore = DoubleCheck.provider(new SwitchingProvider<DataStore>(self, 68));
            this.userPreferencesRepository = DoubleCheck.provider(new SwitchingProvider<DismissedBookingRepository>(self, 67));
            this.activationApiSource = DoubleCheck.provider(new SwitchingProvider<ActivationApiSource>(self, 70));
            this.activationViewModel = DoubleCheck.provider(new SwitchingProvider<ActivationViewModel>(self, 69));
            this.featureFlagRepository = DoubleCheck.provider(new SwitchingProvider<FeatureFlagRepository>(self, 71));
            this.getHistoricAddressesUseCase = DoubleCheck.provider(new SwitchingProvider<GetHistoricAddressesUseCase>(self, 72));
        }

        /**
         * Sets the activity tracker on the application, the only member injected here. Doing so
         * builds activityTracker and its set on first use.
         */
        private TaxiSthlmApplication injectApplication(TaxiSthlmApplication application) {
            ActivityTrackerInstaller.injectActivityTracker(application, activityTracker.get());
            return application;
        }

        /**
         * Unscoped. Only case 3 calls it, and that binding is cached, so the KeyStore is requested
         * once per component.
         */
        private KeyStore keyStore() {
            return KeystoreModule_ProvideKeystoreFactory.provideKeystore(KeystoreModule_ProvideKeystoreTypeFactory.provideKeystoreType());
        }

        /**
         * New per call. authLogoutManager (case 21) and each EditProfileViewModel receive their
         * own SessionRefresher over the same cached repositories and logout service.
         */
        private SessionRefresher sessionRefresher() {
            return new SessionRefresher(authRepository.get(), deviceLogoutService.get(), userDataRepository.get(), analytics());
        }

        /**
         * Unscoped, with the same three inputs as signedTokenProvider(). Only authRefreshManager
         * (case 20) uses it.
         */
        private SignedUrlProvider signedUrlProvider() {
            return new SignedUrlProvider(userDataRepository.get(), authRepository.get(), environment.get());
        }

        /**
         * New per call from the application context. BookingIntentionViewModel,
         * PreBookCalendarViewModel, QuadeTixViewModel, EditProfileViewModel, profileDelegate() and
         * voucherHandler() each call it.
         */
        private ResourceProvider resourceProvider() {
            return ResourcesModule_ProvideResourceProviderFactory.provideResourceProvider(ApplicationContextModule_ProvideContextFactory.provideContext(contextModule));
        }

        /**
         * The three transaction helpers take the same database, both payment database sources and
         * the main dispatcher. They are built only as arguments to case 29.
         */
        private SaveAndReplacePaymentMethodsTransaction saveAndReplacePaymentMethodsTransaction() {
            return new SaveAndReplacePaymentMethodsTransaction(database.get(), paymentCardDatabaseSource.get(), paymentMethodDatabaseSource.get(), AppModule_ProvideMainDispatcherFactory.provideMainDispatcher(appModule));
        }

        private SavePaymentMethodTransaction savePaymentMethodTransaction() {
            return new SavePaymentMethodTransaction(database.get(), paymentCardDatabaseSource.get(), paymentMethodDatabaseSource.get(), AppModule_ProvideMainDispatcherFactory.provideMainDispatcher(appModule));
        }

        /**
         * A new source on the cached authorizedRetrofit for each call. Only serviceAvailability()
         * uses it.
         */
        private ServiceAvailabilityApiSource serviceAvailabilityApiSource() {
            return new ServiceAvailabilityApiSource(authorizedRetrofit.get());
        }

        /**
         * Every call builds a new API source and passes it through the DI module.
         * BookingViewModel and each PreBookCalendarViewModel therefore get their own result.
         */
        private BookingApi serviceAvailability() {
            return ServiceAvailabilityFactory.provideServiceAvailability(diModule, serviceAvailabilityApiSource());
        }

        /**
         * Like the two helpers above, called only from case 29.
         */
        private SetCurrentPaymentMethodTransaction setCurrentPaymentMethodTransaction() {
            return new SetCurrentPaymentMethodTransaction(database.get(), paymentCardDatabaseSource.get(), paymentMethodDatabaseSource.get(), AppModule_ProvideMainDispatcherFactory.provideMainDispatcher(appModule));
        }

        /**
         * Built from a second baseHttpClientBuilder() call. Only case 24 uses it, and that
         * provider caches, so it is built once per component.
         */
        private OkHttpClient unauthorizedHttpClient() {
            return ApiModule_ProvideUnauthorizedHttpClientFactory.provideUnauthorizedHttpClient(baseHttpClientBuilder());
        }

        /**
         * Each call returns a new builder bound to this component. The service must be passed
         * through service(...) before build().
         */
        @Override
        public app.di2.ServiceComponentBuilder serviceComponentBuilder() {
            return new ServiceComponentBuilder(self);
        }

        /**
         * Entry point the application object calls to receive its members. It returns nothing, and
         * the application is modified in place.
         */
        @Override
        public void inject(TaxiSthlmApplication application) {
            injectApplication(application);
        }

        /**
         * Always returns an empty immutable set.
         */
        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return ImmutableSet.of();
        }

        /**
         * New builder per call. Each retained component it builds gets its own lifecycle provider
         * but shares this application component.
         */
        @Override
        public app.di2.ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedComponentBuilder(self);
        }

        /** Creates the singleton binding that belongs to the given id. */
        private static final class SwitchingProvider<T> implements Provider<T> {

            /**
             * Back-reference used to read the other Provider fields and the modules when get()
             * runs rather than at construction.
             */
            private final AppComponentImpl component;

            /**
             * Chosen in initialize(); selects the branch taken in get().
             */
            private final int id;

            SwitchingProvider(AppComponentImpl componentParam, int id) {

                this.component = componentParam;
                this.id = id;
            }

            /**
             * Every call runs the branch again and builds a new object. Caching comes only from
             * the DoubleCheck or SingleCheck wrapper placed around this provider in initialize().
             */
            @Override
            @SuppressWarnings("unchecked")
            public T get() {
                switch (id) {
                    case 0:
                    // Reads injectedSet (case 1), so building the tracker first builds the set
                    // from AppModule.
                    return (T) new ActivityTracker(component.injectedSet.get());

                    case 1:
                    return (T) AppModule_ProvideActivityTrackerSetFactory.provideActivityTrackerSet(component.appModule);

                    case 2:
                    // Pulls three cached values. featureMatcher in turn needs
                    // featureFlagsDataStore, so the first get() here creates two data stores and
                    // the token store.
                    return (T) new AuthRepository(component.authTokenStore.get(), component.userDataStore.get(), component.featureMatcher.get());

                    case 3:
                    // The keystore type is fetched twice, once inside keyStore() and once as this
                    // constructor's second argument, both from the same static provider.
                    return (T) new AuthTokenStore(component.keyStore(), KeystoreModule_ProvideKeystoreTypeFactory.provideKeystoreType(), AppModule_ProvideMainDispatcherFactory.provideMainDispatcher(component.appModule));

                    case 4:
                    return (T) DataStoreModule_ProvideUserDataStoreFactory.provideUserDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule));

                    case 5:
                    // The value placed behind FeatureMatcher comes from DiModule's
                    // provideBookingRepository applied to the feature-flags store.
                    return (T) BookingRepositoryFactory.provideBookingRepository(component.diModule, component.featureFlagsDataStore.get());

                    case 6:
                    return (T) DataStoreModule_ProvideFeatureFlagsDataStoreFactory.provideFeatureFlagsDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule));

                    case 7:
                    // Needs the authorized client for both its booking and rating sources, so the
                    // first repository access triggers the whole authorized network chain.
                    return (T) new BookingRepository(component.appInfo.get(), component.bookingApiSource.get(), component.ratingApiSource.get(), component.analytics(), component.fileSystem.get(), component.userRepository.get());

                    case 8:
                    return (T) AppInfoModule_ProvideAppInfoFactory.provideAppInfo(component.appModule);

                    case 9:
                    return (T) new BookingApiSource(component.authorizedRetrofit.get());

                    case 10:
                    return (T) ApiModule_ProvideAuthorizedRetrofitFactory.provideAuthorizedRetrofit(component.environment.get(), component.authorizedOkHttpClient.get());

                    case 11:
                    return (T) AppModule_ProvideEnvironmentFactory.provideEnvironment(component.appModule);

                    case 12:
                    // The builder comes fresh from baseHttpClientBuilder(). Only this client has
                    // authInterceptor added.
                    return (T) ApiModule_ProvideAuthorizedOkHttpClientFactory.provideAuthorizedOkHttpClient(component.baseHttpClientBuilder(), component.authInterceptor.get());

                    case 13:
                    // Not a module method: the interceptor comes from the shared
                    // InterceptorProvider.instance.
                    return (T) InterceptorProvider.instance.createInterceptor();

                    case 14:
                    return (T) ApiModule_ProvideErrorInterceptorFactory.provideErrorInterceptor();

                    case 15:
                    // Depends on clientDataHolder, which needs authRepository, so any HTTP client
                    // build also creates the auth repository and its stores.
                    return (T) ApiModule_ProvideClientInterceptorFactory.provideClientInterceptor(component.clientDataHolder.get(), component.environment.get(), component.appInfo.get(), component.featureMatcher.get());

                    case 16:
                    return (T) ClientDataHolderModule_ProvideClientDataHolderFactory.provideClientDataHolder(component.appModule, component.authRepository.get());

                    case 17:
                    // The three collaborators each lead back into the graph. 18 needs
                    // signedTokenProvider(), 20 needs signedUrlProvider(), and 21 needs
                    // sessionRefresher(), which reaches the unauthorized network chain.
                    return (T) ApiModule_ProvideAuthInterceptorFactory.provideAuthInterceptor(component.authDataHolder.get(), component.authRefreshManager.get(), component.authLogoutManager.get());

                    case 18:
                    return (T) AuthDataHolderModule_ProvideAuthDataHolderFactory.provideAuthDataHolder(component.appModule, component.signedTokenProvider());

                    case 19:
                    return (T) new UserDataRepository(component.appInfo.get(), component.userDataStore.get());

                    case 20:
                    return (T) AuthRefreshManagerModule_ProvideAuthRefreshManagerFactory.provideAuthRefreshManager(component.appModule, component.signedUrlProvider());

                    case 21:
                    return (T) AuthLogoutManagerModule_ProvideAuthLogoutManagerFactory.provideAuthLogoutManager(component.appModule, component.sessionRefresher());

                    case 22:
                    return (T) new DeviceLogoutService(component.deviceApiSource.get());

                    case 23:
                    return (T) new DeviceApiSource(component.unauthorizedRetrofit.get());

                    case 24:
                    // Uses unauthorizedHttpClient(), which calls baseHttpClientBuilder() again. It
                    // shares environment and interceptors 13 to 15 with the authorized client but
                    // is built without authInterceptor.
                    return (T) ApiModule_ProvideUnauthorizedRetrofitFactory.provideUnauthorizedRetrofit(component.environment.get(), component.unauthorizedHttpClient());

                    case 25:
                    return (T) new RatingApiSource(component.authorizedRetrofit.get());

                    case 26:
                    return (T) new TSFileSystem(component.appInfo.get(), ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule));

                    case 27:
                    return (T) new UserRepository(component.userApiSource.get(), component.userDataStore.get(), component.analytics(), component.featureMatcher.get(), ResourcesModule_ProvideTimeSourceFactory.provideTimeSource());

                    case 28:
                    return (T) new UserApiSource(component.authorizedRetrofit.get(), AppModule_ProvideMainDispatcherFactory.provideMainDispatcher(component.appModule));

                    case 29:
                    // The three transaction helpers are new objects here. Since paymentRepository
                    // is cached, they exist once, held by this repository.
                    return (T) new PaymentRepository(component.paymentApiSource.get(), component.paymentMethodDatabaseSource.get(), component.paymentCardDatabaseSource.get(), component.paymentDataStore.get(), component.savePaymentMethodTransaction(), component.saveAndReplacePaymentMethodsTransaction(), component.setCurrentPaymentMethodTransaction());

                    case 30:
                    return (T) new PaymentApiSource(component.authorizedRetrofit.get(), AppModule_ProvideMainDispatcherFactory.provideMainDispatcher(component.appModule));

                    case 31:
                    return (T) new PaymentMethodDatabaseSource(component.database.get(), AppModule_ProvideMainDispatcherFactory.provideMainDispatcher(component.appModule));

                    case 32:
                    // Built over databaseDriver so the driver exists once and every database
                    // source shares it through this binding.
                    return (T) DatabaseModule_ProvideDatabaseFactory.provideDatabase(component.databaseDriver.get());

                    case 33:
                    return (T) DatabaseModule_ProvideDatabaseDriverFactory.provideDatabaseDriver(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule));

                    case 34:
                    return (T) new PaymentCardDatabaseSource(component.database.get(), AppModule_ProvideMainDispatcherFactory.provideMainDispatcher(component.appModule));

                    case 35:
                    return (T) DataStoreModule_ProvidePaymentDataStoreFactory.providePaymentDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule));

                    case 36:
                    return (T) new RemoteConfigRepository(component.featureMatcher.get(), component.appInfo.get(), component.analytics());

                    case 37:
                    return (T) new PushDataStore(component.pushDataStore.get());

                    case 38:
                    return (T) DataStoreModule_ProvidePushDataStoreFactory.providePushDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule));

                    case 39:
                    return (T) DataStoreModule_ProvideWhatsNewPreferencesDataStoreFactory.provideWhatsNewPreferencesDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule));

                    case 40:
                    // Combines the cached remote source with a fresh environment from
                    // bamboraEnvironment(). The remote source itself needs bamboraRetrofit, which
                    // needs moshi.
                    return (T) BamboraDataSourceFactory.provideBamboraDataSource(component.diModule, component.bamboraRemoteDataSource.get(), component.bamboraEnvironment());

                    case 41:
                    return (T) new BamboraRemoteDataSource(component.bamboraRetrofit.get(), AppModule_ProvideMainDispatcherFactory.provideMainDispatcher(component.appModule));

                    case 42:
                    // bamboraEnvironment() runs again here, so cases 40 and 42 each compute their
                    // own environment object from the same AppInfo.
                    return (T) BamboraApiModule_ProvideBamboraRetrofitFactory.provideBamboraRetrofit(component.bamboraHttpClient(), component.bamboraEnvironment(), component.moshi.get());

                    case 43:
                    return (T) BamboraApiModule_ProvidesMoshiFactory.providesMoshi();

                    case 44:
                    return (T) new UserAccountService(component.accountApiSource.get());

                    case 45:
                    return (T) new AccountApiSource(component.authorizedRetrofit.get(), AppModule_ProvideMainDispatcherFactory.provideMainDispatcher(component.appModule));

                    case 46:
                    return (T) new AddressRepository(component.locationApiSource.get(), component.addressDatabaseSource.get(), component.analytics());

                    case 47:
                    return (T) new LocationApiSource(component.authorizedRetrofit.get());

                    case 48:
                    return (T) new AddressDatabaseSource(component.database.get(), AppModule_ProvideMainDispatcherFactory.provideMainDispatcher(component.appModule));

                    case 49:
                    return (T) new NearbyAddressLoader(component.addressRepository.get());

                    case 50:
                    return (T) new AddressValidator(component.addressRepository.get());

                    case 52:
                    // The most connected binding here: four repositories, the price estimate
                    // service, the address validator, the placement use case and two unscoped
                    // helpers. Since the field is cached, serviceAvailability() runs once for this
                    // instance.
                    return (T) new BookingViewModel(component.userRepository.get(), component.addressRepository.get(), component.paymentRepository.get(), component.priceEstimateService.get(), component.serviceAvailability(), component.addressValidator.get(), component.userPaymentMethodsLoader(), component.placeBookingUseCase.get(), component.analytics(), ResourcesModule_ProvideTimeSourceFactory.provideTimeSource());

                    case 53:
                    return (T) new PriceEstimateService(component.priceApiSource.get(), component.analytics());

                    case 54:
                    return (T) new PriceApiSource(component.authorizedRetrofit.get());

                    case 55:
                    // Its first get() builds bookingRepository, paymentRepository,
                    // bamboraRepository, pushRepository and saveBookingDataUseCase if they are not
                    // yet built.
                    return (T) new PlaceBookingUseCase(component.bookingRepository.get(), component.paymentRepository.get(), component.bamboraRepository.get(), component.pushRepository.get(), component.saveBookingDataUseCase.get(), component.analytics());

                    case 56:
                    return (T) new SaveBookingDataUseCase(component.addressRepository.get(), component.paymentRepository.get(), component.bookingRepository.get());

                    case 57:
                    return (T) new VehicleRepository(component.vehicleApiSource.get(), component.userDataStore.get());

                    case 58:
                    return (T) new VehicleApiSource(component.authorizedRetrofit.get(), AppModule_ProvideMainDispatcherFactory.provideMainDispatcher(component.appModule));

                    case 59:
                    return (T) AppModule_ProvideAppSettingsFactory.provideAppSettings(component.appModule);

                    case 60:
                    return (T) new CancelBookingUseCase(component.bookingRepository.get(), component.appSettings.get(), component.analytics());

                    case 61:
                    return (T) new FetchBookingsUseCase(component.bookingRepository.get(), component.analytics());

                    case 62:
                    return (T) new FetchPagedBookingsUseCase(component.bookingRepository.get(), component.analytics());

                    case 63:
                    return (T) new StatusMessageRepository(component.statusMessageApiSource.get());

                    case 64:
                    return (T) new StatusMessageApiSource(component.authorizedRetrofit.get(), AppModule_ProvideMainDispatcherFactory.provideMainDispatcher(component.appModule));

                    case 65:
                    // The field is typed BookingState; this case supplies a BookingStateHolder,
                    // which takes no arguments.
                    return (T) new BookingStateHolder();

                    case 66:
                    return (T) new AddressLocator(component.addressRepository.get());

                    case 67:
                    return (T) new DismissedBookingRepository(component.userPreferencesDataStore.get());

                    case 68:
                    return (T) DataStoreModule_ProvideUserPreferencesDataStoreFactory.provideUserPreferencesDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule));

                    case 69:
                    // Reaches unauthorizedRetrofit through activationApiSource (case 70). It
                    // receives the same authTokenStore that AuthRepository holds.
                    return (T) new ActivationViewModel(component.authTokenStore.get(), component.activationApiSource.get(), component.analytics());

                    case 70:
                    return (T) new ActivationApiSource(component.unauthorizedRetrofit.get(), AppModule_ProvideMainDispatcherFactory.provideMainDispatcher(component.appModule));

                    case 71:
                    return (T) new FeatureFlagRepository(component.featureFlagsDataStore.get());

                    case 72:
                    return (T) new GetHistoricAddressesUseCase(component.addressRepository.get());

                    default:
                    // An id with no case fails with an AssertionError carrying the id, at the
                    // first get() rather than when the provider is created.
                    throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Service scope. It keeps only the parent reference, and each inject method reads application
     * singletons and calls analytics() at the moment of injection.
     */
    private static final class ServiceComponentImpl extends FragmentComponent {

        private final ServiceComponentImpl self = this;

        private final AppComponentImpl appComponent;

        private ServiceComponentImpl(AppComponentImpl appComponent, Service service) {
            this.appComponent = appComponent;
        }

        /**
         * Only the booking repository field is set for a BaseService.
         */
        private BaseService injectFcmService2(BaseService service) {
            BaseService_MembersInjector.injectBookingRepository(service, appComponent.bookingRepository.get());
            return service;
        }

        /**
         * Sets the booking repository through BaseService's injector and analytics through the
         * service's own injector, both from the application scope.
         */
        private PollBookingStatusService injectPollBookingStatusService2(PollBookingStatusService service) {
            BaseService_MembersInjector.injectBookingRepository(service, appComponent.bookingRepository.get());
            PollBookingStatusService_MembersInjector.injectAnalytics(service, appComponent.analytics());
            return service;
        }

        /**
         * Uses only TsabFcmListenerService's own injector for all four members. The activity
         * tracker and push repository are the same cached instances the application and activities
         * use.
         */
        private TsabFcmListenerService injectTsabFcmListenerService2(TsabFcmListenerService service) {
            TsabFcmListenerService_MembersInjector.injectActivityTracker(service, appComponent.activityTracker.get());
            TsabFcmListenerService_MembersInjector.injectBookingRepository(service, appComponent.bookingRepository.get());
            TsabFcmListenerService_MembersInjector.injectPushRepository(service, appComponent.pushRepository.get());
            TsabFcmListenerService_MembersInjector.injectAnalytics(service, appComponent.analytics());
            return service;
        }

        @Override
        public void injectFcmService(BaseService service) {
            injectFcmService2(service);
        }

        @Override
        public void injectTsabFcmListenerService(TsabFcmListenerService service) {
            injectTsabFcmListenerService2(service);
        }

        @Override
        public void injectPollBookingStatusService(PollBookingStatusService service) {
            injectPollBookingStatusService2(service);
        }
    }

    /**
     * Holds the retained lifecycle. It is the parent that its activity and view model builders are
     * created from, so components built through it share one appComponent and one lifecycle.
     */
    private static final class ActivityRetainedComponentImpl extends ActivityComponent {

        /**
         * One lifecycle per retained component, cached after the first call.
         */
        private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

        private final ActivityRetainedComponentImpl self = this;

        private final AppComponentImpl appComponent;

        private ActivityRetainedComponentImpl(AppComponentImpl appComponent, SavedStateHandleHolder savedStateHandleHolder) {
            this.appComponent = appComponent;
            initialize(savedStateHandleHolder);
        }

        private void initialize(SavedStateHandleHolder savedStateHandleHolder) {
            // Wrapped in DoubleCheck so every caller of getActivityRetainedLifecycle() on this
            // component gets the same lifecycle object.
            this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(appComponent, self, 0));
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return activityRetainedLifecycleProvider.get();
        }

        /**
         * The returned builder needs an Activity before build(). The component it makes receives
         * both this retained component and appComponent.
         */
        @Override
        public app.di2.ActivityComponentBuilder activityComponentBuilder() {
            return new AppComponent.ActivityComponentBuilder(appComponent, self);
        }

        private static final class SwitchingProvider<T> implements Provider<T> {

            private final AppComponentImpl appComponent;

            private final ActivityRetainedComponentImpl activityRetainedComponent;

            private final int id;

            SwitchingProvider(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedComponent, int id) {
                this.appComponent = appComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.id = id;
            }

            @Override
            @SuppressWarnings("unchecked")
            public T get() {
                // This scope has a single binding, so any id other than 0 is rejected before the
                // module call.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
        }
    }

    /**
     * View model scope, one instance per built component. Its providers are not wrapped in
     * DoubleCheck, so each get() builds a new view model. getHiltViewModelMap() lets a requested
     * class name find its provider.
     */
    private static final class ViewModelComponentImpl extends DialogComponent {

        /**
         * All 37 fields are typed Provider<Object>. The id passed in initialize() decides which
         * view model each builds, so the field, the id and the map key must stay in step.
         */
        private Provider<Object> addAccountViewModelProvider;

        private Provider<Object> addCardViewModelProvider;

        private Provider<Object> bookingConfirmationViewModelProvider;

        private Provider<Object> bookingIntentionViewModelProvider;

        private Provider<Object> bookingOptionsViewModelProvider;

        private Provider<Object> ixmeTorViewModelProvider;

        private Provider<Object> doneViewModelProvider;

        private Provider<Object> editEmailViewModelProvider;

        private Provider<Object> editNameViewModelProvider;

        private Provider<Object> editProfileViewModelProvider;

        private Provider<Object> editVouchersViewModelProvider;

        private Provider<Object> emailOTPViewModelProvider;

        private Provider<Object> emailViewModelProvider;

        private Provider<Object> elroLinOverviewViewModelProvider;

        private Provider<Object> extrasPickerViewModelProvider;

        private Provider<Object> featureFlagsViewModelProvider;

        private Provider<Object> marketingConsentViewModelProvider;

        private Provider<Object> messageToDriverViewModelProvider;

        private Provider<Object> nameViewModelProvider;

        private Provider<Object> passengerViewModelProvider;

        private Provider<Object> paymentOptionsViewModelProvider;

        private Provider<Object> phoneNumberViewModelProvider;

        private Provider<Object> phoneOTPViewModelProvider;

        private Provider<Object> preBookCalendarViewModelProvider;

        private Provider<Object> quadeTixViewModelProvider;

        private Provider<Object> profileViewModelProvider;

        private Provider<Object> referenceViewModelProvider;

        private Provider<Object> searchAddStopViewModelProvider;

        private Provider<Object> searchMultistopViewModelProvider;

        private Provider<Object> searchStartViewModelProvider;

        private Provider<Object> selectCarViewModelProvider;

        private Provider<Object> selectExtrasViewModelProvider;

        private Provider<Object> selectOnMapViewModelProvider;

        private Provider<Object> selectPaymentViewModelProvider;

        private Provider<Object> statusMessagePreviewerViewModelProvider;

        private Provider<Object> termsAndConditionsViewModelProvider;

        private Provider<Object> whatsNewViewModelProvider;

        private final ViewModelComponentImpl self = this;

        private final AppComponentImpl appComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        /**
         * Only SelectOnMapViewModel (case 32) receives it.
         */
        private final SavedStateHandle savedStateHandle;

        private ViewModelComponentImpl(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
                SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.savedStateHandle = savedStateHandle;
            initialize(savedStateHandle, viewModelLifecycle);
        }

        /**
         * New per call; only AddAccountViewModel uses it. DialogComponentImpl and
         * FragmentComponentImpl have methods with the same body.
         */
        private AddAccountToUserUseCase addAccountUseCase() {
            return new AddAccountToUserUseCase(appComponent.userRepository.get(), appComponent.userAccountService.get(), appComponent.paymentRepository.get());
        }

        /**
         * New per call. It combines the cached activationViewModel with the auth and user
         * repositories and the environment. TermsAndConditionsViewModel and its use case therefore
         * hold the same ActivationViewModel as the other signup view models.
         */
        private CompleteActivationUseCase acceptTermsUseCase() {
            return new CompleteActivationUseCase(appComponent.activationViewModel.get(), appComponent.authRepository.get(), appComponent.userRepository.get(),
                    appComponent.environment.get());
        }

        /**
         * New per call. EditEmailViewModel, EditNameViewModel, EditProfileViewModel and
         * ProfileViewModel each get their own updater over the shared UserRepository.
         */
        private UserUpdater.UserUpdaterImpl profileDelegate() {
            return new UserUpdater.UserUpdaterImpl(appComponent.userRepository.get(), appComponent.resourceProvider(), appComponent.analytics());
        }

        /**
         * New per call. EditVouchersViewModel and PaymentOptionsViewModel each get their own
         * handler, and both handlers wrap the shared bookingStateHolder.
         */
        private VoucherDialogViewModel voucherHandler() {
            return new VoucherDialogViewModel(appComponent.userRepository.get(), appComponent.resourceProvider(), appComponent.bookingStateHolder.get());
        }

        /**
         * New per call; only ElroLinOverviewViewModel uses it.
         */
        private ClientStatusChecker clientStatusChecker() {
            return new ClientStatusChecker(appComponent.authRepository.get());
        }

        /**
         * New per call; only TermsAndConditionsViewModel uses it.
         */
        private UserFlowProvider userFlowProvider() {
            return new UserFlowProvider(appComponent.userRepository.get());
        }

        /**
         * Plain SwitchingProviders with no caching. Ids 0 to 36 follow the field order, which also
         * matches the order of the map entries below.
         */
        private void initialize(SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.addAccountViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 0);
            this.addCardViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 1);
            this.bookingConfirmationViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 2);
            this.bookingIntentionViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 3);
            this.bookingOptionsViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 4);
            this.ixmeTorViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 5);
            this.doneViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 6);
            this.editEmailViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 7);
            this.editNameViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 8);
            this.editProfileViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 9);
            this.editVouchersViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 10);
            this.emailOTPViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 11);
            this.emailViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 12);
            this.elroLinOverviewViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 13);
            this.extrasPickerViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 14);
            this.featureFlagsViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 15);
            this.marketingConsentViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 16);
            this.messageToDriverViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 17);
            this.nameViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 18);
            this.passengerViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 19);
            this.paymentOptionsViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 20);
            this.phoneNumberViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 21);
            this.phoneOTPViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 22);
            this.preBookCalendarViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 23);
            this.quadeTixViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 24);
            this.profileViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 25);
            this.referenceViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 26);
            this.searchAddStopViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 27);
            this.searchMultistopViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 28);
            this.searchStartViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 29);
            this.selectCarViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 30);
            this.selectExtrasViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 31);
            this.selectOnMapViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 32);
            this.selectPaymentViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 33);
            this.statusMessagePreviewerViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 34);
            this.termsAndConditionsViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 35);
            this.whatsNewViewModelProvider = new SwitchingProvider<Object>(appComponent, activityRetainedComponent, self, 36);
        }

        /**
         * New per call from the what's-new DataStore and a time source. ElroLinOverviewViewModel
         * and WhatsNewViewModel each get their own, and DialogComponentImpl keeps an identical
         * method.
         */
        private ConsumedItemsRepository whatsNewRepository() {
            return new ConsumedItemsRepository(ResourcesModule_ProvideTimeSourceFactory.provideTimeSource(), appComponent.whatsNewPreferencesDataStore.get());
        }

        /**
         * Keys are the fully qualified class names of the view models; values are the providers
         * above. Guava's ImmutableMap.Builder.build() throws on a repeated key, so adding an entry
         * under an existing name fails when this map is built.
         */
        @Override
        public Map getHiltViewModelMap() {
            // The expected size of 37 matches the number of put calls. It is only a capacity hint
            // and does not limit how many entries may be added.
            return ImmutableMap.<String, Provider<Object>>builderWithExpectedSize(37)
                    .put("se.belberex.feature.booking.intention.payment.addaccount.AddAccountViewModel", addAccountViewModelProvider)
                    .put("se.belberex.feature.booking.intention.payment.addcard.AddCardViewModel", addCardViewModelProvider)
                    .put("se.belberex.feature.booking.confirmation.BookingConfirmationViewModel", bookingConfirmationViewModelProvider)
                    .put("se.belberex.feature.booking.intention.BookingIntentionViewModel", bookingIntentionViewModelProvider)
                    .put("se.belberex.bookingmap.options.BookingOptionsViewModel", bookingOptionsViewModelProvider)
                    .put("se.belberex.feature.marketingconsent.profile.IxmeTorViewModel", ixmeTorViewModelProvider)
                    .put("se.belberex.feature.signup.done.DoneViewModel", doneViewModelProvider)
                    .put("se.belberex.profile.edit.email.EditEmailViewModel", editEmailViewModelProvider)
                    .put("se.belberex.profile.edit.name.EditNameViewModel", editNameViewModelProvider)
                    .put("se.belberex.profile.edit.profile.EditProfileViewModel", editProfileViewModelProvider)
                    .put("se.belberex.feature.vouchers.settings.EditVouchersViewModel", editVouchersViewModelProvider)
                    .put("se.belberex.feature.signup.verifyemail.EmailOTPViewModel", emailOTPViewModelProvider)
                    .put("se.belberex.feature.signup.email.EmailViewModel", emailViewModelProvider)
                    .put("se.belberex.feature.elrolin.ElroLinOverviewViewModel", elroLinOverviewViewModelProvider)
                    .put("se.belberex.feature.booking.intention.extra.ExtrasPickerViewModel", extrasPickerViewModelProvider)
                    .put("se.belberex.feature.featureflags.FeatureFlagsViewModel", featureFlagsViewModelProvider)
                    .put("se.belberex.feature.marketingconsent.onboarding.MarketingConsentViewModel", marketingConsentViewModelProvider)
                    .put("se.belberex.feature.booking.confirmation.message.MessageToDriverViewModel", messageToDriverViewModelProvider)
                    .put("se.belberex.feature.signup.name.NameViewModel", nameViewModelProvider)
                    .put("se.belberex.feature.booking.confirmation.passenger.PassengerViewModel", passengerViewModelProvider)
                    .put("se.belberex.feature.booking.intention.payment.PaymentOptionsViewModel", paymentOptionsViewModelProvider)
                    .put("se.belberex.feature.signup.phonenumber.PhoneNumberViewModel", phoneNumberViewModelProvider)
                    .put("se.belberex.feature.signup.verifyphonenumber.PhoneOTPViewModel", phoneOTPViewModelProvider)
                    .put("se.belberex.feature.booking.prebook.calendar.PreBookCalendarViewModel", preBookCalendarViewModelProvider)
                    .put("se.belberex.feature.booking.prebook.flight.QuadeTixViewModel", quadeTixViewModelProvider)
                    .put("se.belberex.profile.ProfileViewModel", profileViewModelProvider)
                    .put("se.belberex.feature.booking.confirmation.reference.ReferenceViewModel", referenceViewModelProvider)
                    .put("se.belberex.feature.booking.search.searchaddextrastop.SearchAddStopViewModel", searchAddStopViewModelProvider)
                    .put("se.belberex.feature.booking.search.multistopsearch.SearchMultistopViewModel", searchMultistopViewModelProvider)
                    .put("se.belberex.feature.booking.search.twostopsearch.SearchStartViewModel", searchStartViewModelProvider)
                    .put("se.belberex.bookingmap.cars.SelectCarViewModel", selectCarViewModelProvider)
                    .put("se.belberex.bookingmap.extras.SelectExtrasViewModel", selectExtrasViewModelProvider)
                    .put("se.belberex.feature.booking.search.mapsearchaddstop.SelectOnMapViewModel", selectOnMapViewModelProvider)
                    .put("se.belberex.bookingmap.payment.SelectPaymentViewModel", selectPaymentViewModelProvider)
                    .put("se.belberex.feature.elrolin.StatusMessagePreviewerViewModel", statusMessagePreviewerViewModelProvider)
                    .put("se.belberex.feature.signup.termsandconditions.TermsAndConditionsViewModel", termsAndConditionsViewModelProvider)
                    .put("se.belberex.feature.whatsnew.WhatsNewViewModel", whatsNewViewModelProvider).build();
        }

        /**
         * Always returns an empty immutable map.
         */
        @Override
        public Map getHiltViewModelAssistedMap() {
            return ImmutableMap.of();
        }

        /**
         * Reads appComponent for singletons and viewModelComponent for the unscoped helpers and
         * the SavedStateHandle.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {

            private final AppComponentImpl appComponent;

            private final ActivityRetainedComponentImpl activityRetainedComponent;

            private final ViewModelComponentImpl viewModelComponent;

            private final int id;

            SwitchingProvider(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
                    ViewModelComponentImpl viewModelComponent, int id) {
                this.appComponent = appComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.viewModelComponent = viewModelComponent;
                this.id = id;
            }

            @Override
            @SuppressWarnings("unchecked")
            public T get() {
                // Each case constructs a new view model; nothing in this switch caches.
                switch (id) {
                    case 0:
                    // Gets a fresh addAccountUseCase(), so two AddAccountViewModels never share a
                    // use case.
                    return (T) new AddAccountViewModel(viewModelComponent.addAccountUseCase());

                    case 1:
                    // Calls bamboraEnvironment() for a new environment object and reads the cached
                    // payment and user data repositories.
                    return (T) new AddCardViewModel(appComponent.bamboraEnvironment(), appComponent.paymentRepository.get(), appComponent.userDataRepository.get(),
                            appComponent.analytics());

                    case 2:
                    // Shares appComponent.bookingStateHolder with the other booking-flow view
                    // models.
                    return (T) new BookingConfirmationViewModel(appComponent.bookingStateHolder.get(), appComponent.analytics());

                    case 3:
                    return (T) new BookingIntentionViewModel(appComponent.bookingStateHolder.get(), appComponent.userRepository.get(),
                            appComponent.resourceProvider());

                    case 4:
                    // Reads bookingState, the BookingStateHolder singleton, not the
                    // BookingViewModel in bookingStateHolder.
                    return (T) new BookingOptionsViewModel(appComponent.bookingState.get());

                    case 5:
                    return (T) new IxmeTorViewModel(appComponent.userRepository.get());

                    case 6:
                    // Cases 6, 11, 12, 18, 21, 22 and 35 all read the cached activationViewModel,
                    // so the signup screens see one instance.
                    return (T) new DoneViewModel(appComponent.activationViewModel.get());

                    case 7:
                    return (T) new EditEmailViewModel(viewModelComponent.profileDelegate());

                    case 8:
                    return (T) new EditNameViewModel(viewModelComponent.profileDelegate());

                    case 9:
                    // Gets a new sessionRefresher() and a new profileDelegate() on every
                    // construction.
                    return (T) new EditProfileViewModel(appComponent.bookingRepository.get(), appComponent.sessionRefresher(),
                            viewModelComponent.profileDelegate(), appComponent.resourceProvider());

                    case 10:
                    return (T) new EditVouchersViewModel(viewModelComponent.voucherHandler());

                    case 11:
                    return (T) new EmailOTPViewModel(appComponent.activationViewModel.get(), appComponent.featureMatcher.get());

                    case 12:
                    return (T) new EmailViewModel(appComponent.activationViewModel.get(), appComponent.featureMatcher.get());

                    case 13:
                    // The widest constructor in this scope. Its twelve arguments mix cached
                    // repositories and data stores with two helpers made new for it,
                    // clientStatusChecker() and whatsNewRepository().
                    return (T) new ElroLinOverviewViewModel(appComponent.appInfo.get(), appComponent.environment.get(),
                            viewModelComponent.clientStatusChecker(), appComponent.addressRepository.get(), appComponent.bookingRepository.get(),
                            appComponent.userDataRepository.get(), appComponent.userRepository.get(), viewModelComponent.whatsNewRepository(),
                            appComponent.userDataStore.get(), appComponent.authRepository.get(), appComponent.paymentDataStore.get(),
                            appComponent.featureMatcher.get());

                    case 14:
                    return (T) new ExtrasPickerViewModel(appComponent.bookingStateHolder.get(), appComponent.environment.get());

                    case 15:
                    return (T) new FeatureFlagsViewModel(appComponent.featureFlagRepository.get());

                    case 16:
                    return (T) new MarketingConsentViewModel(appComponent.userRepository.get(), appComponent.analytics());

                    case 17:
                    return (T) new MessageToDriverViewModel(appComponent.bookingStateHolder.get());

                    case 18:
                    return (T) new NameViewModel(appComponent.activationViewModel.get(), appComponent.featureMatcher.get());

                    case 19:
                    return (T) new PassengerViewModel(appComponent.bookingStateHolder.get(), appComponent.userRepository.get());

                    case 20:
                    // Combines the shared bookingStateHolder with a fresh voucherHandler() that
                    // wraps the same instance, so both arguments refer to one BookingViewModel.
                    return (T) new PaymentOptionsViewModel(appComponent.bookingStateHolder.get(), appComponent.priceEstimateService.get(),
                            viewModelComponent.voucherHandler());

                    case 21:
                    return (T) new PhoneNumberViewModel(appComponent.activationViewModel.get(), appComponent.featureMatcher.get());

                    case 22:
                    return (T) new PhoneOTPViewModel(appComponent.activationViewModel.get(), appComponent.featureMatcher.get());

                    case 23:
                    return (T) new PreBookCalendarViewModel(appComponent.bookingStateHolder.get(), appComponent.serviceAvailability(),
                            appComponent.resourceProvider());

                    case 24:
                    return (T) new QuadeTixViewModel(appComponent.bookingStateHolder.get(), appComponent.resourceProvider());

                    case 25:
                    return (T) new ProfileViewModel(viewModelComponent.profileDelegate(), appComponent.bookingRepository.get());

                    case 26:
                    return (T) new ReferenceViewModel(appComponent.bookingStateHolder.get());

                    case 27:
                    return (T) new SearchAddStopViewModel(appComponent.addressRepository.get(), appComponent.bookingStateHolder.get(),
                            appComponent.analytics(), appComponent.addressValidator.get(), appComponent.getHistoricAddressesUseCase.get());

                    case 28:
                    return (T) new SearchMultistopViewModel(appComponent.bookingStateHolder.get());

                    case 29:
                    return (T) new SearchStartViewModel(appComponent.bookingStateHolder.get(), appComponent.addressRepository.get(),
                            appComponent.analytics(), appComponent.addressValidator.get(), appComponent.getHistoricAddressesUseCase.get());

                    case 30:
                    return (T) new SelectCarViewModel(appComponent.bookingState.get(), appComponent.userDataRepository.get());

                    case 31:
                    return (T) new SelectExtrasViewModel(appComponent.bookingState.get());

                    case 32:
                    // The only case that uses savedStateHandle, taken from this component.
                    return (T) new SelectOnMapViewModel(viewModelComponent.savedStateHandle, appComponent.bookingStateHolder.get());

                    case 33:
                    return (T) new SelectPaymentViewModel(appComponent.bookingState.get(), appComponent.paymentRepository.get());

                    case 34:
                    return (T) new StatusMessagePreviewerViewModel();

                    case 35:
                    // Gets activationViewModel directly and again inside acceptTermsUseCase();
                    // both are the same cached instance.
                    return (T) new TermsAndConditionsViewModel(appComponent.appInfo.get(), appComponent.activationViewModel.get(),
                            viewModelComponent.acceptTermsUseCase(), viewModelComponent.userFlowProvider(), appComponent.featureMatcher.get());

                    case 36:
                    return (T) new WhatsNewViewModel(viewModelComponent.whatsNewRepository());

                    default:
                    // Unknown ids fail with AssertionError carrying the id when get() is called.
                    throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Activity-level graph, produced by ActivityComponentBuilder. Its four scoped providers give
     * one MainModel, MainPresenter, PaymentModel and PaymentPresenter per instance.
     */
    private static final class DialogComponentImpl extends MainComponent {

        /**
         * Cached per activity component. The presenter built in case 0 takes its model from this
         * field.
         */
        private Provider<MainModel> mainModel;

        private Provider<MainPresenter> mainPresenter;

        private Provider<PaymentModel> paymentListModel;

        /**
         * Holds the PaymentPresenterImpl from case 2, built on paymentListModel. It is injected
         * into AddCreditCardActivity.
         */
        private Provider<PaymentPresenter> addCreditCardPresenter;

        private final DialogComponentImpl self = this;

        private final AppComponentImpl appComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private DialogComponentImpl(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            initialize(activity);
        }

        /**
         * New per call; only the StartupActivity injection uses it.
         */
        private ClientStatusChecker clientStatusChecker() {
            return new ClientStatusChecker(appComponent.authRepository.get());
        }

        /**
         * Assignment order is free because providers read each other only in get(). The ids pair
         * each presenter with its model: 0 reads 1, and 2 reads 3.
         */
        private void initialize(Activity activity) {
            this.mainModel = DoubleCheck.provider(new SwitchingProvider<MainModel>(appComponent, activityRetainedComponent, self, 1));
            this.mainPresenter = DoubleCheck.provider(new SwitchingProvider<MainPresenter>(appComponent, activityRetainedComponent, self, 0));
            // This model is shared by PaymentPresenterImpl here and by
            // PaymentListPresenterImpl in any fragment of the same activity.
            this.paymentListModel = DoubleCheck.provider(new SwitchingProvider<PaymentModel>(appComponent, activityRetainedComponent, self, 3));
            this.addCreditCardPresenter = DoubleCheck.provider(new SwitchingProvider<PaymentPresenter>(appComponent, activityRetainedComponent, self, 2));
        }

        /**
         * The presenter comes from the cached addCreditCardPresenter, so a later request in this
         * activity gets the same one. The other three members come from the application scope.
         */
        private AddCreditCardActivity injectAddCreditCardActivity2(AddCreditCardActivity activity) {
            AddCreditCardInjector.injectPresenter(activity, addCreditCardPresenter.get());
            AddCreditCardInjector.injectBamboraEnvironment(activity, appComponent.bamboraEnvironment());
            AddCreditCardInjector.injectAnalytics(activity, appComponent.analytics());
            AddCreditCardInjector.injectUserDataRepository(activity, appComponent.userDataRepository.get());
            return activity;
        }

        /**
         * Sets only the user data repository, the cached singleton.
         */
        private OnboardingActivity injectOnboardingActivity2(OnboardingActivity activity) {
            OnboardingActivity_MembersInjector.injectUserDataRepository(activity, appComponent.userDataRepository.get());
            return activity;
        }

        /**
         * Passes environment, appInfo, userDataRepository and analytics() to the four injector
         * methods in that order.
         */
        private SignupActivity injectSignupActivity2(SignupActivity activity) {
            SignupActivityInjector.injectNavigator(activity, appComponent.environment.get());
            SignupActivityInjector.injectTracker(activity, appComponent.appInfo.get());
            SignupActivityInjector.injectRouter(activity, appComponent.userDataRepository.get());
            SignupActivityInjector.injectPresenter(activity, appComponent.analytics());
            return activity;
        }

        /**
         * A fresh ClientStatusChecker per injection, over the shared AuthRepository.
         */
        private StartupActivity injectStartupActivity2(StartupActivity activity) {
            StartupActivity_MembersInjector.injectClientStatusChecker(activity, clientStatusChecker());
            return activity;
        }

        /**
         * The presenter is scoped to this component. ConsumedItemsRepository is new on every injection.
         */
        private BelbeRexActivity injectBelbeRexActivity2(BelbeRexActivity activity) {
            TaxiStockholmActivity_MembersInjector.injectPresenter(activity, mainPresenter.get());
            TaxiStockholmActivity_MembersInjector.injectPushRepository(activity, appComponent.pushRepository.get());
            TaxiStockholmActivity_MembersInjector.injectAuthRepository(activity, appComponent.authRepository.get());
            TaxiStockholmActivity_MembersInjector.injectUserDataRepository(activity, appComponent.userDataRepository.get());
            TaxiStockholmActivity_MembersInjector.injectUserRepository(activity, appComponent.userRepository.get());
            TaxiStockholmActivity_MembersInjector.injectWhatsNewRepository(activity, whatsNewRepository());
            TaxiStockholmActivity_MembersInjector.injectAnalytics(activity, appComponent.analytics());
            return activity;
        }

        /**
         * Same body as the method in ViewModelComponentImpl. In this scope the BelbeRexActivity
         * injection is its only user.
         */
        private ConsumedItemsRepository whatsNewRepository() {
            return new ConsumedItemsRepository(ResourcesModule_ProvideTimeSourceFactory.provideTimeSource(), appComponent.whatsNewPreferencesDataStore.get());
        }

        /**
         * New per call; used only by PaymentModelImpl (case 3).
         */
        private AddAccountToUserUseCase addAccountUseCase() {
            return new AddAccountToUserUseCase(appComponent.userRepository.get(), appComponent.userAccountService.get(), appComponent.paymentRepository.get());
        }

        /**
         * New per call; only PaymentModelImpl (case 3) uses it.
         */
        private PaymentMethodDeleter paymentMethodDeleter() {
            return new PaymentMethodDeleter(appComponent.bamboraRepository.get(), appComponent.paymentRepository.get(), appComponent.userAccountService.get(),
                    appComponent.userDataRepository.get(), appComponent.analytics());
        }

        /**
         * New per call. PaymentModelImpl and every BookingMapModelImpl in this activity's
         * fragments each hold a different loader over the same repositories.
         */
        private UserPaymentMethodsLoader userPaymentMethodsLoader() {
            return new UserPaymentMethodsLoader(appComponent.paymentRepository.get(), appComponent.bamboraRepository.get(), appComponent.userRepository.get(),
                    appComponent.userAccountService.get());
        }

        /**
         * Each call builds a new ViewModelComponentBuilder tied to this activity's retained
         * component and pairs it with the key set from getViewModelKeys().
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(appComponent, activityRetainedComponent));
        }

        @Override
        public void injectOnboardingActivity(OnboardingActivity activity) {
            injectOnboardingActivity2(activity);
        }

        @Override
        public void injectPaymentActivity(PaymentActivity activity) {}

        @Override
        public void injectElroLinActivity(ElroLinActivity activity) {}

        @Override
        public void injectTermsActivity(TermsActivity activity) {}

        @Override
        public void injectProfileLandingPageActivity(ProfileLandingPageActivity activity) {}

        /**
         * ImmutableSet.of takes six leading keys and the rest as an array, 37 in all. Unlike the
         * view model map, a repeated key here is dropped without an error.
         */
        @Override
        public Set getViewModelKeys() {
            return ImmutableSet.of(AddAccountViewModelKeyModule.provide(), AddCardViewModelKeyModule.provide(), BookingConfirmationViewModelKeyModule.provide(),
                    BookingIntentionViewModelResolver.getBookingIntentionViewModelName(), BookingOptionsViewModelKeyModule.provide(),
                    IxmeTorViewModelKeyModule.provide(),
                    new String[]{DoneViewModelProvider.provideDoneViewModel(), EditEmailViewModelKeyModule.provide(), EditNameViewModelKeyModule.provide(),
                    EditProfileViewModelProvider.viewModel(), EditVouchersViewModelKeyModule.provide(), EmailOTPViewModelKeyModule.provide(),
                    EmailViewModelKeyModule.provide(), ElroLinOverviewViewModelKeyModule.provide(), ExtrasPickerViewModelKeyModule.provide(),
                    FeatureFlagsViewModelProvider.viewModel(), MarketingConsentViewModelProvider.provideViewModel(), MessageToDriverViewModelKeyModule.provide(),
                    NameViewModelKeyModule.provide(), PassengerViewModelKeyModule.provide(), PaymentOptionsViewModelKeyModule.provide(),
                    PhoneNumberViewModelKeyModule.provide(), PhoneOTPViewModelKeyModule.provide(), PreBookCalendarViewModelKeyModule.provide(),
                    QuadeTixViewModelKeyModule.provide(), ProfileViewModelKeyModule.provide(), ReferenceViewModelKeyModule.provide(),
                    SearchAddStopViewModelKeyModule.provide(), SearchMultistopViewModelKeyModule.provide(), SearchStartViewModelKeyModule.provide(),
                    SelectCarViewModelKeyModule.provide(), SelectExtrasViewModelKeyModule.provide(), SelectOnMapViewModelKeyModule.provide(),
                    SelectPaymentViewModelKeyModule.provide(), StatusMessagePreviewerViewModelKeyModule.provide(),
                    TermsAndConditionsViewModelKeyModule.provide(), WhatsNewViewModelKeyModule.provide()});
        }

        @Override
        public void injectEditProfileActivity(EditProfileActivity activity) {}

        @Override
        public void injectMarketingConsentActivity(MarketingConsentActivity activity) {}

        @Override
        public void injectAddCreditCardActivity(AddCreditCardActivity activity) {
            injectAddCreditCardActivity2(activity);
        }

        @Override
        public void injectBelbeRexActivity(BelbeRexActivity activity) {
            injectBelbeRexActivity2(activity);
        }

        @Override
        public void injectFeatureFlagsActivity(FeatureFlagsActivity activity) {}

        @Override
        public void injectPaymentRedirectActivity(PaymentRedirectActivity activity) {}

        @Override
        public void injectSignupActivity(SignupActivity activity) {
            injectSignupActivity2(activity);
        }

        @Override
        public void injectFeedbackActivity(FeedbackActivity activity) {}

        @Override
        public void injectStartupActivity(StartupActivity activity) {
            injectStartupActivity2(activity);
        }

        /**
         * New builder per call. It needs a SavedStateHandle and a ViewModelLifecycle before
         * build().
         */
        @Override
        public app.di2.ViewModelComponentBuilder getViewModelComponentBuilder() {
            return new ViewModelComponentBuilder(appComponent, activityRetainedComponent);
        }

        /**
         * New builder per call. Each fragment component it builds gets this activity component, so
         * fragment bindings can read its cached paymentListModel.
         */
        @Override
        public app.di2.FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder(appComponent, activityRetainedComponent, self);
        }

        /**
         * Reads activityComponent for its cached models and helpers, and appComponent for
         * singletons.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {

            private final AppComponentImpl appComponent;

            private final ActivityRetainedComponentImpl activityRetainedComponent;

            private final DialogComponentImpl activityComponent;

            private final int id;

            SwitchingProvider(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
                    DialogComponentImpl activityComponent, int id) {
                this.appComponent = appComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.activityComponent = activityComponent;
                this.id = id;
            }

            @Override
            @SuppressWarnings("unchecked")
            public T get() {
                switch (id) {
                    case 0:
                    // Reads the cached mainModel, so the presenter shares one MainModelImpl with
                    // any other user of that field in this activity.
                    return (T) new MainPresenterImpl(activityComponent.mainModel.get(), appComponent.analytics(), appComponent.appInfo.get());

                    case 1:
                    // The only activity binding that takes the application context directly; it
                    // also reads the remote config repository, which nothing else in this scope
                    // uses.
                    return (T) new MainModelImpl(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule),
                            appComponent.bookingRepository.get(), appComponent.userRepository.get(), appComponent.paymentRepository.get(),
                            appComponent.remoteConfigRepository.get());

                    case 2:
                    return (T) new PaymentPresenterImpl(activityComponent.paymentListModel.get());

                    case 3:
                    // Builds three helpers for this model: userPaymentMethodsLoader(),
                    // paymentMethodDeleter() and addAccountUseCase(). Because the model is cached,
                    // they exist once per activity component.
                    return (T) new PaymentModelImpl(appComponent.userRepository.get(), appComponent.paymentRepository.get(),
                            activityComponent.userPaymentMethodsLoader(), activityComponent.paymentMethodDeleter(), activityComponent.addAccountUseCase());

                    default:
                    throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Fragment scope, one per built component. Its thirteen providers are each cached per fragment
     * component and pair presenters with models. The exception is paymentListPresenter, which
     * takes its model from the activity scope.
     */
    private static final class FragmentComponentImpl extends ScreenComponent {

        /**
         * Case 1 builds an AddressServiceImpl over the cached address repository, nearby loader
         * and validator. addressSearchPresenter (case 0) receives it.
         */
        private Provider<BookingMapPresenterView> addressSearchModel;

        private Provider<AddressSearchPresenter> addressSearchPresenter;

        /**
         * Case 3 builds a BookingFacadeImpl. bookingDetailsPresenter holds case 2, the
         * BookingDetailsPresenterImpl built on it.
         */
        private Provider<BookingDetailsPresenter> bookingDetailsModel;

        private Provider<BookingDetailsView> bookingDetailsPresenter;

        /**
         * Case 5 builds a BookingsDataSource; upcomingBookingsPresenter (case 4) wraps it in a
         * UserBookingsPresenter.
         */
        private Provider<ScreenPresenter> upcomingBookingsModel;

        /**
         * Both this and historyBookingsPresenter have the type BookingActions. Only the
         * field tells them apart.
         */
        private Provider<BookingActions> upcomingBookingsPresenter;

        /**
         * Case 7 builds a PagedBookingsPresenter; historyBookingsPresenter (case 6) wraps it in a
         * BookingPresenter.
         */
        private Provider<PagedDataSource> historyBookingsModel;

        private Provider<BookingActions> historyBookingsPresenter;

        /**
         * Case 9. The presenter in case 8 receives it together with the
         * DismissedBookingRepository.
         */
        private Provider<BookingMapModel> bookingMapModel;

        private Provider<BookingMapPresenter> bookingMapPresenter;

        private Provider<PaymentPresenter2> paymentListPresenter;

        /**
         * Case 12 builds a RatingSubmitterImpl; feedbackPresenter (case 11) is created on it.
         */
        private Provider<RatingSubmitter> feedbackModel;

        private Provider<FeedbackPresenter> feedbackPresenter;

        private final FragmentComponentImpl self = this;

        private final AppComponentImpl appComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private final DialogComponentImpl activityComponent;

        private FragmentComponentImpl(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
                DialogComponentImpl activityComponent, Fragment fragment) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
            initialize(fragment);
        }

        /**
         * New per call; only BookingMapModelImpl (case 9) uses it.
         */
        private UserFlowProvider userFlowProvider() {
            return new UserFlowProvider(appComponent.userRepository.get());
        }

        /**
         * Wrappers only, as in the other scopes. The ids pair each presenter with the model it
         * reads in get(), so creating a presenter builds its model first.
         */
        private void initialize(Fragment fragment) {
            this.addressSearchModel = DoubleCheck.provider(new SwitchingProvider<BookingMapPresenterView>(appComponent, activityRetainedComponent, activityComponent, self, 1));
            this.addressSearchPresenter = DoubleCheck.provider(new SwitchingProvider<AddressSearchPresenter>(appComponent, activityRetainedComponent, activityComponent, self, 0));
            this.bookingDetailsModel = DoubleCheck.provider(new SwitchingProvider<BookingDetailsPresenter>(appComponent, activityRetainedComponent, activityComponent, self, 3));
            this.bookingDetailsPresenter = DoubleCheck.provider(new SwitchingProvider<BookingDetailsView>(appComponent, activityRetainedComponent, activityComponent, self, 2));
            this.upcomingBookingsModel = DoubleCheck.provider(new SwitchingProvider<ScreenPresenter>(appComponent, activityRetainedComponent, activityComponent, self, 5));
            this.upcomingBookingsPresenter = DoubleCheck.provider(new SwitchingProvider<BookingActions>(appComponent, activityRetainedComponent, activityComponent, self, 4));
            this.historyBookingsModel = DoubleCheck.provider(new SwitchingProvider<PagedDataSource>(appComponent, activityRetainedComponent, activityComponent, self, 7));
            this.historyBookingsPresenter = DoubleCheck.provider(new SwitchingProvider<BookingActions>(appComponent, activityRetainedComponent, activityComponent, self, 6));
            this.bookingMapModel = DoubleCheck.provider(new SwitchingProvider<BookingMapModel>(appComponent, activityRetainedComponent, activityComponent, self, 9));
            this.bookingMapPresenter = DoubleCheck.provider(new SwitchingProvider<BookingMapPresenter>(appComponent, activityRetainedComponent, activityComponent, self, 8));
            this.paymentListPresenter = DoubleCheck.provider(new SwitchingProvider<PaymentPresenter2>(appComponent, activityRetainedComponent, activityComponent, self, 10));
            this.feedbackModel = DoubleCheck.provider(new SwitchingProvider<RatingSubmitter>(appComponent, activityRetainedComponent, activityComponent, self, 12));
            this.feedbackPresenter = DoubleCheck.provider(new SwitchingProvider<FeedbackPresenter>(appComponent, activityRetainedComponent, activityComponent, self, 11));
        }

        /**
         * Sets only AppInfo, the cached application value.
         */
        private AboutFragment injectSettingsFragment2(AboutFragment fragment) {
            SettingsFragment_MembersInjector.injectAppInfo(fragment, appComponent.appInfo.get());
            return fragment;
        }

        /**
         * Sets analytics through the shared BookingListFragment injector, then the presenter
         * through the subclass injector. HistoryBookingListFragment follows the same two-step
         * pattern with the history presenter.
         */
        private ActiveBookingListFragment injectUpcomingBookingsFragment2(ActiveBookingListFragment fragment) {
            BookingListFragment_MembersInjector.injectAnalytics(fragment, appComponent.analytics());
            UpcomingBookingsFragment_MembersInjector.injectPresenter(fragment, upcomingBookingsPresenter.get());
            return fragment;
        }

        private AddressSearchFragment injectAddressSearchFragment2(AddressSearchFragment fragment) {
            AddressSearchFragment_MembersInjector.injectPresenter(fragment, addressSearchPresenter.get());
            AddressSearchFragment_MembersInjector.injectAnalytics(fragment, appComponent.analytics());
            return fragment;
        }

        /**
         * Gives the fragment the shared bookingStateHolder and a per-fragment presenter. The
         * presenter comes from case 2, which also injects analytics into it.
         */
        private BookingDetailsFragment injectBookingDetailsFragment2(BookingDetailsFragment fragment) {
            BookingDetailsFragment_MembersInjector.injectAnalytics(fragment, appComponent.analytics());
            BookingDetailsFragment_MembersInjector.injectFeatureMatcher(fragment, appComponent.featureMatcher.get());
            BookingDetailsFragment_MembersInjector.injectBookingStateHolder(fragment, appComponent.bookingStateHolder.get());
            BookingDetailsFragment_MembersInjector.injectPresenter(fragment, bookingDetailsPresenter.get());
            return fragment;
        }

        /**
         * Called from case 2 after the factory creates the presenter, so the presenter's member is
         * set before it is returned and cached.
         */
        private BookingDetailsPresenterImpl injectBookingDetailsPresenterImpl(BookingDetailsPresenterImpl presenter) {
            BookingDetailsInjector.injectHandler(presenter, appComponent.analytics());
            return presenter;
        }

        /**
         * Sets the shared bookingStateHolder and analytics; nothing fragment-scoped is involved.
         */
        private BookingFragment injectBookingFlowFragment2(BookingFragment fragment) {
            BookingFlowFragment_MembersInjector.injectBookingStateHolder(fragment, appComponent.bookingStateHolder.get());
            BookingFlowFragment_MembersInjector.injectAnalytics(fragment, appComponent.analytics());
            return fragment;
        }

        /**
         * Binds the cached bookingMapPresenter, so the first injection builds BookingMapModelImpl
         * with all fifteen of its arguments.
         */
        private BookingMapFragment injectBookingMapFragment2(BookingMapFragment fragment) {
            BookingMapFragmentBinder.bindPresenter(fragment, bookingMapPresenter.get());
            BookingMapFragmentBinder.bindNavigator(fragment, appComponent.userDataRepository.get());
            return fragment;
        }

        private BookingOptionsFragment injectBookingOptionsFragment2(BookingOptionsFragment fragment) {
            BookingOptionsFragment_MembersInjector.injectAppInfo(fragment, appComponent.appInfo.get());
            return fragment;
        }

        /**
         * Binds three application values. The location source is the BookingState singleton that
         * BookingMapModelImpl also holds.
         */
        private BookingHostFragment injectBookingSheetFragment2(BookingHostFragment fragment) {
            MapFragmentBinder.bindLocationSource(fragment, appComponent.bookingState.get());
            MapFragmentBinder.bindRenderer(fragment, appComponent.appInfo.get());
            MapFragmentBinder.bindMapSettings(fragment, appComponent.featureMatcher.get());
            return fragment;
        }

        private EditNameFragment injectEditNameFragment2(EditNameFragment fragment) {
            EditNameFragment_MembersInjector.injectAnalytics(fragment, appComponent.analytics());
            return fragment;
        }

        private RatingFragment injectFeedbackFragment2(RatingFragment fragment) {
            FeedbackFragment_MembersInjector.injectPresenter(fragment, feedbackPresenter.get());
            return fragment;
        }

        /**
         * Called from case 11 after FeedbackPresenterImpl_Factory creates the presenter on
         * feedbackModel.
         */
        private FeedbackPresenterImpl injectFeedbackPresenterImpl(FeedbackPresenterImpl presenter) {
            FeedbackPresenterImpl_MembersInjector.injectAnalytics(presenter, appComponent.analytics());
            return presenter;
        }

        private HistoryBookingListFragment injectBookingHistoryFragment2(HistoryBookingListFragment fragment) {
            BookingListFragment_MembersInjector.injectAnalytics(fragment, appComponent.analytics());
            BookingHistoryFragment_MembersInjector.injectPresenter(fragment, historyBookingsPresenter.get());
            return fragment;
        }

        /**
         * The presenter shares the activity's paymentListModel through fragment case 10.
         */
        private PaymentFragment injectPaymentFragment2(PaymentFragment fragment) {
            PaymentFragmentInjector.injectPresenter(fragment, paymentListPresenter.get());
            return fragment;
        }

        /**
         * Sets the cached feature matcher and AppInfo only.
         */
        private ProfileLandingFragment injectProfileFragment2(ProfileLandingFragment fragment) {
            ProfileFragment_MembersInjector.injectFeatureMatcher(fragment, appComponent.featureMatcher.get());
            ProfileFragment_MembersInjector.injectAppInfo(fragment, appComponent.appInfo.get());
            return fragment;
        }

        private SelectPaymentFragment injectSelectPaymentFragment2(SelectPaymentFragment fragment) {
            SelectPaymentFragment_MembersInjector.injectAnalytics(fragment, appComponent.analytics());
            return fragment;
        }

        /**
         * New per call over the user data and payment repositories; only case 9 uses it.
         */
        private CurrentPaymentMethodProvider currentPaymentMethodProvider() {
            return new CurrentPaymentMethodProvider(appComponent.userDataRepository.get(), appComponent.paymentRepository.get());
        }

        /**
         * Same body as addAccountUseCase() in the other scopes; only case 9 uses it here.
         */
        private AddAccountToUserUseCase accountPaymentMethodsUseCase() {
            return new AddAccountToUserUseCase(appComponent.userRepository.get(), appComponent.userAccountService.get(), appComponent.paymentRepository.get());
        }

        /**
         * Fragments reuse their activity's factory, so view models requested from a fragment use
         * the same key set and a builder tied to the same retained component.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityComponent.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectEditProfileFragment(EditProfileFragment fragment) {}

        @Override
        public void injectBookingMapFragment(BookingMapFragment fragment) {
            injectBookingMapFragment2(fragment);
        }

        @Override
        public void injectEditNameFragment(EditNameFragment fragment) {
            injectEditNameFragment2(fragment);
        }

        @Override
        public void injectAddressSearchFragment(AddressSearchFragment fragment) {
            injectAddressSearchFragment2(fragment);
        }

        @Override
        public void injectSelectCarFragment(SelectCarFragment fragment) {}

        @Override
        public void injectPaymentFragment(PaymentFragment fragment) {
            injectPaymentFragment2(fragment);
        }

        @Override
        public void injectSelectExtrasFragment(SelectExtrasFragment fragment) {}

        @Override
        public void injectProfileFragment(ProfileLandingFragment fragment) {
            injectProfileFragment2(fragment);
        }

        @Override
        public void injectFeedbackFragment(RatingFragment fragment) {
            injectFeedbackFragment2(fragment);
        }

        @Override
        public void injectBookingListParentFragment(BookingListParentFragment fragment) {}

        @Override
        public void injectBookingHistoryFragment(HistoryBookingListFragment fragment) {
            injectBookingHistoryFragment2(fragment);
        }

        @Override
        public void injectWhatsNewFragment(WhatsNewFragment fragment) {}

        @Override
        public void injectEditVouchersFragment(EditVouchersFragment fragment) {}

        @Override
        public void injectSettingsFragment(AboutFragment fragment) {
            injectSettingsFragment2(fragment);
        }

        @Override
        public void injectEditEmailFragment(EditEmailFragment fragment) {}

        @Override
        public void injectSelectPaymentFragment(SelectPaymentFragment fragment) {
            injectSelectPaymentFragment2(fragment);
        }

        @Override
        public void injectBookingOptionsFragment(BookingOptionsFragment fragment) {
            injectBookingOptionsFragment2(fragment);
        }

        @Override
        public void injectBookingFlowFragment(BookingFragment fragment) {
            injectBookingFlowFragment2(fragment);
        }

        @Override
        public void injectBookingSheetFragment(BookingHostFragment fragment) {
            injectBookingSheetFragment2(fragment);
        }

        @Override
        public void injectUpcomingBookingsFragment(ActiveBookingListFragment fragment) {
            injectUpcomingBookingsFragment2(fragment);
        }

        @Override
        public void injectBookingDetailsFragment(BookingDetailsFragment fragment) {
            injectBookingDetailsFragment2(fragment);
        }

        /**
         * Holds all four scope references so a case can read fragment-scoped, activity-scoped or
         * application bindings.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {

            private final AppComponentImpl appComponent;

            private final ActivityRetainedComponentImpl activityRetainedComponent;

            private final DialogComponentImpl activityComponent;

            private final FragmentComponentImpl fragmentComponent;

            private final int id;

            SwitchingProvider(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
                    DialogComponentImpl activityComponent, FragmentComponentImpl fragmentComponent, int id) {
                this.appComponent = appComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.activityComponent = activityComponent;
                this.fragmentComponent = fragmentComponent;
                this.id = id;
            }

            @Override
            @SuppressWarnings("unchecked")
            public T get() {
                switch (id) {
                    case 0:
                    // Reads the cached addressSearchModel, so presenter and model are paired
                    // one-to-one within a fragment component.
                    return (T) new AddressSearchPresenterImpl(fragmentComponent.addressSearchModel.get());

                    case 1:
                    return (T) new AddressServiceImpl(appComponent.addressRepository.get(), appComponent.nearbyAddressLoader.get(),
                            appComponent.addressValidator.get());

                    case 2:
                    {
                        FragmentComponentImpl component = fragmentComponent;
                        // The presenter is created by its factory from bookingDetailsModel and
                        // then receives analytics before being returned.
                        return (T) component.injectBookingDetailsPresenterImpl(BookingDetailsPresenterImpl_Factory.newInstance(component.bookingDetailsModel.get()));
                    }

                    case 3:
                    // Reads seven application singletons, including cancelBookingUseCase and
                    // appSettings; nothing here is fragment-specific.
                    return (T) new BookingFacadeImpl(appComponent.bookingRepository.get(), appComponent.vehicleRepository.get(),
                            appComponent.authRepository.get(), appComponent.userDataRepository.get(), appComponent.userRepository.get(),
                            appComponent.appSettings.get(), appComponent.cancelBookingUseCase.get());

                    case 4:
                    // Wraps the cached upcomingBookingsModel.
                    return (T) new UserBookingsPresenter(fragmentComponent.upcomingBookingsModel.get());

                    case 5:
                    // Uses fetchBookingsUseCase only; the history model in case 7 takes
                    // fetchPagedBookingsUseCase as well.
                    return (T) new BookingsDataSource(appComponent.userRepository.get(), appComponent.userDataRepository.get(),
                            appComponent.bookingRepository.get(), appComponent.fetchBookingsUseCase.get());

                    case 6:
                    return (T) new BookingPresenter(fragmentComponent.historyBookingsModel.get());

                    case 7:
                    return (T) new PagedBookingsPresenter(appComponent.userRepository.get(), appComponent.userDataRepository.get(),
                            appComponent.bookingRepository.get(), appComponent.fetchBookingsUseCase.get(), appComponent.fetchPagedBookingsUseCase.get());

                    case 8:
                    // Reads the cached bookingMapModel, so building the presenter builds the model
                    // first.
                    return (T) new BookingMapPresenterImpl(fragmentComponent.bookingMapModel.get(), appComponent.userPreferencesRepository.get());

                    case 9:
                    // Besides the activity's userPaymentMethodsLoader(), three fragment helpers
                    // are made new for this model: userFlowProvider(),
                    // accountPaymentMethodsUseCase() and currentPaymentMethodProvider(). All other
                    // arguments are application singletons.
                    return (T) new BookingMapModelImpl(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule),
                            appComponent.bookingRepository.get(), appComponent.userRepository.get(), appComponent.userDataRepository.get(),
                            appComponent.paymentRepository.get(), appComponent.priceEstimateService.get(), appComponent.statusMessageRepository.get(),
                            appComponent.bookingState.get(), fragmentComponent.userFlowProvider(), appComponent.addressLocator.get(),
                            activityComponent.userPaymentMethodsLoader(), appComponent.placeBookingUseCase.get(),
                            fragmentComponent.accountPaymentMethodsUseCase(), fragmentComponent.currentPaymentMethodProvider(),
                            appComponent.fetchBookingsUseCase.get());

                    case 10:
                    // The model belongs to the activity component, so this presenter and the
                    // activity's PaymentPresenterImpl share it.
                    return (T) new PaymentListPresenterImpl(activityComponent.paymentListModel.get());

                    case 11:
                    {
                        FragmentComponentImpl component = fragmentComponent;
                        // As in case 2: the factory runs first, then analytics is injected into
                        // the presenter.
                        return (T) component.injectFeedbackPresenterImpl(FeedbackPresenterImpl_Factory.newInstance(component.feedbackModel.get()));
                    }

                    case 12:
                    // Uses only the booking and user data repositories.
                    return (T) new RatingSubmitterImpl(appComponent.bookingRepository.get(), appComponent.userDataRepository.get());

                    default:
                    throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Collects the Service that ServiceComponentImpl requires.
     */
    private static final class ServiceComponentBuilder implements app.di2.ServiceComponentBuilder {

        private Service service;

        private final AppComponentImpl appComponent;

        private ServiceComponentBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Returns the component typed as FragmentComponent, the base ServiceComponentImpl extends.
         * It throws if service(...) was not called.
         */
        @Override
        public FragmentComponent build() {
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceComponentImpl(appComponent, service);
        }

        /**
         * Rejects null at once; the last value set before build() is the one used.
         */
        @Override
        public ServiceComponentBuilder service(Service service) {
            this.service = Preconditions.checkNotNull(service);
            return this;
        }
    }

    /**
     * Both setters must be called before build(). Each build makes a new view model component with
     * its own uncached providers.
     */
    private static final class ViewModelComponentBuilder implements app.di2.ViewModelComponentBuilder {

        private SavedStateHandle savedStateHandle;

        private ViewModelLifecycle viewModelLifecycle;

        private final AppComponentImpl appComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private ViewModelComponentBuilder(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        /**
         * Both values must be set; a missing one throws before any component is made.
         */
        @Override
        public DialogComponent build() {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelComponentImpl(appComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            // Rejects null at once; case 32 later passes this handle to SelectOnMapViewModel.
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }
    }

    private static final class FragmentComponentBuilder implements app.di2.FragmentComponentBuilder {

        private Fragment fragment;

        private final AppComponentImpl appComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private final DialogComponentImpl activityComponent;

        private FragmentComponentBuilder(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedComponent,
                DialogComponentImpl activityComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Returns the component typed as ScreenComponent; throws if fragment(...) was not called.
         */
        @Override
        public ScreenComponent build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }
    }

    /**
     * Created by ActivityRetainedComponentImpl.activityComponentBuilder(). The activity it
     * requires is passed on to DialogComponentImpl.
     */
    private static final class ActivityComponentBuilder implements app.di2.ActivityComponentBuilder {

        private Activity activity;

        private final AppComponentImpl appComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private ActivityComponentBuilder(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        /**
         * Each build gives a new DialogComponentImpl, so its four cached bindings are per activity
         * component while application singletons stay shared.
         */
        @Override
        public MainComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new DialogComponentImpl(appComponent, activityRetainedComponent, activity);
        }
    }

    /**
     * Created by retainedComponentBuilder(); the holder must be set before build().
     */
    private static final class ActivityRetainedComponentBuilder implements app.di2.ActivityRetainedComponentBuilder {

        private SavedStateHandleHolder savedStateHandleHolder;

        private final AppComponentImpl appComponent;

        private ActivityRetainedComponentBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Returns the component typed as ActivityComponent; throws if savedStateHandleHolder(...)
         * was never called.
         */
        @Override
        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedComponentImpl(appComponent, savedStateHandleHolder);
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
            return this;
        }
    }
}
