/*
 * Sends non-fatal throwables and formatted log lines to Crashlytics. record, recordException and
 * the reportException extension all end in report.
 */
package app.taxi

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Non-fatal crash reports and breadcrumb lines, sent to Crashlytics. */
object CrashReporter {
    fun report(throwable: Throwable) = FirebaseCrashlytics.getInstance().recordException(throwable)

    fun record(throwable: Throwable) = report(throwable)

    fun recordException(throwable: Throwable) = report(throwable)

    /**
     * The message is formatted with String.format; for example log("id %d", 5) logs "id 5", and
     * args that don't fit the placeholders make format throw.
     */
    fun log(message: String, vararg args: Any?) = FirebaseCrashlytics.getInstance().log(message.format(*args))
}

fun Throwable.reportException() = CrashReporter.report(this)
