// Stand-in for play-services-maps' CameraUpdate (the real one is built by Google Play services): the camera
// position a move leads to, worked out from the map's position and its view's size in pixels.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Target {
        CameraPosition from(CameraPosition current, int width, int height, float density);
    }

    final Target target;

    CameraUpdate(Target target) {
        this.target = target;
    }
}
