// Stand-in for play-services-maps' MapView (the real one loads its map from Google Play services, which Robolectric
// does not have, and so never hands it over): a plain view in the map's background colour that hands over a
// stand-in GoogleMap and moves its camera when a finger drags it.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private float lastX;
    private float lastY;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xEA, 0xED));
    }

    public MapView(Context context, GoogleMapOptions options) {
        this(context);
        if (options != null && options.getBackgroundColor() != null) setBackgroundColor(options.getBackgroundColor());
        if (options != null && options.getCamera() != null) map.moveCamera(CameraUpdateFactory.newCameraPosition(options.getCamera()));
    }

    /** The map is handed over on the main thread once the current work there is done, as the real view does. */
    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> callback.onMapReady(map));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                map.drag(event.getX() - lastX, event.getY() - lastY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                map.dragEnd();
                break;
            default:
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    // The stand-in keeps no state of its own across the host's lifecycle.
    public void onCreate(Bundle savedInstanceState) { }
    public void onStart() { }
    public void onResume() { }
    public void onPause() { }
    public void onStop() { }
    public void onDestroy() { }
    public void onLowMemory() { }
    public void onSaveInstanceState(Bundle outState) { }
}
