/*
 * Sets up performance monitoring when constructed. It hands the app context to the config instance
 * from g() and to the app-state monitor, and registers AppForegroundListener. Only when
 * startupConfig is non-null does it start the app start trace on the executor. It then calls
 * initializeGaugeCollection on SessionManager.
 */
package app.perf;

import android.content.Context;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.Executor;

import n4.f_2;
import n4.o_2;

public class PerfInitializer {
    public PerfInitializer(f_2 firebaseApp, o_2 startupConfig, Executor executor) {
        Context appContext = firebaseApp.k();
        com.google.firebase.perf.config.a_2.g().O(appContext);
        com.google.firebase.perf.application.a_2 appStateMonitor = com.google.firebase.perf.application.a_2.b();
        appStateMonitor.i(appContext);
        appStateMonitor.j(new AppForegroundListener());
        // With a null startupConfig, no AppStartTrace is touched and the executor is never used.
        if (startupConfig != null) {
            AppStartTrace appStartTrace = AppStartTrace.o();
            appStartTrace.A(appContext);
            executor.execute(new AppStartTrace.c_2(appStartTrace));
        }

        SessionManager.getInstance().initializeGaugeCollection();
    }
}
