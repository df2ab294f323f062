package frame

import k8.J0_2
import k8.W_2

/**
 * Handler-based dispatcher that also supports returning an immediate variant.
 */
sealed class MainDispatcher : J0_2(), W_2 {
    /**
     * Sealed, so every implementation of immediate() lives in this package and module.
     */
    abstract fun immediate(): MainDispatcher
}
