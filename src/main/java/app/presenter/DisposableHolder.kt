package app.presenter

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Helper class for managing when disposables are added to a disposables container.
 */
class DisposableHolder {
    private var disposable: CompositeDisposable? = null

    fun replace(disposable: CompositeDisposable?) {
        // The previous value gets a() before being dropped, and replace(null) leaves nothing
        // bound.
        this.disposable?.dispose()
        this.disposable = disposable
    }

    /**
     * Tries to add the passed in disposable to the currently bound container. If there is no bound container or
     * the container does not accept it, the disposable is disposed right away.
     */
    fun add(disposable: Disposable) {
        val boundContainer = this.disposable
        // With no value bound, or when d returns anything but true, a() is called on the argument
        // at once.
        if (boundContainer?.add(disposable) != true) {
            disposable.dispose()
        }
    }
}
