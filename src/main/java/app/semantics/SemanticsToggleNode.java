/*
 * A semantics node whose merging flag and property lambda can be replaced after creation, while
 * enforceSemantics stays as constructed because it has no setter. applySemantics runs the current
 * lambda on each call, so a setProperties call takes effect on the next apply.
 */
package app.semantics;

import kotlin.jvm.functions.Function1;

import node.SemanticsModifierNode;

public final class SemanticsToggleNode extends androidx.compose.ui.Modifier.Node implements SemanticsModifierNode {
    private boolean merging;
    private boolean enforceSemantics;
    private Function1 properties;

    public SemanticsToggleNode(boolean merging, boolean enforceSemantics, Function1 properties) {
        this.merging = merging;
        this.enforceSemantics = enforceSemantics;
        this.properties = properties;
    }

    public final void setMerging(boolean merging) {
        this.merging = merging;
    }

    public final void setProperties(Function1 function1) {
        this.properties = function1;
    }

    @Override // node.SemanticsModifierNode
    public boolean getEnforceSemantics() {
        return this.enforceSemantics;
    }

    @Override // node.SemanticsModifierNode
    public boolean getMerging() {
        return this.merging;
    }

    @Override // node.SemanticsModifierNode
    public void applySemantics(SemanticsReceiver receiver) {
        // properties must be non-null here, or invoking it throws NullPointerException.
        this.properties.invoke(receiver);
    }
}
