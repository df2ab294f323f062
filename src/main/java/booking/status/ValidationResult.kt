package booking.status

/** The outcome of checking an address against the API, e.g. the street numbers of a street. */
sealed class ValidationResult<out T> {
    data class ValidationSuccess<T>(val value: T) : ValidationResult<T>()

    object NotFound : ValidationResult<Nothing>()
}
