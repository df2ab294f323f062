/*
 * Pairs an upstream error with its 1-based retry attempt number.
 */
package app.retry

class RetryError(val error: Throwable, val retryCount: Int)
