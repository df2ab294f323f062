/*
 * Builds a FirebasePerformance from seven providers. Each get call reads the app, log,
 * installations, remote log, remote config, config and session providers, casts each value, and
 * passes them to createPerformance in that order. create wraps the providers in a factory, and
 * createPerformance builds straight from ready values. The factory is itself an I6.a_2, the same
 * provider type it consumes, so it can be passed on as the provider of FirebasePerformance.
 */
package app.perf;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import n4.f_2;

public final class FirebasePerformanceFactory implements I6.a_2 {
    private final I6.a_2 appProvider;
    private final I6.a_2 logProvider;
    private final I6.a_2 installationsProvider;
    private final I6.a_2 remoteLogProvider;
    private final I6.a_2 remoteConfigProvider;
    private final I6.a_2 configProvider;
    private final I6.a_2 sessionProvider;

    public FirebasePerformanceFactory(I6.a_2 appProvider, I6.a_2 logProvider, I6.a_2 installationsProvider, I6.a_2 remoteLogProvider, I6.a_2 remoteConfigProvider, I6.a_2 configProvider, I6.a_2 sessionProvider) {
        this.appProvider = appProvider;
        this.logProvider = logProvider;
        this.installationsProvider = installationsProvider;
        this.remoteLogProvider = remoteLogProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
    }

    public static FirebasePerformanceFactory create(I6.a_2 appProvider, I6.a_2 logProvider, I6.a_2 installationsProvider, I6.a_2 remoteLogProvider, I6.a_2 remoteConfigProvider, I6.a_2 configProvider, I6.a_2 sessionProvider) {
        return new FirebasePerformanceFactory(appProvider, logProvider, installationsProvider, remoteLogProvider, remoteConfigProvider, configProvider, sessionProvider);
    }

    public static FirebasePerformance createPerformance(f_2 app, S4.b_2 logger, T4.e_2 installations, S4.b_2 remoteLogger, RemoteConfigManager remoteConfigManager, com.google.firebase.perf.config.a_2 config, SessionManager sessionManager) {
        return new FirebasePerformance(app, logger, installations, remoteLogger, remoteConfigManager, config, sessionManager);
    }

    @Override
    public FirebasePerformance get() {
        // The argument order must match FirebasePerformance's constructor. logProvider and
        // remoteLogProvider both yield S4.b_2, so swapping them still compiles but puts each value
        // in the other's place. Each call builds a new instance, and a provider value of the wrong
        // type throws ClassCastException.
        return createPerformance((f_2)this.appProvider.get(), (S4.b_2)this.logProvider.get(), (T4.e_2)this.installationsProvider.get(), (S4.b_2)this.remoteLogProvider.get(), (RemoteConfigManager)this.remoteConfigProvider.get(), (com.google.firebase.perf.config.a_2)this.configProvider.get(), (SessionManager)this.sessionProvider.get());
    }
}
