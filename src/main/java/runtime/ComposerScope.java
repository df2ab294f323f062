/*
 * Declares the operations of a composer scope: attaching a recomposable, invalidation and
 * conditional queries, recording reads, usages, invalidations and modifications, and running,
 * restarting, rerunning and releasing scope blocks.
 */
package runtime;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public interface ComposerScope extends PositionMapper {
    void attach(Recomposable recomposable);

    void invalidate();

    boolean isConditional();

    boolean hasPendingChanges();

    boolean intersects(Set changes);

    void markRecomposeScope();

    void recordInvalidations(Set values);

    void recordModifications(List modifications);

    void recordScopeBlock(Function2 block);

    void recordReadValue(Object value);

    void recordUsage(Object value);

    void release();

    void runScope(Function0 block);

    void restart();

    /**
     * Takes the scope that is current, an index and a block to run.
     */
    Object rerun(ComposerScope currentScope, int index, Function0 block);
}
