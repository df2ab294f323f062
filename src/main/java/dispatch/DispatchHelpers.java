/*
 * Builds the main dispatcher from a factory: invokeSafely calls createDispatcher and sends any
 * failure to failWith. failWith never returns normally; it rethrows the failure unchecked or, with
 * no cause, raises the missing-module error. isFailure tests whether a dispatcher's current value
 * is a FailedJob.
 */
package dispatch;

import java.util.List;

import coroutines.MainDispatcher;
import runtime.UnreachableCodeException;

public abstract class DispatchHelpers {
   // Never returns normally: rethrows the given cause, or reports the missing Main dispatcher.
   static final FailedJob failWith(Throwable th, String name) {
      try {
         if (th != null) {
            throw th;
         }
         missingMainDispatcher();
         throw new UnreachableCodeException();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   static FailedJob failWith$default(Throwable th, String name, int mask, Object marker) {
      // Bit 1 of mask drops th and bit 2 drops name, passing null for each before calling
      // failWith.
      return failWith((mask & 1) != 0 ? null : th, (mask & 2) != 0 ? null : name);
   }

   public static final boolean isFailure(MainDispatcher $this$isFailure) {
      return $this$isFailure.current() instanceof FailedJob;
   }

   public static final Void missingMainDispatcher() {
      throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
   }

   public static final MainDispatcher invokeSafely(DispatcherFactory $this$invokeSafely, List args) {
      MainDispatcher dispatcher;
      try {
         dispatcher = $this$invokeSafely.createDispatcher(args);
      } catch (Throwable failure) {
         // failWith always throws, so the factory's error leaves this method unchanged and this
         // assignment never completes.
         dispatcher = failWith(failure, $this$invokeSafely.getName());
      }

      return dispatcher;
   }

   // Throws any throwable without having to declare it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
