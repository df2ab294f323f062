package preview

/**
 * A fixed set of sample values (fixture addresses, users) for previews and the engineering screen.
 */
interface SampleProvider<T> {
    val values: Sequence<T>
}
