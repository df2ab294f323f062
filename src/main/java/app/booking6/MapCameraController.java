/*
 * Wraps one GoogleMap. It passes camera-position reads and the registration of camera idle and
 * move-started listeners straight through, and hands out the wrapped map through getGoogleMap.
 */
package app.booking6;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

public class MapCameraController {
    private final GoogleMap map;

    public MapCameraController(GoogleMap map) {
        this.map = map;
    }

    public CameraPosition getCameraPosition() {
        return map.getCameraPosition();
    }

    public GoogleMap getGoogleMap() {
        return map;
    }

    /**
     * GoogleMap holds one listener of each kind, so each registration replaces the previous one,
     * and passing null clears it.
     */
    public void setOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener) {
        map.setOnCameraIdleListener(listener);
    }

    public void setOnCameraMoveStartedListener(GoogleMap.OnCameraMoveStartedListener listener) {
        map.setOnCameraMoveStartedListener(listener);
    }
}
