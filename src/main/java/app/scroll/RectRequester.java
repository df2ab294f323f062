/*
 * One continuation-passing call requests a child rect; a static bridge fills in default arguments
 * before delegating to it.
 */
package app.scroll;

import geometry.BoundsRect;

import kotlin.coroutines.Continuation;

public interface RectRequester {
    Object bringChildIntoView(BoundsRect rect, Continuation continuation);

    // Default-argument bridge: bit 0 of mask means the rect was omitted.
    static Object requestChildRect(RectRequester rectRequester, BoundsRect rect, Continuation continuation, int mask, Object obj) {
        // Any non-null extra argument throws instead of running the request.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bringIntoView");
        }
        // A mask of 1 or 3 sets rect to null; a mask of 0 or 2 keeps the rect passed in.
        if ((mask & 1) != 0) {
            rect = null;
        }
        return rectRequester.bringChildIntoView(rect, continuation);
    }
}
