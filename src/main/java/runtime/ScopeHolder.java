/*
 * Holds one EffectObserver reference, set in the constructor and exposed by a getter.
 */
package runtime;

public final class ScopeHolder {
    private EffectObserver scope;

    public ScopeHolder(EffectObserver scope) {
        this.scope = scope;
    }

    public final EffectObserver getScope() {
        return this.scope;
    }
}
