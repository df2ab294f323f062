/*
 * Passes touches that land outside a dialog's content area on to the dialog. Touches inside return
 * false so normal dispatch continues; outside ones are copied, converted when they are ACTION_UP,
 * and handed to Dialog.onTouchEvent, whose result is returned.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener {

    private final Dialog dialog;
    private final int insetLeft;
    private final int insetTop;
    private final int touchSlop;

    /**
     * Only the left and top insets are kept; the right and bottom edges come from the content
     * view's width and height.
     */
    public OutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.insetLeft = rect.left;
        this.insetTop = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Compute dialog bounds.
        View dialogView = view.findViewById(android.R.id.content);
        // Example: content left 0, inset left 24 and width 300 give a horizontal range from 24 to
        // 324.
        int dialogLeft = dialogView.getLeft() + insetLeft;
        int dialogRight = dialogLeft + dialogView.getWidth();
        int dialogTop = dialogView.getTop() + insetTop;
        int dialogBottom = dialogTop + dialogView.getHeight();
        RectF dialogRect = new RectF(dialogLeft, dialogTop, dialogRight, dialogBottom);

        // Check whether or not the touch event happened outside the dialog.
        boolean onOutside = !dialogRect.contains(event.getX(), event.getY());
        if (!onOutside) {
            return false;
        }

        // The copy is changed instead of the incoming event, and is recycled once the dialog has
        // handled it.
        MotionEvent outsideEvent = MotionEvent.obtain(event);

        // Only ACTION_UP becomes ACTION_OUTSIDE (before Pie, an ACTION_DOWN placed beyond the
        // window touch slop); other actions are forwarded with their original action.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                outsideEvent.setAction(MotionEvent.ACTION_DOWN);
                // With a scaled window touch slop of 16, the event is placed at (-17, -17).
                outsideEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
            }
        }

        view.performClick();
        boolean handled = dialog.onTouchEvent(outsideEvent);
        outsideEvent.recycle();
        return handled;
    }

}
