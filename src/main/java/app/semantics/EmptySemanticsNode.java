/*
 * A semantics modifier node whose applySemantics does nothing, so the receiver gets no properties
 * from it.
 */
package app.semantics;

import node.SemanticsModifierNode;

public final class EmptySemanticsNode extends androidx.compose.ui.Modifier.Node implements SemanticsModifierNode {
    @Override // node.SemanticsModifierNode
    public void applySemantics(SemanticsReceiver receiver) {
    }
}
