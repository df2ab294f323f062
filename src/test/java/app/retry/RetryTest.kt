/*
 * Checks the retry extension with a fixed 1 ms delay: the count limits the retries made after the
 * first try.
 */
package app.retry

import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test

class RetryTest {
    @Test
    fun retriesUpToTheLimitThenGivesTheError() {
        var calls = 0
        // Fails on calls 1 and 2, so retry(2) reaches call 3 and gets "ok", while retry(1) ends
        // after call 2 with its error.
        val failsTwice = Single.fromCallable { if (++calls < 3) throw IllegalStateException("try $calls") else "ok" }
        assertEquals("ok", failsTwice.retry(2, FixedDelay(1, TimeUnit.MILLISECONDS)).blockingGet())
        calls = 0
        val error = runCatching { failsTwice.retry(1, FixedDelay(1, TimeUnit.MILLISECONDS)).blockingGet() }.exceptionOrNull()
        assertEquals("try 2", error?.message)
    }
}
