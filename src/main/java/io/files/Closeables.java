package io.files;

import java.io.Closeable;

public abstract class Closeables {

    /**
     * Closes the closeable, which may be null. With no prior error, a close failure propagates.
     * With a prior error, a close failure is attached to it as suppressed, so the first error
     * stays primary.
     */
    public static final void closeWithSuppressed(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                if (th == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable th2) {
                    errors.Throwables.addSuppressed(th, th2);
                }
            }
        } catch (Throwable undeclared) {
            // Lets checked exceptions from close, such as IOException, escape even though this
            // method declares none.
            throw rethrowUnchecked(undeclared);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The generic cast is unchecked, so the original throwable is thrown unchanged; the
        // declared return value is never produced.
        throw (T) thrown;
    }
}
