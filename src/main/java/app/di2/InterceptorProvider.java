package app.di2;

import okhttp3.Interceptor;

/**
 * Provides an OkHttp [Interceptor]; this one always returns none.
 */
public final class InterceptorProvider {

    public static final InterceptorProvider instance = new InterceptorProvider();

    private InterceptorProvider() {
    }

    /**
     * Callers must accept null; no interceptor is ever returned.
     */
    public final Interceptor createInterceptor() {
        return null;
    }

}
