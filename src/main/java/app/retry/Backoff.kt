package app.retry

/** How long to wait before a retry. */
interface Backoff {
    /** Milliseconds to wait before retry number [attempt] (counting from 1). */
    fun delayFor(attempt: Int): Long
}
