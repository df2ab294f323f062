package app.booking3;

import rx.RxFlowable;

import kotlin.coroutines.Continuation;

public interface PagedDataSource extends PresenterBase {

    RxFlowable getDataSource();

    /**
     * Kotlin suspend form; the page result comes back directly or through the continuation.
     */
    Object loadPage(int page, int pageSize, Continuation continuation);
}
