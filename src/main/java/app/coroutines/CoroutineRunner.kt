@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import k8.C_2
import k8.G0_2
import k8.W0_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import dispatch.B_2
import dispatch.J_2

/**
 * Runs [block] on the calling thread with the thread context of [completion] applied,
 * and resumes [completion] with the result unless the block suspended.
 */
fun startCoroutine(block: Function2<Any?, Continuation<Any?>, Any?>, receiver: Any?, completion: Continuation<Any?>) {
    // All resumptions go through the continuation returned by probeCoroutineCreated, never through
    // completion directly.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The value returned here is handed back to J_2.a in the finally block, whether the block
        // returns, suspends or throws.
        val oldValue = J_2.c(context, null)
        try {
            block.invoke(receiver, actualCompletion)
        } finally {
            J_2.a(context, oldValue)
        }
    } catch (e: Throwable) {
        // A throw resumes with a failure and returns at once, so completion is never resumed
        // twice.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // On suspension the block resumes completion itself later.
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value))
    }
}

fun executeInScope(scope: B_2<Any?>, receiver: Any?, block: Function2<Any?, Continuation<Any?>, Any>): Any? {
    val result = try {
        block.invoke(receiver, scope)
    } catch (e: Throwable) {
        // A throw is wrapped and passed to w0 like any other result.
        C_2(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = scope.w0(result)
    if (state === G0_2.b) return COROUTINE_SUSPENDED
    if (state is C_2) throw state.a
    return G0_2.h(state)
}

/**
 * Like [executeInScope], but a timeout raised for this very scope is not rethrown;
 * the block's own result is returned instead.
 */
fun executeInScopeUndispatched(scope: B_2<Any?>, receiver: Any?, block: Function2<Any?, Continuation<Any?>, Any>): Any? {
    val result = try {
        block.invoke(receiver, scope)
    } catch (e: Throwable) {
        C_2(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = scope.w0(result)
    if (state === G0_2.b) return COROUTINE_SUSPENDED
    if (state is C_2) {
        val exception = state.a
        // Other exceptions, and W0_2 whose d is another scope, are still rethrown.
        if (exception !is W0_2 || exception.d !== scope) throw exception
        // Here the block's own outcome wins: its exception if it threw, else its value.
        if (result is C_2) throw result.a
        return result
    }
    return G0_2.h(state)
}
