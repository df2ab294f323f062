/*
 * Declares registering a two-argument listener function.
 */
package runtime;

import kotlin.jvm.functions.Function2;

public interface ObserverHook {
    void observe(Function2 listener);
}
