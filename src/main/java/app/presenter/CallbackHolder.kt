/*
 * Stores at most one no-argument and one one-argument callback; each setter replaces the stored
 * one, and each getter returns null until its setter runs.
 */
package app.presenter

class CallbackHolder {

    private var noArgCallback: (() -> Any?)? = null
    private var argCallback: ((Any?) -> Any?)? = null

    fun getArgCallback(): ((Any?) -> Any?)? = argCallback
    fun getNoArgCallback(): (() -> Any?)? = noArgCallback

    fun setArgCallback(block: (Any?) -> Any?) {
        argCallback = block
    }
    fun setNoArgCallback(block: () -> Any?) {
        noArgCallback = block
    }

}
