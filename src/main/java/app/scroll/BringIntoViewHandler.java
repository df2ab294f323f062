/*
 * Callback contract taking layout coordinates, a rect supplier and a coroutine continuation to
 * bring an area onscreen.
 */
package app.scroll;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import layout.LayoutCoords;

public interface BringIntoViewHandler {
    Object bringIntoView(LayoutCoords coordinates, Function0 function0, Continuation continuation);
}
