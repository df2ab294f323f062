/*
 * Offsets a rectangle by the top-left corner of one layout's bounding box as measured by another,
 * without clipping.
 */
package app.scroll;

import geometry.BoundsRect;

import layout.LayoutCoords;

public abstract class BoundsKt {
    public static final BoundsRect boundsInCoordinates(LayoutCoords layoutCoords, LayoutCoords layoutCoords2, BoundsRect boundsRect) {
        return computeBounds(layoutCoords, layoutCoords2, boundsRect);
    }

    private static final BoundsRect computeBounds(LayoutCoords layoutCoords, LayoutCoords layoutCoords2, BoundsRect boundsRect) {
        // Example: a corner at (10, 20) moves a rect from (0, 0, 5, 5) to (10, 20, 15, 25).
        return boundsRect.translate(layoutCoords.boundingBoxOf(layoutCoords2, false).getTopLeft());
    }
}
