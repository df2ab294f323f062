/*
 * Flushes every item held in the store through the uploader, away from the caller's thread. start
 * hands dispatchFlush to the executor, dispatchFlush passes flushAll to the dispatcher's e, and
 * flushAll sends each item to the uploader's b with the argument 1.
 */
package app.batch;

import U2.p_2;

import c3.d_2;

import d3.b_2;

import java.util.concurrent.Executor;

public class BatchProcessor {
    private final Executor executor;
    private final d_2 store;
    private final Uploader uploader;
    private final b_2 dispatcher;

    BatchProcessor(Executor executor, d_2 store, Uploader uploader, b_2 dispatcher) {
        this.executor = executor;
        this.store = store;
        this.uploader = uploader;
        this.dispatcher = dispatcher;
    }

    private Object flushAll() {
        // The cast assumes N() yields p_2 elements; an element of any other type throws
        // ClassCastException partway through the loop, after earlier items were already uploaded.
        for (p_2 item : (Iterable<p_2>) this.store.N()) {
            this.uploader.b(item, 1);
        }

        return null;
    }

    private void dispatchFlush() {
        this.dispatcher.e(() -> this.flushAll());
    }

    public void start() {
        this.executor.execute(() -> this.dispatchFlush());
    }
}
