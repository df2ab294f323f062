/*
 * Forwards reset and the logging-enabled check to LogHolder without adding logic.
 */
package app.di2;

public abstract class SessionUtilsKt {
    public static final void reset() {
        LogHolder.reset();
    }

    public static final boolean isLoggingEnabled() {
        return LogHolder.isLoggingEnabled();
    }
}
