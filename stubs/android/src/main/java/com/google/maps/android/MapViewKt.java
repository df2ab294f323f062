// Stand-in for MapView.awaitMap (com.google.maps.android:android-maps-utils, not served here), the one member
// maps-compose's GoogleMap calls: suspends until the view hands over its map.
package com.google.maps.android;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class MapViewKt {
    private MapViewKt() {
    }

    public static Object awaitMap(MapView view, Continuation<? super GoogleMap> continuation) {
        SafeContinuation<GoogleMap> result = new SafeContinuation<>(IntrinsicsKt.intercepted((Continuation<GoogleMap>) continuation));
        view.getMapAsync(result::resumeWith);
        return result.getOrThrow();
    }
}
