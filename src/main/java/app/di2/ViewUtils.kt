/*
 * Runs code once a view is ready to draw, and sets margins when the layout params support them.
 */
package app.di2

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

fun View.doOnPreDraw(runnable: Runnable) {
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // The listener removes itself first, so the runnable runs only once. Returning true
            // lets the pending draw go ahead.
            viewTreeObserver.removeOnPreDrawListener(this)
            runnable.run()
            return true
        }
    })
}

fun View.doOnPreDraw(runnable: () -> Unit) {
    doOnPreDraw(Runnable { runnable() })
}

fun View.runWhenLaidOut(runnable: Runnable) {
    // A view that is already laid out runs the code at once, on the calling thread.
    if (isLaidOut) {
        runnable.run()
    } else {
        doOnPreDraw(runnable)
    }
}

fun View.runWhenLaidOut(runnable: () -> Unit) {
    runWhenLaidOut(Runnable { runnable() })
}

/**
 * Does nothing and returns null when the layout params are not margin params.
 */
fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) =
    (layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(left, top, right, bottom)
