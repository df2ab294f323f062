/*
 * Registered by PerfInitializer with the app-state monitor. Its a() calls FirebasePerformance.c();
 * on IllegalStateException it passes a message and the exception to logger.k instead of letting
 * the exception escape.
 */
package app.perf;

public final class AppForegroundListener implements com.google.firebase.perf.application.a_2.a_3 {
    private static final e5.a_2 logger = e5.a_2.e();

    @Override
    public void a() {
        try {
            FirebasePerformance.c();
        } catch (IllegalStateException e) {
            Object[] args = new Object[]{e};
            logger.k("FirebaseApp is not initialized. Firebase Performance will not be collecting any performance metrics until initialized. %s", args);
        }

    }
}
