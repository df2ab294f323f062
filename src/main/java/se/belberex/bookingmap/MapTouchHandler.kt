package se.belberex.bookingmap

import android.graphics.Point
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import app.di2.isWithinMeters
import kotlin.math.sqrt

/**
 * Intercepts touch events on the map to handle the gestures.<br></br>
 * A single finger double-tap zooms in, and while zooming (two fingers, or a
 * double-tap followed by a drag) scrolling of the map is disabled.<br></br>
 * <br></br>
 * The class needs to be injected with the current map view.
 */
class MapTouchHandler(private val mapView: MapView) : View.OnTouchListener {
    /** the distance before a move is recognized (to allow small/shaky single finger movements)  */
    private val touchSlop: Int

    /** the last tap time  */
    private var lastTapTime = 0L

    /** the camera state to compare for before-after  */
    private var initialCameraPosition: CameraPosition? = null

    /** the current map  */
    private var map: GoogleMap? = null
    /**
     * Set once an armed double tap drifts more than touchSlop from touchDownPoint; a moved double
     * tap is treated as a drag-zoom, not a zoom-in tap.
     */
    private var hasMoved = false

    /** the point where the current touch down was recognized  */
    private val touchDownPoint = Point()
    private var gestureMode = GESTURE_MODE_SCROLL
    /**
     * True when the previous touch ended with the camera target moved more than 1 meter, or with
     * no start position; this blocks arming a double tap right after a pan.
     */
    private var cameraChanged = false
    private var listener: ModeChangeListener? = null
    private var gesturesLocked = false

    /** addition to handle double tap */
    private var doubleTapArmed = false

    /**
     * If locked the gestures are disabled completely
     */
    fun lockGestures() {
        gesturesLocked = true
        val ui = map?.uiSettings
        ui?.isZoomGesturesEnabled = false
        ui?.isScrollGesturesEnabled = false
    }

    /**
     * If locked the gestures are disabled completely
     */
    fun unlockGestures() {
        gesturesLocked = false
        val ui = map?.uiSettings
        ui?.isZoomGesturesEnabled = true
        ui?.isScrollGesturesEnabled = true
    }

    // when false, touch events are passed straight to the map view
    private var gesturesEnabled: Boolean = true
    fun setGesturesEnabled(gesturesEnabled: Boolean) {
        this.gesturesEnabled = gesturesEnabled
    }

    fun setListener(l: ModeChangeListener?) {
        listener = l
    }

    /**
     * Deliver the current map for the gesture handling
     *
     * @param value - the current map
     */
    fun setMap(value: GoogleMap?) {
        map = value
    }

    /**
     * Implements the handling of the touch events
     *
     * @param view
     * - the view
     * @param event
     * - the generated event
     * @return true - if the event has been handled, otherwise the result of the map view
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Locked gestures consume every event, so the map view receives none.
        if (gesturesLocked) {
            return true
        }
        val theMap = map
        // Without a map, or with gestures disabled, no mode tracking is done and the event goes to
        // the map view unchanged.
        if (theMap == null || !gesturesEnabled) {
            return mapView.dispatchTouchEvent(event)
        }
        val oldMode = gestureMode
        var returnEvent = event
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // a second tap within the double-tap timeout, with one finger
                // and without a camera change, arms the double tap
                if (SystemClock.elapsedRealtime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()
                        && gestureMode == GESTURE_MODE_SCROLL
                        && event.pointerCount == 1
                        && !cameraChanged) {
                    gestureMode = GESTURE_MODE_ZOOM
                    doubleTapArmed = true
                    touchDownPoint.x = event.x.toInt()
                    touchDownPoint.y = event.y.toInt()
                } else {
                    gestureMode = GESTURE_MODE_SCROLL
                    doubleTapArmed = false
                }
                hasMoved = false
                // Snapshot compared on up or cancel to tell whether this touch moved the camera.
                initialCameraPosition = theMap.cameraPosition
            }
            MotionEvent.ACTION_MOVE -> {
                if (doubleTapArmed) {
                    // check whether this is a move or a tap
                    val dy = touchDownPoint.y - event.y
                    val dx = touchDownPoint.x - event.x
                    if (!hasMoved && sqrt((dx * dx + dy * dy).toDouble()) > touchSlop) {
                        hasMoved = true
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // calculate the camera changed, used to detect a double tap
                cameraChanged = (initialCameraPosition == null
                        || !initialCameraPosition!!.target.isWithinMeters(theMap.cameraPosition.target, 1f))
                // on an up event we reset the double tap detection
                lastTapTime = if (doubleTapArmed) 0 else SystemClock.elapsedRealtime()

                // A double tap without movement zooms in one step and consumes the up event, so
                // the map view never sees it.
                if (doubleTapArmed && !hasMoved) {
                    theMap.animateCamera(CameraUpdateFactory.zoomIn())
                    return true // event handled
                }
            }
        }
        // make sure this one is disarmed when going to a two-pointer operation
        if (event.pointerCount >= 2) {
            doubleTapArmed = false
            hasMoved = false
            gestureMode = GESTURE_MODE_ZOOM
        }
        val ui = theMap.uiSettings
        when (gestureMode) {
            GESTURE_MODE_SCROLL -> {
                ui.isScrollGesturesEnabled = true
                ui.isZoomGesturesEnabled = false
            }
            GESTURE_MODE_ZOOM -> {
                ui.isScrollGesturesEnabled = false
                // Allow only two finger pinch or single finger (from double-tap) zooms
                ui.isZoomGesturesEnabled = event.pointerCount <= 2
                // Center the two fingers on the map view
                if (event.pointerCount == 2) {
                    // Get an exact X/Y between two fingers
                    val leftX = event.getX(0)
                    val rightX = event.getX(1)
                    // Example: fingers at x 100 and 300 give a middle of 200; in a 600 wide view
                    // the center is 300, so the event shifts by +100 and the pinch zooms around
                    // the view center.
                    val middleX = (leftX + rightX).toInt() / 2
                    val topY = event.getY(0)
                    val bottomY = event.getY(1)
                    val middleY = (topY + bottomY).toInt() / 2
                    // Compute the center of the map view
                    val centerX = mapView.width / 2
                    val centerY = mapView.height / 2
                    // A copy is offset, so the caller's event keeps its original coordinates.
                    returnEvent = MotionEvent.obtain(event)
                    returnEvent.offsetLocation(
                            (centerX - middleX).toFloat(),
                            (centerY - middleY).toFloat()
                    )
                }
            }
        }
        // The listener only hears about actual mode changes, not every event.
        if (oldMode != gestureMode) {
            listener?.onModeChanged(gestureMode)
        }
        val handled = mapView.dispatchTouchEvent(returnEvent)
        if (returnEvent !== event) {
            returnEvent.recycle()
        }
        return handled
    }

    interface ModeChangeListener {
        fun onModeChanged(mode: Int)
    }

    companion object {
        private const val GESTURE_MODE_SCROLL = 1
        private const val GESTURE_MODE_ZOOM = 2
    }

    /**
     * Constructor
     *
     * @param mapView
     * - the current map view
     */
    init {
        // determine the touch slop used to determine a move from a click/touch
        val viewConfig = ViewConfiguration.get(mapView.context)
        // Scaled to the display density, so the slop covers the same physical distance on any
        // screen.
        touchSlop = viewConfig.scaledTouchSlop
    }
}
