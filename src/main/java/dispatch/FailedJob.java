/*
 * Abstract MainDispatcher subtype that isFailure uses to recognize a failed dispatcher.
 */
package dispatch;

import coroutines.DispatcherCapability;
import coroutines.MainDispatcher;

abstract class FailedJob extends MainDispatcher implements DispatcherCapability {
}
