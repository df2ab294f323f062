package app.di2

/**
 * An immutable object that may contain a value.
 *
 * @property    value   The getter for this optional.
 */
sealed class Optional {
    /**
     * The getter for this optional.
     */
    abstract val value: Any?

    /**
     * Two instances are equal if they are of the same class and hold equal values.
     */
    final override fun equals(other: Any?) = this === other
            || (other is Optional && this::class.java == other::class.java && value == other.value)

    /**
     * The hashcode of the held value, or 0 when there is none.
     */
    final override fun hashCode() = value?.hashCode() ?: 0

    /**
     * An empty instance of [Optional].
     */
    object Empty : Optional() {
        /**
         * This has no value.
         */
        override val value: Nothing? = null

        /**
         * Empty is a single object, so every empty Optional is this same instance.
         */
        override fun toString() = "Optional.Empty"
    }

    /**
     * An [Optional] implementation that holds a value.
     *
     * @property    value   The getter for this optional.
     */
    class Present(override val value: Any) : Optional() {
        /**
         * Includes the value it holds.
         */
        override fun toString() = "Optional[$value]"
    }

    /**
     * Lets extension functions be declared on Optional.Companion and called as Optional.name().
     */
    companion object {}
}
