/*
 * Starts a coroutine by intercepting a continuation and resuming it with Unit through a
 * cancellable dispatch. If creating, intercepting or resuming throws, the error goes to the
 * completion continuation as a failed Result and is then rethrown to the caller. The three start
 * methods differ only in where the continuation comes from: an existing one, one built from a
 * one-argument block, or one built from a two-argument block with a receiver.
 * startWithReceiver$default fills in an omitted last argument.
 */
package app.coroutines;

import dispatch.DispatchedContinuations;
import intrinsics.CoroutineIntrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import results.Result;
import results.ResultKt;

public abstract class CoroutineStarter {
    /**
     * Resumes the given continuation itself; completion is used only to report a failure.
     */
    public static final void startContinuation(Continuation receiver, Continuation completion) {
        Continuation interceptedReceiver;
        try {
            interceptedReceiver = CoroutineIntrinsics.intercepted(receiver);
            Result.Companion companion = Result.Companion;
            DispatchedContinuations.resumeCancellableWith$default(interceptedReceiver, Result.of(Unit.INSTANCE), null, 2, null);
        } catch (Throwable e) {
            resumeWithFailure(completion, e);
        }
    }

    public static final void startBlock(Function1 receiver, Continuation completion) {
        Continuation interceptedReceiver;
        try {
            interceptedReceiver = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutine(receiver, completion));
            Result.Companion companion = Result.Companion;
            DispatchedContinuations.resumeCancellableWith$default(interceptedReceiver, Result.of(Unit.INSTANCE), null, 2, null);
        } catch (Throwable e) {
            resumeWithFailure(completion, e);
        }
    }

    public static final void startWithReceiver(Function2 receiver, Object r, Continuation completion, Function1 function1) {
        Continuation interceptedReceiver;
        try {
            interceptedReceiver = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutineWithReceiver(receiver, r, completion));
            Result.Companion companion = Result.Companion;
            // function1 is handed to the cancellable resume unchanged and may be null.
            DispatchedContinuations.resumeCancellableWith(interceptedReceiver, Result.of(Unit.INSTANCE), function1);
        } catch (Throwable e) {
            resumeWithFailure(completion, e);
        }
    }

    /**
     * Bit 4 of the mask i marks function1 as omitted, so it becomes null; obj2 is ignored. For
     * example, i = 4 leads to startWithReceiver(function2, obj, continuation, null).
     */
    public static void startWithReceiver$default(Function2 function2, Object obj, Continuation continuation, Function1 function1, int i, Object obj2) {
        if ((i & 4) != 0) {
            function1 = null;
        }
        startWithReceiver(function2, obj, continuation, function1);
    }

    private static final void resumeWithFailure(Continuation completion, Throwable ex) {
        Result.Companion companion = Result.Companion;
        completion.resumeWith(Result.of(ResultKt.createFailure(ex)));
        // sneakyThrow never returns, so this throw is never reached. It only shows the compiler
        // that the method ends abruptly. The caller still sees the original exception after
        // completion has been notified.
        throw sneakyThrow(ex);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked because of erasure, so any Throwable, checked or not, propagates
        // without a throws clause.
        throw (T) thrown;
    }
}
