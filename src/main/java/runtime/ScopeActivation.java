/*
 * Declares deactivation and registering a two-argument observer function.
 */
package runtime;

import kotlin.jvm.functions.Function2;

public interface ScopeActivation extends PositionMapper {
    void deactivate();

    void observe(Function2 observer);
}
