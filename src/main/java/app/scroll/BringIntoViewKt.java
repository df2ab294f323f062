/*
 * Builds a BringIntoViewHandler that asks the hosting Android View to show a rectangle: it reads
 * the View from a composition local, shifts the supplied rect by the layout's root position,
 * converts it to an integer Rect and requests it onscreen.
 */
package app.scroll;

import android.graphics.Rect;
import android.view.View;

import androidx.compose.ui.platform.X_2;

import geometry.BoundsRect;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import layout.LayoutCoords;
import layout.LayoutUtils;

import node.CompositionLocals;
import node.LocalModifier;

public abstract class BringIntoViewKt {
    public static final BringIntoViewHandler createBringIntoViewHandler(LocalModifier localModifier) {
        return new BringIntoViewHandler() {
            @Override // app.scroll.BringIntoViewHandler
            public final Object bringIntoView(LayoutCoords layoutCoords, Function0 function0, Continuation continuation) {
                // The View is looked up on each call, not captured when the handler is built.
                View view = (View) CompositionLocals.currentValueOf(localModifier, X_2.k());
                long offset = LayoutUtils.positionInRoot(layoutCoords);
                BoundsRect boundsRect = (BoundsRect) function0.invoke();
                BoundsRect boundsRect2 = null;
                // A null rect from the supplier skips the request entirely.
                if (boundsRect != null) {
                    boundsRect2 = boundsRect.translate(offset);
                }
                if (boundsRect2 != null) {
                    // Passing false allows the view to scroll with animation instead of forcing an
                    // immediate jump.
                    view.requestRectangleOnScreen(toRect(boundsRect2), false);
                }
                // Returns Unit right away, so the caller never suspends here.
                return Unit.INSTANCE;
            }
        };
    }

    private static final Rect toAndroidRect(BoundsRect rect) {
        // Casting truncates toward zero: 10.7 becomes 10 and -0.5 becomes 0, so each edge can
        // shift by under a pixel.
        return new Rect((int) rect.getLeft(), (int) rect.getTop(), (int) rect.getRight(), (int) rect.getBottom());
    }

    public static final Rect toRect(BoundsRect rect) {
        return toAndroidRect(rect);
    }
}
