package app.di2;

public abstract class SessionUtilsKt {
    public static final void reset() {
        // Mask 1 leaves LogHolder.reset's first argument at its default.
        LogHolder.reset$default(null, 1, null);
    }

    public static final boolean isLoggingEnabled() {
        return LogHolder.isLoggingEnabled();
    }
}
