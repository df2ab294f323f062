package units

import android.content.res.Resources

/** This many density-independent pixels in pixels of the device's screen. */
val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density
