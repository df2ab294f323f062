package app.presenter

/**
 * Helper class for managing when disposables are added to a disposables container.
 */
internal class DisposableHolder {
    private var disposable: m6.a_2? = null

    fun replace(disposable: m6.a_2?) {
        // The previous value gets a() before being dropped, and replace(null) leaves nothing
        // bound.
        this.disposable?.a()
        this.disposable = disposable
    }

    /**
     * Tries to add the passed in disposable to the currently bound container. If there is no bound container or
     * the container does not accept it, the disposable is disposed right away.
     */
    fun add(disposable: m6.b_2) {
        val boundContainer = this.disposable
        // With no value bound, or when d returns anything but true, a() is called on the argument
        // at once.
        if (boundContainer?.d(disposable) != true) {
            disposable.a()
        }
    }
}
