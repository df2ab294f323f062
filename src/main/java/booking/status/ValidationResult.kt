package booking.status

/** The outcome of checking an address against the location API: the found value, or nothing found. */
sealed interface ValidationResult<out T> {
    data class ValidationSuccess<T>(val value: T) : ValidationResult<T>

    data object NotFound : ValidationResult<Nothing>
}
