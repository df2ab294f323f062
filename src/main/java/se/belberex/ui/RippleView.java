/*
 * start raises the running flag and posts a message to a Handler that exists only while the view
 * is attached, so start must be called between attach and detach. The handled message begins an
 * animator chain unless one is already active. Each cycle's end listener resets radius and alpha,
 * then starts the next cycle while running is set, or clears the animating flag. stop only clears
 * running, so the current cycle plays out before the chain ends.
 */
package se.belberex.ui;

import app.res2.BoolIds;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

/**
 * Pulsing circle at the view centre. Each 1 s cycle grows the radius from 0 to a quarter of the
 * width while the alpha fades from 100 to 0. Cycles repeat until stop() or until the view is
 * detached.
 */
public class RippleView extends View
{
    private static final int MSG_START = 1001;
    /**
     * running is the requested state and animating marks a live animator chain, so repeated start
     * calls do not launch a second chain.
     */
    private boolean running;
    private boolean animating;
    private float radius;
    private int rippleAlpha;
    private Handler handler;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Lets ObjectAnimator call the private setters, each of which also redraws the view.
     */
    private final Property<RippleView, Float> radiusProperty = new Property<RippleView, Float>(Float.class, "radius") {
        @Override
        public void set(RippleView rippleView, Float radius)
        {
            rippleView.setRadius(radius);
        }

        @Override
        public Float get(RippleView rippleView)
        {
            return rippleView.getRadius();
        }
    };
    private final Property<RippleView, Integer> rippleAlphaProperty = new Property<RippleView, Integer>(Integer.class, "rippleAlpha") {
        @Override
        public void set(RippleView rippleView, Integer alpha)
        {
            rippleView.setRippleAlpha(alpha);
        }

        @Override
        public Integer get(RippleView rippleView)
        {
            return rippleView.getRippleAlpha();
        }
    };

    public RippleView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        paint.setColor(ContextCompat.getColor(context, BoolIds.ripple));
        // Paint alpha uses the 0 to 255 scale, so 100 is a partly transparent start; it matches
        // the rippleAlpha value set below.
        paint.setAlpha(100);
        radius = 0;
        rippleAlpha = 100;
    }

    private int getCenterX()
    {
        return getWidth() / 2;
    }

    private int getCenterY()
    {
        return getHeight() / 2;
    }

    private int getEndRadius()
    {
        // A 200 px wide view ends at radius 50, so the circle grows to half the width across.
        return getWidth() / 4;
    }

    private float getRadius()
    {
        return radius;
    }

    private int getRippleAlpha()
    {
        return rippleAlpha;
    }

    private void startAnimationIfRunning()
    {
        if (!running || animating) {
            return;
        }

        animating = true;
        startAnimation();
    }

    private boolean handleMessage(Message msg)
    {
        if (msg.what == MSG_START) {
            startAnimationIfRunning();
        }

        return true;
    }

    private void startAnimation()
    {
        AnimatorSet set = new AnimatorSet();

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator)
            {
                // The reset comes before the running check, so a stopped ripple ends invisible at
                // radius 0, and the next cycle starts from radius 0 and alpha 100.
                setRadius(0);
                setRippleAlpha(100);

                if (running) {
                    startAnimation();
                } else {
                    animating = false;
                }
            }
        });

        int endRadius = getEndRadius();
        // Starts from the current values, which the end listener resets. Both animators share the
        // 1000 ms so they finish together, and the fade uses deceleration, so it is quickest at
        // the start.
        ObjectAnimator expandAnimator = ObjectAnimator.ofFloat(this, radiusProperty, radius, endRadius);
        int duration = 1000;
        expandAnimator.setDuration(duration);
        expandAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator alphaAnimator = ObjectAnimator.ofInt(this, rippleAlphaProperty, rippleAlpha, 0);
        alphaAnimator.setDuration(duration);
        alphaAnimator.setInterpolator(new DecelerateInterpolator());
        set.playTogether(expandAnimator, alphaAnimator);
        set.start();
    }

    private void setRadius(float radius)
    {
        this.radius = radius;
        invalidate();
    }

    private void setRippleAlpha(int alpha)
    {
        rippleAlpha = alpha;
        // Kept both in the field, which the animator reads, and in the paint, which draw uses.
        paint.setAlpha(alpha);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas)
    {
        super.draw(canvas);
        // The circle is drawn after the view's own content, centred using integer division of the
        // width and height.
        canvas.drawCircle(getCenterX(), getCenterY(), radius, paint);
    }

    public void start()
    {
        running = true;
        handler.sendEmptyMessage(MSG_START);
    }

    public void stop()
    {
        running = false;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Bound to the looper of the thread that attaches the view, so the posted start runs on
        // that thread.
        handler = new Handler(this::handleMessage);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Drops a pending start so that it cannot run after detach, and makes a running cycle the
        // last.
        running = false;
        handler.removeMessages(MSG_START);
        handler = null;
    }
}
