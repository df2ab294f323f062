/*
 * An effect observer that runs its block with the scope that is current and keeps the handle it
 * returns. On exit it disposes that handle and forgets it.
 */
package runtime;

import kotlin.jvm.functions.Function1;

final class ScopedEffect implements EffectObserver {
    private EffectHandle current;
    private final Function1 block;

    public ScopedEffect(Function1 block) {
        this.block = block;
    }

    /**
     * Entering does nothing; all the work happens in run and exit.
     */
    @Override
    public void enter() {
    }

    @Override
    public void exit() {
        // The handle may be null if run never happened, so exit works either way.
        EffectHandle effectHandle = this.current;
        if (effectHandle != null) {
            effectHandle.dispose();
        }
        this.current = null;
    }

    @Override
    public void run() {
        // The result must be an EffectHandle, otherwise the cast throws.
        this.current = (EffectHandle) this.block.invoke(EffectScopes.current());
    }
}
