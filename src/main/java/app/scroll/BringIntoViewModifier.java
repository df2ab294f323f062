/*
 * Declares a continuation-passing scroll that takes a rect supplier, and a mapping of local bounds
 * into root coordinates.
 */
package app.scroll;

import geometry.BoundsRect;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public interface BringIntoViewModifier {
    Object scrollIntoView(Function0 function0, Continuation continuation);

    BoundsRect localBoundsToRoot(BoundsRect rect);
}
