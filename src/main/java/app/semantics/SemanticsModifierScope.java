/*
 * A modifier element that exposes one SemanticsState through its getter.
 */
package app.semantics;

public interface SemanticsModifierScope extends androidx.compose.ui.Modifier.Element {
    SemanticsState getSemanticsState();
}
