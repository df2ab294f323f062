/*
 * While disabled, every touch event is refused at dispatch, before this layout or any child sees
 * it; otherwise dispatch runs as in FrameLayout. setTouchDisabled switches this at any time.
 */
package se.belberex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchDisablingFrameLayout extends FrameLayout
{
    private boolean disabled;

    public TouchDisablingFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        return !disabled && super.dispatchTouchEvent(ev);
    }

    public void setTouchDisabled(boolean isTouchDisabled)
    {
        disabled = isTouchDisabled;
    }
}
