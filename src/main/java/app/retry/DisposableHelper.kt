package app.retry

import io.reactivex.rxjava3.disposables.Disposable

object DisposableHelper {
    /** Disposes [disposable] when there is one; returns null to clear the caller's field. */
    @JvmStatic
    fun disposeSafely(disposable: Disposable?): Disposable? {
        disposable?.dispose()
        return null
    }
}
