/*
 * Builds a BatchProcessor from four providers. Each get call reads the executor, store, uploader
 * and dispatcher providers, casts each value to the type BatchProcessor's constructor takes, and
 * hands them to createProcessor. create wraps providers in a factory, while createProcessor builds
 * straight from ready values.
 */
package app.batch;

import I6.a_2;

import c3.d_2;

import java.util.concurrent.Executor;

public final class BatchProcessorFactory implements W2.b_2 {
    private final a_2 executorProvider;
    private final a_2 storeProvider;
    private final a_2 uploaderProvider;
    private final a_2 dispatcherProvider;

    public BatchProcessorFactory(a_2 executorProvider, a_2 storeProvider, a_2 uploaderProvider, a_2 dispatcherProvider) {
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.uploaderProvider = uploaderProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static BatchProcessorFactory create(a_2 executorProvider, a_2 storeProvider, a_2 uploaderProvider, a_2 dispatcherProvider) {
        return new BatchProcessorFactory(executorProvider, storeProvider, uploaderProvider, dispatcherProvider);
    }

    /**
     * BatchProcessor's constructor is package-private, so this method in the same package is how
     * code elsewhere can build one.
     */
    public static BatchProcessor createProcessor(Executor executor, d_2 store, Uploader uploader, d3.b_2 dispatcher) {
        return new BatchProcessor(executor, store, uploader, dispatcher);
    }

    @Override
    public BatchProcessor get() {
        // Every get call invokes all four providers again and returns a new BatchProcessor. A
        // provider whose value has the wrong type throws ClassCastException here.
        return createProcessor((Executor)this.executorProvider.get(), (d_2)this.storeProvider.get(), (Uploader)this.uploaderProvider.get(), (d3.b_2)this.dispatcherProvider.get());
    }
}
